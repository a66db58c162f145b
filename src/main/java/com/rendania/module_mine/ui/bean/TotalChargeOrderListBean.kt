/*
 * Pairs one ChargeOrderListBean with a total count; both are read-only.
 */
package com.rendania.module_mine.ui.bean

data class TotalChargeOrderListBean(
    val data: ChargeOrderListBean,
    val total: Int
)
