/*
 * Contract for a screen that redraws its UI from a product setting.
 */
package co.rendania.w4.ui.fragment.setting

import co.rendania.module_translate.bean.ProductSetting

interface ISettingMode {
    fun updateUiBySetting(w4Setting: ProductSetting)
}
