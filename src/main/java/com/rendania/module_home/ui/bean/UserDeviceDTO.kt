/*
 * Immutable value type carrying one device record tied to a user.
 */
package com.rendania.module_home.ui.bean

/**
 * Every field is non-null, and device accepts an object of any type.
 */
data class UserDeviceDTO(
    val channelName: String,
    val code: String,
    val describe: String,
    val device: Any,
    val gmtCreate: String,
    val gmtModify: String,
    val id: Long,
    val isDelete: Boolean,
    val orderNo: String,
    val shopName: String,
    val snCode: String,
    val status: Int,
    val type: String,
    val userId: Long
)
