/*
 * Subtitle keys; every one except REFILL also encodes the payment channel.
 */
package com.rendania.upup.comm.model.subscription

enum class IxleFenSuccessSubtitle {
    GOOGLE_UNLIMITED,
    GOOGLE_PRO,
    WECHAT_UNLIMITED,
    WECHAT_PRO,
    REFILL
}
