/*
 * Holds an order check parsed by Gson. It turns the raw order and grant status strings into enums,
 * and then into flags that tell whether the order finished, is still pending, or failed for good.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class OrderVerification(
    @b_2("benefit_grant_error")
    val benefitGrantError: String? = null,
    @b_2("benefit_grant_status")
    val benefitGrantStatus: String? = null,
    @b_2("order_no")
    val orderNo: String? = null,
    @b_2("order_status")
    val orderStatus: String? = null,
    @b_2("transaction_id")
    val transactionId: String? = null,
    @Transient
    val requestedOrderNo: String? = null,
) {
    val orderStatusEnum: OrderStatus?
        get() = OrderStatus.from(orderStatus)

    val benefitGrantStatusEnum: BenefitGrantStatus?
        get() = BenefitGrantStatus.from(benefitGrantStatus)

    val isPaid: Boolean
        get() = orderStatusEnum == OrderStatus.PAID

    val isBenefitGranted: Boolean
        get() = benefitGrantStatusEnum == BenefitGrantStatus.GRANTED

    val isBenefitPending: Boolean
        get() = benefitGrantStatusEnum == BenefitGrantStatus.PENDING

    val isComplete: Boolean
        get() = isPaid && isBenefitGranted

    /**
     * True when paid and granted, or when the mode is WITHOUT_PRORATION and both order and grant
     * are still PENDING.
     */
    fun isSuccessForReplacement(replacementMode: String?): Boolean {
        return isComplete || (
            replacementMode == "WITHOUT_PRORATION" &&
                orderStatusEnum == OrderStatus.PENDING &&
                benefitGrantStatusEnum == BenefitGrantStatus.PENDING
        )
    }

    /**
     * A null or unknown status counts neither as a failure nor as complete.
     */
    val isTerminalFailure: Boolean
        get() = orderStatusEnum in setOf(OrderStatus.FAILED, OrderStatus.CANCELED, OrderStatus.REFUNDED)
}
