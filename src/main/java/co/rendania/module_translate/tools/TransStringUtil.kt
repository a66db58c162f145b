/*
 * Maps language codes, either a short code like "en" or a full code like "en-US", to display
 * labels, region tails, prompt texts and pair strings. Most methods are plain `when` tables keyed
 * on the full code or on the part before the first dash, each with its own fallback: an empty
 * string, an English text or a fixed label. A few read string resources through BaseApp.context(),
 * either in the app's current locale or, through getDefaultStringById, in a locale filtered by
 * newUserSupportCodes. getLanPairString builds "a<->b" pair strings, and comparePairEquals
 * compares two pairs regardless of side order. The only shared state is the newUserSupportCodes
 * list.
 */
package co.rendania.module_translate.tools

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableString

import co.rendania.module_translate.bean.SettingEnum

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R.string
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.utils.RichTextUtils

import java.util.Locale

object TransStringUtil {


    /**
     * Short language codes that getDefaultStringById and getNewUserLocalCodes accept; both check
     * only the part before the first dash against this list, and anything else falls back to
     * "en-US". It is a public var, so assigning a new list changes what both methods accept on
     * their next call. It holds 11 codes.
     */
    var newUserSupportCodes: List<String> = mutableListOf("en", "es", "zh", "ko", "ja", "ru", "de", "th", "fr", "pt", "it")

    /**
     * Returns true when two pair strings name the same two languages in either order, so "en<->zh"
     * equals "zh-en" and "zh<->en". Both "<->" and a plain dash are accepted as separators,
     * because "<->" is first rewritten to "-".
     */
    fun comparePairEquals(pair1: String?, pair2: String?): Boolean {
        val newPair1 = pair1?.replace("<->","-")
        val newPair2 = pair2?.replace("<->","-")
        // A null side stays null after the safe-call replace, so null and empty inputs both end
        // here with false and an error log instead of throwing.
        if (newPair1.isNullOrEmpty() || newPair2.isNullOrEmpty()) {
            logE("\u8bed\u8a00\u5bf9\u662f\u7a7a\u7684\uff0c\u65e0\u6cd5\u6bd4\u8f83")
            return false
        }
        // Both sides need at least one dash, otherwise split("-")[1] below would throw an index
        // error; a bare "en" returns false here.
        if (!(newPair1.contains("-") && newPair2.contains("-"))) {
            logE("\u4e0d\u662f\u6b63\u786e\u7684\u8bed\u8a00\u5bf9\u683c\u5f0f\uff0c\u65e0\u6cd5\u6bd4\u8f83\u662f\u5426\u4e00\u81f4")
            return false
        }
        // Only the first two dash-separated pieces of each side are read. getLanPairString
        // produces exactly two short codes, for example "en<->zh" becomes "en-zh" and then ["en",
        // "zh"].
        val pair1First = newPair1.split("-")[0]
        val pair1Second = newPair1.split("-")[1]
        val pair2First = newPair2.split("-")[0]
        val pair2Second = newPair2.split("-")[1]
        // `&&` binds tighter than `||`, so this is (same order) or (swapped order). For example,
        // "en-zh" against "zh-en" fails the first test and passes the second, giving true.
        return pair1First == pair2First && pair1Second == pair2Second || pair1First == pair2Second && pair1Second == pair2First
    }

    /**
     * Returns a region label for a full code when the table below has one. Otherwise it returns
     * the language label from getLanguageTail for the part before the first dash, or "" when
     * neither table knows the code.
     */
    fun getAccentTail(code: String): String {
        // Used only by the fallback branch. A code without a dash splits into itself, so "en"
        // reaches getLanguageTail("en") and yields "English".
        val shortList = code.split("-")
        // The match is on the whole string, so "en-AU" gives "Australia", while "de-DE", which has
        // no entry, falls through to getLanguageTail("de").
        return when (code) {
            "en-AU" -> "Australia"
            "en-IE" -> "Ireland"
            "en-SG" -> "Singapore"
            "en-ZA" -> "South Africa"
            "en-NG" -> "Nigeria"
            "en-IN" -> "India"
            "en-CA" -> "Canada"
            "en-GB" -> "UK"
            "en-US" -> "USA"
            "en-PH" -> "Philippines"
            "en-KE" -> "Kenya"
            "en-NZ" -> "New Zealand"
            "en-TZ" -> "Tanzania"
            "en-GH" -> "Ghana"
            "es-CO" -> "Colombia"
            "es-AR" -> "Argentina"
            "es-PE" -> "Per\u00fa"
            "es-VE" -> "Venezuela"
            "es-CL" -> "Chile"
            "es-EC" -> "Ecuador"
            "es-GT" -> "Guatemala"
            "es-BO" -> "Bolivia"
            "es-DO" -> "Dominica"
            "es-HN" -> "Honduras"
            "es-PY" -> "Paraguay"
            "es-PR" -> "Puerto Rico"
            "es-SV" -> "El Salvador"
            "es-NI" -> "Nicaragua"
            "es-CR" -> "Costa Rica"
            "es-PA" -> "Panam\u00e1"
            "es-UY" -> "Uruguay"
            "es-MX" -> "M\u00e9xico"
            "es-ES" -> "Espa\u00f1a"
            "es-US" -> "EE.UU"
            "fr-FR" -> "France"
            "fr-CA" -> "Canada"
            "pt-BR" -> "Brasil"
            "pt-PT" -> "Portugal"
            "sw-KE" -> "Kenia"
            "sw-TZ" -> "Tanzania"
            "zh-CN" -> "\u7b80\u4f53"
            "zh-TW" -> "\u7e41\u4f53"
            "ta-IN" -> "\u0b87\u0ba8\u0bcd\u0ba4\u0bbf\u0baf\u0bbe"
            "ta-LK" -> "\u0b87\u0bb2\u0b99\u0bcd\u0b95\u0bc8"
            "ta-MY" -> "\u0bae\u0bb2\u0bc7\u0b9a\u0bbf\u0baf\u0bbe"
            "ta-SG" -> "\u0b9a\u0bbf\u0b99\u0bcd\u0b95\u0baa\u0bcd\u0baa\u0bc2\u0bb0\u0bcd"
            "zh-HK" -> "\u7ca4\u8bed"
            "ar-SA" -> "\u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0627\u0644\u0633\u0639\u0648\u062f\u064a\u0629"
            "ur-PK" -> "\u067e\u0627\u06a9\u0633\u062a\u0627\u0646"
            "ur-IN" -> "\u0627\u0646\u0688\u06cc\u0627"
            "ar-AE" -> "\u0627\u0644\u0625\u0645\u0627\u0631\u0627\u062a"
            "ar-BH" -> "\u0627\u0644\u0628\u062d\u0631\u064a\u0646"
            "ar-DZ" -> "\u0627\u0644\u062c\u0632\u0627\u0626\u0631"
            "ar-EG" -> "\u0645\u0635\u0631"
            "ar-IL" -> "\u0625\u0633\u0631\u0627\u0626\u064a\u0644"
            "ar-IQ" -> "\u0627\u0644\u0639\u0631\u0627\u0642"
            "ar-JO" -> "\u0627\u0644\u0623\u0631\u062f\u0646"
            "ar-KW" -> "\u0627\u0644\u0643\u0648\u064a\u062a"
            "ar-LB" -> "\u0644\u0628\u0646\u0627\u0646"
            "ar-MA" -> "\u0627\u0644\u0645\u063a\u0631\u0628"
            "ar-OM" -> "\u0633\u0644\u0637\u0646\u0629 \u0639\u0645\u0627\u0646"
            "ar-PS" -> "\u0641\u0644\u0633\u0637\u064a\u0646"
            "ar-QA" -> "\u062f\u0648\u0644\u0629 \u0642\u0637\u0631"
            "ar-TN" -> "\u062a\u0648\u0646\u0633"
            else -> getLanguageTail(shortList[0])
        }
    }

