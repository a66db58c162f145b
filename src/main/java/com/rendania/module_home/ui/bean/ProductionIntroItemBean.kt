/*
 * Parcelable holder of one intro item's content, link, ids and product; wikiId defaults to -1.
 */
package com.rendania.module_home.ui.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class ProductionIntroItemBean(
    var content: String? = null,
    val link: String? = null,
    val wikiId: Long? = -1,
    val moduleId: Long,
    val product: String? = ""
):Parcelable
