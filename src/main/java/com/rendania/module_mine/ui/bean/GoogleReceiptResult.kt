/*
 * Holds one receipt record as read-only values, with order, transaction, points, status and paging
 * fields kept together.
 */
package com.rendania.module_mine.ui.bean

/**
 * Being a data class, it compares by all sixteen fields, none nullable, so each must be supplied.
 */
data class GoogleReceiptResult(
    val depositType: Int,
    val gmtCreate: String,
    val gmtModify: String,
    val goodsId: Long,
    val id: Long,
    val isDelete: Boolean,
    val orderNo: String,
    val pageNum: Int,
    val pageSize: Int,
    val points: Int,
    val quantity: Int,
    val receipt: String,
    val receiptHash: Int,
    val status: Int,
    val transactionId: String,
    val userId: Long
)