    /**
     * 获取某个语言代码的默认完整语言代码
     *
     * 例如：zh 会返回 zh-CN
     */
    fun getDefaultFullCode(shortCode: String): String{
        // The key is the whole argument, so a full code such as "en-US", or an unlisted short code
        // such as "ms", returns "". Callers must handle the empty result.
        return when(shortCode){
            "ar" -> "ar-SA"
            "id" -> "id-ID"
            "vi" -> "vi-VN"
            "zh" -> "zh-CN"
            "en" -> "en-US"
            "de" -> "de-DE"
            "ja" -> "ja-JP"
            "th" -> "th-TH"
            "ko" -> "ko-KR"
            "it" -> "it-IT"
            "ru" -> "ru-RU"
            "fr" -> "fr-FR"
            "pt" -> "pt-PT"
            "es" -> "es-ES"
            else -> ""
        }
    }

    /**
     * Returns a fixed label for a full language-region code; short codes are not handled here.
     */
    fun getChineseFullName(code: String): String {
        // Exact match only: "en" or "zh" alone, or any code not listed, hits the else branch and
        // gets its fixed label rather than "".
        return when (code) {
            "en-US" -> "\u82f1\u8bed(\u7f8e\u56fd)"
            "de-DE" -> "\u5fb7\u8bed(\u5fb7\u56fd)"
            "fr-FR" -> "\u6cd5\u8bed(\u6cd5\u56fd)"
            "es-ES" -> "\u897f\u73ed\u7259\u8bed(\u897f\u73ed\u7259)"
            "id-ID" -> "\u5370\u5c3c\u8bed(\u5370\u5c3c)"
            "ja-JP" -> "\u65e5\u8bed(\u65e5\u672c)"
            "ko-KR" -> "\u97e9\u8bed(\u97e9\u56fd)"
            "zh-CN" -> "\u4e2d\u6587(\u7b80\u4f53)"
            "zh-TW" -> "\u4e2d\u6587(\u7e41\u4f53)"
            "zh-HK" -> "\u4e2d\u6587(\u7ca4\u8bed)"
            "pt-PT" -> "\u8461\u8404\u7259\u8bed(\u8461\u8404\u7259)"
            "ru-RU" -> "\u4fc4\u8bed(\u4fc4\u7f57\u65af)"
            "th-TH" -> "\u6cf0\u8bed(\u6cf0\u56fd)"
            "vi-VN" -> "\u8d8a\u5357\u8bed(\u8d8a\u5357)"
            "it-IT" -> "\u610f\u5927\u5229\u8bed(\u610f\u5927\u5229)"
            "pt-BR" -> "\u8461\u8404\u7259\u8bed(\u5df4\u897f)"
            "fr-CA" -> "\u6cd5\u8bed(\u52a0\u62ff\u5927)"
            "es-US" -> "\u897f\u73ed\u7259\u8bed(\u7f8e\u56fd)"
            "en-IN" -> "\u82f1\u8bed(\u5370\u5ea6)"
            "en-GB" -> "\u82f1\u8bed(\u82f1\u56fd)"
            "ar-SA" -> "\u963f\u62c9\u4f2f\u8bed(\u6c99\u7279\u963f\u62c9\u4f2f)"
            "en-AU" -> "\u82f1\u8bed(\u6fb3\u5927\u5229\u4e9a)"
            "en-CA" -> "\u82f1\u8bed(\u52a0\u62ff\u5927)"
            "en-GH" -> "\u82f1\u8bed(\u52a0\u7eb3)"
            "en-IE" -> "\u82f1\u8bed(\u7231\u5c14\u5170)"
            "en-KE" -> "\u82f1\u8bed(\u80af\u5c3c\u4e9a)"
            "en-NG" -> "\u82f1\u8bed(\u5c3c\u65e5\u5229\u4e9a)"
            "en-NZ" -> "\u82f1\u8bed(\u65b0\u897f\u5170)"
            "en-SG" -> "\u82f1\u8bed(\u65b0\u52a0\u5761)"
            "en-TZ" -> "\u82f1\u8bed(\u5766\u6851\u5c3c\u4e9a)"
            "en-ZA" -> "\u82f1\u8bed(\u5357\u975e)"
            "es-MX" -> "\u897f\u73ed\u7259\u8bed(\u58a8\u897f\u54e5)"
            "ca-ES" -> "\u52a0\u6cf0\u7f57\u5c3c\u4e9a\u8bed(\u897f\u73ed\u7259)"
            "tr-TR" -> "\u571f\u8033\u5176\u8bed(\u571f\u8033\u5176)"
            "pl-PL" -> "\u6ce2\u5170\u8bed(\u6ce2\u5170)"
            "da-DK" -> "\u4e39\u9ea6\u8bed(\u4e39\u9ea6)"
            "ar-AE" -> "\u963f\u62c9\u4f2f\u8bed(\u963f\u8054\u914b)"
            "ar-BH" -> "\u963f\u62c9\u4f2f\u8bed(\u5df4\u6797)"
            "ar-DZ" -> "\u963f\u62c9\u4f2f\u8bed(\u963f\u5c14\u53ca\u5229\u4e9a)"
            "ar-EG" -> "\u963f\u62c9\u4f2f\u8bed(\u57c3\u53ca)"
            "ar-IL" -> "\u963f\u62c9\u4f2f\u8bed(\u4ee5\u8272\u5217)"
            "ar-IQ" -> "\u963f\u62c9\u4f2f\u8bed(\u4f0a\u62c9\u514b)"
            "ar-JO" -> "\u963f\u62c9\u4f2f\u8bed(\u7ea6\u65e6)"
            "ar-KW" -> "\u963f\u62c9\u4f2f\u8bed(\u79d1\u5a01\u7279)"
            "ar-LB" -> "\u963f\u62c9\u4f2f\u8bed(\u9ece\u5df4\u5ae9)"
            "ar-MA" -> "\u963f\u62c9\u4f2f\u8bed(\u6469\u6d1b\u54e5)"
            "ar-OM" -> "\u963f\u62c9\u4f2f\u8bed(\u963f\u66fc)"
            "ar-PS" -> "\u963f\u62c9\u4f2f\u8bed(\u5df4\u52d2\u65af\u5766)"
            "ar-QA" -> "\u963f\u62c9\u4f2f\u8bed(\u5361\u5854\u5c14)"
            "ar-TN" -> "\u963f\u62c9\u4f2f\u8bed(\u7a81\u5c3c\u65af)"
            "en-PH" -> "\u82f1\u8bed(\u83f2\u5f8b\u5bbe)"
            "es-AR" -> "\u897f\u73ed\u7259\u8bed(\u963f\u6839\u5ef7)"
            "es-BO" -> "\u897f\u73ed\u7259\u8bed(\u73bb\u5229\u7ef4\u4e9a)"
            "es-CL" -> "\u897f\u73ed\u7259\u8bed(\u667a\u5229)"
            "es-CO" -> "\u897f\u73ed\u7259\u8bed(\u54e5\u4f26\u6bd4\u4e9a)"
            "es-CR" -> "\u897f\u73ed\u7259\u8bed(\u54e5\u65af\u8fbe\u9ece\u52a0)"
            "es-DO" -> "\u897f\u73ed\u7259\u8bed(\u591a\u7c73\u5c3c\u514b)"
            "es-EC" -> "\u897f\u73ed\u7259\u8bed(\u5384\u74dc\u591a\u5c14)"
            "es-GT" -> "\u897f\u73ed\u7259\u8bed(\u5371\u5730\u9a6c\u62c9)"
            "es-HN" -> "\u897f\u73ed\u7259\u8bed(\u6d2a\u90fd\u62c9\u65af)"
            "es-NI" -> "\u897f\u73ed\u7259\u8bed(\u5c3c\u52a0\u62c9\u74dc)"
            "es-PA" -> "\u897f\u73ed\u7259\u8bed(\u5df4\u62ff\u9a6c)"
            "es-PE" -> "\u897f\u73ed\u7259\u8bed(\u79d8\u9c81)"
            "es-PR" -> "\u897f\u73ed\u7259\u8bed(\u6ce2\u591a\u9ece\u5404)"
            "es-PY" -> "\u897f\u73ed\u7259\u8bed(\u5df4\u62c9\u572d)"
            "es-SV" -> "\u897f\u73ed\u7259\u8bed(\u8428\u5c14\u74e6\u591a)"
            "es-UY" -> "\u897f\u73ed\u7259\u8bed(\u4e4c\u62c9\u572d)"
            "es-VE" -> "\u897f\u73ed\u7259\u8bed(\u59d4\u5185\u745e\u62c9)"
            "fil-PH" -> "\u83f2\u5f8b\u5bbe\u8bed(\u83f2\u5f8b\u5bbe)"
            "nb-NO" -> "\u632a\u5a01\u8bed(\u632a\u5a01)"
            "nl-NL" -> "\u8377\u5170\u8bed(\u8377\u5170)"
            "fi-FI" -> "\u82ac\u5170\u8bed(\u82ac\u5170)"
            "hi-IN" -> "\u5370\u5730\u8bed(\u5370\u5ea6)"
            "is-IS" -> "\u51b0\u5c9b\u8bed(\u51b0\u5c9b)"
            "sv-SE" -> "\u745e\u5178\u8bed(\u745e\u5178)"
            "ro-RO" -> "\u7f57\u9a6c\u5c3c\u4e9a\u8bed(\u7f57\u9a6c\u5c3c\u4e9a)"
            "ms-MY" -> "\u9a6c\u6765\u8bed(\u9a6c\u6765\u897f\u4e9a)"
            "he-IL" -> "\u5e0c\u4f2f\u6765\u8bed(\u4ee5\u8272\u5217)"
            "ur-IN" -> "\u4e4c\u5c14\u90fd\u8bed(\u5370\u5ea6)"
            "ur-PK" -> "\u4e4c\u5c14\u90fd\u8bed(\u5df4\u57fa\u65af\u5766)"
            "ta-IN" -> "\u6cf0\u7c73\u5c14\u8bed(\u5370\u5ea6)"
            "ta-LK" -> "\u6cf0\u7c73\u5c14\u8bed(\u65af\u91cc\u5170\u5361)"
            "ta-MY" -> "\u6cf0\u7c73\u5c14\u8bed(\u9a6c\u6765\u897f\u4e9a)"
            "ta-SG" -> "\u6cf0\u7c73\u5c14\u8bed(\u65b0\u52a0\u5761)"
            "te-IN" -> "\u6cf0\u5362\u56fa\u8bed(\u5370\u5ea6)"
            "bg-BG" -> "\u4fdd\u52a0\u5229\u4e9a\u8bed(\u4fdd\u52a0\u5229\u4e9a)"
            "el-GR" -> "\u5e0c\u814a\u8bed(\u5e0c\u814a)"
            "hr-HR" -> "\u514b\u7f57\u5730\u4e9a\u8bed(\u514b\u7f57\u5730\u4e9a)"
            "sk-SK" -> "\u65af\u6d1b\u4f10\u514b\u8bed(\u65af\u6d1b\u4f10\u514b)"
            "hu-HU" -> "\u5308\u7259\u5229\u8bed(\u5308\u7259\u5229)"
            "cs-CZ" -> "\u6377\u514b\u8bed(\u6377\u514b)"
            "sl-SI" -> "\u65af\u6d1b\u6587\u5c3c\u4e9a\u8bed(\u65af\u6d1b\u6587\u5c3c\u4e9a)"
            "uk-UA" -> "\u4e4c\u514b\u5170\u8bed(\u4e4c\u514b\u5170)"
            "uz-UZ" -> "\u4e4c\u5179\u522b\u514b\u8bed"
            "et-EE" -> "\u7231\u6c99\u5c3c\u4e9a\u8bed"
            "lt-LT" -> "\u7acb\u9676\u5b9b\u8bed"
            "lv-LV" -> "\u62c9\u8131\u7ef4\u4e9a\u8bed"
            "mn-MN" -> "\u8499\u53e4\u8bed"
            "sq-AL" -> "\u963f\u5c14\u5df4\u5c3c\u4e9a\u8bed"
            "sr-RS" -> "\u585e\u5c14\u7ef4\u4e9a\u8bed"
            "ka-GE" -> "\u683c\u9c81\u5409\u4e9a\u8bed"
            "az-AZ" -> "\u963f\u585e\u62dc\u7586\u8bed"
            "bn-IN" -> "\u5b5f\u52a0\u62c9\u8bed"
            "my-MM" -> "\u7f05\u7538\u8bed(\u7f05\u7538)"
            "fa-IR" -> "\u6ce2\u65af\u8bed"
            "lo-LA"->"\u8001\u631d\u8bed"
            "sw-KE"->"\u65af\u74e6\u5e0c\u91cc\u8bed"
            "sw-TZ"->"\u65af\u74e6\u5e0c\u91cc\u8bed\uff08\u5766\u6851\u5c3c\u4e9a\uff09"
            else -> "\u672a\u77e5"
        }
    }

