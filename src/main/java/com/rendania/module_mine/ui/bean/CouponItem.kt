/*
 * Holds one coupon record, with its points, type, validity window and owner, as a row for a
 * sectioned list adapter.
 */
package com.rendania.module_mine.ui.bean

import com.chad.library.adapter.base.entity.SectionEntity

data class CouponItem(
    val couponId: Long,
    val couponName: String,
    val categoryCode: String,
    val couponPoints: Int,
    val couponType: String,
    val endTime: String,
    val exchangeTime: Any,
    val gmtCreate: String,
    val gmtModify: String,
    val id: Long,
    val isDelete: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val pkgOrderId: Any,
    val startTime: String,
    val useFlag: Boolean,
    val userId: Long,
    val remainingMinutes : Long,
) : SectionEntity {
    /**
     * Always false, so each coupon renders as a body row, never as a section header.
     */
    override val isHeader: Boolean
        get() = false

}
