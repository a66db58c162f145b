/*
 * Gson-mapped record holding a card's duration, cost, flags and time range, with times kept as raw
 * strings.
 */
package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName

/**
 * Nullable fields accept absent or null JSON keys; Gson fills fields by reflection, so the
 * non-null types are not checked at parse time.
 */
data class DurationCardInfoBean(
    val id: Long,
    val duration: Float,
    val timeCost: Float,
    val userId: Long,
    @SerializedName("startTime") val startTime: String,
    @SerializedName("endTime") val endTime: String,
    val cardType: Int?,
    val email: String,
    val cardId: Long,
    @SerializedName("gmtCreate") val gmtCreate: String,
    @SerializedName("gmtModify") val gmtModify: String,
    val isDelete: Boolean,
    val pageNum: Double,
    val pageSize: Double,
    val validFlag: Boolean?,
    val usingFlag: Boolean?,
    @SerializedName("queryStartTime") val queryStartTime: String?,
    @SerializedName("queryEndTime") val queryEndTime: String?,
)
