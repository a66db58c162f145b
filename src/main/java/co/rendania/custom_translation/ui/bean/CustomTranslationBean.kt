package co.rendania.custom_translation.ui.bean

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Editing a var field changes equals and hashCode, so don't edit instances held in hash sets or
 * map keys.
 */
@Parcelize
data class CustomTranslationBean(

    @JsonKey("id") val id: Long,
    @JsonKey("userId") val userId: String,
    @JsonKey("srcCode") val srcCode: String,
    @JsonKey("dstCode") val dstCode: String,
    @JsonKey("original") var original: String,
    @JsonKey("translation") var translation: String,
    @JsonKey("customTranslation") var customTranslation: String,
    @JsonKey("tag") val tag: String?,
    @JsonKey("gmtCreate") val gmtCreate: String?,
    @JsonKey("gmtModify") var gmtModify: String?,
    @JsonKey("isDelete") val isDelete: Boolean?

) : Parcelable
