/*
 * Keeps device-related app state in SpUtils key-value storage, mostly as JSON strings: remembered
 * BLE MAC addresses, a saved-device list per model, recently used product types, the user's chosen
 * product, an OTA notice per product type, and a location-permission flag. Save methods read the
 * stored JSON, change the list in memory and write the whole list back. Several readers fall back
 * to an empty list, and some reset a key whose JSON cannot be parsed. getConnectingDeviceType
 * reads live wired and BLE connection state instead of storage.
 */
package com.rendania.module_home.tool

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.util.ProductType
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.rendania.module_home.ui.bean.W4ProSavedBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.HotPlug
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

object DeviceManager {
    /**
     * These strings are storage keys already written on devices, so changing a value here loses
     * access to the data saved under the old key.
     */
    private const val LIVE_TALK_SAVED_DEVICES = "LIVE_TALK_SAVED_DEVICES"
    private const val W4_PLUS_SAVED_DEVICES = "W4_PLUS_SAVED_DEVICES"
    private const val W4PRO_SAVED_DEVICES = "W4PRO_SAVED_DEVICES"
    private const val W4_SAVED_DEVICES = "W4_SAVED_DEVICES"
    private const val OTA_MSG = "OTA_MSG"
    private const val LOCATION_PERMISSION_IS_DENIED = "LOCATION_PERMISSION_IS_DENIED"

    private const val ALL_REMOTE_DEVICES = "所有的服务端保存设备"
    private const val HAVE_USED_DEVICES = "曾经使用过的设备"

    private const val LOCAL_BLE_MAC = "本地BLE设备"
    private const val LOCAL_SPP_MAC = "本地SPP设备"
    /**
     * Older key whose value is read as a parcelable; getUserProduct copies it into
     * USER_PRODUCT_CODE as an enum name.
     */
    private const val USER_PRODUCT = "HomeUserProduct"
    private const val USER_PRODUCT_CODE = "HomeUserProductCode"

    /**
     * Held in memory only and never persisted; getUploadDeviceMap hands out this same instance, so
     * callers change it directly.
     */
    private val uploadDeviceMap: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()

    /**
     * Removes only the first matching entry, and writes the list back even when the address was
     * absent.
     */
    fun removeBleMac(macAddress: String) {
        val LOCAL_DEVICES = getBleMacList().toMutableList()
        LOCAL_DEVICES.remove(macAddress)
        SpUtils.putString(LOCAL_BLE_MAC, GsonUtils.toJson(LOCAL_DEVICES))
    }

    /**
     * Returns early on a duplicate without writing, so stored addresses stay unique and in
     * insertion order.
     */
    fun saveBleMac(macAddress: String) {
        val LOCAL_DEVICES = getBleMacList().toMutableList()
        if (LOCAL_DEVICES.contains(macAddress)) return
        LOCAL_DEVICES.add(macAddress)
        SpUtils.putString(LOCAL_BLE_MAC, GsonUtils.toJson(LOCAL_DEVICES))
    }

    fun removeBleMac(macAddressList: List<String>) {
        val LOCAL_DEVICES = getBleMacList().toMutableList()
        macAddressList.forEach {
            LOCAL_DEVICES.remove(it)
        }
        SpUtils.putString(LOCAL_BLE_MAC, GsonUtils.toJson(LOCAL_DEVICES))
    }

    /**
     * contains checks the growing list, so duplicates inside the argument are dropped too:
     * ["A","A"] on an empty store saves ["A"].
     */
    fun saveBleMac(macAddressList: List<String>) {
        val LOCAL_DEVICES = getBleMacList().toMutableList()
        macAddressList.forEach {
            if (LOCAL_DEVICES.contains(it)) return@forEach
            LOCAL_DEVICES.add(it)
        }
        SpUtils.putString(LOCAL_BLE_MAC, GsonUtils.toJson(LOCAL_DEVICES))
    }

