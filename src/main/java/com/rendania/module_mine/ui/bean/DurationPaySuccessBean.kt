package com.rendania.module_mine.ui.bean

/**
 * <p>
 * 购买时长详情
 * </p>
 */
data class DurationPaySuccessBean(
    val actualPrice: Float,
    val couponPrice: Float,
    val couponType: Int,
    val duration: Double,
    val endTime: String,
    val gmtCreate: String,
    val gmtModify: String,
    val goodsId: Long,
    val goodsName: String,
    val goodsPrice: Double,
    val goodsType: Int,
    val id: Long,
    val imId: Long,
    val isDelete: Any,
    val keyWord: Any,
    val nickname: Any,
    val orderNo: String,
    val orderNoHash: Int,
    val orderPrice: Any,
    val pageNum: Int,
    val pageSize: Int,
    val quantity: Int,
    val queryEndTime: String,
    val queryStartTime: String,
    val remark: Any,
    val startTime: String,
    val status: Int,
    val userCouponIds: String,
    val userId: Long
)