    /**
     * Loads string resource `id` in a language chosen from selfCode or the device default,
     * independent of the locale the app is currently showing. The language is limited to
     * newUserSupportCodes, with "en-US" as fallback. Returns "" when the resource is missing in
     * that configuration.
     */
    fun getDefaultStringById(id: Int, selfCode: String = ""): String {
        // An empty selfCode defers to getNewUserLocalCodes, which applies the same support-list
        // filter to the device default.
        val trueLanCode = if (selfCode.isEmpty()) getNewUserLocalCodes() else {
            // Only the language part is checked. "pt-BR" passes as "pt" and is kept whole, while
            // "vi-VN" is not in the list and becomes "en-US".
            if (newUserSupportCodes.contains(selfCode.split("-").first())) {
                selfCode
            } else {
                // 不支持的语言使用默认的 en-US
                "en-US"
            }
        }
        // Logs the resolved code next to the requested one, so a silent fallback to "en-US" shows
        // up in the debug log.
        logD("final code = $trueLanCode,selfCode = $selfCode")
        // Stays "" if the lookup below throws NotFoundException, and that empty string is what the
        // method returns.
        var tempText = ""
        // A fresh Configuration is used, so the locale set below is the only value this method
        // supplies.
        val configuration: Configuration = Configuration()
        // Any zh code without "CN" maps to Locale.TAIWAN. This covers "zh-TW" and "zh-HK", and
        // also a bare "zh", since "zh" contains no "CN".
        if (trueLanCode.contains("zh") && !trueLanCode.contains("CN")) {
            configuration.setLocale(Locale.TAIWAN)
        } else {
            // All other codes keep only the language part, so "pt-BR" and "pt-PT" both resolve
            // with Locale("pt") and the region is dropped.
            configuration.setLocale(Locale(trueLanCode.split("-").first()))
        }
        try {
            // Each call builds a new configuration context and reads the resource from it; the
            // app's own context and locale are left unchanged.
            tempText = BaseApp.context().createConfigurationContext(configuration).resources.getString(id)
        } catch (e: Resources.NotFoundException) {
        }
        // Logs the resolved text, which is empty when the resource was not found.
        logD("getDefaultStringById text = $tempText")
        // Exceptions other than Resources.NotFoundException are not caught and reach the caller.
        return tempText
    }

    /**
     * Builds the "a<->b" pair string that comparePairEquals understands, using short codes only.
     */
    fun getLanPairString(selfCode: String?, otherCode: String?): String {
        // Returns "" when either side is null or empty, so no half-built pair such as "en<->" is
        // produced.
        if (selfCode.isNullOrEmpty() || otherCode.isNullOrEmpty()) return ""
        // Drops everything after the first dash on each side. For example, "en-US" and "zh-CN"
        // give "en<->zh", and "fil" with "ja" gives "fil<->ja".
        val newStr = (if (selfCode.contains("-")) selfCode.split("-")[0] else selfCode) +
            "<->" +
            (if (otherCode.contains("-")) otherCode.split("-")[0] else otherCode)
        return newStr
    }

