/*
 * Gson reads the sessionId and content keys into this Parcelable record, with content filling
 * aiSummaryContent.
 */
package co.rendania.module_translate.bean

import com.google.gson.annotations.SerializedName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A default instance has succeed false and isInitialStatus true.
 */
@Parcelize
data class AiSummaryBean(
    @SerializedName("sessionId") var sessionId: String = "",
    @SerializedName("content") var aiSummaryContent:String = "",
    var succeed: Boolean = false,
    var isInitialStatus: Boolean = true
) : Parcelable
