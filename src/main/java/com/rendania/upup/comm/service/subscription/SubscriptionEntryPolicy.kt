/*
 * Pure decision rules for the subscription entry: which products show it, and whether each product
 * opens its manager or its paywall. W4Plus opens the manager when hardware was purchased or the
 * summary shows a subscription or an active grant. IxleFen opens the manager only for an overview
 * that counts as purchased.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.model.subscription.EntitlementsSummary

object SubscriptionEntryPolicy {

    enum class Destination {
        W4_PLUS_MANAGER,
        W4_PLUS_PAYWALL,
        IXLEFEN_MANAGER,
        IXLEFEN_PAYWALL,
    }

    /**
     * Only W4Plus and IxleFen users get a subscription entry.
     */
    fun shouldShowEntry(product: TmkProductType): Boolean {
        return product == TmkProductType.W4Plus || product == TmkProductType.IxleFen
    }

    fun destinationForW4Plus(
        purchasedHardware: Boolean,
        summary: EntitlementsSummary?,
    ): Destination {
        // A null summary counts as not subscribed; for example, purchasedHardware false with a
        // null summary gives W4_PLUS_PAYWALL.
        val hasSubscription = summary?.isSubscribed() == true || summary?.hasActiveGrant == true
        return if (!purchasedHardware && !hasSubscription) {
            Destination.W4_PLUS_PAYWALL
        } else {
            Destination.W4_PLUS_MANAGER
        }
    }

    fun destinationForIxleFen(
        overview: EntitlementOverview?,
    ): Destination {
        return if (isIxleFenPurchased(overview)) {
            Destination.IXLEFEN_MANAGER
        } else {
            Destination.IXLEFEN_PAYWALL
        }
    }

    fun isIxleFenPurchased(overview: EntitlementOverview?): Boolean {
        if (overview == null) return false
        // A free overview never counts as purchased, even when unlimited is set.
        if (overview.isFree()) return false
        return overview.isSubscription() || overview.isCard() || overview.unlimited
    }
}
