/*
 * Holds an order's number, raw status and payment, and exposes the parsed status and the Apple
 * account token read through payment's appleIAP part.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class SubscriptionOrder(
    @b_2("order_no") val orderNo: String? = null,
    @b_2("order_status") val orderStatus: String? = null,
    @b_2("payment") val payment: OrderPayment? = null
) {
    val orderStatusEnum: OrderStatus? get() = OrderStatus.from(orderStatus)
    val appAccountToken: String? get() = payment?.appleIAP?.appAccountToken
    /**
     * False whenever the parsed status is not PENDING, null included.
     */
    fun isPending(): Boolean = orderStatusEnum == OrderStatus.PENDING
}
