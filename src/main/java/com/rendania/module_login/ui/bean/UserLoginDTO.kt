/*
 * Describes a login payload that Gson maps to JSON: app identity, device hardware, OS and locale
 * details, a geo string and the user id. Each @SerializedName fixes its JSON key, so renaming a
 * Kotlin property leaves the wire name unchanged.
 */
package com.rendania.module_login.ui.bean

import com.google.gson.annotations.SerializedName

/**
 * All nineteen properties are non-null with no defaults, so Kotlin code must supply every value
 * when constructing it; disk capacity, memory and userId are Long, the other sixteen are strings.
 */
data class UserLoginDTO(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("bitAbi")
    val bitAbi: String,
    @SerializedName("deiceSystemVersion")
    val deiceSystemVersion: String,
    @SerializedName("deviceBrand")
    val deviceBrand: String,
    @SerializedName("deviceBuildId")
    val deviceBuildId: String,
    @SerializedName("deviceBundleId")
    val deviceBundleId: String,
    @SerializedName("deviceCarrier")
    val deviceCarrier: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("deviceLocaleCode")
    val deviceLocaleCode: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("deviceOs")
    val deviceOs: String,
    @SerializedName("deviceSystemName")
    val deviceSystemName: String,
    @SerializedName("deviceTotalDiskCapacity")
    val deviceTotalDiskCapacity: Long,
    @SerializedName("deviceTotalMemory")
    val deviceTotalMemory: Long,
    @SerializedName("deviceUniqueId")
    val deviceUniqueId: String,
    @SerializedName("geo")
    val geo: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("userId")
    val userId: Long
)
