package com.rendania.upup.comm.model.subscription

import com.google.gson.annotations.SerializedName as FieldName

/**
 * Google Play 支付信息
 *
 * @property productId Google Play 产品 ID
 * @property basePlanId Google Play 基础计划 ID
 */
data class GooglePlayPayment(
    @FieldName("product_id") val productId: String? = null,
    @FieldName("base_plan_id") val basePlanId: String? = null,
) {
    /** 是否全部字段都有值 */
    val isValid: Boolean
        get() = !productId.isNullOrBlank() && !basePlanId.isNullOrBlank()
}
