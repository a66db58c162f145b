/*
 * Immutable triple linking an item id, category code and task group id.
 */
package com.rendania.module_mine.ui.bean

data class DownloadPairBean(
    val itemId:Int,
    val pkgCategoryCode: String,
    val taskGroupId: Long,
)
