/*
 * Reports an order's payment and benefit-grant state from snake_case JSON, deriving flags by exact
 * string match, so a null or unknown status makes every flag false.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as JsonField

data class W4PackageOrderStatus(
    @JsonField("order_no")
    val orderNo: String? = null,
    /** pending / paid */
    @JsonField("order_status")
    val orderStatus: String? = null,
    /** pending / granted / failed */
    @JsonField("benefit_grant_status")
    val benefitGrantStatus: String? = null,
) {
    /**
     * True while payment is pending, or paid with the grant still pending; paid with a granted,
     * failed or null grant status gives false.
     */
    val needsVerifyPolling: Boolean get() = isPending || (isPaid && isGrantPending)
    val isPaid: Boolean get() = orderStatus == "paid"
    val isPending: Boolean get() = orderStatus == "pending"
    val isGrantPending: Boolean get() = benefitGrantStatus == "pending"
    val isGranted: Boolean get() = benefitGrantStatus == "granted"
    val isGrantFailed: Boolean get() = benefitGrantStatus == "failed"
}
