/*
 * Holds a purchase order result (order number, prices, package goods list); @Parcelize generates
 * the Parcelable code so it can pass through an Intent or Bundle.
 */
package com.rendania.module_mine.ui.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class FishBuyResultBean(
    val actualPrice: Int,
    val depositType: Int,
    val freightPrice: Int,
    val id: Long,
    val orderNo: String,
    val orderPrice: Int,
    val pkgCategoryCode: String,
    val pkgCategoryId: Long,
    val pkgCouponPoints: Int,
    val pkgGoodsId: Long,
    val pkgGoodsInfo: List<PkgGoodsInfo>,
    val userCouponIds: String,
    val userId: Long
) : Parcelable