    /**
     * Returns a language label for the part of lanCode before the first dash, or "" for unlisted
     * languages. getAccentTail uses it as its fallback.
     */
    fun getLanguageTail(lanCode: String): String {
        // Splitting leaves a dash-free code intact, so "fil-PH" and "fil" both reach the "fil"
        // entry; an empty code lands in else and returns "".
        return when (lanCode.split("-")[0]) {
            "en" -> "English"
            "ar" -> "\u0627\u0644\u0644\u063a\u0629 \u0627\u0644\u0639\u0631\u0628\u064a\u0629"
            "bn" -> "\u09ac\u09be\u0982\u09b2\u09be"
            "ca" -> "Catal\u00e0"
            "cs" -> "\u010ce\u0161tina"
            "da" -> "Dansk"
            "de" -> "Deutsch"
            "el" -> "\u03b5\u03bb\u03bb\u03b7\u03bd\u03b9\u03ba\u03ac"
            "es" -> "Espa\u00f1ol"
            "et" -> "Eesti keel"
            "fa" -> "\u0641\u0627\u0631\u0633\u06cc"
            "fi" -> "Suomi"
            "fil" ->"Filipino"
            "fr" -> "Fran\u00e7ais"
            "he" -> "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea"
            "hi" -> "\u0939\u093f\u0928\u094d\u0926\u0940"
            "hr" -> "Hrvatski"
            "hu" -> "Magyar"
            "id" -> "Bahasa Indonesia"
            "is" -> "\u00cdslenska"
            "it" -> "Italiano"
            "ja" -> "\u65e5\u672c\u8a9e"
            "ko" -> "\ud55c\uad6d\uc778"
            "lt" -> "Lietuvi\u0173 kalba"
            "lv" -> "Latvie\u0161u valoda"
            "ms" -> "Bahasa Melayu"
            "nb" -> "Norsk Bokm\u00e5l"
            "nl" -> "Nederlands"
            "pl" -> "Polski"
            "pt" -> "Portugu\u00eas"
            "ro" -> "Rom\u00e2n\u0103"
            "ru" -> "\u0420\u0443\u0441\u0441\u043a\u0438\u0439"
            "sk" -> "Sloven\u010dina"
            "sl" -> "Sloven\u0161\u010dina"
            "sr" -> "\u0421\u0440\u043f\u0441\u043a\u0438 \u0458\u0435\u0437\u0438\u043a"
            "sv" -> "svenska"
            "th" -> "\u0e20\u0e32\u0e29\u0e32\u0e44\u0e17\u0e22"
            "tr" -> "T\u00fcrk\u00e7e"
            "uk" -> "Y\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430"
            "ur" -> "\u0627\u0631\u062f\u0648"
            "vi" -> "Ti\u1ebfng Vi\u1ec7t"
            "zh" -> "\u4e2d\u6587"
            "sq" -> "Shqip"
            "kk" -> "\u049a\u0430\u0437\u0430\u049b \u0442\u0456\u043b\u0456"
            "mn" -> "\u041c\u043e\u043d\u0433\u043e\u043b \u0445\u044d\u043b"
            "uz" -> "O\u2018zbek tili"
            "az" -> "Az\u0259rbaycan dili"
            "bg"-> "\u0411\u044a\u043b\u0433\u0430\u0440\u0441\u043a\u0438"
            "my"->"\u1019\u103c\u1014\u103a\u1019\u102c\u1018\u102c\u101e\u102c"
            "lo" -> "\u0e9e\u0eb2\u0eaa\u0eb2\u0ea5\u0eb2\u0ea7"
            "km" -> "\u1797\u17b6\u179f\u17b6\u1781\u17d2\u1798\u17c2\u179a"
            "ka" -> "\u10e5\u10d0\u10e0\u10d7\u10e3\u10da\u10d8"
            "sw" -> "Kiswahili"
            "ta" -> "\u0ba4\u0bae\u0bbf\u0bb4\u0bcd"
            "te" ->"\u0c24\u0c46\u0c32\u0c41\u0c17\u0c41"
            else -> ""
        }
    }

