/*
 * Pure checks that tie payment responses to the operation in flight and map server plan codes to
 * paywall options. Callers keep the active request id, kind and order number. A response is acted
 * on only when isMatchingRequest or isMatchingOrder accepts it, and Google purchase recovery after
 * a restored operation is gated by shouldRecoverGooglePurchase. No state is held here, and each
 * function reads only its arguments.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.model.subscription.OrderVerification

internal object IxleFenPaywallRequestMetadata {
    enum class OperationKind {
        GOOGLE_SUBSCRIPTION,
        GOOGLE_REFILL,
        WECHAT_PACKAGE,
    }

    data class WechatSelection(
        val tier: IxleFenPaywallTier,
        val optionId: String,
    )

    /**
     * Both flags must be true, so a paid order whose benefit has not been granted yet does not
     * count as complete.
     */
    fun isFullyGranted(verification: OrderVerification): Boolean {
        return verification.isPaid && verification.isBenefitGranted
    }

    fun isMatchingRequest(
        activeRequestId: String?,
        activeKind: OperationKind?,
        responseRequestId: String?,
        responseKind: OperationKind,
    ): Boolean {
        // A null or empty active id never matches, even against a null response id. The kind must
        // also agree, so the same id under another operation is rejected.
        return !activeRequestId.isNullOrEmpty() &&
            activeRequestId == responseRequestId &&
            activeKind == responseKind
    }

    fun isMatchingOrder(
        activeOrderNo: String?,
        responseOrderNo: String?,
    ): Boolean {
        // A null active order never matches, so a null response order cannot match a null active
        // order.
        return activeOrderNo != null && responseOrderNo == activeOrderNo
    }

    fun shouldRecoverGooglePurchase(
        restoredOperation: Boolean,
        operationKind: OperationKind?,
        launchedOrderNo: String?,
        pendingOrderNo: String?,
        recoveryAttempted: Boolean,
    ): Boolean {
        // Recovery needs every condition: a restored operation, a Google kind, a launched order
        // that is non-empty and equal to the pending one, and no earlier attempt. WECHAT_PACKAGE
        // or a null kind always gives false.
        return restoredOperation &&
            (
                operationKind == OperationKind.GOOGLE_SUBSCRIPTION ||
                    operationKind == OperationKind.GOOGLE_REFILL
            ) &&
            !launchedOrderNo.isNullOrEmpty() &&
            launchedOrderNo == pendingOrderNo &&
            !recoveryAttempted
    }

    fun shouldIncludeRecoveredPurchase(
        operationKind: OperationKind,
        isPurchased: Boolean,
        isAcknowledged: Boolean,
    ): Boolean {
        return operationKind in setOf(
            OperationKind.GOOGLE_SUBSCRIPTION,
            OperationKind.GOOGLE_REFILL,
        ) &&
            isPurchased
    }

    fun shouldLaunchPayment(launchedOrderNo: String?, orderNo: String): Boolean {
        // Gives false when this order number was already launched, so the same order is not
        // launched twice. A null launched order always allows a launch.
        return launchedOrderNo != orderNo
    }

    fun isMatchingGoogleProduct(
        expectedProductId: String?,
        products: List<String>,
    ): Boolean {
        return !expectedProductId.isNullOrEmpty() && expectedProductId in products
    }

    fun resolveWechat(
        catalogByTier: Map<IxleFenPaywallTier, IxleFenPaywallConfig.TierUi>,
        planCode: String,
        isExactRefillPlan: Boolean,
    ): WechatSelection? {
        // Tiers are scanned in the map's iteration order, and the first option whose planCode
        // equals planCode wins. The return inside forEach exits resolveWechat itself.
        catalogByTier.forEach { (tier, tierUi) ->
            tierUi.priceOptions.firstOrNull { option -> option.planCode == planCode }?.let { option ->
                return WechatSelection(tier = tier, optionId = option.id)
            }
        }
        if (isExactRefillPlan) {
            // Fall back to the first refill option, from the catalog or the default config
            return WechatSelection(
                tier = IxleFenPaywallTier.REFILL,
                optionId = catalogByTier[IxleFenPaywallTier.REFILL]
                    ?.priceOptions
                    ?.firstOrNull()
                    ?.id
                    ?: IxleFenPaywallConfig.tierUi(IxleFenPaywallTier.REFILL)
                        .priceOptions
                        .first()
                        .id,
            )
        }
        // When the plan code is unknown and isExactRefillPlan is false, no selection is made.
        return null
    }

    /**
     * Only the id prefix decides the tier; for example, "pro_yearly" gives PRO, and refill ids
     * give null.
     */
    fun subscriptionTier(optionId: String): IxleFenPaywallTier? {
        return when {
            optionId.startsWith("unlimited_") -> IxleFenPaywallTier.UNLIMITED
            optionId.startsWith("pro_") -> IxleFenPaywallTier.PRO
            else -> null
        }
    }
}
