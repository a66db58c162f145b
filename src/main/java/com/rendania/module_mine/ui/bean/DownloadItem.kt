/*
 * Describes a package entry that can also serve as a section header in a sectioned list adapter.
 * The var fields hold download and purchase state that can change after construction, and
 * Parcelize generates the Parcelable code.
 */
package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import com.chad.library.adapter.base.entity.SectionEntity
import com.rendania.module_mine.constant.DownloadState
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, so each property type, DownloadState included, must
 * be one Parcelize can write.
 */
@Parcelize
data class DownloadItem(
    val headerLangText: String = "",
    var downloadState: DownloadState = DownloadState.NotBuy,
    var isPurchased: Boolean = false,
    var links: MutableList<String> = arrayListOf(),
    var totalSize: Long = -1,
    var downloadProgress: Int = 0,
    var pkgSize: Float = 0f,
    var downloadIdentifier: String? = "",
    val brief: String = "xx-xx",
    val content: String = "",
    val detail: String = "",
    val effectiveDays: Int = 0,
    val gmtCreate: String = "",
    val gmtModify: String = "",
    val id: Long = 0,
    val isDelete: Boolean = false,
    val name: String = "",
    val pageNum: Int = 1,
    val pageSize: Double = 0.0,
    val pkgCategoryCode: String = "",
    val pkgCategoryId: Long = -1,
    val pkgCategoryName: String = "",
    val points: Int = 0,
    val saleFlag: Boolean = true,
    val type: Int = 0
) : Parcelable, SectionEntity {
    /**
     * Computed on every read, so a default item with empty headerLangText is a normal row, while
     * "EN" makes it a header.
     */
    override val isHeader: Boolean get() = headerLangText.isNotEmpty()
}
