/*
 * Holds a deserialized entitlements response and answers quota questions per capability. Each
 * capability query first looks up the matching item through entitlement(), then reads its
 * unlimited flag or remaining count. The grant flags and the active grant are derived from the
 * grants list in the order it was received.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 权益聚合
 * 字段命名对齐 snake_case
 */
data class EntitlementsSummary(
    @JsonField("entitlements") val entitlements: List<Entitlement> = emptyList(),
    @JsonField("product_code") val productCode: String? = null,
    @JsonField("subscription") val subscription: SubscriptionInfo? = null,
    @JsonField("grants") val grants: List<GrantInfo> = emptyList(),
    /**
     * 权益总览（与 grants 并存）
     */
    @JsonField("overview") val overview: EntitlementOverview? = null
) {
    /**
     * 是否有订阅类型的 grant。
     */
    val hasIAPSubscriptionGrant: Boolean
        get() = grants.any { it.isSubscriptionType }

    /**
     * 是否有月卡 grant。
     */
    val hasMonthlyCard: Boolean
        get() = grants.any { it.isMonthlyCard }

    /**
     * 当前生效的 grant。
     * 约束：按接口返回顺序取首条，不做额外排序。
     */
    val activeGrant: GrantInfo?
        get() = grants.firstOrNull()

    /**
     * 是否有生效中的 grant。
     */
    val hasActiveGrant: Boolean
        get() = grants.isNotEmpty()
    /**
     * 按能力标识获取权益项
     */
    fun entitlement(capability: EntitlementCapability): Entitlement? {
        // Takes the first match, so a later duplicate for the same capability is ignored; an empty
        // list gives null.
        return entitlements.firstOrNull { it.capabilityEnum == capability }
    }

    /**
     * 指定能力是否不限量
     */
    fun isUnlimited(capability: EntitlementCapability): Boolean {
        return entitlement(capability)?.unlimited == true
    }

    /**
     * 指定能力剩余额度
     */
    fun remaining(capability: EntitlementCapability): Int {
        val item = entitlement(capability) ?: return 0
        // Unlimited items report Int.MAX_VALUE so that a comparison against any needed amount
        // succeeds; a missing item reports 0.
        return if (item.unlimited) Int.MAX_VALUE else item.remaining
    }

    /**
     * 指定能力剩余时长
     */
    fun remainingDuration(capability: EntitlementCapability): Int {
        val item = entitlement(capability) ?: return 0
        // Unlike remaining(), this ignores the unlimited flag and clamps negatives, so a remaining
        // value of -5 gives 0.
        return item.remaining.let { if (it < 0) 0 else it }
    }

    /**
     * 指定能力是否有剩余额度
     */
    fun hasRemaining(capability: EntitlementCapability): Boolean {
        val item = entitlement(capability) ?: return false
        // Unlimited wins even when remaining is 0 or negative.
        if (item.unlimited) return true
        return item.remaining > 0
    }

    /**
     * 是否已开通订阅
     */
    fun isSubscribed(): Boolean {
        // A null subscription counts as not subscribed.
        return subscription?.subscribed == true
    }
}
