/*
 * Carries one subscription's plan data and derives, from tier, period and remaining seconds,
 * whether the plan is exhausted and which bottom action to offer.
 */
package co.rendania.w4.ui.ixlefen.subscription

data class IxleFenSubscriptionManagerState(
    val tier: IxleFenSubscriptionTier,
    val period: IxleFenBillingPeriod,
    val planTitle: String,
    val planCode: String,
    val remainingMinutes: Int,
    val totalMinutes: Int,
    val usedMinutes: Int,
    val remainingSeconds: Int,
    val hasTopup: Boolean,
    val channel: String?,
    val status: String?,
    val expiresAt: String?
) {
    /**
     * A PRO plan with zero total minutes never counts as exhausted, even with no seconds left.
     */
    val exhausted: Boolean
        get() = tier == IxleFenSubscriptionTier.PRO &&
            totalMinutes > 0 &&
            remainingSeconds <= 0 &&
            !hasTopup

    val showRefill: Boolean
        get() = tier == IxleFenSubscriptionTier.UNLIMITED &&
            period == IxleFenBillingPeriod.YEARLY

    /**
     * True for every PRO plan and for a monthly UNLIMITED plan. Only yearly UNLIMITED gets the
     * refill action instead.
     */
    val showUpgrade: Boolean
        get() = tier == IxleFenSubscriptionTier.PRO ||
            period == IxleFenBillingPeriod.MONTHLY

    val showBottomAction: Boolean
        get() = showUpgrade || showRefill
}
