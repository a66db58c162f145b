/*
 * Stores one device-info record as Gson JSON under a single key. Reading gives null both when
 * nothing is stored and when the text cannot be parsed, so callers handle a single null case.
 */
package com.rendania.module_home.tool

import com.google.gson.Gson
import com.rendania.upup.base.utils.SpUtils

object IxleFenDeviceInfoSpManager {
    private const val KEY_LIVE_TALK_DEVICE_INFO: String = "live_talk_device_info"

    /**
     * 保存设备信息
     */
    fun saveDeviceInfo(info: IxleFenDeviceInfoData) {
        SpUtils.putString(KEY_LIVE_TALK_DEVICE_INFO, Gson().toJson(info))
    }

    /**
     * 获取设备信息
     */
    fun getDeviceInfo(): IxleFenDeviceInfoData? {
        val json = SpUtils.getString(KEY_LIVE_TALK_DEVICE_INFO, "")
        return if (json.isNullOrEmpty()) {
            null
        } else {
            // Any parse exception is swallowed and turned into null.
            try {
                Gson().fromJson(json, IxleFenDeviceInfoData::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
