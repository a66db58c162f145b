/*
 * Holds one selectable list entry with a display title, size text, lanPair, its file paths and a
 * numeric fileSize; isSelected starts false.
 */
package com.rendania.module_mine.ui.bean

data class CleanOfflinePkgBean(
    var title: String = "",
    val size: String = "",
    var isSelected: Boolean = false,
    var lanPair: String,
    var filePaths: MutableList<String>,
    var fileSize: Long
)
