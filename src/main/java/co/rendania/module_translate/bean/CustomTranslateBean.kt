/*
 * Parcelable pair of mutable string lists for recognize words and translate words, with no
 * defaults.
 */
package co.rendania.module_translate.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class CustomTranslateBean (
    val customRecognizeWordList: MutableList<String>,
    val customTranslateWordList: MutableList<String>
): Parcelable
