package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import com.rendania.upup.comm.constant.TmkProductType
import kotlinx.parcelize.Parcelize

/**
 * 用户已购买的离线包
 */
@Parcelize
data class PurchasedOfflinePkg(
    val userId : Long = -1,
    val tmkProductType: TmkProductType = TmkProductType.W3,
    var goodsBean: PackageGoodsBean
) : Parcelable
