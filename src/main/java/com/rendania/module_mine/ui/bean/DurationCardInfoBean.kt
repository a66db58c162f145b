package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Times stay unparsed strings; cardType, both flags and query times are nullable, so callers must
 * handle missing values.
 */
data class DurationCardInfoBean(
    val id: Long,
    val duration: Float,
    val timeCost: Float,
    val userId: Long,
    @JsonKey("startTime") val startTime: String,
    @JsonKey("endTime") val endTime: String,
    val cardType: Int?,
    val email: String,
    val cardId: Long,
    @JsonKey("gmtCreate") val gmtCreate: String,
    @JsonKey("gmtModify") val gmtModify: String,
    val isDelete: Boolean,
    val pageNum: Double,
    val pageSize: Double,
    val validFlag: Boolean?,
    val usingFlag: Boolean?,
    @JsonKey("queryStartTime") val queryStartTime: String?,
    @JsonKey("queryEndTime") val queryEndTime: String?,
)
