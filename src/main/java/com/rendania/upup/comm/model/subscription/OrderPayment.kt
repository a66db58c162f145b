package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as b_2

/**
 * 统一支付模型
 * 
 * API 字段规范：
 * - apple_iap: Apple In-App Purchase 信息
 * - channel: 支付渠道
 * - google_play: Google Play 支付信息
 */
data class OrderPayment(
    @b_2("apple_iap")
    val appleIAP: AppleIAPInfo? = null,
    
    @b_2("channel")
    val channel: String? = null,
    
    @b_2("google_play")
    val googlePlay: GooglePlayPayment? = null
)
