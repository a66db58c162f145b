/*
 * Gson maps the JSON keys total, used and remaining onto three integer counts read as they arrive.
 */
package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName

data class CountCouponBean(
    @SerializedName("total")
    val total: Int,
    @SerializedName("used")
    val used: Int,
    @SerializedName("remaining")
    val remaining: Int
)
