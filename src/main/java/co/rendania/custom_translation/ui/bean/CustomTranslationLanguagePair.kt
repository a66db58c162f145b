/*
 * Pairs a source and destination language code as a mutable Parcelable.
 */
package co.rendania.custom_translation.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CustomTranslationLanguagePair(
    var srcCode : String,
    var dstCode: String
) : Parcelable
