/*
 * Parcelable data for one introduction page: a title, one or two description texts, a drawable
 * placeholder image and a video address.
 */
package co.rendania.module_translate.ui.fragment.other

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

@Parcelize
data class HorizontalPagerContent(
    val title: String,
    val description1: String,
    val description2: String = "",
    @DrawableRes val imageSource: Int,
    val videoLink: String
) : Parcelable
