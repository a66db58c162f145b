/*
 * Chooses what to do with a leftover pending subscription order. A matching purchase means
 * RECOVER. Purchase evidence (verified, Play pending or a non-blank token) means RETAIN. The
 * page's own order with a resumable selected option means REUSE_BILLING, and anything else means
 * RELEASE. canReleaseOnPageExit applies the same evidence rule, and only to the page's own order.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.service.subscription.IxleFenPendingSubscription

internal object IxleFenPendingSubscriptionPolicy {
    enum class Action {
        RECOVER,
        REUSE_BILLING,
        RELEASE,
        RETAIN,
    }

    fun action(
        order: IxleFenPendingSubscription,
        hasMatchingPurchase: Boolean,
        pageOrderNo: String? = null,
        selectedOptionId: String? = null,
    ): Action {
        if (hasMatchingPurchase) return Action.RECOVER
        if (hasPurchaseEvidence(order)) return Action.RETAIN
        return if (order.orderNo == pageOrderNo &&
            selectedOptionId != null &&
            order.canResumeBilling(selectedOptionId)
        ) {
            Action.REUSE_BILLING
        } else {
            Action.RELEASE
        }
    }

    fun canReleaseOnPageExit(
        order: IxleFenPendingSubscription,
        pageOrderNo: String?,
    ): Boolean {
        return order.orderNo == pageOrderNo && !hasPurchaseEvidence(order)
    }

    private fun hasPurchaseEvidence(order: IxleFenPendingSubscription): Boolean {
        return order.verified || order.playPending || !order.purchaseToken.isNullOrBlank()
    }
}
