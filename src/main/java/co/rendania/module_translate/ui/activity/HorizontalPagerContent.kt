/*
 * Parcelable data for one pager page: its texts, a drawable resource id and a video link, with
 * description2 optional.
 */
package co.rendania.module_translate.ui.activity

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
