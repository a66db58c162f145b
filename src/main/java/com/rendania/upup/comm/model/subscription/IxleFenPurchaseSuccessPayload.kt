/*
 * Holds one purchase success and derives what the success screen shows from it. presentation() is
 * a pure mapping from channel, tier and minutes.
 */
package com.rendania.upup.comm.model.subscription

data class IxleFenPurchaseSuccessPayload(
    val orderNo: String,
    val channel: IxleFenPurchaseChannel,
    val tier: IxleFenPurchaseTier,
    val period: IxleFenPurchasePeriod = IxleFenPurchasePeriod.NONE,
    val minutes: Int? = null
) {
    /**
     * Only a Google Play purchase that is not a refill gets the subscription title; WeChat Pay or
     * any refill gets the benefit title. Missing or non-positive minutes fall back to 600 for
     * REFILL and 300 for PRO, and UNLIMITED has none.
     */
    fun presentation(): IxleFenPurchaseSuccessPresentation {
        val title = if (channel == IxleFenPurchaseChannel.GOOGLE_PLAY && tier != IxleFenPurchaseTier.REFILL) {
            IxleFenSuccessTitle.SUBSCRIPTION_ACTIVE
        } else {
            IxleFenSuccessTitle.BENEFIT_ACTIVE
        }
        val subtitle = when (tier) {
            IxleFenPurchaseTier.REFILL -> IxleFenSuccessSubtitle.REFILL
            IxleFenPurchaseTier.UNLIMITED -> when (channel) {
                IxleFenPurchaseChannel.GOOGLE_PLAY -> IxleFenSuccessSubtitle.GOOGLE_UNLIMITED
                IxleFenPurchaseChannel.WECHAT_PAY -> IxleFenSuccessSubtitle.WECHAT_UNLIMITED
            }
            IxleFenPurchaseTier.PRO -> when (channel) {
                IxleFenPurchaseChannel.GOOGLE_PLAY -> IxleFenSuccessSubtitle.GOOGLE_PRO
                IxleFenPurchaseChannel.WECHAT_PAY -> IxleFenSuccessSubtitle.WECHAT_PRO
            }
        }
        val minutes = when (tier) {
            IxleFenPurchaseTier.REFILL -> this.minutes?.takeIf { it > 0 } ?: DEFAULT_REFILL_MINUTES
            IxleFenPurchaseTier.PRO -> this.minutes?.takeIf { it > 0 } ?: DEFAULT_PRO_MINUTES
            IxleFenPurchaseTier.UNLIMITED -> null
        }
        return IxleFenPurchaseSuccessPresentation(title, subtitle, minutes)
    }

    companion object {
        private const val DEFAULT_REFILL_MINUTES = 600
        private const val DEFAULT_PRO_MINUTES = 300

        /**
         * Rounds up to whole minutes: 61 seconds gives 2, 60 gives 1, and zero or negative gives
         * 0.
         */
        fun secondsToMinutes(seconds: Int): Int = if (seconds > 0) (seconds - 1) / 60 + 1 else 0
    }
}
