/*
 * Parcelable three-state direction marker; @Parcelize generates the parceling code.
 */
package co.rendania.module_translate.constant

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
enum class LanDirection: Parcelable {
    Mine,Other,None
}
