/*
 * Wraps the plan list for a product and finds plans by position, plan code or store product id.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class SubscriptionPlanList(
    @b_2("plans") val plans: List<SubscriptionPlan> = emptyList(),
    @b_2("product_code") val productCode: String? = null
) {
    val firstPlan: SubscriptionPlan? get() = plans.firstOrNull()
    /**
     * Each lookup returns the first match, and a null argument matches a plan whose code or id is
     * also null.
     */
    fun plan(planCode: String?): SubscriptionPlan? = plans.firstOrNull { it.planCode == planCode }
    fun planByStoreProductId(productId: String?): SubscriptionPlan? = plans.firstOrNull { it.storeProductId == productId }
}
