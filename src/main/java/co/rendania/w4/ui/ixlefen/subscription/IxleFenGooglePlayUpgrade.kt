/*
 * Decides how a Google Play subscription change replaces the plan already held. replacementMode
 * classifies plan codes by prefix and by "-m"/"-y" suffix. resolveFromPurchases picks the old
 * purchase token from the held subscriptions and pairs it with that mode, or with the prorated
 * default. Params turns the pair into the JSON sent with the change. The mode should be worked out
 * before resolving, because the token filter flips when the mode is WITHOUT_PRORATION.
 */
package co.rendania.w4.ui.ixlefen.subscription

import org.json.JSONObject

/**
 * 解析 Google Play 订阅升级/降级时的 replacement_mode。
 *
 * Pro 升级到 Unlimited 使用 CHARGE_FULL_PRICE，同档跨周期见 [WITHOUT_PRORATION]。
 */
object IxleFenGooglePlayUpgrade {

    /**
     * Fallback mode used by resolveFromPurchases when the caller passes no replacementMode.
     */
    const val LEGACY_REPLACEMENT_MODE = "CHARGE_PRORATED_PRICE"
    const val CHARGE_FULL_PRICE = "CHARGE_FULL_PRICE"

    /**
     * 同档跨周期（-m→-y）使用的替换模式。
     */
    const val WITHOUT_PRORATION = "WITHOUT_PRORATION"

    data class Params(
        val oldPurchaseToken: String,
        val replacementMode: String,
    ) {
        fun toJson(): JSONObject =
            JSONObject().apply {
                put("old_purchase_token", oldPurchaseToken)
                put("replacement_mode", replacementMode)
            }
    }

    /** 根据当前与目标套餐返回替换模式；无特殊模式时返回 null。 */
    fun replacementMode(currentPlanCode: String?, targetPlanCode: String?): String? {
        // Pro to Unlimited is checked before any period check, so "pro-m" to "unlim-y" gives
        // CHARGE_FULL_PRICE.
        if (isProPlanCode(currentPlanCode) && isUnlimitedPlanCode(targetPlanCode)) {
            return CHARGE_FULL_PRICE
        }
        // Within the Pro tier, only monthly to yearly qualifies: "pro-m" to "pro-y" gives
        // WITHOUT_PRORATION, while "pro-y" to "pro-m" falls through.
        if (
            isProPlanCode(currentPlanCode) &&
            isProPlanCode(targetPlanCode) &&
            (currentPlanCode ?: "").endsWith("-m") &&
            (targetPlanCode ?: "").endsWith("-y")
        ) {
            return WITHOUT_PRORATION
        }
        if (
            isUnlimitedPlanCode(currentPlanCode) &&
            isUnlimitedPlanCode(targetPlanCode) &&
            (currentPlanCode ?: "").endsWith("-m") &&
            (targetPlanCode ?: "").endsWith("-y")
        ) {
            return WITHOUT_PRORATION
        }
        // Every other pair gets null, including Unlimited to Pro, yearly to monthly and null
        // codes.
        return null
    }

    /**
     * True for a switch either way between Pro and Unlimited. Same-tier pairs and unknown codes
     * give false.
     */
    fun isCrossTier(currentPlanCode: String?, targetPlanCode: String?): Boolean =
        (isProPlanCode(currentPlanCode) && isUnlimitedPlanCode(targetPlanCode)) ||
            (isUnlimitedPlanCode(currentPlanCode) && isProPlanCode(targetPlanCode))

    /**
     * Null is treated as empty, so it counts as neither Unlimited nor Pro.
     */
    fun isUnlimitedPlanCode(planCode: String?): Boolean =
        (planCode ?: "").startsWith("unlim")

    fun isProPlanCode(planCode: String?): Boolean =
        (planCode ?: "").startsWith("pro") && !isUnlimitedPlanCode(planCode)

    /**
     * 从已持订阅列表中匹配 oldPurchaseToken 与 replacement_mode。
     * [replacementMode] 非空时由调用方指定（如 [WITHOUT_PRORATION]）。
     */
    fun resolveFromPurchases(
        targetStoreProductId: String?,
        currentStoreProductId: String? = null,
        ixleFenSubscriptionProductIds: Set<String>,
        purchases: List<HeldSubscription>,
        replacementMode: String? = null,
    ): Params? {
        // A null or blank target returns null, with no token search.
        val target = targetStoreProductId?.takeIf { it.isNotBlank() } ?: return null
        // Keeps only purchases that have a token and own at least one IxleFen product id. Under
        // WITHOUT_PRORATION it keeps only purchases that already hold the target; under any other
        // mode it keeps only those that do not.
        val pick = purchases
            .asSequence()
            .filter { it.purchaseToken.isNotBlank() }
            .filter { it.productIds.any { id -> id in ixleFenSubscriptionProductIds } }
            .filter { purchase ->
                val hasTarget = target in purchase.productIds
                if (replacementMode == WITHOUT_PRORATION) hasTarget else !hasTarget
            }
            .let { seq ->
                if (currentStoreProductId != null) {
                    // Prefers the purchase that contains the current product id and otherwise
                    // falls back to the first survivor, so list order breaks ties.
                    seq.firstOrNull { currentStoreProductId in it.productIds } ?: seq.firstOrNull()
                } else {
                    seq.firstOrNull()
                }
            }
            ?: return null
        // The token is trimmed before it is sent. When the caller gives no mode,
        // CHARGE_PRORATED_PRICE is used.
        return Params(
            oldPurchaseToken = pick.purchaseToken.trim(),
            replacementMode = replacementMode ?: LEGACY_REPLACEMENT_MODE,
        )
    }

    /**
     * One held purchase: its token and the product ids it covers. A purchase may list several ids.
     */
    data class HeldSubscription(
        val purchaseToken: String,
        val productIds: List<String>,
    )
}
