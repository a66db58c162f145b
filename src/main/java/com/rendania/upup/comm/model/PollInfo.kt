package com.rendania.upup.comm.model

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field uses the key named in its b_2 annotation; none has a default.
 */
@Parcelize
data class PollInfo(
    @b_2("id") val id: Long,
    @b_2("popupType") val popupType: String,
    @b_2("pollId") val pollId: String,
    @b_2("channelId") val channelId: String,
) : Parcelable
