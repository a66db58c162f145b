package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * @describe  当前使用的时长 卡信息
 */
@Parcelize
data class CurrentUsedDurationBean(
    val type: CardType,
    val totalDuration: Int,
    val usedDuration: Int,
    val startTime: String = "",
    val expiredTime: String,
    val exactlyEndTime: String = "",
    val name: String,
    var isUsingCard: Boolean = false,//是否是用户当前在使用的卡
) : Parcelable
