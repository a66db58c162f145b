/*
 * Wraps the Sensors Data analytics SDK. trackEvent copies a map into a JSONObject, rewriting some
 * string values on the way, and sends it with SensorsDataAPI.track. reportAuthComplete builds its
 * map and goes through trackEvent. deviceSelectTime and hasReportedDeviceSelectExposure are public
 * mutable fields on this singleton that callers read and set. The SDK switch is kept in SpUtils,
 * defaults to true when unset, and is not checked by trackEvent. JSON errors are logged or printed
 * and never rethrown.
 */
package com.rendania.upup.comm.utils

import android.os.SystemClock
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.SensorsCustomEvent
import org.json.JSONException
import org.json.JSONObject

object SensorsUtil {
    private const val SENSOR_SDK_SWITCH = "SENSOR_SDK_SWITCH"

    /**
     * 设备选择开始时间
     */
    var deviceSelectTime: Long = 0
    /**
     * Nothing in this object reads or sets this flag; callers own it.
     */
    var hasReportedDeviceSelectExposure = false

    fun refreshGuestSuperProperty(isGuest: Boolean) {
        try {
            // Super properties are attached by the SDK to the events tracked after this call.
            SensorsDataAPI.sharedInstance()
                .registerSuperProperties(JSONObject().put("is_guest", isGuest))
        } catch (e: JSONException) {
            logE("更新游客公共属性失败 isGuest=$isGuest")
        }
    }

    /**
     * 注册商品属性
     *
     * @param productId 商品 ID
     */
    private fun putEventString(
        sensors_super_property: SensorsCustomEvent,
        productId: Any,
    ) {
        val productCatalog = "Laptop Computer"
        val jsonObject = JSONObject()
        try {
            jsonObject.put("ProductID", productId)
            jsonObject.put("ProductCatalog", productCatalog)
            // The event name and catalog are fixed, so only productId varies between reports.
            SensorsDataAPI.sharedInstance().track("BuyProduct", jsonObject)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
    }

    /**
     * 记录设备选择时间
     */
    fun recordDeviceSelectTime() {
        // elapsedRealtime counts from boot and ignores wall-clock changes, so differences between
        // readings are true durations.
        deviceSelectTime = SystemClock.elapsedRealtime()
    }

    /**
     * 清空设备选择时间
     */
    fun clearDeviceSelectTime() {
        // 0 is the unset value, the same convention reportAuthComplete uses for startTime.
        deviceSelectTime = 0L
    }

    /**
     * 当前鉴权成功时上报 AppOpenToAuthComplete。
     *
     * @param triggerNode 触发节点；为 null 时不携带该字段。
     */
    fun reportAuthComplete(
        startTime: Long,
        authType: String,
        auth: String,
        triggerNode: String? = null,
    ) {
        // startTime must be an elapsedRealtime reading; zero or less means no start was recorded,
        // and nothing is reported.
        if (startTime <= 0) return
        val cost =
            Math.round((SystemClock.elapsedRealtime() - startTime) / 100.0) / 10.0
        val map =
            hashMapOf<String, Any>(
                "AuthType" to authType,
                "Auth" to auth,
                "AuthCost" to cost,
            )
        // When triggerNode is null the key is left out entirely rather than sent as null.
        if (triggerNode != null) {
            map["trigger_node"] = triggerNode
        }
        trackEvent("AppOpenToAuthComplete", map)
    }

    //获取神策开关
    val sensorSdkSwitch: Boolean
        get() =
            SpUtils.getBoolean(
                SENSOR_SDK_SWITCH,
                true,
            )

    //存储神策开关
    fun saveSensorSdkSwitch(isOpen: Boolean) {
        SpUtils.putBoolean(SENSOR_SDK_SWITCH, isOpen)
    }

    /**
     * 神策事件上报
     *
     * @param event 事件名
     * @param valueMap  上报数据
     */
    fun trackEvent(
        event: String,
        valueMap: HashMap<String, *>? = null,
    ) {
        try {
            val jsonObject = JSONObject()
            logD("上传神策事件 [event]$event,[valueMap]$valueMap")
            if (valueMap != null) {
                val entries: Iterator<Map.Entry<String, Any?>> =
                    valueMap.entries.iterator()
                while (entries.hasNext()) {
                    val (key, rawValue) = entries.next()
                    var value = rawValue
                    // Checks run in order on the current value, and replace changes every
                    // occurrence, not just the one before "-": "wtx-1" becomes "W3-1". Non-string
                    // values pass through unchanged.
                    if (value is String && value.contains("wtx-")) {
                        value = value.replace("wtx", "W3")
                    }
                    if (value is String && value.contains("m3-")) {
                        value = value.replace("m3", "M3")
                    }
                    if (value is String && value.contains("m2-")) {
                        value = value.replace("m2", "M2")
                    }
                    if (value is String && value.contains("ZERO")) {
                        value = value.replace("ZERO", "Zero")
                    }
                    jsonObject.put(key, value)
                }
            }

            // With a null valueMap an empty JSONObject is sent.
            SensorsDataAPI.sharedInstance().track(event, jsonObject)
        } catch (je: JSONException) {
            logD("上传神策事件失败 [event]$event,[valueMap]$valueMap")
        }
    }
}
