/*
 * Picks the help-page link for a product. A first pass chooses a link by the device's language
 * code, keeping the same link the en case uses for unlisted languages. A second pass overrides it
 * for some product types, keeps it for others, and returns an empty string for any product type it
 * does not list.
 */
package com.rendania.module_home.tool

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.utils.LanguageUtil
import java.util.Locale

object QuestionTool {
    fun getProductQuestionUrl(tmkProductType: TmkProductType): String {
        var questionUrl = "https://docs.example/v2/manage/book/jhjnnx/"
        val lanCode = Locale.getDefault().language
        TmkProductType.M2P.code
        logD("lanCode: $lanCode")
        // Only the language part of the default locale is matched, so the region is ignored; for
        // zh, LanguageUtil.isSimpleZh picks between two links.
        when (lanCode) {
            "zh" -> questionUrl =
                if (LanguageUtil.isSimpleZh()) "https://docs.example/v2/manage/book/c5tnu5/" else "https://docs.example/v2/manage/book/gf3hb4/"

            "en" -> questionUrl = "https://docs.example/v2/manage/book/jhjnnx/"
            "fr" -> questionUrl = "https://docs.example/v2/manage/book/r4qixd/"
            "de" -> questionUrl = "https://docs.example/v2/manage/book/0c25qw/"
            "ja" -> questionUrl = "https://docs.example/v2/manage/book/oh4rnt/"
            "es" -> questionUrl = "https://docs.example/v2/manage/book/2ffn4n/"
            "pt" -> questionUrl = "https://docs.example/v2/manage/book/fmhll5/"
            "sk" -> questionUrl = "https://docs.example/v2/manage/book/y33ft3/"
            "it" -> questionUrl = "https://docs.example/v2/manage/book/rh1iye/"
            "ko" -> questionUrl = "https://docs.example/v2/manage/book/zwagsr/"
            "sl" -> questionUrl = "https://docs.example/v2/manage/book/5wq3of/"
            "th" -> questionUrl = "https://docs.example/v2/manage/book/pjmktz/"
            "ru" -> questionUrl = "https://docs.example/v2/manage/book/ectly3/"
            "cs" -> questionUrl = "https://docs.example/v2/manage/book/0bromv/"
        }
        // Example: for M3 with a French locale, the fr link is chosen first and then replaced by
        // the M3 link; for W3 it stays the fr link.
        when (tmkProductType) {
            TmkProductType.M2P,
            TmkProductType.M2 -> {
                questionUrl = "https://docs.example/v2/manage/book/acvuut/"
            }

            TmkProductType.M3 -> {
                questionUrl = "https://docs.example/v2/manage/book/y1vutr/"
            }

            // WT2 and W3 use the language-based link chosen above
            TmkProductType.WT2,
            TmkProductType.W3 -> {

            }

            else -> {
                // Unlisted types return empty even after a language link was chosen.
                return ""
            }
        }
        return questionUrl
    }
}
