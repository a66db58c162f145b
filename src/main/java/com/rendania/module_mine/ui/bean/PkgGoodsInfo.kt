/*
 * Holds one package record with its texts, category, points, effective days, flags and timestamps
 * as an immutable Parcelable value.
 */
package com.rendania.module_mine.ui.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PkgGoodsInfo(
    val brief: String,
    val content: String,
    val detail: String,
    val effectiveDays: Int,
    val gmtCreate: String,
    val gmtModify: String,
    val id: Long,
    val isDelete: Boolean,
    val name: String,
    val pageNum: String,
    val pageSize: String,
    val pkgCategoryCode: String,
    val pkgCategoryId: Long,
    val pkgCategoryName: String,
    val points: Int,
    val saleFlag: Boolean,
    val type: Int,
): Parcelable
