/*
 * Holds process-wide subscription hints in volatile fields. It resolves the current entitlement
 * overview from memory first, then from the logged-in user's entitlements cache, then from the
 * saved summary.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.comm.model.subscription.EntitlementOverview

object IxleFenSubscriptionHints {
    @Volatile
    var quotaMinutesHint: Int? = null

    @Volatile
    var overview: EntitlementOverview? = null

    fun currentOverview(): EntitlementOverview? {
        overview?.let { return it }
        val cacheOverview = IxleFenEntitlementsCache.shared
            .summaryForLoggedInUser()
            ?.overview
        // Only a value found in the cache is stored into overview. A value from the saved summary
        // is returned without being stored, so it is looked up again on every call.
        if (cacheOverview != null) {
            overview = cacheOverview
            return cacheOverview
        }
        val savedSummary = SubscriptionManager.getSummary() ?: return null
        val productCode = savedSummary.productCode
        // The saved summary is used only when its product code is null, empty or "009".
        if (!productCode.isNullOrEmpty() && productCode != "009") {
            return null
        }
        return savedSummary.overview
    }
}
