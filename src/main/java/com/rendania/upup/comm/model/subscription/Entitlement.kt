/*
 * Holds one capability's remaining count and unlimited flag, read from JSON.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName

data class Entitlement(
    @SerializedName("capability")
    val capability: String? = null,
    @SerializedName("remaining")
    val remaining: Int = 0,
    @SerializedName("unlimited")
    val unlimited: Boolean = false,
) {
    /**
     * Worked out again on each read by passing the raw capability string to
     * EntitlementCapability.from.
     */
    val capabilityEnum: EntitlementCapability?
        get() = EntitlementCapability.from(capability)
}
