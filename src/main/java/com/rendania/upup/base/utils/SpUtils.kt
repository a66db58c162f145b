/*
 * A key-value store facade over MMKV's default instance. initMMKV must run before any other call,
 * because every other method fetches MMKV.defaultMMKV() afresh. put chooses a typed writer by the
 * value's runtime type. Each getter needs a default and returns it when the key is absent.
 */
package com.rendania.upup.base.utils

import android.content.Context
import android.os.Parcelable

import com.tencent.mmkv.MMKV

object SpUtils {

    /**
     * The nullable Boolean reflects the platform return type of MMKV.
     */
    fun contains(key: String): Boolean? = MMKV.defaultMMKV().containsKey(key)

    fun initMMKV(context: Context): String = MMKV.initialize(context)

    /**
     * Returns the encode result for primitives and strings, Unit for a Parcelable (putParcelable
     * returns nothing), and false for any other type, such as a List, without storing it.
     */
    fun put(key: String, value: Any): Any? = when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is String -> putString(key, value)
        is Boolean -> putBoolean(key, value)
        is Parcelable -> putParcelable(key, value)
        else -> false
    }

    fun putInt(key: String, value: Int): Boolean? = MMKV.defaultMMKV().encode(key, value)

    fun putLong(key: String, value: Long): Boolean? = MMKV.defaultMMKV().encode(key, value)

    fun putFloat(key: String, value: Float): Boolean? = MMKV.defaultMMKV().encode(key, value)

    fun putDouble(key: String, value: Double): Boolean? = MMKV.defaultMMKV().encode(key, value)

    fun putString(key: String, value: String): Boolean? = MMKV.defaultMMKV().encode(key, value)

    fun putBoolean(key: String, value: Boolean): Boolean? = MMKV.defaultMMKV().encode(key, value)

    fun putParcelable(key: String, value: Parcelable?) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getInt(key: String, defValue: Int) = MMKV.defaultMMKV().decodeInt(key, defValue)

    fun getLong(key: String, defValue: Long) = MMKV.defaultMMKV().decodeLong(key, defValue)

    fun getFloat(key: String, defValue: Float) = MMKV.defaultMMKV().decodeFloat(key, defValue)

    fun getDouble(key: String, defValue: Double) = MMKV.defaultMMKV().decodeDouble(key, defValue)

    /**
     * decodeString can return null, so the default is applied again here to keep the result
     * non-null.
     */
    fun getString(key: String, defValue: String) = MMKV.defaultMMKV().decodeString(key, defValue) ?: defValue

    fun getBoolean(key: String, defValue: Boolean) = MMKV.defaultMMKV().decodeBool(key, defValue)

    fun <T : Parcelable> getParcelable(
        key: String,
        tClass: Class<T>?
    ): T? {
        // This overload has no default, so a missing key yields null.
        return MMKV.defaultMMKV().decodeParcelable(key, tClass, null)
    }

    fun <T : Parcelable> getParcelable(
        key: String,
        tClass: Class<T>?,
        defaultValue: T?
    ): T? {
        return MMKV.defaultMMKV().decodeParcelable(key, tClass, defaultValue)
    }
}
