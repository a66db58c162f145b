/*
 * Builds one fixed question-page link per product type by putting that product's name into a
 * search query string.
 */
package com.rendania.module_home.constants

import com.rendania.upup.comm.constant.TmkProductType

object QuestionUrl {

    private const val basicUrl = "https://www.baidu.com/"

    val M2 = genUrl(TmkProductType.M2)
    val M2P = genUrl(TmkProductType.M2P)
    val M3 = genUrl(TmkProductType.M3)
    val Zero = genUrl(TmkProductType.ZERO)
    val WT2 = genUrl(TmkProductType.WT2)
    val W3 = genUrl(TmkProductType.W3)


    /**
     * basicUrl is a compile-time constant, so it is already set when the vals above call this
     * during object initialisation.
     */
    private fun genUrl(product: TmkProductType): String {
        return "${basicUrl}s?wd=示例品牌${product.productName}翻译机"
    }

}
