package com.rendania.module_mine.ui.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 时长订单
 */
@Parcelize
data class DurationOrderBeanItem(
    val actualPrice: Double? = null, //实际支付金额
    val duration: Double? = null, //时长（分钟）
    val goodsType: Int? = null, //商品类型，11：小鱼兑换
    val startTime: String? = null, //生效时间
    val endTime: String? = null, //失效时间
    val orderNo: String? = null, //订单号
    val gmtCreate: String? = null, //创建时间
    val couponPrice: Double? = null, //优惠券抵扣
    val goodsPrice: Double? = null //商品价格
) : Parcelable
