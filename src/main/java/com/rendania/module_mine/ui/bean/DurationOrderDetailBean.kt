/*
 * Holds one order's fields as read-only values: prices, coupon data, goods details, start and end
 * times as strings, status, and paging numbers.
 */
package com.rendania.module_mine.ui.bean

/**
 * As a data class, equality, hashCode, toString and copy compare or print all 25 properties by
 * value. None is nullable, so every property must be supplied when an instance is built.
 */
data class DurationOrderDetailBean(
        val actualPrice: Float,
        val couponPrice: Float,
        val couponType: Int,
        val duration: Float,
        val endTime: String,
        val gmtCreate: String,
        val gmtModify: String,
        val goodsId: Long,
        val goodsName: String,
        val goodsPrice: Float,
        val goodsType: Int,
        val id: Long,
        val isDelete: Boolean,
        val nickname: String,
        val orderNo: String,
        val orderNoHash: Int,
        val orderPrice: Float,
        val pageNum: Int,
        val pageSize: Int,
        val quantity: Int,
        val remark: String,
        val startTime: String,
        val status: Int,
        val userCouponIds: String,
        val userId: Long
)
