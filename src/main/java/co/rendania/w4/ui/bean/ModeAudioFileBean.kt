/*
 * Parcelable result carrying a saved-success flag that defaults to true, plus a mutable list of
 * audio file paths.
 */
package co.rendania.w4.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModeAudioFileBean(
    var savedSuccess: Boolean = true,
    var audioFilePath: MutableList<String> = mutableListOf()
) : Parcelable
