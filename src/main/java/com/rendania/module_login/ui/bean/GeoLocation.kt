package com.rendania.module_login.ui.bean

import com.google.gson.annotations.SerializedName as b_2

data class GeoLocation(
    @b_2("city")
    val city: String,
    @b_2("country")
    val country: String,
    @b_2("countryCode")
    val countryCode: String,
    @b_2("lat")
    val lat: Double,
    @b_2("lon")
    val lon: Double,
    @b_2("mobile")
    val mobile: Boolean,
    @b_2("proxy")
    val proxy: Boolean,
    @b_2("query")
    val query: String,
    @b_2("region")
    val region: String,
    @b_2("regionName")
    val regionName: String,
    @b_2("status")
    val status: String,
    @b_2("timezone")
    val timezone: String,
    @b_2("zip")
    val zip: String
)
