/*
 * Models one duration record read from JSON by Gson. The timestamps stay as strings, cardType and
 * the two query-range fields may be null, and the paging fields travel with each record.
 */
package com.rendania.module_mine.ui.bean

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so every field listed
 * here goes into the parcel.
 */
@Parcelize
data class DurationInfoBean(
    val id: Long,
    val duration: Double,
    val timeCost: Double,
    val userId: Long,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("endTime")
    val endTime: String,
    val cardType: String?,
    val durationRefillPackId: Int,
    val name: String,
    val validFlag: Boolean,
    @SerializedName("gmtCreate")
    val gmtCreate: String,
    @SerializedName("gmtModify")
    val gmtModify: String,
    val isDelete: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val queryStartTime: String?,
    val queryEndTime: String?,
) : Parcelable
