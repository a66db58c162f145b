/*
 * Parcelable holder of display text and an integer item type, both defaulted.
 */
package co.rendania.w4.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DurationInfoBean(
    var text: String = "",
    var itemType: Int = 0
) : Parcelable
