package co.rendania.module_translate.bean

import com.google.gson.annotations.SerializedName as FieldName

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * The serialized key "content" maps to aiSummaryContent; isInitialStatus starts true before any
 * result.
 */
@Parcelize
data class AiSummaryBean(
    @FieldName("sessionId") var sessionId: String = "",
    @FieldName("content") var aiSummaryContent:String = "",
    var succeed: Boolean = false,
    var isInitialStatus: Boolean = true
) : Parcelable
