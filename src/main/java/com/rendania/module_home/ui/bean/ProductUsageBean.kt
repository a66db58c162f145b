package com.rendania.module_home.ui.bean

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 产品使用场景列表项的状态对象。
 *
 * @param titleResId 场景文案
 * @param iconResId 图标资源
 * @param scene 使用场景
 */
data class ProductUsageBean(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val scene: Int,
    var isSelected: Boolean = false
)
