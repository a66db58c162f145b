/*
 * A selectable language entry that can be passed through a Bundle or Intent.
 */
package co.rendania.custom_translation.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectLanguageItem(
    val langCode: String,
    val langCodeFull: String,
    var isChecked: Boolean = false
    ): Parcelable
