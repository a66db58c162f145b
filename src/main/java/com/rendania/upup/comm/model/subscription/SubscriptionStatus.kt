/*
 * Lists the subscription states, each with its lowercase string form, and maps such strings back
 * to a state.
 */
package com.rendania.upup.comm.model.subscription

/**
 * 订阅状态枚举
 * 用于标识用户订阅的当前状态
 */
enum class SubscriptionStatus(val value: String) {
    /**
     * 无订阅
     */
    NONE("none"),
    
    /**
     * 订阅生效中
     */
    ACTIVE("active"),
    
    /**
     * 订阅已取消,但未到期
     */
    CANCELLED_PENDING_EXPIRE("cancelled_pending_expire"),
    
    /**
     * 订阅已过期
     */
    EXPIRED("expired"),
    
    /**
     * 已退款
     */
    REFUNDED("refunded");
    
    companion object {
        /**
         * 根据字符串值获取对应的枚举
         */
        fun from(value: String?): SubscriptionStatus? {
            // Exact, case-sensitive match on value, so null or an unknown string such as "Active"
            // returns null.
            return values().find { it.value == value }
        }
    }
}
