/*
 * Opens the subscription screen for the user's current product using only locally cached
 * entitlement data. openCurrentProduct picks the W4Plus or IxleFen path. Each path reads a cached
 * summary, asks SubscriptionEntryPolicy for a destination, and routes there through TheRouter. The
 * opening flag turns away calls that arrive while a navigation is in progress.
 */
package com.rendania.upup.comm.service.subscription

import com.therouter.TheRouter
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

object SubscriptionPageNavigator {

    /**
     * Volatile so that a write to the guard on one thread is visible to the others.
     */
    @Volatile
    private var opening = false

    /**
     * Prefers the per-user summary cache. It falls back to SubscriptionManager's summary only when
     * that summary's product code matches, so a summary for another product is never returned.
     */
    private fun localSummary(productCode: String): EntitlementsSummary? {
        SubscriptionSummaryCache.shared.loadForLoggedInUser(productCode)?.let { return it }
        val cached = SubscriptionManager.getSummary() ?: return null
        return cached.takeIf { matchesProductCode(it.productCode, productCode) }
    }

    private fun localIxleFenOverview(): EntitlementOverview? {
        // When no IxleFen summary is cached, hint data supplies the overview; if both are null,
        // the policy sends the user to the paywall.
        return localSummary("009")?.overview
            ?: IxleFenSubscriptionHints.currentOverview()
    }

    /**
     * Accepts an exact code, or a name match for the two codes handled here. For example,
     * summaryCode "IxleFen Pro" with productCode "009" matches, while a blank summaryCode never
     * matches.
     */
    private fun matchesProductCode(summaryCode: String?, productCode: String): Boolean {
        if (summaryCode.isNullOrBlank()) return false
        if (summaryCode == productCode) return true
        return when (productCode) {
            "020" -> summaryCode.contains("W4Plus") || summaryCode.contains("W4 Plus")
            "009" -> summaryCode.contains("IxleFen")
            else -> false
        }
    }

    private fun openIxleFen() {
        val overview = localIxleFenOverview()
        when (SubscriptionEntryPolicy.destinationForIxleFen(overview)) {
            SubscriptionEntryPolicy.Destination.IXLEFEN_MANAGER -> {
                IxleFenSubscriptionManagerArgs.openManager(overview)
            }
            else -> {
                TheRouter.build("/module_translate/IxleFenPaywallActivity")
                    .withString(
                        "ixlefen_analytics_paywall_source",
                        "\u4e2a\u4eba\u4e2d\u5fc3\u70b9\u51fb\u8ba2\u9605\u5165\u53e3",
                    )
                    .navigation()
            }
        }
    }

    private fun openW4Plus() {
        val summary = localSummary("020")
        when (SubscriptionEntryPolicy.destinationForW4Plus(
            purchasedHardware = SubscriptionManager.isPurchasedVersion(),
            summary = summary,
        )) {
            SubscriptionEntryPolicy.Destination.W4_PLUS_MANAGER -> {
                TheRouter.build("/module_translate/W4PlusSubscriptionManagerActivity").navigation()
            }
            else -> {
                TheRouter.build("/module_translate/W4PlusPaywallActivity").navigation()
            }
        }
    }

    fun openCurrentProduct(onComplete: (() -> Unit)? = null) {
        if (opening) return
        opening = true
        try {
            when (HomeServiceImplWrap.getUserProduct()) {
                TmkProductType.W4Plus -> openW4Plus()
                TmkProductType.IxleFen -> openIxleFen()
                else -> Unit
            }
        } finally {
            // Runs even if routing throws, so the guard is released and onComplete is still
            // called; a call turned away by the guard at entry gets no onComplete.
            opening = false
            onComplete?.invoke()
        }
    }

    fun shouldShowEntry(): Boolean {
        return SubscriptionEntryPolicy.shouldShowEntry(HomeServiceImplWrap.getUserProduct())
    }
}
