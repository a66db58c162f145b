package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

/**
 * W4 package order info.
 */
data class W4PackageOrder(
    @SerializedName("order_no")
    val orderNo: String? = null,
    @SerializedName("order_status")
    val orderStatus: String? = null,
    val payment: W4PackageOrderPayment? = null
)
