/*
 * Lists three coupon kinds: two offline package coupons and one audio duration coupon.
 */
package com.rendania.module_mine.ui.bean

/**
 * @describe 优惠券类型信息
 */
enum class CouponType{
    NORMAL_OFFLINE_PACKAGE_COUPON,
    AUDIO_DURATION_COUPON,
    MEMBER_OFFLINE_PACKAGE_COUPON,
}