    /**
     * Returns the text shown while listening, in the language of `code`; unlisted languages get
     * the English text.
     */
    fun getListeningTip(code: String): String {
        // This substring test on the whole code runs before the table. "zh-TW" and "zh-HK" get
        // this text, and the table's "zh" entry applies only to other zh codes such as "zh-CN".
        if (code.contains("TW") || code.contains("HK")) {
            return "\u6b63\u5728\u807d..."
        }
        // Only the part before the first dash selects the entry, so every region of a listed
        // language shares one text.
        return when (code.split("-")[0]) {
            "en" -> "Listening..."
            "ar" -> "\u0627\u0644\u0627\u0633\u062a\u0645\u0627\u0639 ..."
            "cs" -> "Naslouch\u00e1n\u00ed..."
            "da" -> "h\u00f8rer efter..."
            "de" -> "H\u00f6ren..."
            "el" -> "\u03b1\u03ba\u03bf\u03cd\u03b3\u03bf\u03bd\u03c4\u03b1\u03c2..."
            "es" -> "escuchar..."
            "fa" -> "\u062f\u0631 \u062d\u0627\u0644 \u06af\u0648\u0634 \u062f\u0627\u062f\u0646..."
            "fi" -> "kuuntelen..."
            "fr" -> "\u00e9coute..."
            "hi" -> "\u0938\u0941\u0928\u0928\u093e..."
            "hu" -> "hallgat..."
            "it" -> "ascoltando..."
            "nb" -> "lytter..."
            "nl" -> "luisteren..."
            "pl" -> "s\u0142uchaj\u0105cy..."
            "pt" -> "audi\u00e7\u00e3o..."
            "ro" -> "ascultare..."
            "ru" -> "\u0441\u043b\u0443\u0448\u0430\u044e..."
            "sv" -> "lyssnande..."
            "tr" -> "dinleme..."
            "uk" -> "\u0441\u043b\u0443\u0445\u0430\u044e..."
            "zh" -> "\u6b63\u5728\u542c..."
            "ja" -> "\u805e\u3044\u3066\u3044\u308b..."
            "ko" -> "\uccad\ucde8..."
            "th" -> "\u0e01\u0e32\u0e23\u0e1f\u0e31\u0e07..."
            "vi" -> "\u0111ang nghe..."
            "id" -> "Mendengarkan..."
            "ms" -> "mendengar..."
            "he" -> "\u05d4\u05b7\u05e7\u05e9\u05c1\u05b8\u05d1\u05b8\u05d4..."
            "hr" -> "slu\u0161anje..."
            "sk" -> "po\u010d\u00favanie..."
            "sl" -> "poslu\u0161anje..."
            "bg" -> "\u0441\u043b\u0443\u0448\u0430\u043c..."
            "ur" -> "\u0633\u0646 \u0631\u06c1\u0627 \u06c1\u06d2..."
            "bn" -> "\u09b6\u09c1\u09a8\u099b\u09bf..."
            "ca" -> "escoltant..."
            "ta" -> "\u0b95\u0bc7\u0b9f\u0bcd\u0b95\u0bbf\u0bb1\u0ba4\u0bc1..."
            "te" -> "\u0c35\u0c3f\u0c02\u0c1f\u0c42..."
            "fil" -> "nakikinig..."
            "is" -> "a\u00f0 hlusta..."
            "km" -> "\u1780\u17c6\u1796\u17bb\u1784\u179f\u17d2\u178f\u17b6\u1794\u17cb..."
            "kk" -> "\u0422\u044b\u04a3\u0434\u0430\u043b\u0443\u0434\u0430..."
            else -> "Listening..."
        }
    }
    /**
     * Returns the open or close label for the switch state, read from the app context's current
     * locale, not from a language code.
     */
    fun getOpenShowText(isOpen: Boolean): String {
        return if (isOpen) BaseApp.context().getString(string.common_open) else BaseApp.context()
            .getString(string.common_close)
    }
    /**
     * Returns the tap-to-speak hint, which names both the microphone and the earbud, in the
     * language of lanCode; unlisted languages get the English hint.
     */
    fun getTapToSpeakString(lanCode: String): String {
        // Region codes are ignored except in the zh entry, which checks the full lanCode itself.
        val shortCode = lanCode.split("-")[0]
        // Only an exact "zh-TW" selects the first zh text; "zh-HK" gets the other one. This
        // differs from getListeningTip, which groups HK with TW.
        return when (shortCode) {
            "en" -> "Tap the microphone below or the earbud to start speaking"
            "ar" -> "\u0627\u0646\u0642\u0631 \u0641\u0648\u0642 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646 \u0623\u0648 \u0633\u0645\u0627\u0639\u0629 \u0627\u0644\u0631\u0623\u0633 \u0623\u062f\u0646\u0627\u0647 \u0644\u0644\u062a\u062d\u062f\u062b"
            "cs" -> "Pro zah\u00e1jen\u00ed hovoru poklepejte na mikrofon n\u00ed\u017ee nebo na sluch\u00e1tko do u\u0161\u00ed"
            "da" -> "Klik p\u00e5 mikrofonen eller headsettet nedenfor for at tale"
            "de" -> "Auf das Mikrofon unten oder Ohrh\u00f6rer tippen, um zu sprechen."
            "el" -> "\u039a\u03ac\u03bd\u03c4\u03b5 \u03ba\u03bb\u03b9\u03ba \u03c3\u03c4\u03bf \u03bc\u03b9\u03ba\u03c1\u03cc\u03c6\u03c9\u03bd\u03bf \u03ae \u03c3\u03c4\u03bf \u03b1\u03ba\u03bf\u03c5\u03c3\u03c4\u03b9\u03ba\u03cc \u03c0\u03b1\u03c1\u03b1\u03ba\u03ac\u03c4\u03c9 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03bc\u03b9\u03bb\u03ae\u03c3\u03b5\u03c4\u03b5"
            "es" -> "Escoja el idoma pulsando el micr\u00f3fono m\u00e1s abajo o hable por el aud\u00edfono"
            "fa" -> "\u0628\u0631\u0627\u06cc \u0635\u062d\u0628\u062a \u06a9\u0631\u062f\u0646 \u0631\u0648\u06cc \u0645\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646 \u06cc\u0627 \u0647\u062f\u0641\u0648\u0646 \u0632\u06cc\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f"
            "fi" -> "Napsauta alla olevaa mikrofonia tai kuulokkeita puhuaksesi"
            "fr" -> "Appuyez sur le microphone ci-dessous ou sur l'\u00e9couteur pour commencer \u00e0 parler."
            "he" -> "\u05dc\u05d7\u05e5 \u05e2\u05dc \u05d4\u05de\u05d9\u05e7\u05e8\u05d5\u05e4\u05d5\u05df \u05d0\u05d5 \u05d4\u05d0\u05d5\u05d6\u05e0\u05d9\u05d5\u05ea \u05dc\u05de\u05d8\u05d4 \u05db\u05d3\u05d9 \u05dc\u05d3\u05d1\u05e8"
            "hi" -> "\u092c\u094b\u0932\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u0917\u090f \u092e\u093e\u0907\u0915\u094d\u0930\u094b\u092b\u093c\u094b\u0928 \u092f\u093e \u0939\u0947\u0921\u0938\u0947\u091f \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902"
            "hr" -> "Pritisnite mikrofon ili slu\u0161alice ispod da biste govorili"
            "hu" -> "A besz\u00e9dhez kattintson az al\u00e1bbi mikrofonra vagy headsetre"
            "it" -> "Tocca il microfono in basso o l'auricolare per iniziare a parlare"
            "ko" -> "\uc544\ub798\uc758 \ub9c8\uc774\ud06c \ub610\ub294 \ud5e4\ub4dc\uc14b\uc744 \ud074\ub9ad\ud558\uc5ec \ub9d0\ud558\uc138\uc694."
            "ms" -> "Klik mikrofon atau set kepala di bawah untuk bercakap"
            "nb" -> "Klikk p\u00e5 mikrofonen eller hodesettet nedenfor for \u00e5 snakke"
            "nl" -> "Klik op de microfoon of headset hieronder om te spreken"
            "pl" -> "Kliknij mikrofon lub zestaw s\u0142uchawkowy poni\u017cej, aby m\u00f3wi\u0107"
            "pt" -> "Toque no microfone em baixo ou nos auriculares para come\u00e7ar a falar"
            "id" -> "Klik mikrofon atau headset di bawah untuk berbicara"
            "ro" -> "Face\u021bi clic pe microfonul sau c\u0103\u0219tile de mai jos pentru a vorbi"
            "ru" -> "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d \u0432\u043d\u0438\u0437\u0443 \u0438\u043b\u0438 \u043d\u0430 \u043d\u0430\u0443\u0448\u043d\u0438\u043a, \u0447\u0442\u043e\u0431\u044b \u043d\u0430\u0447\u0430\u0442\u044c \u0433\u043e\u0432\u043e\u0440\u0438\u0442\u044c"
            "vi" -> "Nh\u1ea5p v\u00e0o micr\u00f4 ho\u1eb7c tai nghe b\u00ean d\u01b0\u1edbi \u0111\u1ec3 n\u00f3i"
            "th" -> "\u0e41\u0e15\u0e30\u0e44\u0e21\u0e42\u0e04\u0e23\u0e42\u0e1f\u0e19\u0e14\u0e49\u0e32\u0e19\u0e25\u0e48\u0e32\u0e07\u0e2b\u0e23\u0e37\u0e2d\u0e2b\u0e39\u0e1f\u0e31\u0e07\u0e40\u0e2d\u0e35\u0e22\u0e23\u0e4c\u0e1a\u0e31\u0e14\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e40\u0e23\u0e34\u0e48\u0e21\u0e1e\u0e39\u0e14"
            "zh" -> if (lanCode == "zh-TW") "\u9ede\u64ca\u4e0b\u65b9\u9ea5\u514b\u98a8\u6216\u8005\u8033\u6a5f\u8aaa\u8a71" else "\u70b9\u51fb\u4e0b\u65b9\u9ea6\u514b\u98ce\u6216\u8005\u8033\u673a\u8bf4\u8bdd"
            "uk" -> "\u041d\u0430\u0442\u0438\u0441\u043d\u0456\u0442\u044c \u043c\u0456\u043a\u0440\u043e\u0444\u043e\u043d \u0430\u0431\u043e \u0433\u0430\u0440\u043d\u0456\u0442\u0443\u0440\u0443 \u043d\u0438\u0436\u0447\u0435, \u0449\u043e\u0431 \u0433\u043e\u0432\u043e\u0440\u0438\u0442\u0438"
            "tr" -> "Konu\u015fmak i\u00e7in a\u015fa\u011f\u0131daki mikrofona veya kulakl\u0131\u011fa t\u0131klay\u0131n"
            "sv" -> "Klicka p\u00e5 mikrofonen eller headsetet nedan f\u00f6r att tala"
            "sk" -> "Klepnut\u00edm na mikrof\u00f3n ni\u017e\u0161ie alebo na sl\u00fachadlo za\u010dnite hovori\u0165"
            "sl" -> "\u010ce \u017eelite za\u010deti z govorom, tapnite mikrofon spodaj ali u\u0161esno slu\u0161alko"
            "ja" -> "\u4e0b\u306e\u30de\u30a4\u30af\u307e\u305f\u306f\u30a4\u30e4\u30db\u30f3\u3092\u30bf\u30c3\u30d7\u3057\u3066\u901a\u8a71\u3092\u958b\u59cb\u3057\u307e\u3059\u3002"
            "bg" -> "\u0429\u0440\u0430\u043a\u043d\u0435\u0442\u0435 \u0432\u044a\u0440\u0445\u0443 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d\u0430 \u0438\u043b\u0438 \u0441\u043b\u0443\u0448\u0430\u043b\u043a\u0438\u0442\u0435 \u043f\u043e-\u0434\u043e\u043b\u0443, \u0437\u0430 \u0434\u0430 \u0433\u043e\u0432\u043e\u0440\u0438\u0442\u0435"
            "ur" -> "\u0628\u0648\u0644\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0646\u06cc\u0686\u06d2 \u0645\u0627\u0626\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646 \u06cc\u0627 \u06c1\u06cc\u0688\u0633\u06cc\u0679 \u067e\u0631 \u06a9\u0644\u06a9 \u06a9\u0631\u06cc\u06ba\u06d4"
            "bn" -> "\u09a8\u09c0\u099a\u09c7\u09b0 \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8 \u09ac\u09be \u09b9\u09c7\u09a1\u09ab\u09cb\u09a8\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09c1\u09a8"
            "ca" -> "Feu clic al micr\u00f2fon o als auriculars a continuaci\u00f3 per parlar"
            "ta" -> "\u0baa\u0bc7\u0b9a\u0bc1\u0bb5\u0ba4\u0bb1\u0bcd\u0b95\u0bc1 \u0b95\u0bc0\u0bb4\u0bc7 \u0b89\u0bb3\u0bcd\u0bb3 \u0bae\u0bc8\u0b95\u0bcd\u0bb0\u0bcb\u0b83\u0baa\u0bcb\u0ba9\u0bcd \u0b85\u0bb2\u0bcd\u0bb2\u0ba4\u0bc1 \u0bb9\u0bc6\u0b9f\u0bcd\u0b9a\u0bc6\u0b9f\u0bcd\u0b9f\u0bc8\u0b95\u0bcd \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd"
            "te" -> "\u0c2e\u0c3e\u0c1f\u0c4d\u0c32\u0c3e\u0c21\u0c1f\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c26\u0c3f\u0c17\u0c41\u0c35 \u0c2e\u0c48\u0c15\u0c4d\u0c30\u0c4b\u0c2b\u0c4b\u0c28\u0c4d \u0c32\u0c47\u0c26\u0c3e \u0c39\u0c46\u0c21\u0c4d\u200c\u0c38\u0c46\u0c1f\u0c4d\u200c\u0c28\u0c41 \u0c15\u0c4d\u0c32\u0c3f\u0c15\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f"
            "fil" -> "I-click ang mikropono o headset sa ibaba para magsalita"
            "is" -> "Smelltu \u00e1 hlj\u00f3\u00f0nemann e\u00f0a heyrnart\u00f3li\u00f0 fyrir ne\u00f0an til a\u00f0 tala"
            "kk" -> "\u0421\u04e9\u0439\u043b\u0435\u0443\u0434\u0456 \u0431\u0430\u0441\u0442\u0430\u0443 \u04af\u0448\u0456\u043d \u0442\u04e9\u043c\u0435\u043d\u0434\u0435\u0433\u0456 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d\u0434\u044b \u043d\u0435\u043c\u0435\u0441\u0435 \u049b\u04b1\u043b\u0430\u049b\u049b\u0430\u043f\u0442\u044b \u0442\u04af\u0440\u0442\u0456\u04a3\u0456\u0437"
            "km" -> "\u1785\u17bb\u1785\u1798\u17b8\u1780\u17d2\u179a\u17bc\u17a0\u17d2\u179c\u17bc\u1793\u1781\u17b6\u1784\u1780\u17d2\u179a\u17c4\u1798 \u17ac\u1780\u17b6\u179f\u179f\u17d2\u178f\u17b6\u1794\u17cb\u178f\u17d2\u179a\u1785\u17c0\u1780 \u178a\u17be\u1798\u17d2\u1794\u17b8\u1785\u17b6\u1794\u17cb\u1795\u17d2\u178f\u17be\u1798\u1793\u17b7\u1799\u17b6\u1799"
            else -> {
                "Tap the microphone below or the earbud to start speaking"
            }


        }
    }


