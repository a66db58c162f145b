/*
 * Holds one device status record with fourteen fields. Many are typed Any, so the class accepts
 * any value for them and does no type checks.
 */
package com.rendania.module_home.ui.bean

data class DeviceStatusBean(
    val channelName: Any,
    val code: String,
    val describe: String,
    val device: Any,
    val gmtCreate: Any,
    val gmtModify: Any,
    val id: Any,
    val isDelete: Any,
    val orderNo: Any,
    val shopName: Any,
    val snCode: String,
    val status: Int,
    val type: String,
    val userId: Long
)
