package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as JsonField

/**
 * 权益总览（overview）
 * 用于统一描述免费/订阅/卡券的剩余与消耗情况。
 */
data class EntitlementOverview(
    /** 类型：free/subscription/card */
    @JsonField("type") val type: String? = null,
    /** 计划编码 */
    @JsonField("plan_code") val planCode: String? = null,
    /** 计划名称 */
    @JsonField("plan_name") val planName: String? = null,
    /** 渠道 */
    @JsonField("channel") val channel: String? = null,
    /** 状态 */
    @JsonField("status") val status: String? = null,
    /** 是否不限量 */
    @JsonField("unlimited") val unlimited: Boolean = false,
    /** 剩余时长（秒） */
    @JsonField("remaining_seconds") val remainingSeconds: Int = 0,
    /** 总时长（秒） */
    @JsonField("total_seconds") val totalSeconds: Int = 0,
    /** 已用时长（秒） */
    @JsonField("used_seconds") val usedSeconds: Int = 0,
    /** 重置时间 */
    @JsonField("reset_at") val resetAt: String? = null,
    /** 到期时间 */
    @JsonField("expires_at") val expiresAt: String? = null,
    /** 是否有加时包 */
    @JsonField("has_topup") val hasTopup: Boolean = false,
    /** 扣减来源 */
    @JsonField("deduction_source") val deductionSource: String? = null
) {
    /**
     * 是否为卡券来源
     */
    fun isCard(): Boolean = type.equals("card", ignoreCase = true)

    /**
     * 是否为订阅来源
     */
    fun isSubscription(): Boolean = type.equals("subscription", ignoreCase = true)

    /**
     * 是否为免费来源
     */
    fun isFree(): Boolean = type.equals("free", ignoreCase = true)
}
