package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @Description: 使用时长记录
 */
@Parcelize
data class DurationDetailsBeanItem(
    val id: Long,
    val orderId: Long,
    var timeCost: Float,
    var duration: Float = 0f,
    val userId: Long,
    val imId: String?,
    val email: String?,
    val startTime: String,
    val endTime: String?,
    val modType: Int,
    val modDesc: String,
    val modelType: Double,
    val complFlag: Boolean,
    val detailFlag: Boolean,
    val gmtCreate: String,
    val gmtModify: String,
    val isDelete: Boolean,
    val pageNum: Double,
    val pageSize: Double,
    val commitFlag: Boolean,
    val queryStartTime: String?,
    val queryEndTime: String?,
    val incrFlag: String?
) : Parcelable
