/*
 * A typed key-value store on top of MMKV's default instance. Each getter takes a default that MMKV
 * returns when the key is absent. Each typed setter writes through `encode` and returns MMKV's
 * success flag. `put` picks the setter from the value's runtime type, so callers can store mixed
 * values under one entry point.
 */
package co.rendania.agora.common.utils

import android.content.Context
import android.os.Parcelable

import com.tencent.mmkv.MMKV

/**
 * All reads and writes go through MMKV.defaultMMKV(), so initMMKV must run before any other
 * call in this object.
 */
object SpUtils {

    /**
     * Returns what `MMKV.initialize` returns, which is MMKV's root storage directory path.
     */
    fun initMMKV(context: Context): String {
        return MMKV.initialize(context)
    }

    fun getString(key: String, defValue: String): String {
        // `decodeString` is nullable, so the elvis makes sure callers never see null even when the
        // default is missed.
        return MMKV.defaultMMKV().decodeString(key, defValue) ?: defValue
    }

    fun getInt(key: String, defValue: Int): Int {
        return MMKV.defaultMMKV().decodeInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return MMKV.defaultMMKV().decodeLong(key, defValue)
    }


    fun getFloat(key: String, defValue: Float): Float {
        return MMKV.defaultMMKV().decodeFloat(key, defValue)
    }

    fun getDouble(key: String, defValue: Double): Double {
        return MMKV.defaultMMKV().decodeDouble(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, defValue)
    }

    /**
     * With a null default, a missing key or an unreadable value comes back as null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> getParcelable(key: String,tClass: Class<T>?,): T? {
        return MMKV.defaultMMKV().decodeParcelable(key, tClass, null)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> getParcelable(key: String,tClass: Class<T>?, defaultValue:T?): T? {
        return MMKV.defaultMMKV().decodeParcelable(key, tClass, defaultValue)
    }


    fun putString(key: String, value: String): Boolean? {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun putInt(key: String, value: Int): Boolean? {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun putLong(key: String, value: Long): Boolean? {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun putFloat(key: String, value: Float): Boolean? {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun putDouble(key: String, value: Double): Boolean? {
        return MMKV.defaultMMKV().encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean): Boolean? {
        return MMKV.defaultMMKV().encode(key, value)
    }
    /**
     * The `encode` result is dropped here, so the Parcelable branch of `put` yields Unit rather
     * than a Boolean.
     */
    fun putParcelable(key: String, value: Parcelable?) {
        MMKV.defaultMMKV().encode(key, value)
    }

    /**
     * The result type is `Any`. It is a Boolean? for the primitive and String branches, Unit for a
     * Parcelable and false for any other type, which is then not stored. Branch order matters:
     * `put("k", 3)` goes to `putInt`, while `put("k", 3L)` goes to `putLong`. A Float is never
     * widened to Double.
     */
    fun put(key: String, value: Any) = when (value) {
        is String -> putString(key, value)
        is Int -> putInt(key, value)
        is Boolean ->  putBoolean(key, value)
        is Float ->  putFloat(key, value)
        is Long ->   putLong(key, value)
        is Double ->   putDouble(key, value)
        is Parcelable -> putParcelable(key, value)
        else ->  false
    }
    /**
     * 查询某个key是否存在
     */
    fun contains(key: String): Boolean? {
        // Reports only whether the key is present, whatever type was stored under it.
        return MMKV.defaultMMKV().containsKey(key)
    }

}
