package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

/**
 * W4 package list wrapper.
 */
data class W4PackageList(
    @SerializedName("product_code")
    val productCode: String? = null,
    @SerializedName("packages")
    val packages: List<W4PackageInfo>? = null
)