    /**
     * Variant of getTapToSpeakString whose hints, going by the English fallback, name only the
     * microphone and not an earbud. The lookup rules are the same: short-code table, exact "zh-TW"
     * check, English fallback.
     */
    fun getTapToSpeakStringZero(lanCode: String): String {
        // Same dash split as the other prompt tables, so "es-MX" and "es-ES" share the "es" entry.
        val shortCode = lanCode.split("-")[0]
        // The language set matches getTapToSpeakString, so a code that falls back there falls back
        // here too.
        return when (shortCode) {
            "en" -> "Click the microphone below to speak"
            "ar" -> "\u0627\u0646\u0642\u0631 \u0641\u0648\u0642 \u0627\u0644\u0645\u064a\u0643\u0631\u0648\u0641\u0648\u0646 \u0623\u062f\u0646\u0627\u0647 \u0644\u0644\u062a\u062d\u062f\u062b"
            "bg" -> "\u041a\u043b\u0438\u043a\u043d\u0435\u0442\u0435 \u0432\u044a\u0440\u0445\u0443 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d\u0430 \u043f\u043e-\u0434\u043e\u043b\u0443, \u0437\u0430 \u0434\u0430 \u0433\u043e\u0432\u043e\u0440\u0438\u0442\u0435"
            "ca" -> "Feu clic al micr\u00f2fon de sota per parlar"
            "cs" -> "Chcete-li mluvit, klikn\u011bte na mikrofon n\u00ed\u017ee"
            "da" -> "Klik p\u00e5 mikrofonen nedenfor for at tale"
            "de" -> "Klicken Sie unten auf das Mikrofon, um zu sprechen"
            "el" -> "\u039a\u03ac\u03bd\u03c4\u03b5 \u03ba\u03bb\u03b9\u03ba \u03c3\u03c4\u03bf \u03bc\u03b9\u03ba\u03c1\u03cc\u03c6\u03c9\u03bd\u03bf \u03c0\u03b1\u03c1\u03b1\u03ba\u03ac\u03c4\u03c9 \u03b3\u03b9\u03b1 \u03bd\u03b1 \u03bc\u03b9\u03bb\u03ae\u03c3\u03b5\u03c4\u03b5"
            "es" -> "Haga clic en el micr\u00f3fono de abajo para hablar"
            "fa" -> "\u0628\u0631\u0627\u06cc \u0635\u062d\u0628\u062a \u06a9\u0631\u062f\u0646 \u0631\u0648\u06cc \u0645\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646 \u0632\u06cc\u0631 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f"
            "fi" -> "Napsauta alla olevaa mikrofonia puhuaksesi"
            "fr" -> "Cliquez sur le microphone ci-dessous pour parler"
            "he" -> "\u05dc\u05d7\u05e5 \u05e2\u05dc \u05d4\u05de\u05d9\u05e7\u05e8\u05d5\u05e4\u05d5\u05df \u05dc\u05de\u05d8\u05d4 \u05db\u05d3\u05d9 \u05dc\u05d3\u05d1\u05e8"
            "hi" -> "\u092c\u094b\u0932\u0928\u0947 \u0915\u0947 \u0932\u093f\u090f \u0928\u0940\u091a\u0947 \u0926\u093f\u090f \u0917\u090f \u092e\u093e\u0907\u0915\u094d\u0930\u094b\u092b\u093c\u094b\u0928 \u092a\u0930 \u0915\u094d\u0932\u093f\u0915 \u0915\u0930\u0947\u0902"
            "hr" -> "Pritisnite mikrofon ispod da biste govorili"
            "hu" -> "A besz\u00e9dhez kattintson az al\u00e1bbi mikrofonra"
            "id" -> "Klik mikrofon di bawah untuk berbicara"
            "it" -> "Fai clic sul microfono in basso per parlare"
            "ja" -> "\u4e0b\u306e\u30de\u30a4\u30af\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u8a71\u3057\u3066\u304f\u3060\u3055\u3044"
            "ko" -> "\uc544\ub798 \ub9c8\uc774\ud06c\ub97c \ud074\ub9ad\ud558\uc5ec \ub9d0\ud558\uc138\uc694."
            "ms" -> "Klik mikrofon di bawah untuk bercakap"
            "nb" -> "Klikk p\u00e5 mikrofonen nedenfor for \u00e5 snakke"
            "nl" -> "Klik op de microfoon hieronder om te spreken"
            "pl" -> "Kliknij mikrofon poni\u017cej, aby m\u00f3wi\u0107"
            "pt" -> "Clique no microfone abaixo para falar"
            "ro" -> "Face\u021bi clic pe microfonul de mai jos pentru a vorbi"
            "ru" -> "\u041d\u0430\u0436\u043c\u0438\u0442\u0435 \u043d\u0430 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d \u043d\u0438\u0436\u0435, \u0447\u0442\u043e\u0431\u044b \u0433\u043e\u0432\u043e\u0440\u0438\u0442\u044c"
            "vi" -> "Nh\u1ea5p v\u00e0o micr\u00f4 b\u00ean d\u01b0\u1edbi \u0111\u1ec3 n\u00f3i"
            "zh" -> if (lanCode == "zh-TW") "\u9ede\u64ca\u4e0b\u65b9\u9ea5\u514b\u98a8\u8aaa\u8a71" else "\u70b9\u51fb\u4e0b\u65b9\u9ea6\u514b\u98ce\u8bf4\u8bdd"
            "th" -> "\u0e04\u0e25\u0e34\u0e01\u0e44\u0e21\u0e42\u0e04\u0e23\u0e42\u0e1f\u0e19\u0e14\u0e49\u0e32\u0e19\u0e25\u0e48\u0e32\u0e07\u0e40\u0e1e\u0e37\u0e48\u0e2d\u0e1e\u0e39\u0e14"
            "sk" -> "Ak chcete hovori\u0165, kliknite na mikrof\u00f3n ni\u017e\u0161ie"
            "sl" -> "\u010ce \u017eelite govoriti, kliknite spodnji mikrofon"
            "sv" -> "Klicka p\u00e5 mikrofonen nedan f\u00f6r att tala"
            "tr" -> "Konu\u015fmak i\u00e7in a\u015fa\u011f\u0131daki mikrofona t\u0131klay\u0131n"
            "uk" -> "\u041d\u0430\u0442\u0438\u0441\u043d\u0456\u0442\u044c \u043c\u0456\u043a\u0440\u043e\u0444\u043e\u043d \u043d\u0438\u0436\u0447\u0435, \u0449\u043e\u0431 \u0433\u043e\u0432\u043e\u0440\u0438\u0442\u0438"
            "ur" -> "\u0628\u0648\u0644\u0646\u06d2 \u06a9\u06d2 \u0644\u06cc\u06d2 \u0646\u06cc\u0686\u06d2 \u0645\u0627\u0626\u06cc\u06a9\u0631\u0648\u0641\u0648\u0646 \u067e\u0631 \u06a9\u0644\u06a9 \u06a9\u0631\u06cc\u06ba\u06d4"
            "bn" -> "\u09a8\u09c0\u099a\u09c7\u09b0 \u09ae\u09be\u0987\u0995\u09cd\u09b0\u09cb\u09ab\u09cb\u09a8\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c7 \u0995\u09a5\u09be \u09ac\u09b2\u09c1\u09a8"
            "ta" -> "\u0baa\u0bc7\u0b9a \u0b95\u0bc0\u0bb4\u0bc7 \u0b89\u0bb3\u0bcd\u0bb3 \u0bae\u0bc8\u0b95\u0bcd\u0bb0\u0bcb\u0b83\u0baa\u0bcb\u0ba9\u0bc8\u0b95\u0bcd \u0b95\u0bbf\u0bb3\u0bbf\u0b95\u0bcd \u0b9a\u0bc6\u0baf\u0bcd\u0baf\u0bb5\u0bc1\u0bae\u0bcd"
            "te" -> "\u0c2e\u0c3e\u0c1f\u0c4d\u0c32\u0c3e\u0c21\u0c1f\u0c3e\u0c28\u0c3f\u0c15\u0c3f \u0c26\u0c3f\u0c17\u0c41\u0c35 \u0c2e\u0c48\u0c15\u0c4d\u0c30\u0c4b\u0c2b\u0c4b\u0c28\u0c4d\u200c\u0c28\u0c41 \u0c15\u0c4d\u0c32\u0c3f\u0c15\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f"
            "fil" -> "I-click ang mikropono sa ibaba para magsalita"
            "is" -> "Smelltu \u00e1 hlj\u00f3\u00f0nemann h\u00e9r a\u00f0 ne\u00f0an til a\u00f0 tala"
            "kk" -> "\u0421\u04e9\u0439\u043b\u0435\u0443 \u04af\u0448\u0456\u043d \u0442\u04e9\u043c\u0435\u043d\u0434\u0435\u0433\u0456 \u043c\u0438\u043a\u0440\u043e\u0444\u043e\u043d\u0434\u044b \u0431\u0430\u0441\u044b\u04a3\u044b\u0437"
            "km" -> "\u1785\u17bb\u1785\u1798\u17b8\u1780\u17d2\u179a\u17bc\u17a0\u17d2\u179c\u17bc\u1793\u1781\u17b6\u1784\u1780\u17d2\u179a\u17c4\u1798\u178a\u17be\u1798\u17d2\u1794\u17b8\u1793\u17b7\u1799\u17b6\u1799"
            else -> {
                "Click the microphone below to speak"
            }
        }
    }

