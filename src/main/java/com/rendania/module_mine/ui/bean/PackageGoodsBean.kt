/*
 * Groups two nullable, mutable DownloadItem lists, on-sale and paid, into one Parcelable value.
 */
package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PackageGoodsBean(
    var onSaleDtos: MutableList<DownloadItem>?,
    var paidDtos: MutableList<DownloadItem>?,
) : Parcelable
