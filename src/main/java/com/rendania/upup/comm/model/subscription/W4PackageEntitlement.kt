package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

/**
 * W4 package entitlement info.
 */
data class W4PackageEntitlement(
    val capability: String? = null,
    val name: String? = null,
    @SerializedName("unlimited")
    val unlimited: Boolean = false
)
