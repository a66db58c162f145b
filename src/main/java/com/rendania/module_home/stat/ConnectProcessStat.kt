/*
 * Times the three stages of a BLE connection: connect, service discovery and notification enable.
 * It reports each stage, and the whole process, as analytics events. Callers set the start and end
 * timestamp fields as the stages progress, and the durations are differences of these fields, so
 * each pair must be set before the matching report call. Process-failure events carry step code 1
 * for connect, 2 for discovery and 3 for notification.
 */
package com.rendania.module_home.stat

import app.log.Logger2

import co.rendania.stat.StatTracker

internal class ConnectProcessStat {

    val TAG = "ConnectStat"

    fun processSuccess() {
        val parameters = HashMap<String, Any>()
        // The total runs from the connect start to the notification end, so it includes any gaps
        // between stages. For example, a start of 1000 and an end of 1850 gives 850 even when the
        // three stage times add up to less.
        parameters["TotalTime"] = endNotificationTime - startConnectTime
        parameters["BleConnectTime"] = connectTime
        parameters["ServiceDiscoverTime"] = serviceDiscoverTime
        parameters["ServiceListenTime"] = notificationTime
        Logger2.log(TAG, "stat ble processSuccess end :  $parameters")
        sendStat("BleConnectProcessSuccess", parameters)
    }

    /**
     * 连接流程失败, 统计失败时的耗时。
     *
     * @param totalTime 本次连接流程耗时
     * @param errorType 连接失败步骤<br/>
     * 1.连接<br/>
     * 2.发现service<br/>
     * 3.打开通知
     */
    fun processFail(totalTime: Long, errorType: Int) {
        val parameters = HashMap<String, Any>()
        parameters["TotalTime"] = totalTime
        parameters["connectFaildType"] = errorType
        Logger2.log(TAG, "stat ble processFail end :  $parameters")
        sendStat("BleConnectProcessFailed", parameters)
    }

    /**
     * The timestamps start at 0, so a duration whose end is set but whose start is not equals the
     * raw end value.
     */
    var startConnectTime = 0L
    var startDiscoverServiceTime = 0L
    var startNotificationTime = 0L
    var endConnectTime = 0L
    var endDiscoverServiceTime = 0L
    var endNotificationTime = 0L


    /**
     * 获取连接耗时单独的连接耗时
     *
     * @return the connect time
     */
    val connectTime: Long
        get() = endConnectTime - startConnectTime


    /**
     * 获取发现服务耗时单独的发现服务耗时
     *
     * @return the service discover time
     */
    val serviceDiscoverTime: Long
        get() = endDiscoverServiceTime - startDiscoverServiceTime


    /**
     * 获取特征通知耗时单独的特征通知耗时
     *
     * @return the notification time
     */
    val notificationTime: Long
        get() = endNotificationTime - startNotificationTime


    /**
     * 打开通知成功。
     */
    fun notifySuccess() {
        val parameters = java.util.HashMap<String,Any>()
        parameters["TotalTime"] = notificationTime
        sendStat("BleSLSuccess", parameters)
    }

    /**
     * 打开通知失败。
     *
     * @param serviceName 服务名
     */
    fun notifyFail(serviceName: String) {
        val parameters = java.util.HashMap<String,Any>()
        parameters["TotalTime"] = notificationTime
        parameters["ServiceName"] = serviceName
        sendStat("BleSLFailed", parameters)
    }

    fun notifyFinishFail() {
        // The process-failure total runs from the connect start to the notification end timestamp.
        processFail(endNotificationTime - startConnectTime, 3)
    }

    /**
     * 发现服务成功。
     *
     */
    fun discoverSuccess() {
        val parameters = java.util.HashMap<String,Any>()
        parameters["TotalTime"] = serviceDiscoverTime
        sendStat("BleSDSuccess", parameters)
    }

    /**
     * 发现服务失败。
     *
     */
    fun discoverFail(serviceName: String) {
        val parameters = java.util.HashMap<String,Any>()
        parameters["TotalTime"] = serviceDiscoverTime
        parameters["ServiceName"] = serviceName
        sendStat("BleSDFailed", parameters)
        // A discovery failure also fails the whole process as step 2, measured from the connect
        // start to the discovery end.
        processFail(endDiscoverServiceTime - startConnectTime, 2)
    }

    /**
     * 连接结果。
     *
     * @param success 是否成功
     */
    fun connectState(success: Boolean) {
        val parameters = java.util.HashMap<String,Any>()
        parameters["TotalTime"] = connectTime
        sendStat(
            if (success) "BleConnectSuccess" else "BleConnectFailed",
            parameters
        )
        // Only a failed connect is also reported as a process failure. A successful one leaves the
        // process open for the later stages.
        if (!success) {
            processFail(connectTime, 1)
        }
    }

    fun sendStat(event: String, params: java.util.HashMap<String,Any>?) {
        // StatTracker takes a map with nullable values. The cast cannot be checked because of type
        // erasure, and a null params is passed through as null.
        @Suppress("UNCHECKED_CAST")
        StatTracker.trackEvent(event,"BleStat",params as java.util.HashMap<String, Any?>?)
    }
}
