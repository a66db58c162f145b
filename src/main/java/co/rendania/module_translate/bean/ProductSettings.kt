/*
 * Keeps a Parcelable list of ProductSetting entries, replaced or added by product type and read
 * back by type.
 */
package co.rendania.module_translate.bean

import android.os.Parcel
import android.os.Parcelable

import com.rendania.upup.comm.constant.TmkProductType

import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductSettings(var settings: MutableList<ProductSetting> = mutableListOf()) :
    Parcelable {
    // Replaces the setting of the same product type, or appends it if none exists
    fun setProductSetting(setting: ProductSetting): ProductSettings {
        var index = -1
        // The scan covers the whole list, so with duplicates the last match wins; matches at 0 and
        // 2 give index 2.
        settings.forEachIndexed { i, pss ->
            if (pss.productType == setting.productType) {
                index = i
            }
        }
        if (index == -1) {
            settings.add(setting)
        } else {
            settings[index] = setting
        }
        // Returns this same mutated instance, so calls can be chained.
        return this
    }

    fun getProductSetting(type: TmkProductType?): ProductSetting? {
        // Returns the first entry whose productType equals type, or null if none does.
        return settings.find { it.productType == type }
    }
}
