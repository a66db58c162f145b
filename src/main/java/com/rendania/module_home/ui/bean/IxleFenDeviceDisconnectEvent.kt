package com.rendania.module_home.ui.bean

/**
 * IxleFen 设备断开连接时发出的事件。
 *
 * @param deviceName 断开设备名称
 */
data class IxleFenDeviceDisconnectEvent(
    val deviceName: String,
)
