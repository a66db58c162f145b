/*
 * Pairs a product type with the list of translate modes grouped under it.
 */
package co.rendania.module_translate.bean

import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode

data class HistoryMenu(
    var productType: TmkProductType,
    var transModes: List<TranslateMode>
)
