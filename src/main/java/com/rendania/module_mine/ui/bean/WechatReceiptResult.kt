/*
 * Holds one receipt record with order, goods, user, transaction and status fields, plus pageNum
 * and pageSize paging fields stored alongside them.
 */
package com.rendania.module_mine.ui.bean

data class WechatReceiptResult(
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
