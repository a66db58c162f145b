/*
 * Parcelable holder of four mutable fields, each defaulting to empty or zero.
 */
package co.rendania.module_translate.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AiReSummaryBean(
    var languageCode: String = "",
    var numbers: Int = 0,
    var sector:String = "",
    var topic: String = ""
) : Parcelable
