/*
 * Maps a subscription JSON payload onto nullable fields through Gson's SerializedName keys,
 * aliased here as b_2, then turns the raw status and channel strings into enum values again on
 * each read.
 */
package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

data class SubscriptionInfo(
    @b_2("channel") val channel: String? = null,
    @b_2("expires_at") val expiresAt: String? = null,
    @b_2("order_no") val orderNo: String? = null,
    @b_2("plan_code") val planCode: String? = null,
    @b_2("plan_name") val planName: String? = null,
    @b_2("status") val status: String? = null,
    @b_2("store_product_id") val storeProductId: String? = null,
    @b_2("subscribed") val subscribed: Boolean = false,
    @b_2("transaction_id") val transactionId: String? = null
) {
    val statusEnum: SubscriptionStatus? get() = SubscriptionStatus.from(status)
    /**
     * Matching ignores case, so "Google" or "GOOGLE_PLAY" both give GOOGLE_PLAY; a null channel or
     * any other spelling gives null.
     */
    val channelEnum: SubscriptionChannel? get() = when (channel?.lowercase()) {
        "google_play", "google" -> SubscriptionChannel.GOOGLE_PLAY
        "apple_iap", "apple" -> SubscriptionChannel.APPLE_IAP
        "alipay" -> SubscriptionChannel.ALIPAY
        else -> null
    }
}
