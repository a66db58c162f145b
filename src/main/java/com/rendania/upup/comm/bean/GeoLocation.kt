package com.rendania.upup.comm.bean

import com.google.gson.annotations.SerializedName

/**
 * Description  : 定位
 */
data class GeoLocation(
    @SerializedName("status") val status: String = "",
    @SerializedName("countryCode") val countryCode: String = "",
    @SerializedName("query") val query: String = ""
)
