/*
 * Picks the subscription channel from the install source, where a Google Play install uses Google
 * Play and any other install uses WeChat Pay, and picks the matching USD or CNY price string
 * resource. currentChannel depends only on the install check, while displayChannel first reads a
 * stored boolean that can override it, so the two may disagree. The price lookups default to
 * displayChannel.
 */
package com.rendania.upup.comm.utils

import androidx.annotation.StringRes
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.subscription.SubscriptionChannel

/**
 * 订阅渠道选择：按安装来源区分 Google Play 与微信支付。
 */
object SubscriptionChannelUtil {

    @StringRes
    fun priceDefaultRes(channel: SubscriptionChannel = displayChannel()): Int =
        if (channel == SubscriptionChannel.GOOGLE_PLAY) {
            R.string.w4plus_sub_price_usd_default
        } else {
            R.string.w4plus_sub_price_cny_default
        }

    @StringRes
    fun priceFmtRes(channel: SubscriptionChannel = displayChannel()): Int =
        if (channel == SubscriptionChannel.GOOGLE_PLAY) {
            R.string.w4plus_sub_price_usd_fmt
        } else {
            R.string.w4plus_sub_price_cny_fmt
        }

    /** Google Play 安装时使用 Google Play，否则使用微信支付 */
    fun currentChannel(): SubscriptionChannel =
        if (AppInstallChecker.isGooglePlayInstall()) {
            SubscriptionChannel.GOOGLE_PLAY
        } else {
            SubscriptionChannel.WECHAT_PAY
        }

    /**
     * Returns the channel's value string for currentChannel, so it ignores the stored override.
     */
    fun currentChannelValue(): String = currentChannel().value

    fun displayChannel(): SubscriptionChannel {
        // The stored flag wins when present; without it the default is the install check, so the
        // result then matches currentChannel.
        val isGooglePlayDummy = SpUtils.getBoolean(
            "DEBUG_W4PLUS_IS_GOOGLE_PLAY",
            AppInstallChecker.isGooglePlayInstall(),
        )
        return if (isGooglePlayDummy) {
            SubscriptionChannel.GOOGLE_PLAY
        } else {
            SubscriptionChannel.WECHAT_PAY
        }
    }
}
