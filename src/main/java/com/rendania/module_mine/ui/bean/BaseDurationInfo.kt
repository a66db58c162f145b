/*
 * Holds one duration record that Gson fills from JSON, with paging values stored beside it.
 */
package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName keys match the property names, so those JSON keys stay the same even if the
 * properties are renamed.
 */
data class BaseDurationInfo(
    val id: Long, val name: String, val duration: Double, val validDays: Int, val isOnSale: Boolean,
    @SerializedName("gmtCreate")
    val gmtCreate: String,
    @SerializedName("gmtModify")
    val gmtModify: String,
    val isDelete: Boolean,
    val pageNum: Int,
    val pageSize: Int
)