    /**
     * Returns a speak prompt containing the literal placeholder XXX; this method does not fill it
     * in, so whatever text is meant to appear there has to be substituted afterwards.
     */
    fun getPleaseSpeakString(lanCode: String): String {
        // Only the language part picks the entry; the full code is consulted again only in the zh
        // branch.
        val shortCode = lanCode.split("-")[0]
        // Unlike the two tap-to-speak tables, this one has a "my" entry. Unlisted languages get
        // the English template, which also contains XXX.
        return when (shortCode) {
            "en" -> "Speak XXX please"
            "ar" -> ".\u062a\u0643\u0644\u0645 XXX \u0645\u0646 \u0641\u0636\u0644\u0643"
            "cs" -> "Pros\u00edm mluvte XXX"
            "da" -> "Sig XXX"
            "de" -> "Bitte sprechen sie XXX"
            "el" -> "\u03a0\u03b1\u03c1\u03b1\u03ba\u03b1\u03bb\u03bf\u03cd\u03bc\u03b5 \u03c0\u03b5\u03af\u03c4\u03b5 XXX"
            "es" -> "Por favor diga XXX"
            "fa" -> "XXX \u0628\u06af\u0648\u06cc\u06cc\u062f."
            "fi" -> "Ole hyv\u00e4 ja sano XXX"
            "fr" -> "S'il vous pla\u00eet ditesXXX"
            "he" -> "XXX \u05d0\u05e0\u05d0 \u05d0\u05de\u05d5\u05e8"
            "hi" -> "\u0942\u0901! \u0915\u0943\u092a\u092f\u093e XXX\u092c\u094b\u0932\u0947\u0902\u0964"
            "hr" -> "Recite XXX"
            "hu" -> "Mondja a XXX kifejez\u00e9st,k\u00e9rem"
            "it" -> "Ti prega di dire XXX"
            "ko" -> "XXX\ub85c \ub9d0\ud574 \uc8fc\uc138\uc694"
            "ms" -> "Sila nyatakan XXX"
            "my" -> "XXX \u1015\u103c\u1031\u102c\u1015\u102b"
            "nb" -> "Si XXX"
            "nl" -> "Zeg alstublieft XXX"
            "pl" -> "Powiedz XXX"
            "pt" -> "Por favor, fala XXX"
            "id" -> "Tolong katakan XXX"
            "ro" -> "V\u0103 rug\u0103m s\u0103 spune\u021bi XXX"
            "ru" -> "\u0413\u043e\u0432\u043e\u0440\u0438\u0442\u0435 XXX"
            "vi" -> "H\u00e3y n\u00f3i XXX"
            "sv" -> "V\u00e4nligen s\u00e4ga XXX"
            "sk" -> "Pros\u00edm hovorte XXX"
            "sl" -> "Govorite XXX prosim"
            "th" -> "\u0e01\u0e23\u0e38\u0e13\u0e32\u0e1e\u0e39\u0e14 XXX"
            "zh" -> if (lanCode == "zh-TW") "\u8acb\u8aaaXXX" else "\u8bf7\u8bf4XXX"
            "uk" -> "\u0431\u0443\u0434\u044c \u043b\u0430\u0441\u043a\u0430, \u0440\u043e\u0437\u043c\u043e\u0432\u043b\u044f\u0439\u0442\u0435 XXX."
            "ja" -> "XXX\u3067\u304a\u8a71\u3057\u304f\u3060\u3055\u3044"
            "bg" -> "\u0413\u043e\u0432\u043e\u0440\u0435\u0442\u0435 XXX, \u043c\u043e\u043b\u044f"
            "ur" -> "\u0628\u0648\u0644\u06cc\u06ba XXX \u0628\u0631\u0627\u0626\u06d2 \u0645\u06c1\u0631\u0628\u0627\u0646\u06cc"
            "tr" -> "L\u00fctfen XXX deyin"
            "bn" -> "XXX \u09ac\u09b2\u09c1\u09a8"
            "ca" -> "Digueu XXX"
            "ta" -> "XXX \u0b8e\u0ba9\u0bcd\u0bb1\u0bc1 \u0b9a\u0bca\u0bb2\u0bcd\u0bb2\u0bc1\u0b99\u0bcd\u0b95\u0bb3\u0bcd"
            "te" -> "\u0c26\u0c2f\u0c1a\u0c47\u0c38\u0c3f XXX \u0c05\u0c28\u0c3f \u0c1a\u0c46\u0c2a\u0c4d\u0c2a\u0c02\u0c21\u0c3f"
            "fil" -> "mangyaring magsalita ng XXX"
            "is" -> "vinsamlegast tala XXX"
            "kk" -> "XXX \u0442\u0456\u043b\u0456\u043d\u0434\u0435 \u0441\u04e9\u0439\u043b\u0435\u04a3\u0456\u0437"
            "km" -> "\u179f\u17bc\u1798\u1793\u17b7\u1799\u17b6\u1799 XXX"
            else -> {
                "Speak XXX please"
            }
        }
    }

