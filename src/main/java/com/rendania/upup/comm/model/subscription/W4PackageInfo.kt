package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

/**
 * W4 package info.
 */
data class W4PackageInfo(
    @SerializedName("plan_code")
    val planCode: String? = null,
    @SerializedName("plan_name")
    val planName: String? = null,
    val price: String? = null,
    val currency: String? = null,
    @SerializedName("store_product_id")
    val storeProductId: String? = null,
    val entitlements: List<W4PackageEntitlement>? = null,
    @SerializedName("visible")
    val visible: Boolean = true
)
