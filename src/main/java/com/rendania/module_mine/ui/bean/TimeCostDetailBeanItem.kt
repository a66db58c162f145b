/*
 * Read-only record of one time-cost detail, tied to a card detail, a duration record and a user by
 * their ids.
 */
package com.rendania.module_mine.ui.bean

/**
 * Data class equality compares every field, so pageNum and pageSize also count when two items are
 * compared.
 */
data class TimeCostDetailBeanItem(
    val cardDetailDesc: String,
    val cardDetailId: Long,
    val cardDetailType: Int,
    val durationRecordId: Long,
    val gmtCreate: String,
    val gmtModify: String,
    val id: Long,
    val isDelete: Boolean,
    val pageNum: Int,
    val pageSize: Int,
    val timeCost: Float,
    val userId: Long
)