    /**
     * Filtering happens on read, so entries that are not publicly visible stay in storage but are
     * hidden from callers.
     */
    fun getHaveUsedDevices(): MutableList<TmkProductType> {
        return TmkProductType.publicVisibleProducts(getHaveUsedDevicesRaw()).toMutableList()
    }

    /**
     * 曾经使用的设备，本地不做公开可见过滤。
     */
    private fun getHaveUsedDevicesRaw(): MutableList<TmkProductType> {
        val json = SpUtils.getString(HAVE_USED_DEVICES, "")
        // A missing or empty value gives an empty list; malformed JSON is not caught here, so the
        // Gson exception reaches the caller.
        val cache = if (!json.isNullOrEmpty()) {
            val type = object : TypeToken<List<TmkProductType>>() {}.type
            Gson().fromJson<MutableList<TmkProductType>>(json, type)
        } else {
            mutableListOf()
        }
        return cache
    }

    fun clearAllLocalPeripheral() {
        // Writes an empty string rather than "[]"; Gson parses an empty string to null, which
        // getBleMacList maps to an empty list.
        SpUtils.putString(LOCAL_BLE_MAC, "")
    }
    /**
     * Each clear writes an empty JSON array, which the matching getter parses to an empty list.
     */
    fun clearIxleFenSavedDevices() = SpUtils.putString(LIVE_TALK_SAVED_DEVICES, Gson().toJson(arrayListOf<W4ProSavedBean>()))
    fun clearW4PlusSavedDevices() = SpUtils.putString(W4_PLUS_SAVED_DEVICES, Gson().toJson(arrayListOf<W4ProSavedBean>()))
    fun clearW4ProSavedDevices() = SpUtils.putString(W4PRO_SAVED_DEVICES, Gson().toJson(arrayListOf<W4ProSavedBean>()))
    fun clearW4SavedDevices() = SpUtils.putString(W4_SAVED_DEVICES, Gson().toJson(arrayListOf<W4ProSavedBean>()))

