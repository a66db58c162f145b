/*
 * Holds one plan entitlement parsed by Gson and exposes its capability string as an enum through
 * EntitlementCapability.from; amount defaults to 0 and unlimited to false.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class PlanEntitlement(
    @b_2("amount")
    val amount: Int = 0,
    @b_2("capability")
    val capability: String? = null,
    @b_2("name")
    val name: String? = null,
    @b_2("unit")
    val unit: String? = null,
    @b_2("unlimited")
    val unlimited: Boolean = false,
) {
    val capabilityEnum: EntitlementCapability?
        get() = EntitlementCapability.from(capability)
}
