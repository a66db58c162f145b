/*
 * Gson fills this from a JSON location record; each @SerializedName key equals its property name,
 * so renaming a property keeps the mapping.
 */
package com.rendania.module_login.ui.bean

import com.google.gson.annotations.SerializedName

/**
 * Only lat and lon are Double, mobile and proxy Boolean, the rest String; Gson can still leave an
 * absent key null.
 */
data class GeoLocation(
    @SerializedName("city")
    val city: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double,
    @SerializedName("mobile")
    val mobile: Boolean,
    @SerializedName("proxy")
    val proxy: Boolean,
    @SerializedName("query")
    val query: String,
    @SerializedName("region")
    val region: String,
    @SerializedName("regionName")
    val regionName: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("zip")
    val zip: String
)
