/*
 * EqItem is sealed, so a when over it needs no else branch once every subclass is handled.
 */
package com.rendania.module_home.ui.bean

/**
 * EQ 列表项：预设、已保存的自定义预设、新增入口。
 */
sealed class EqItem {
    data class Preset(val preset: EqPreset) : EqItem()
    data class Custom(val customPreset: CustomEqPreset) : EqItem()
    object AddCustom : EqItem()
}
