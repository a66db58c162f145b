/*
 * Enumerates the two IxleFen purchase channels: Google Play and WeChat Pay.
 */
package com.rendania.upup.comm.model.subscription

/**
 * IxleFen 购买渠道
 */
enum class IxleFenPurchaseChannel {
    GOOGLE_PLAY,
    WECHAT_PAY,
}
