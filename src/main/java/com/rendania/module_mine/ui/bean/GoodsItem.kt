/*
 * Holds one purchasable goods entry with points, price and currency, plus an optional Play Billing
 * ProductDetails.
 */
package com.rendania.module_mine.ui.bean

import com.android.billingclient.api.ProductDetails as u_2

/**
 * price is -1 when omitted; googleGoodsItem is mutable and starts null.
 */
data class GoodsItem(
    val id: Long,
    val mark: String,
    val points: Int,
    val price: Float = -1f,
    val currency: String,
    val gmtCreate: String,
    val gmtModify: String,
    val isDelete: Boolean,
    var googleGoodsItem: u_2? = null
)