    fun getAllRemoteDevices(): List<String> {
        val lastSpData = SpUtils.getString(ALL_REMOTE_DEVICES, "")
        val type = object : TypeToken<List<String>>() {}.type
        return try {
            // Gson returns null for an empty stored string, so both a missing value and corrupt
            // JSON end up as an empty list.
            GsonUtils.fromJson<List<String>>(lastSpData, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun getBleMacList(): List<String> {
        val lastBleDevices = SpUtils.getString(LOCAL_BLE_MAC, "[]")
        return Gson().fromJson(lastBleDevices, Array<String>::class.java)?.toList() ?: emptyList()
    }

    /**
     * Checks run in a fixed order: a wired device wins first, then the connected BLE devices.
     */
    fun getConnectingDeviceType(): TmkProductType {
        if(HotPlug(BaseApp.context()).hasDevice()) return TmkProductType.ZERO
        if(TmkBleManager.connectedDevices.isNotEmpty()){
            // Every branch returns, so only the first connected device decides the result. Any
            // type not listed gives UNKNOWN even if a later device would match.
            TmkBleManager.connectedDevices.onEach {
                when (it.productType) {
                    // WT2Edge is reported as W3, and M2 and M2P both collapse to M2.
                    ProductType.WT2Edge -> return TmkProductType.W3
                    ProductType.WT2 -> return TmkProductType.WT2
                    ProductType.M2, ProductType.M2P -> return TmkProductType.M2
                    ProductType.W4 -> return TmkProductType.W4
                    ProductType.W4Plus -> return TmkProductType.W4Plus
                    ProductType.W4Pro -> return TmkProductType.W4Pro
                    ProductType.IxleFen -> return TmkProductType.IxleFen
                    else -> return TmkProductType.UNKNOWN
                }
            }
        }
        return TmkProductType.UNKNOWN
    }

    fun getIxleFenSavedDevices(): List<W4ProSavedBean> {
        val json = SpUtils.getString(LIVE_TALK_SAVED_DEVICES, "[]")
        val data = try {
            Gson().fromJson(json, Array<W4ProSavedBean>::class.java)
        } catch (e: Exception) {
            clearIxleFenSavedDevices()
            emptyArray<W4ProSavedBean>()
        }
        // The stored list keeps growing, but only the last two appended beans are returned: stored
        // [a,b,c] gives [b,c].
        return data.toMutableList().takeLast(2)
    }

    fun getNotifyMsg(type: TmkProductType): DfuNotifyMsg? {
        // The key is the type's string form plus "OtaMsg", the same scheme saveNotifyMsg uses; the
        // "{}" default means a missing entry still parses to an object.
        val json = SpUtils.getString("${type}OtaMsg", "{}")
        logD("从本地获取升级消息 $type $json")
        return try {
            Gson().fromJson(json, DfuNotifyMsg::class.java)
        } catch (e: Exception) {
            // A value that cannot be parsed is reset to "{}" and parsed again, so the caller gets
            // an object with default fields instead of an exception.
            SpUtils.putString("${type}OtaMsg", "{}")
            val json = SpUtils.getString("${type}OtaMsg", "{}")
            Gson().fromJson(json, DfuNotifyMsg::class.java)
        }
    }

    fun getUploadDeviceMap(): ConcurrentHashMap<String, Boolean> = uploadDeviceMap

    fun getUserProduct(): TmkProductType {
        // Holds the enum name; a name that no longer matches any constant becomes UNKNOWN before
        // being passed through sanitizeForPublic.
        val rawValue = SpUtils.getString(USER_PRODUCT_CODE, "")
        if (!rawValue.isNullOrEmpty()) {
            val stored = runCatching { TmkProductType.valueOf(rawValue) }
                .getOrDefault(TmkProductType.UNKNOWN)
            return TmkProductType.sanitizeForPublic(stored)
        }
        // Fallback for the older parcelable key: its name is written to the new key, so later
        // calls take the branch above. The old key is left in place.
        val legacy = SpUtils.getParcelable(USER_PRODUCT, TmkProductType::class.java)
        if (legacy != null) {
            SpUtils.putString(USER_PRODUCT_CODE, legacy.name)
            return TmkProductType.sanitizeForPublic(legacy)
        }
        return TmkProductType.UNKNOWN
    }

    fun getW4PlusSavedDevices(): List<W4ProSavedBean> {
        val json = SpUtils.getString(W4_PLUS_SAVED_DEVICES, "[]")
        val data = try {
            Gson().fromJson(json, Array<W4ProSavedBean>::class.java)
        } catch (e: Exception) {
            clearW4PlusSavedDevices()
            emptyArray<W4ProSavedBean>()
        }
        return data.toMutableList().takeLast(2)
    }

    fun getW4ProSavedDevices(): List<W4ProSavedBean> {
        val json = SpUtils.getString(W4PRO_SAVED_DEVICES, "[]")
        val data = try {
            Gson().fromJson(json, Array<W4ProSavedBean>::class.java)
        } catch (e: Exception) {
            clearW4ProSavedDevices()
            emptyArray<W4ProSavedBean>()
        }
        // Same two-item window as the other getters: only the two most recently appended beans are
        // returned.
        val list = data.toMutableList().takeLast(2)
        HomeServiceImplWrap.getUserProduct()
        return list
    }

    fun getW4SavedDevices(): List<W4ProSavedBean> {
        val json = SpUtils.getString(W4_SAVED_DEVICES, "[]")
        val data = try {
            Gson().fromJson(json, Array<W4ProSavedBean>::class.java)
        } catch (e: Exception) {
            clearW4SavedDevices()
            emptyArray<W4ProSavedBean>()
        }
        return data.toMutableList().takeLast(2)
    }

    fun isLocationPermissionDenied(): Boolean {
        // Defaults to false until setLocationPermissionDenied has stored a value.
        return SpUtils.getBoolean(LOCATION_PERMISSION_IS_DENIED, false)
    }

    fun saveAllRemoteDevices(products: List<String>) {
        SpUtils.putString(ALL_REMOTE_DEVICES, GsonUtils.toJson(products))
    }

    /**
     * Moves the device to the front, so the list runs from most recent to least recent: [A,B,C]
     * saving C gives [C,A,B]. Types that are not publicly visible are ignored.
     */
    fun saveHaveUsedDevice(device: TmkProductType) {
        if (!device.isPubliclyVisible) return
        // Works on the unfiltered list so that hidden entries already stored are kept when it is
        // written back.
        val list = getHaveUsedDevicesRaw()
        list.remove(device)
        list.add(0, device)
        saveHaveUsedDevices(list)
    }

    /**
     * Writes the list exactly as given, with no visibility filter and no duplicate removal.
     */
    fun saveHaveUsedDevices(devices: List<TmkProductType>) {
        SpUtils.putString(HAVE_USED_DEVICES, GsonUtils.toJson(devices))
    }

    fun saveIxleFenSavedDevices(bean: W4ProSavedBean) {
        val json = SpUtils.getString(LIVE_TALK_SAVED_DEVICES, "[]")
        // Unlike the getters, this parse has no try, so corrupt stored JSON throws here instead of
        // being reset.
        val cache = Gson().fromJson(json, Array<W4ProSavedBean>::class.java).toMutableList()
        // Duplicate detection relies on W4ProSavedBean equality; nothing is trimmed, so the
        // getter's takeLast(2) decides what callers see.
        if (cache.contains(bean)) return
        cache.add(bean)
        SpUtils.putString(LIVE_TALK_SAVED_DEVICES, Gson().toJson(cache))
    }

    fun saveNotifyMsg(type: TmkProductType, msg: DfuNotifyMsg) {
        // Overwrites any earlier message for this type.
        SpUtils.putString("${type}OtaMsg", GsonUtils.toJson(msg))
    }

    fun saveUserProduct(product: TmkProductType) {
        // A product that is not publicly visible is dropped, leaving the previously stored choice
        // unchanged; only the newer name key is written.
        if (!product.isPubliclyVisible) return
        SpUtils.putString(USER_PRODUCT_CODE, product.name)
    }

    fun saveW4PlusSavedDevices(bean: W4ProSavedBean) {
        val json = SpUtils.getString(W4_PLUS_SAVED_DEVICES, "[]")
        // Same append-if-absent rule as saveIxleFenSavedDevices, under the W4Plus key.
        val cache = Gson().fromJson(json, Array<W4ProSavedBean>::class.java).toMutableList()
        if (cache.contains(bean)) return
        cache.add(bean)
        SpUtils.putString(W4_PLUS_SAVED_DEVICES, Gson().toJson(cache))
    }

    fun saveW4ProSavedDevices(bean: W4ProSavedBean) {
        val json = SpUtils.getString(W4PRO_SAVED_DEVICES, "[]")
        // Same append-if-absent rule, under the W4Pro key.
        val cache = Gson().fromJson(json, Array<W4ProSavedBean>::class.java).toMutableList()
        if (cache.contains(bean)) return
        cache.add(bean)
        SpUtils.putString(W4PRO_SAVED_DEVICES, Gson().toJson(cache))
    }

    fun saveW4SavedDevices(bean: W4ProSavedBean) {
        val json = SpUtils.getString(W4_SAVED_DEVICES, "[]")
        // Same append-if-absent rule, under the W4 key.
        val cache = Gson().fromJson(json, Array<W4ProSavedBean>::class.java).toMutableList()
        if (cache.contains(bean)) return
        cache.add(bean)
        SpUtils.putString(W4_SAVED_DEVICES, Gson().toJson(cache))
    }

    fun setLocationPermissionDenied(value: Boolean) {
        SpUtils.putBoolean(LOCATION_PERMISSION_IS_DENIED, value)
    }
}