    /**
     * Builds the TTS status line: the play or not-play label, a space, then the speed text, with
     * the speed text highlighted.
     */
    fun getTtsShowText(isPlay: Boolean, speed: SettingEnum.TtsSpeed): SpannableString {
        // Both labels are read from the app context's current locale; isPlay only selects which
        // resource is used.
        val textKey =
            if (isPlay) BaseApp.context().getString(string.trans_speech_play) else BaseApp.context()
                .getString(string.trans_speech_not_play)
        var speedShowText = ""

        // The highlighted part is whatever text the TtsSpeed value carries in showText.
        speedShowText = speed.showText
        // For example, label "A" and speed text "1.0x" give "A 1.0x".
        val showText = textKey + " " + speedShowText

        // Only the speed text is passed as a word to highlight, with the parsed hex colour, so the
        // label part keeps its default style.
        return RichTextUtils.getHighLightWordsArray(
            showText,
            mutableListOf(speedShowText),
            Color.parseColor("#0A85FF")
        )

    }



    /**
     * Returns the current-locale label for one of eight languages, accepting full codes: "en-GB"
     * and "en" give the same label, and other languages give "".
     */
    fun getShowText(code: String): String {
        // first() on the split result is the language part, or the whole string when there is no
        // dash.
        return when (code.split("-").first()) {
            "en" -> BaseApp.context().getString(string.mine_lan_en)
            "zh" -> BaseApp.context().getString(string.mine_lan_zh)
            "ja" -> BaseApp.context().getString(string.mine_lan_ja)
            "ko" -> BaseApp.context().getString(string.mine_lan_ko)
            "fr" -> BaseApp.context().getString(string.mine_lan_fr)
            "de" -> BaseApp.context().getString(string.mine_lan_de)
            "es" -> BaseApp.context().getString(string.mine_lan_es)
            "ru" -> BaseApp.context().getString(string.mine_lan_ru)
            else -> ""
        }
    }


    /**
     * Same eight labels as getShowText, but keyed on the exact string, so only short codes match;
     * "en-US" returns "".
     */
    fun getShowTextByLangCode(code: String): String {
        // No split here; a caller holding a full code needs getShowText instead.
        return when (code) {
            "en" -> BaseApp.context().getString(string.mine_lan_en)
            "zh" -> BaseApp.context().getString(string.mine_lan_zh)
            "ja" -> BaseApp.context().getString(string.mine_lan_ja)
            "ko" -> BaseApp.context().getString(string.mine_lan_ko)
            "fr" -> BaseApp.context().getString(string.mine_lan_fr)
            "de" -> BaseApp.context().getString(string.mine_lan_de)
            "es" -> BaseApp.context().getString(string.mine_lan_es)
            "ru" -> BaseApp.context().getString(string.mine_lan_ru)
            else -> ""
        }
    }

    /**
     * Same keys as getShowTextByLangCode, but each label is loaded through getDefaultStringById
     * with an empty selfCode. The label language therefore follows getNewUserLocalCodes rather
     * than the app's current locale.
     */
    fun getShowTextByLangCodeForNewUser(code: String): String {
        // Each matched branch creates a new configuration context; unmatched codes return ""
        // without touching resources.
        return when (code) {
            "en" -> getDefaultStringById(string.mine_lan_en)
            "zh" -> getDefaultStringById(string.mine_lan_zh)
            "ja" -> getDefaultStringById(string.mine_lan_ja)
            "ko" -> getDefaultStringById(string.mine_lan_ko)
            "fr" -> getDefaultStringById(string.mine_lan_fr)
            "de" -> getDefaultStringById(string.mine_lan_de)
            "es" -> getDefaultStringById(string.mine_lan_es)
            "ru" -> getDefaultStringById(string.mine_lan_ru)
            else -> ""

        }
    }

    /**
     * Returns the device-default language code if its language part is in newUserSupportCodes,
     * otherwise "en-US".
     */
    fun getNewUserLocalCodes(): String {
        // The full code from getDefaultSelfLan is kept, so a supported "ja-JP" is returned as
        // "ja-JP", not "ja".
        val locals = TransLanguageTool.getDefaultSelfLan()
        var finalCode = ""
        // Only the part before the first dash is checked, for example "fr-CA" passes as "fr",
        // while "vi-VN" becomes "en-US".
        finalCode = if (newUserSupportCodes.contains(locals.split("-").first())) locals else "en-US"
        return finalCode
    }
    /**
     * Builds a key string from the product type and translation mode by appending a suffix to a
     * fixed prefix.
     */
    fun getTypeStringKey(productType: TmkProductType, mode: TranslateMode): String {
        var typeString: String =
            "ALREADY_SHOW_MODE_INTRO" //每个的关键字，都以 ALREADY_SHOW_MODE_INTRO 作为前缀
        // The checks run in a fixed order (listen, speaker, simul, touch) and the first match
        // wins, so reordering them changes the key for any mode that more than one predicate
        // accepts.
        if (ModeJudgeUtil.isListenMode(mode)) {
            // For listen mode, M-series products get "ListenM" and all others "ListenW". For
            // example, an M-series product in listen mode gives "ALREADY_SHOW_MODE_INTROListenM".
            typeString += if (ModeJudgeUtil.isMSeriesProduct(productType)) {
                "ListenM"
            } else {
                "ListenW"
            }
        } else if (ModeJudgeUtil.isSpeakerMode(mode)) {
            // Speaker mode splits by product series in the same way as listen mode.
            typeString += if (ModeJudgeUtil.isMSeriesProduct(productType)) {
                "SpeakerM"
            } else {
                "SpeakerW"
            }
        } else if (ModeJudgeUtil.isSimulMode(mode)) {
            // Simul mode ignores productType, so every product shares one "Simul" key.
            typeString += "Simul"
        } else if (ModeJudgeUtil.isTouchMode(mode))
        {
            // Touch mode also ignores productType.
            typeString += "Touch"
        } else {
            // A mode no predicate accepts still yields a key, ending in "Unknown", so unrecognised
            // modes all share one key.
            typeString += "Unknown"
        }
        // The result always starts with "ALREADY_SHOW_MODE_INTRO" and carries exactly one suffix.
        return typeString

    }

}
