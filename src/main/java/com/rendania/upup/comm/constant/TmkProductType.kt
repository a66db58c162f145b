/*
 * Product catalogue as a Parcelize enum, so an entry can travel in a Bundle or Intent. Each entry
 * carries a code, a display name and a name used for sensor reporting. get and fromCode map a code
 * back to an entry, and fromCode never returns null. Display helpers special-case W3, which
 * changes its wording with LanguageUtil.isSimpleZh(), and UNKNOWN, which reads a string resource
 * through BaseApp.context(). Because those helpers touch the application context, they need the
 * app to be initialised first.
 */
package com.rendania.upup.comm.constant

import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned

import com.rendania.upup.base.BaseApp
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.utils.LanguageUtil

import kotlinx.parcelize.Parcelize

@Parcelize
enum class TmkProductType(var code: String, var productName: String, var sensorName: String = "") : Parcelable {
    WT2("001", "WT2 Plus", "WT2 Plus"),
    ZERO("002", "ZERO", "Zero"),
    M2("003", "M2", "M2"),
    /**
     * M2P reuses code "003" with M2, so a lookup by "003" returns M2 and never M2P.
     */
    M2P("003", "M2", "M2"),
    W3("004", "W3", "W3"),
    W4Pro("008", "W4 Pro", "W4 Pro"),
    W4("012", "W4", "W4"),
    W4Plus("020", "W4 Plus", "W4 Plus"),
    IxleFen("009", "IxleFen", "IxleFen"),
    M3("005", "M3", "M3"),
    UNKNOWN("XXX", "UNKNOWN"),
    ;

    val isMSeries: Boolean
        get() = when (this) {
            M2, M2P, M3 -> true
            else -> false
        }

    /**
     * Only IxleFen depends on the flag; with LIVE_TALK_PUBLIC_VISIBLE set to true, every entry
     * returns true.
     */
    val isPubliclyVisible: Boolean
        get() = when (this) {
            IxleFen -> LIVE_TALK_PUBLIC_VISIBLE
            else -> true
        }

    /**
     * For W3 in simplified Chinese this returns "W3(WT2 Edge)", and in other languages "WT2
     * Edge(W3)". UNKNOWN returns the localised mine_select_product text.
     */
    fun getProductNameString(): String {
        return if (this == W3) {
            if (LanguageUtil.isSimpleZh()) {
                "W3(WT2 Edge)"
            } else {
                "WT2 Edge(W3)"
            }
        } else if (this == UNKNOWN) {
            BaseApp.context().getString(AppResources.string.mine_select_product)
        } else {
            productName
        }
    }

    /**
     * Follows the same cases as getProductNameString, but as HTML rendered to a Spanned. The main
     * name is bold, and for W3 the bracketed alternate name is grey.
     */
    fun getSpannableString(): Spanned {
        return if (this == W3) {
            if (LanguageUtil.isSimpleZh()) {
                SpannableString(Html.fromHtml("<b>W3</b><font color=\"#BFBFBF\">(WT2 Edge)</font>", 0))
            } else {
                SpannableString(Html.fromHtml("<b>WT2 Edge</b><font color=\"#BFBFBF\">(W3)</font>", 0))
            }
        } else if (this == UNKNOWN) {
            SpannableString(Html.fromHtml("<b>${BaseApp.context().getString(AppResources.string.mine_select_product)}</b>", 0))
        } else {
            SpannableString(Html.fromHtml("<b>$productName</b>", 0))
        }
    }

    companion object {
        const val LIVE_TALK_PUBLIC_VISIBLE: Boolean = true

        /**
         * Returns a new list holding every input in its original order, with no filtering.
         */
        fun publicVisibleProducts(products: Collection<TmkProductType>): List<TmkProductType> =
                products.toList()

        fun sanitizeForPublic(product: TmkProductType): TmkProductType =
                product

        /**
         * Scans entries in declaration order and returns the first code match, or null. For
         * example, "020" gives W4Plus and "003" gives M2.
         */
        fun get(code: String): TmkProductType? {
            TmkProductType.values().forEach {
                if (it.code == code) {
                    return it
                }
            }
            return null
        }

        /**
         * Any unmatched code, such as "XXX" or "", maps to UNKNOWN, whose own code is "XXX".
         */
        fun fromCode(code: String): TmkProductType {
            return get(code) ?: UNKNOWN
        }

    }

    // Highlights every occurrence of key in str
    private fun logIndex(str: String, key: String): SpannableString {
        // For str "W3 edge" and key "W3", the template becomes the grey bold font markup around
        // W3, followed by " edge".
        val template = str.replace(key, "<font color=\"#BFBFBF\"><strong>$key</strong></font>")
        return SpannableString(Html.fromHtml(template, 0))
    }
}
