package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// 存储微信支付暂存数据
@Parcelize
data class WeChatCacheOrder(
    val userId: Long,
    val goodsId: Long,
    val receipt:String,
    val amountWithCurrency: String
) : Parcelable
