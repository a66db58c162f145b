/*
 * Mutable Parcelable value holding a start flag, spoken text and a session number.
 */
package co.rendania.module_translate.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SpeakMsgBean(var isStart: Boolean = true,
                        var speakText: String? = "",
                        var session: Long = -1): Parcelable
