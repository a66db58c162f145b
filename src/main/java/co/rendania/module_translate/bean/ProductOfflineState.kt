/*
 * Holds, per TmkProductType, a map from string keys to Boolean flags.
 */
package co.rendania.module_translate.bean

import com.rendania.upup.comm.constant.TmkProductType

data class ProductOfflineState(
    var offlineMap: MutableMap<TmkProductType, MutableMap<String, Boolean>> = mutableMapOf()
)
