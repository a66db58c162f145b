/*
 * Pairs a CouponListBean with a total count; both properties are var and can be reassigned.
 */
package com.rendania.module_mine.ui.bean

data class TotalCouponListBean(
    var data: CouponListBean,
    var total: Int
)
