/*
 * Parcelable record of one charge order with its amount, points, receipt and status fields.
 */
package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChargeOrderItem(
    val depositType: Int,
    val gmtCreate: String,
    val gmtModify: String,
    val goodsId: Long,
    val id: Long,
    val amountWithCurrency: String,
    val isDelete: Boolean,
    val orderNo: String,
    val pageNum: Int,
    val pageSize: Int,
    val points: Int,
    val quantity: Int,
    val receipt: String,
    val receiptHash: Int,
    val status: Int,
    val transactionId: Int,
    val userId: Long
) : Parcelable
