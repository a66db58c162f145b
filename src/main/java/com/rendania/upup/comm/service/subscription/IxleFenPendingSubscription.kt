/*
 * Holds one in-progress subscription purchase, and its flags decide the next step: launch billing
 * while it has no purchase token, verify once a token is attached, or do neither while it is
 * pending in Play or verified. The store moves it forward by copying it, and matchesPurchase links
 * an incoming purchase back to it by token or by a hash of originOrderNo.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.comm.model.subscription.IxleFenPurchaseSuccessPayload

import java.security.MessageDigest

data class IxleFenPendingSubscription(
    val orderNo: String,
    val planCode: String,
    val optionId: String,
    val productId: String,
    val basePlanId: String,
    val originOrderNo: String = orderNo,
    val oldPurchaseToken: String? = null,
    val replacementMode: String? = null,
    val purchaseToken: String? = null,
    val verified: Boolean = false,
    val playPending: Boolean = false,
    val accountId: String? = null,
    val successPayload: IxleFenPurchaseSuccessPayload? = null,
) {
    /**
     * A blank productId or basePlanId blocks launching, so an order without plan data never
     * reaches billing.
     */
    val canLaunchBilling: Boolean
        get() = !verified && !playPending && (purchaseToken.isNullOrBlank() && productId.isNotBlank() && basePlanId.isNotBlank())

    val needsVerification: Boolean
        get() = !verified && !playPending && !purchaseToken.isNullOrBlank()

    val shouldPersistPurchaseSuccess: Boolean
        get() = !isMonthlyToAnnual()

    fun canResumeBilling(selectedOptionId: String): Boolean {
        return canLaunchBilling && optionId == selectedOptionId
    }

    fun isMonthlyToAnnual(): Boolean {
        return replacementMode == "WITHOUT_PRORATION"
    }

    fun matchesPurchase(purchaseToken: String, products: List<String>, profileId: String?): Boolean {
        // A null profileId can only match by token, and profileId() is the 64-character hex digest
        // below.
        return products.contains(productId) && (purchaseToken == this.purchaseToken || profileId == profileId())
    }

    // Hex-encoded SHA-256 of originOrderNo.
    fun profileId(): String {
        return MessageDigest.getInstance("SHA-256")
            .digest(originOrderNo.toByteArray(Charsets.UTF_8))
            .joinToString(separator = "") { "%02x".format(it) }
    }

    override fun toString(): String {
        return "IxleFenPendingSubscription(orderNo=$orderNo, verified=$verified)"
    }
}
