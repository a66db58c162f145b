/*
 * Maps a subscription channel to the catalog data the paywall should fetch, and decides whether
 * billing errors get a toast. The catalog toast flag is fixed off.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.model.subscription.SubscriptionChannel

object IxleFenPaywallCatalogRequest {
    const val catalogNeedShowToast: Boolean = false

    /**
     * Returns its input unchanged, so a billing error is toasted only while a purchase is in
     * progress.
     */
    fun shouldToastBillingError(purchaseOperationActive: Boolean): Boolean = purchaseOperationActive

    data class Spec(
        val fetchPlans: Boolean,
        val planCurrency: String?,
        val fetchPackages: Boolean,
        val packageCurrency: String?,
        val packageChannel: String?,
        val fetchGoogleBillingPrices: Boolean,
    )

    /**
     * Only GOOGLE_PLAY fetches plans and Google Billing prices, in USD. Every other channel gets
     * packages only, in CNY, tagged with the WECHAT_PAY value.
     */
    fun spec(channel: SubscriptionChannel): Spec = when (channel) {
        SubscriptionChannel.GOOGLE_PLAY -> Spec(
            fetchPlans = true,
            planCurrency = "USD",
            fetchPackages = true,
            packageCurrency = "USD",
            packageChannel = SubscriptionChannel.GOOGLE_PLAY.value,
            fetchGoogleBillingPrices = true,
        )
        else -> Spec(
            fetchPlans = false,
            planCurrency = null,
            fetchPackages = true,
            packageCurrency = "CNY",
            packageChannel = SubscriptionChannel.WECHAT_PAY.value,
            fetchGoogleBillingPrices = false,
        )
    }
}
