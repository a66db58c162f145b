package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

/**
 * W4 package order payment info.
 */
data class W4PackageOrderPayment(
    val channel: String? = null,
    @SerializedName("wechat_pay")
    val wechatPay: W4WechatPayParams? = null,
    @SerializedName("store_product_id")
    val storeProductId: String? = null
)
