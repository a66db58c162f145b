package com.rendania.module_login.ui.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property is required and non-null, so all nineteen must be supplied. Each annotation
 * string matches its property name exactly, including the deiceSystemVersion spelling; renaming a
 * property leaves its string unchanged.
 */
data class UserLoginDTO(
    @b_2("appName")
    val appName: String,
    @b_2("appVersion")
    val appVersion: String,
    @b_2("bitAbi")
    val bitAbi: String,
    @b_2("deiceSystemVersion")
    val deiceSystemVersion: String,
    @b_2("deviceBrand")
    val deviceBrand: String,
    @b_2("deviceBuildId")
    val deviceBuildId: String,
    @b_2("deviceBundleId")
    val deviceBundleId: String,
    @b_2("deviceCarrier")
    val deviceCarrier: String,
    @b_2("deviceId")
    val deviceId: String,
    @b_2("deviceLocaleCode")
    val deviceLocaleCode: String,
    @b_2("deviceName")
    val deviceName: String,
    @b_2("deviceOs")
    val deviceOs: String,
    @b_2("deviceSystemName")
    val deviceSystemName: String,
    @b_2("deviceTotalDiskCapacity")
    val deviceTotalDiskCapacity: Long,
    @b_2("deviceTotalMemory")
    val deviceTotalMemory: Long,
    @b_2("deviceUniqueId")
    val deviceUniqueId: String,
    @b_2("geo")
    val geo: String,
    @b_2("model")
    val model: String,
    @b_2("userId")
    val userId: Long
)
