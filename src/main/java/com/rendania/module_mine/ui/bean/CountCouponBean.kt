package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName as b_2

/**
 * No defaults here, so every instance supplies total, used and remaining.
 */
data class CountCouponBean(
    @b_2("total")
    val total: Int,
    @b_2("used")
    val used: Int,
    @b_2("remaining")
    val remaining: Int
)
