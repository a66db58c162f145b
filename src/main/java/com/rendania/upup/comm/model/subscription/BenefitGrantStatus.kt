/*
 * Lists benefit grant states, each tied to the lowercase string used in data.
 */
package com.rendania.upup.comm.model.subscription

/**
 * 权益发放状态。
 */
enum class BenefitGrantStatus(val value: String) {
    PENDING("pending"),
    GRANTED("granted"),
    FAILED("failed");

    companion object {
        /**
         * Matches the exact string, so null or unknown input returns null.
         */
        fun from(value: String?): BenefitGrantStatus? =
            values().firstOrNull { it.value == value }
    }
}
