/*
 * A named, mutable list type that holds coupon records.
 */
package com.rendania.module_mine.ui.bean

class CouponListBean : ArrayList<CouponItem>()
