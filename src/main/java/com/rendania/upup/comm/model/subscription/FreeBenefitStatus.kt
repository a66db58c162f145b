package com.rendania.upup.comm.model.subscription

/**
 * 免费权益状态
 *
 * @property value API 状态值
 */
enum class FreeBenefitStatus(val value: String) {
    /** 可领取 */
    CLAIMABLE("claimable"),

    /** 已领取 */
    CLAIMED("claimed"),

    /** 待重置 */
    RESET_PENDING("reset_pending"),

    /** 已禁用 */
    DISABLED("disabled");

    companion object {
        /** 从 API 字符串转换 */
        fun from(value: String?): FreeBenefitStatus? {
            // Exact, case-sensitive match; null or an unknown API string yields null, so
            // isClaimable returns false.
            return entries.firstOrNull { it.value == value }
        }
    }
}
