/*
 * Lists the payment channels, each paired with a lowercase string value.
 */
package com.rendania.upup.comm.model.subscription

enum class SubscriptionChannel(val value: String) {
    APPLE_IAP("apple_iap"),

    GOOGLE_PLAY("google_play"),

    ALIPAY("alipay"),

    WECHAT_PAY("wechat_pay"),
}
