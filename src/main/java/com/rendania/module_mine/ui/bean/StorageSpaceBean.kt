/*
 * Holds one storage entry's icon, title and description; sizeStr and sizeByte both start at zero,
 * but nothing here keeps them in sync.
 */
package com.rendania.module_mine.ui.bean

import androidx.annotation.DrawableRes

data class StorageSpaceBean(
    @DrawableRes val iconResId: Int,
    val title: String,
    val desc: String,
    var sizeStr: String = "0.0 KB",
    var sizeByte: Long = 0,        // 初始为0
    var isEnabled: Boolean = true
)
