/*
 * Turns a completed refill or subscription purchase into a success payload, or null when the order
 * number, channel or tier is unusable. Both builders trim and check the order number and map the
 * channel first. Refill takes minutes from the package name, while subscription takes the period
 * from the option id and minutes from the plan's duration entitlement.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.model.subscription.EntitlementCapability
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseChannel
import com.rendania.upup.comm.model.subscription.IxleFenPurchasePeriod
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload
import com.rendania.upup.comm.model.subscription.IxleFenPurchaseTier
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.W4PackageInfo
import kotlin.text.Regex

internal object IxleFenPurchaseSuccessFactory {

    private const val DEFAULT_PRO_MINUTES = 300

    // Digit runs not preceded by a minus sign or another digit.
    private val positiveIntegerRegex = Regex("""(?<![-\d])\d+""")

    fun refill(
        orderNo: String,
        channel: SubscriptionChannel,
        packageInfo: W4PackageInfo?,
        fallbackMinutes: Int,
    ): IxleFenPurchaseSuccessPayload? {
        val safeOrderNo = validOrderNo(orderNo) ?: return null
        val purchaseChannel = channel.toPurchaseChannel() ?: return null
        // Falls back from the first positive integer in the plan name to a positive
        // fallbackMinutes, then to 600; planName "Pack 120" gives 120, and no package with
        // fallback 0 gives 600.
        val minutes = packageInfo
            ?.planName
            ?.let(::firstPositiveInteger)
            ?: fallbackMinutes.takeIf { it > 0 }
            ?: 600

        return IxleFenPurchaseSuccessPayload(
            orderNo = safeOrderNo,
            channel = purchaseChannel,
            tier = IxleFenPurchaseTier.REFILL,
            period = IxleFenPurchasePeriod.NONE,
            minutes = minutes,
        )
    }

    fun subscription(
        orderNo: String,
        channel: SubscriptionChannel,
        tier: IxleFenPaywallTier,
        optionId: String,
        plan: SubscriptionPlan,
    ): IxleFenPurchaseSuccessPayload? {
        val safeOrderNo = validOrderNo(orderNo) ?: return null
        val purchaseChannel = channel.toPurchaseChannel() ?: return null
        val purchaseTier = tier.toPurchaseTier()
        // Any option id containing "yearly" is yearly; every other id, including unrecognised
        // ones, counts as monthly.
        val period = when {
            optionId.contains("yearly") -> IxleFenPurchasePeriod.YEARLY
            else -> IxleFenPurchasePeriod.MONTHLY
        }
        // Unlimited has no minute count; a refill tier yields no payload from this builder, only
        // from refill().
        val minutes = when (purchaseTier) {
            IxleFenPurchaseTier.PRO -> plan.proMinutes()
            IxleFenPurchaseTier.UNLIMITED -> null
            IxleFenPurchaseTier.REFILL -> return null
        }

        return IxleFenPurchaseSuccessPayload(
            orderNo = safeOrderNo,
            channel = purchaseChannel,
            tier = purchaseTier,
            period = period,
            minutes = minutes,
        )
    }

    /**
     * Keeps the trimmed text if it is non-empty and, when it parses as a Long, above zero: " 0 "
     * gives null, while "AB12" passes.
     */
    private fun validOrderNo(orderNo: String): String? =
        orderNo.trim()
            .takeIf { it.isNotEmpty() && (it.toLongOrNull()?.let { value -> value > 0L } ?: true) }

    /**
     * A missing entitlement, a non-positive amount, or a unit other than second or minute (matched
     * case-insensitively after trimming) all give 300 minutes.
     */
    private fun SubscriptionPlan.proMinutes(): Int {
        val duration = entitlement(EntitlementCapability.IXLEFEN_DURATION) ?: return DEFAULT_PRO_MINUTES
        if (duration.amount <= 0) return DEFAULT_PRO_MINUTES
        return when (duration.unit?.trim()?.lowercase()) {
            "second" -> IxleFenPurchaseSuccessPayload.secondsToMinutes(duration.amount)
            "minute" -> duration.amount
            else -> DEFAULT_PRO_MINUTES
        }
    }

    /**
     * The lookbehind skips digits after a minus, so "-5 or 30" gives 30; zero and runs too large
     * for Int are dropped.
     */
    private fun firstPositiveInteger(value: String): Int? =
        positiveIntegerRegex
            .findAll(value)
            .mapNotNull { match -> match.value.toIntOrNull() }
            .firstOrNull { it > 0 }

    /**
     * Every other channel maps to null, which makes both public builders return null.
     */
    private fun SubscriptionChannel.toPurchaseChannel(): IxleFenPurchaseChannel? =
        when (this) {
            SubscriptionChannel.GOOGLE_PLAY -> IxleFenPurchaseChannel.GOOGLE_PLAY
            SubscriptionChannel.WECHAT_PAY -> IxleFenPurchaseChannel.WECHAT_PAY
            else -> null
        }

    private fun IxleFenPaywallTier.toPurchaseTier(): IxleFenPurchaseTier =
        when (this) {
            IxleFenPaywallTier.UNLIMITED -> IxleFenPurchaseTier.UNLIMITED
            IxleFenPaywallTier.PRO -> IxleFenPurchaseTier.PRO
            IxleFenPaywallTier.REFILL -> IxleFenPurchaseTier.REFILL
        }
}
