/*
 * Parcelable time span where only endTime and duration can change, each set independently.
 */
package com.rendania.upup.comm.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DurationBean(
    val startTime: Long, // 开始时间
    var endTime: Long, // 结束时间
    var duration: Long // 持续时间
) : Parcelable
