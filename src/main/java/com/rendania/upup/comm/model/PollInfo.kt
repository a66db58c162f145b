package com.rendania.upup.comm.model

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field uses the key named in its SerializedName annotation; none has a default.
 */
@Parcelize
data class PollInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("popupType") val popupType: String,
    @SerializedName("pollId") val pollId: String,
    @SerializedName("channelId") val channelId: String,
) : Parcelable
