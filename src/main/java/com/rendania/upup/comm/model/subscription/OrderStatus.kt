/*
 * Lists the order states, each tied to its lowercase string value.
 */
package com.rendania.upup.comm.model.subscription

enum class OrderStatus(val value: String) {
    PENDING("pending"),
    PAID("paid"),
    FAILED("failed"),
    CANCELED("canceled"),
    REFUNDED("refunded");

    companion object {
        /**
         * Exact, case-sensitive match, so null or unknown text yields null.
         */
        fun from(value: String?): OrderStatus? = entries.firstOrNull { it.value == value }
    }
}
