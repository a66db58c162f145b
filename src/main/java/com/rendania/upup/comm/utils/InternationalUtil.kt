/*
 * Maps language codes to display text and category codes to product types, each through a fixed
 * when table with a fallback value for anything unmatched. The three functions share no state and
 * can be called in any order. The two language lookups differ in how they treat a regional suffix.
 */
package com.rendania.upup.comm.utils

import android.content.Context
import com.rendania.upup.base.BaseApp
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import java.util.Locale

object InternationalUtil {

    /**
     * Matches the whole code, so only a bare code such as "de" hits a branch; "de-DE" returns
     * "unknown".
     */
    fun getSensorsShowTextByLanCode(code: String, context: Context = BaseApp.context()): String {
        return when (code) {
            "zh" -> "中"
            "en" -> "英"
            "fr" -> "法"
            "de" -> "德"
            "ja" -> "日"
            "ru" -> "俄"
            "ko" -> "韩"
            "es" -> "西"
            "ar" -> "阿"
            "it" -> "意"
            "id" -> "印尼"
            "pt" -> "葡"
            "vi" -> "越"
            "th" -> "泰"
            else -> "unknown"
        }
    }

    fun getShowTextByLanCode(code: String, context: Context = BaseApp.context()): String {
        // Only the part before the first hyphen is matched, so "pt-BR" selects "pt". Languages
        // without a string resource get their name from Locale, in the device's current language.
        // An empty code gives "unknown".
        return when (code.split("-")[0]) {
            "en" -> context.getString(R.string.mine_lan_en)
            "zh" -> context.getString(R.string.mine_lan_zh)
            "vi" -> Locale(code.substringBefore("-")).getDisplayLanguage(Locale.getDefault())
            "ja" -> context.getString(R.string.mine_lan_ja)
            "ko" -> context.getString(R.string.mine_lan_ko)
            "es" -> context.getString(R.string.mine_lan_es)
            "fr" -> context.getString(R.string.mine_lan_fr)
            "de" -> context.getString(R.string.mine_lan_de)
            "ru" -> context.getString(R.string.mine_lan_ru)
            "pt" -> Locale(code.substringBefore("-")).getDisplayLanguage(Locale.getDefault())
            "th" -> Locale(code.substringBefore("-")).getDisplayLanguage(Locale.getDefault())
            "ar" -> Locale(code.substringBefore("-")).getDisplayLanguage(Locale.getDefault())
            "it" -> Locale(code.substringBefore("-")).getDisplayLanguage(Locale.getDefault())
            "id" -> Locale(code.substringBefore("-")).getDisplayLanguage(Locale.getDefault())
            else -> "unknown"
        }
    }

    fun getProductByCategoryCode(categoryCode: String): TmkProductType {
        // Branches are tested top to bottom. Both the M2 and the M2P codes yield M2P, and any
        // unlisted code yields UNKNOWN.
        return when (categoryCode) {
            TmkProductType.M2.code -> TmkProductType.M2P
            TmkProductType.M2P.code -> TmkProductType.M2P
            TmkProductType.M3.code -> TmkProductType.M3
            TmkProductType.WT2.code -> TmkProductType.WT2
            TmkProductType.W3.code -> TmkProductType.W3
            TmkProductType.ZERO.code -> TmkProductType.ZERO
            TmkProductType.W4Pro.code -> TmkProductType.W4Pro
            TmkProductType.W4.code -> TmkProductType.W4
            TmkProductType.W4Plus.code -> TmkProductType.W4Plus
            TmkProductType.IxleFen.code -> TmkProductType.IxleFen
            else -> TmkProductType.UNKNOWN
        }
    }
}
