/*
 * Row model for one dated translation history entry with a selectable flag.
 */
package com.rendania.module_mine.ui.bean

/**
 * Only isSelected can change, and since it is a constructor property, it affects equality.
 */
data class CleanHistoryBean (
    val date: String,  // 日期
    val original: String,
    val translation: String,
    var isSelected: Boolean = false // 是否选择
)
