package com.rendania.upup.comm.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * Description  : 定位
 */
data class GeoLocation(
    @b_2("status") val status: String = "",
    @b_2("countryCode") val countryCode: String = "",
    @b_2("query") val query: String = ""
)
