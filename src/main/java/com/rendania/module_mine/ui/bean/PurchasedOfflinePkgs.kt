package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 已购买的离线包列表
 */
@Parcelize
data class PurchasedOfflinePkgs(
    val data : MutableList<PurchasedOfflinePkg> = ArrayList(),
) : Parcelable
