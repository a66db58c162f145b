/*
 * Holds the most recently loaded subscription plans and packages in one shared object and picks
 * entries from them by keyword matching on plan names and codes. update replaces both lists and
 * derives a metered-minute hint, which it also copies into IxleFenSubscriptionHints. Every matcher
 * then reads those lists unless a source list is passed. Option ids steer matching: a prefix
 * selects the unlimited or pro tier, and the word "yearly" selects yearly over monthly.
 * enrichOption ties these together, filling a price option's codes and, on WeChat Pay, its price
 * from the matched entry.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.model.subscription.EntitlementCapability
import com.rendania.upup.comm.model.subscription.PlanEntitlement
import com.rendania.upup.comm.model.subscription.SubscriptionChannel
import com.rendania.upup.comm.model.subscription.SubscriptionPlan
import com.rendania.upup.comm.model.subscription.W4PackageInfo
import com.rendania.upup.comm.service.subscription.IxleFenSubscriptionHints

object IxleFenPaywallCatalog {

    /**
     * Replaced only by update, which assigns whole new lists rather than changing them in place.
     */
    @Volatile
    var plans: List<SubscriptionPlan> = emptyList()
        private set

    @Volatile
    var packages: List<W4PackageInfo> = emptyList()
        private set

    @Volatile
    var quotaMinutesHint: Int? = null
        private set

    fun update(plans: List<SubscriptionPlan>?, packages: List<W4PackageInfo>?) {
        // Null lists become empty, so matchers return null instead of failing. Plans must be
        // stored before the hint below is computed, because it reads this.plans.
        this.plans = plans.orEmpty()
        this.packages = packages.orEmpty()
        // Example: metered entitlements of 3600 and 90 give 60 and 2 minutes, so the hint is 60.
        // Unlimited entitlements and entitlements with other capabilities are skipped.
        quotaMinutesHint = this.plans.asSequence()
            .flatMap { it.asEntitlementSequence() }
            .filter { isMeteredTranslation(it) }
            .map { entitlement -> entitlement.toQuotaMinutes() }
            .filter { minutes -> minutes.isPositive() }
            .maxOrNull()
        IxleFenSubscriptionHints.quotaMinutesHint = quotaMinutesHint
    }

    fun matchPlan(
        optionId: String,
        source: List<SubscriptionPlan> = plans,
    ): SubscriptionPlan? {
        val typed = when {
            // The unlimited prefix is tested first. Any other id keeps the whole list, so only the
            // yearly test applies.
            optionId.startsWith("unlimited") -> source.filter { matchesUnlimited(it) }
            optionId.startsWith("pro") -> source.filter { matchesPro(it) }
            else -> source
        }
        val wantYearly = optionId.contains("yearly")
        // Example: "pro_yearly" returns the first pro plan whose name or code reads as yearly. If
        // there is none it returns null, not a monthly plan.
        return typed.firstOrNull { isYearly(it) == wantYearly }
    }

    /**
     * 可购买的订阅计划（已过滤不可见项）。
     */
    fun matchPurchasablePlan(optionId: String): SubscriptionPlan? {
        // Visibility is checked after matching, so a hidden first match yields null even if a
        // later visible plan would fit.
        val plan = matchPlan(optionId) ?: return null
        return plan.takeIf { it.visible }
    }

    /**
     * 可购买的加油包（已过滤不可见项）。
     */
    fun matchPurchasableRefillPackage(): W4PackageInfo? {
        val pkg = matchRefillPackage() ?: return null
        return pkg.takeIf { it.visible }
    }

    /**
     * 可购买的微信时长卡（已过滤不可见项）。
     */
    fun matchPurchasableWechatCard(optionId: String): W4PackageInfo? {
        val pkg = matchWechatCardPackage(optionId) ?: return null
        return pkg.takeIf { it.visible }
    }

    /**
     * 订阅方案（解锁/专业）的 storeProductId 集合，不含加油包。
     */
    fun subscriptionStoreProductIds(
        source: List<SubscriptionPlan> = plans,
    ): Set<String> = source
        .filter { matchesUnlimited(it) || matchesPro(it) }
        .mapNotNull { plan -> plan.storeProductId?.takeIf { it.isNotBlank() } }
        .toSet()

    /**
     * 微信时长卡套餐：排除加油包，按解锁/专业 + 年月匹配。
     * 不在此方法内过滤 visible。
     */
    fun matchWechatCardPackage(
        optionId: String,
        source: List<W4PackageInfo> = packages,
    ): W4PackageInfo? {
        // Refill packages are removed before tier filtering, so a refill entry cannot be picked as
        // a time card.
        val filtered = source
            .filterNot { pkg ->
                val name = pkg.planName.orEmpty()
                val code = pkg.planCode.orEmpty()
                name.contains("加油") ||
                    code.contains("topup", ignoreCase = true) ||
                    code.contains("refill", ignoreCase = true)
            }
        val typed = when {
            optionId.startsWith("unlimited") -> filtered.filter { matchesUnlimitedPackage(it) }
            optionId.startsWith("pro") -> filtered.filter { matchesProPackage(it) }
            else -> filtered
        }
        val wantYearly = optionId.contains("yearly")
        // Uses the same yearly test as isYearly, applied to packages instead of plans.
        return typed.firstOrNull { pkg ->
            val name = pkg.planName.orEmpty()
            val code = pkg.planCode.orEmpty()
            (name.contains("年") ||
                name.contains("year", ignoreCase = true) ||
                code.contains("year", ignoreCase = true)) == wantYearly
        }
    }

    /**
     * 加油包：按 planName/planCode 包含「加油」、topup 或 refill 关键字匹配，不依赖硬编码 planCode。
     */
    fun matchRefillPackage(source: List<W4PackageInfo> = packages): W4PackageInfo? {
        return source.firstOrNull { isRefillPackage(it) }
    }

    private fun isMeteredTranslation(entitlement: PlanEntitlement): Boolean {
        // Only limited audio/video or voice call translation entitlements count toward the quota
        // hint.
        return !entitlement.unlimited &&
            (entitlement.capabilityEnum == EntitlementCapability.AUDIO_VIDEO_TRANSLATION ||
                entitlement.capabilityEnum == EntitlementCapability.VOICE_CALL_TRANSLATION)
    }

    fun isRefillPackagePlanCode(planCode: String?): Boolean {
        if (planCode == null) return false
        // Only packages in the current catalog count, so an unknown code gives false.
        val pkg = findPackage(planCode) ?: return false
        return isRefillPackage(pkg)
    }

    fun findPackage(planCode: String?): W4PackageInfo? {
        if (planCode == null) return null
        // Exact, case-sensitive match, unlike findPlanByCode.
        return packages.firstOrNull { pkg -> pkg.planCode == planCode }
    }

    /**
     * 按匹配到的套餐补充 planCode 等字段（currentPrice 在微信通道为后端价格，其它通道保持入参值）。
     */
    fun enrichOption(
        option: IxleFenPriceOption,
        channel: SubscriptionChannel = SubscriptionChannel.GOOGLE_PLAY,
    ): IxleFenPriceOption {
        // Refill ids are handled first and never fall through to plan matching. Without a refill
        // package, the option is returned unchanged.
        if (option.id.startsWith("refill")) {
            val pkg = matchRefillPackage() ?: return option
            val price = when (channel) {
                SubscriptionChannel.WECHAT_PAY -> {
                    val refillPrice = formatPrice(pkg.price, pkg.currency)
                    // formatPrice returns an empty string for a missing price, so the option's own
                    // price is kept.
                    refillPrice.ifBlank { option.currentPrice }
                }
                else -> option.currentPrice
            }
            return option.copy(
                currentPrice = price,
                planCode = pkg.planCode,
                storeProductId = pkg.storeProductId,
            )
        }
        // On WeChat Pay, a time-card package takes precedence over a subscription plan.
        if (channel == SubscriptionChannel.WECHAT_PAY) {
            val wechatCard = matchWechatCardPackage(option.id)
            if (wechatCard != null) {
                val price = formatPrice(wechatCard.price, wechatCard.currency)
                return option.copy(
                    currentPrice = price.ifBlank { option.currentPrice },
                    planCode = wechatCard.planCode,
                    storeProductId = wechatCard.storeProductId,
                )
            }
        }
        val plan = matchPlan(option.id) ?: return option
        val price = when (channel) {
            SubscriptionChannel.WECHAT_PAY -> {
                val planPrice = formatPrice(plan.price, plan.currency)
                planPrice.ifBlank { option.currentPrice }
            }
            else -> option.currentPrice
        }
        // Only this plan branch sets basePlanId. The package branches keep the option's existing
        // value.
        return option.copy(
            currentPrice = price,
            planCode = plan.planCode,
            storeProductId = plan.storeProductId,
            basePlanId = plan.basePlanId,
        )
    }

    /**
     * 按 planCode（去除首尾空白、忽略大小写）查找套餐。
     */
    fun findPlanByCode(planCode: String?, source: List<SubscriptionPlan> = plans): SubscriptionPlan? {
        if (planCode == null) return null
        val code = planCode.trim()
        if (code.isEmpty()) return null
        // Example: " PRO_Monthly " is trimmed and matches a plan coded "pro_monthly".
        return source.firstOrNull { plan -> plan.planCode.equals(code, ignoreCase = true) }
    }

    fun formatPrice(price: String?, currency: String?): String {
        if (price.isNullOrBlank()) return ""
        // Examples: ("9.9", "cny") gives "¥9.9" and ("4.99", "USD") gives "$4.99". A null currency
        // falls to the else branch and gives "¥", and any other code is prefixed as is, such as
        // "EUR4.99".
        val symbol = when (currency?.uppercase()) {
            "CNY", "" -> "¥"
            "USD" -> "$"
            else -> currency ?: "¥"
        }
        return "$symbol$price"
    }

    private fun isRefillPackage(pkg: W4PackageInfo): Boolean {
        val name = pkg.planName.orEmpty()
        val code = pkg.planCode.orEmpty()
        // Unlike the exclusion in matchWechatCardPackage, a topup keyword in the name also counts
        // here.
        return name.contains("加油") ||
            name.contains("topup", ignoreCase = true) ||
            code.contains("topup", ignoreCase = true) ||
            code.contains("refill", ignoreCase = true)
    }

    /**
     * Name or code keywords decide yearly, and anything else counts as monthly in matchPlan.
     */
    private fun isYearly(plan: SubscriptionPlan): Boolean {
        val name = plan.planName.orEmpty()
        val code = plan.planCode.orEmpty()
        return name.contains("年") ||
            name.contains("year", ignoreCase = true) ||
            code.contains("year", ignoreCase = true)
    }

    private fun matchesPro(plan: SubscriptionPlan): Boolean {
        val name = plan.planName.orEmpty()
        val code = plan.planCode.orEmpty()
        return name.contains("专业") ||
            name.contains("PRO", ignoreCase = true) ||
            code.contains("pro", ignoreCase = true)
    }

    private fun matchesProPackage(pkg: W4PackageInfo): Boolean {
        val name = pkg.planName.orEmpty()
        val code = pkg.planCode.orEmpty()
        return name.contains("专业") ||
            name.contains("PRO", ignoreCase = true) ||
            code.contains("pro", ignoreCase = true)
    }

    private fun matchesUnlimited(plan: SubscriptionPlan): Boolean {
        val name = plan.planName.orEmpty()
        val code = plan.planCode.orEmpty()
        // Any code containing "unlim" matches, while the package variant below needs the full word
        // "unlimited".
        return name.contains("无限") ||
            code.contains("unlim", ignoreCase = true) ||
            code.contains("unlimited", ignoreCase = true)
    }

    private fun matchesUnlimitedPackage(pkg: W4PackageInfo): Boolean {
        val name = pkg.planName.orEmpty()
        val code = pkg.planCode.orEmpty()
        return name.contains("无限") || code.contains("unlimited", ignoreCase = true)
    }

    private fun PlanEntitlement.toQuotaMinutes(): Int {
        // Divides by 60 and rounds up: 90 gives 2, 60 gives 1, and 0 gives 0, which update then
        // filters out as non-positive.
        return Math.ceil(amount / 60.0).toInt()
    }

    private fun Int.isPositive(): Boolean = this > 0

    private fun SubscriptionPlan.asEntitlementSequence() = entitlements.asSequence()
}
