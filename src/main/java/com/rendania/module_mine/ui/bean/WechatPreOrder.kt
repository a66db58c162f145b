/*
 * Holds the WeChat Pay prepay parameters and the outTradeNo order number, all kept as strings.
 */
package com.rendania.module_mine.ui.bean

data class WechatPreOrder(
    val appid: String,
    val noncestr: String,
    val outTradeNo: String,
    val partnerid: String,
    val prepayid: String,
    val sign: String,
    val timestamp: String,
)
