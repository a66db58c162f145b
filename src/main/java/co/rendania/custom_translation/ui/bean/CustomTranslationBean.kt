/*
 * Holds one custom translation record; Gson maps each property to the JSON key named in its
 * SerializedName, and Parcelize lets the record pass between Android components as a Parcelable.
 */
package co.rendania.custom_translation.ui.bean

import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The original, translation, customTranslation and gmtModify fields are var, so they can be edited
 * in place; tag, gmtCreate, gmtModify and isDelete may be null.
 */
@Parcelize
data class CustomTranslationBean(

    @SerializedName("id") val id: Long,
    @SerializedName("userId") val userId: String,
    @SerializedName("srcCode") val srcCode: String,
    @SerializedName("dstCode") val dstCode: String,
    @SerializedName("original") var original: String,
    @SerializedName("translation") var translation: String,
    @SerializedName("customTranslation") var customTranslation: String,
    @SerializedName("tag") val tag: String?,
    @SerializedName("gmtCreate") val gmtCreate: String?,
    @SerializedName("gmtModify") var gmtModify: String?,
    @SerializedName("isDelete") val isDelete: Boolean?

) : Parcelable
