/*
 * Decides which paywall price options are shown and which tier and option the paywall opens on.
 * Server data (channel, plans and packages) filters catalog options through isOptionVisible, where
 * a missing match leaves the option visible. The user's EntitlementOverview is reduced to an
 * Identity, which picks the default open target and the ids hidden in preview. clampToVisible and
 * firstVisibleTarget then move a target onto an option that survived filtering, scanning tiers in
 * enum order UNLIMITED, PRO, REFILL.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.W4PackageInfo

object IxleFenPaywallVisibility {
    enum class Identity {
        FREE,
        PRO_MONTHLY,
        PRO_YEARLY,
        UNLIMITED_MONTHLY,
        UNLIMITED_YEARLY,
        UNKNOWN,
    }

    data class OpenTarget(
        val tier: IxleFenPaywallTier,
        val optionId: String,
    )

    fun isOptionVisible(
        option: IxleFenPriceOption,
        channel: SubscriptionChannel,
        plans: List<SubscriptionPlan>,
        packages: List<W4PackageInfo>,
    ): Boolean {
        // Unknown visibility (null) counts as visible
        return matchedVisible(option, channel, plans, packages) != false
    }

    fun filterOptions(
        options: List<IxleFenPriceOption>,
        channel: SubscriptionChannel,
        plans: List<SubscriptionPlan>,
        packages: List<W4PackageInfo>,
    ): List<IxleFenPriceOption> {
        return options.filter { option ->
            isOptionVisible(option, channel, plans, packages)
        }
    }

    /**
     * Tries three steps: keep the exact option if it is still listed, else take the first option
     * in the same tier, else take the first option of the first non-empty tier. If all lists are
     * empty or missing, target is returned unchanged. Example: (PRO, "pro_yearly") with an empty
     * PRO list and UNLIMITED = [unlimited_monthly] gives (UNLIMITED, "unlimited_monthly").
     */
    fun clampToVisible(
        target: OpenTarget,
        optionsByTier: Map<IxleFenPaywallTier, List<IxleFenPriceOption>>,
    ): OpenTarget {
        val current = optionsByTier[target.tier]
            ?.firstOrNull { option -> option.id == target.optionId }
        if (current != null) {
            return OpenTarget(target.tier, current.id)
        }
        val sameTier = optionsByTier[target.tier]?.firstOrNull()
        if (sameTier != null) {
            return OpenTarget(target.tier, sameTier.id)
        }
        return IxleFenPaywallTier.entries.firstNotNullOfOrNull { tier ->
            optionsByTier[tier]?.firstOrNull()?.let { option -> OpenTarget(tier, option.id) }
        } ?: target
    }

    fun preferredOpenTarget(
        requestedTier: IxleFenPaywallTier,
        overview: EntitlementOverview?,
    ): OpenTarget {
        // A REFILL request ignores the overview entirely.
        if (requestedTier == IxleFenPaywallTier.REFILL) {
            return OpenTarget(IxleFenPaywallTier.REFILL, "refill_600")
        }
        // Opens one step above the current identity: FREE, PRO_MONTHLY and UNKNOWN go to
        // unlimited_monthly, PRO_YEARLY and UNLIMITED_MONTHLY go to unlimited_yearly, and
        // UNLIMITED_YEARLY stays on unlimited_yearly.
        return when (identity(overview)) {
            Identity.UNLIMITED_YEARLY -> OpenTarget(
                IxleFenPaywallTier.UNLIMITED,
                "unlimited_yearly",
            )

            Identity.FREE,
            Identity.PRO_MONTHLY,
            Identity.UNKNOWN,
            -> OpenTarget(IxleFenPaywallTier.UNLIMITED, "unlimited_monthly")

            Identity.PRO_YEARLY,
            Identity.UNLIMITED_MONTHLY,
            -> OpenTarget(IxleFenPaywallTier.UNLIMITED, "unlimited_yearly")
        }
    }

    /**
     * The hidden set grows with the identity, removing options the user already holds or has moved
     * past. For UNLIMITED_YEARLY, unlimited_yearly itself stays listed.
     */
    fun previewHiddenOptionIds(overview: EntitlementOverview?): Set<String> {
        return when (identity(overview)) {
            Identity.FREE,
            Identity.UNKNOWN,
            -> emptySet()

            Identity.PRO_MONTHLY -> setOf("pro_monthly")
            Identity.PRO_YEARLY -> setOf("pro_monthly", "pro_yearly")
            Identity.UNLIMITED_MONTHLY,
            Identity.UNLIMITED_YEARLY,
            -> setOf("pro_monthly", "pro_yearly", "unlimited_monthly")
        }
    }

    fun previewFilterOptions(
        options: List<IxleFenPriceOption>,
        overview: EntitlementOverview?,
    ): List<IxleFenPriceOption> {
        val hidden = previewHiddenOptionIds(overview)
        // When nothing is hidden, the input list is returned as is instead of a filtered copy.
        return if (hidden.isEmpty()) {
            options
        } else {
            options.filterNot { option -> option.id in hidden }
        }
    }

    fun firstVisibleTarget(
        fallback: OpenTarget,
        optionsByTier: Map<IxleFenPaywallTier, List<IxleFenPriceOption>>,
    ): OpenTarget {
        // Works like the last step of clampToVisible, but never prefers the fallback's own tier
        // first.
        return IxleFenPaywallTier.entries.firstNotNullOfOrNull { tier ->
            optionsByTier[tier]?.firstOrNull()?.let { option -> OpenTarget(tier, option.id) }
        } ?: fallback
    }

    private fun identity(overview: EntitlementOverview?): Identity {
        // A null or free overview becomes FREE before any state mapping is done.
        if (overview == null || overview.isFree()) return Identity.FREE
        val state = IxleFenSubscriptionManagerStateMapper.fromOverview(overview)
        // Branch order matters: unlimited with a yearly period is checked first, so it is not
        // taken as UNLIMITED_MONTHLY. A yearly period on any other tier is PRO_YEARLY, and only a
        // remaining subscription or card becomes PRO_MONTHLY.
        return when {
            state.tier == IxleFenSubscriptionTier.UNLIMITED &&
                state.period == IxleFenBillingPeriod.YEARLY
            -> Identity.UNLIMITED_YEARLY

            state.tier == IxleFenSubscriptionTier.UNLIMITED -> Identity.UNLIMITED_MONTHLY
            state.period == IxleFenBillingPeriod.YEARLY -> Identity.PRO_YEARLY
            overview.isSubscription() || overview.isCard() -> Identity.PRO_MONTHLY
            else -> Identity.UNKNOWN
        }
    }

    private fun matchedVisible(
        option: IxleFenPriceOption,
        channel: SubscriptionChannel,
        plans: List<SubscriptionPlan>,
        packages: List<W4PackageInfo>,
    ): Boolean? {
        // Refill ids are checked first whatever the channel, and they match against packages.
        // WeChat Pay options match packages by option id, and every other channel matches plans.
        // An empty source list or no match gives null, which callers treat as visible.
        return when {
            option.id.startsWith("refill") -> {
                if (packages.isEmpty()) {
                    null
                } else {
                    IxleFenPaywallCatalog.matchRefillPackage(packages)?.visible
                }
            }

            channel == SubscriptionChannel.WECHAT_PAY -> {
                if (packages.isEmpty()) {
                    null
                } else {
                    IxleFenPaywallCatalog.matchWechatCardPackage(option.id, packages)?.visible
                }
            }

            else -> {
                if (plans.isEmpty()) {
                    null
                } else {
                    IxleFenPaywallCatalog.matchPlan(option.id, plans)?.visible
                }
            }
        }
    }
}
