/*
 * Describes one purchasable plan with its price, store ids and entitlement list, and lets callers
 * look up an entitlement by capability.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class SubscriptionPlan(
    @b_2("currency") val currency: String? = null,
    @b_2("base_plan_id") val basePlanId: String? = null,
    @b_2("entitlements") val entitlements: List<PlanEntitlement> = emptyList(),
    @b_2("plan_code") val planCode: String? = null,
    @b_2("plan_name") val planName: String? = null,
    @b_2("price") val price: String? = null,
    @b_2("store_product_id") val storeProductId: String? = null,
    @b_2("visible") val visible: Boolean = true
) {
    /**
     * Returns the first entitlement whose parsed capability matches, so a later duplicate of that
     * capability is never returned and an empty list gives null.
     */
    fun entitlement(capability: EntitlementCapability): PlanEntitlement? =
        entitlements.firstOrNull { it.capabilityEnum == capability }
}
