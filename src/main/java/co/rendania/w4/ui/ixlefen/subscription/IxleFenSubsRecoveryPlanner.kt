/*
 * Turns purchase snapshots into pending follow-up actions, each paired with an order number.
 * Purchased in-app items become CONSUME entries. Purchased but unacknowledged subscriptions become
 * ACKNOWLEDGE entries. The caller's orderNoOf lookup maps each purchase token to an order number,
 * and tokens whose order number is null or blank are dropped.
 */
package co.rendania.w4.ui.ixlefen.subscription

object IxleFenSubsRecoveryPlanner {

    enum class GoogleAction { ACKNOWLEDGE, CONSUME }

    data class Snapshot(
        val purchaseToken: String,
        val products: List<String>,
        val purchased: Boolean,
        val acknowledged: Boolean,
    )

    data class PendingGoogle(
        val purchaseToken: String,
        val orderNo: String,
        val action: GoogleAction,
    )

    /**
     * Trims the cached value, so null or whitespace-only input yields null rather than an empty
     * order number.
     */
    fun wechatOrderNo(cached: String?): String? = cached?.trim()?.takeIf { it.isNotEmpty() }

    fun pendingInApps(
        purchases: List<Snapshot>,
        orderNoOf: (String) -> String?,
    ): List<PendingGoogle> = purchases.mapNotNull { purchase ->
        if (!purchase.purchased) return@mapNotNull null
        val orderNo = orderNoOf(purchase.purchaseToken)?.takeIf { it.isNotBlank() }
            ?: return@mapNotNull null
        PendingGoogle(purchase.purchaseToken, orderNo, GoogleAction.CONSUME)
    }

    fun pendingSubscriptions(
        purchases: List<Snapshot>,
        orderNoOf: (String) -> String?,
    ): List<PendingGoogle> = purchases.mapNotNull { purchase ->
        if (!purchase.purchased || purchase.acknowledged) return@mapNotNull null
        val orderNo = orderNoOf(purchase.purchaseToken)?.takeIf { it.isNotBlank() }
            ?: return@mapNotNull null
        PendingGoogle(purchase.purchaseToken, orderNo, GoogleAction.ACKNOWLEDGE)
    }
}
