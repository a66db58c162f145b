package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as FieldName

/**
 * 发放的套餐信息
 *
 * @property type 套餐类型（如 subscription）
 * @property channel 渠道值
 * @property planCode 套餐编码
 * @property planName 套餐名称
 * @property orderNo 订单号
 * @property expiresAt 到期时间
 * @property status 状态
 * @property isTrial 是否为试用
 */
data class GrantInfo(
    @FieldName("type") val type: String? = null,
    @FieldName("channel") val channel: String? = null,
    @FieldName("plan_code") val planCode: String? = null,
    @FieldName("plan_name") val planName: String? = null,
    @FieldName("order_no") val orderNo: String? = null,
    @FieldName("expires_at") val expiresAt: String? = null,
    @FieldName("status") val status: String? = null,
    @FieldName("is_trial") val isTrial: Boolean = false,
) {
    /** 渠道枚举（可空） */
    val channelEnum: SubscriptionChannel?
        get() = when (channel?.lowercase()) {
            "apple_iap", "apple" -> SubscriptionChannel.APPLE_IAP
            "google_play", "google" -> SubscriptionChannel.GOOGLE_PLAY
            "wechat_pay", "wechat" -> SubscriptionChannel.WECHAT_PAY
            "alipay" -> SubscriptionChannel.ALIPAY
            else -> null
        }

    /** 状态枚举（可空） */
    val statusEnum: SubscriptionStatus?
        get() = SubscriptionStatus.from(status)

    /** 是否为月卡类型 */
    val isMonthlyCard: Boolean
        get() = type == "card"

    /** 是否为订阅类型 */
    val isSubscriptionType: Boolean
        get() = type == "subscription"
}
