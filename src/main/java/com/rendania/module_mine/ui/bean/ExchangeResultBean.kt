/*
 * Immutable record with order number, goods and user ids, points, quantity, status, receipt and
 * paging fields; Kotlin generates equality and copy from all eighteen properties.
 */
package com.rendania.module_mine.ui.bean

/**
 * payAmount and transactionId are typed Any, so their shape is unchecked.
 */
data class ExchangeResultBean(
    val currency: String,
    val depositType: Int,
    val gmtCreate: String,
    val gmtModify: String,
    val goodsId: Long,
    val id: Long,
    val userId: Long,
    val isDelete: Boolean,
    val orderNo: String,
    val pageNum: Int,
    val pageSize: Int,
    val payAmount: Any,
    val points: Int,
    val quantity: Int,
    val receipt: String,
    val receiptHash: Int,
    val status: Int,
    val transactionId: Any
)
