/*
 * Picks the mother and foreign translation languages from an IP geolocation lookup and the device
 * locale. maybeAutoSetForIxleFen runs at most once per process. It fetches the country on the IO
 * dispatcher and stops if the lookup fails, the country is empty, or it equals the country stored
 * in SpUtils. Otherwise resolveLanguages turns the locale into a self code and the country into an
 * other code, and forces the two to differ in main language. The pair is saved through
 * TransManager, the country is stored and a W4LanguageUpdateEvent is posted.
 */
package co.rendania.module_translate.tools

import co.rendania.module_translate.bean.CommonLanguageBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.W4LanguageUpdateEvent
import com.rendania.upup.comm.net.GeoLocationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * IxleFen 进入时的自动语言设置管理器
 *
 * 逻辑：
 *  1. 每个进程冷启动仅通过 IP 定位请求一次（hasRequestedThisProcess 控制）
 *  2. 比较新旧 countryCode，相同则不重复设置
 *  3. 对方语言 = countryCode 对应主要语言
 *  4. 己方语言 = 手机系统语言（按设备本地语言映射表匹配）
 *  5. 若己方语言主语种 == 对方语言主语种：
 *     - 己方为英文（en）→ 对方改中文；否则 → 对方改英文
 */
object IxleFenAutoLangManager {

    private const val TAG = "IxleFenAutoLangManager"
    /**
     * SpUtils key for the country of the last applied setting.
     */
    private const val SP_LAST_COUNTRY = "ixlefen_auto_lang_last_country"

    /** 当前进程是否已执行过 IP 请求，杀进程/冷启动后重置为 false，回前台不会重置 */
    @Volatile
    private var hasRequestedThisProcess: Boolean = false

    // ── 手机系统语言 → 己方语言代码 ──────────────────────────────────────
    private val phoneLangToSelfCode = mapOf(
        "zh-hans" to "zh-CN", "zh-hant" to "zh-TW", "zh"    to "zh-CN",
        "en"      to "en-US", "ja"      to "ja-JP",  "ko"    to "ko-KR",
        "fr"      to "fr-FR", "de"      to "de-DE",  "es"    to "es-ES",
        "pt-br"   to "pt-BR", "pt"      to "pt-PT",  "it"    to "it-IT",
        "ru"      to "ru-RU", "ar"      to "ar-SA",  "th"    to "th-TH",
        "vi"      to "vi-VN", "id"      to "id-ID",  "ms"    to "ms-MY",
        "hi"      to "hi-IN", "tr"      to "tr-TR",  "pl"    to "pl-PL",
        "nl"      to "nl-NL", "sv"      to "sv-SE",  "da"    to "da-DK",
        "nb"      to "nb-NO", "no"      to "nb-NO",  "fi"    to "fi-FI",
        "el"      to "el-GR", "cs"      to "cs-CZ",  "ro"    to "ro-RO",
        "hu"      to "hu-HU", "sk"      to "sk-SK",  "uk"    to "uk-UA",
        "he"      to "he-IL", "bg"      to "bg-BG",  "hr"    to "hr-HR",
        "ca"      to "ca-ES", "fil"     to "fil-PH", "bn"    to "bn-IN",
        "ta"      to "ta-IN", "te"      to "te-IN",  "ur"    to "ur-PK",
        "sw"      to "sw-KE", "my"      to "my-MM",  "is"    to "is-IS",
        "lo"      to "lo-LA", "mn"      to "mn-MN",  "fa"    to "fa-IR",
        "az"      to "az-AZ", "uz"      to "uz-UZ",  "sr"    to "sr-RS",
        "sl"      to "sl-SI", "lv"      to "lv-LV",  "lt"    to "lt-LT",
        "sq"      to "sq-AL", "km" to "en-US", "ne" to "en-US", "si" to "en-US",
    )

    // ── IP 国家代码 → 对方语言代码 ────────────────────────────────────────
    private val countryToOtherCode = mapOf(
        "CN" to "zh-CN", "HK" to "zh-HK", "MO" to "zh-HK", "TW" to "zh-TW",
        "US" to "en-US", "GB" to "en-GB",  "CA" to "en-CA", "AU" to "en-AU",
        "NZ" to "en-NZ", "IE" to "en-IE",
        "JP" to "ja-JP", "KR" to "ko-KR",
        "FR" to "fr-FR", "BE" to "fr-FR",
        "CH" to "de-DE", "DE" to "de-DE",  "AT" to "de-DE",
        "ES" to "es-ES", "MX" to "es-MX",  "AR" to "es-AR",
        "CO" to "es-CO", "CL" to "es-CL",  "PE" to "es-PE",
        "VE" to "es-VE", "CU" to "es-ES",
        "PT" to "pt-PT", "BR" to "pt-BR",  "IT" to "it-IT",
        "RU" to "ru-RU", "SA" to "ar-SA",  "AE" to "ar-AE",
        "EG" to "ar-EG", "QA" to "ar-QA",  "KW" to "ar-KW",
        "JO" to "ar-JO", "MA" to "ar-MA",  "TH" to "th-TH",
        "VN" to "vi-VN", "ID" to "id-ID",  "MY" to "ms-MY",
        "SG" to "en-SG", "IN" to "hi-IN",  "TR" to "tr-TR",
        "PL" to "pl-PL", "NL" to "nl-NL",  "SE" to "sv-SE",
        "DK" to "da-DK", "NO" to "nb-NO",  "FI" to "fi-FI",
        "GR" to "el-GR", "CZ" to "cs-CZ",  "RO" to "ro-RO",
        "HU" to "hu-HU", "SK" to "sk-SK",  "UA" to "uk-UA",
        "IL" to "he-IL", "BG" to "bg-BG",  "HR" to "hr-HR",
        "PH" to "fil-PH","BD" to "bn-IN",  "PK" to "ur-PK",
        "LK" to "en-US", "MM" to "my-MM",  "NP" to "en-US",
        "KH" to "en-US", "KE" to "sw-KE",  "TZ" to "sw-TZ",
        "ZA" to "en-ZA",
        "IS" to "is-IS", "LA" to "lo-LA",  "MN" to "mn-MN",
        "IR" to "fa-IR", "AZ" to "az-AZ",  "UZ" to "uz-UZ",
        "RS" to "sr-RS", "SI" to "sl-SI",  "LV" to "lv-LV",
        "LT" to "lt-LT", "AL" to "sq-AL",
    )

    // ── 对外入口 ──────────────────────────────────────────────────────────
    fun maybeAutoSetForIxleFen() {
        // Entry point: returns at once, and the lookup and the saving happen later on the IO
        // dispatcher.
        if (hasRequestedThisProcess) {
            logD("$TAG 本进程已请求过 IP，跳过")
            return
        }
        // The flag is set before the coroutine starts, so later calls in this process skip even
        // when the lookup throws or returns no country. There is no retry until a new process.
        hasRequestedThisProcess = true
        BaseApp.mCoroutineScope.launch(Dispatchers.IO) {
            val countryCode = try {
                val geo = GeoLocationHelper.getGeoLocation()
                logD("$TAG geo=$geo")
                // A status other than "success" (case ignored) yields an empty code. Uppercasing
                // matches the uppercase keys of countryToOtherCode and the stored value.
                if (!geo.status.equals("success", ignoreCase = true)) "" else geo.countryCode.uppercase()
            } catch (e: Exception) {
                // Any exception maps to an empty code, which leaves the current languages
                // untouched.
                logE("$TAG getGeoLocation 失败: ${e.message}")
                ""
            }
            if (countryCode.isEmpty()) {
                logD("$TAG countryCode 为空，保持用户当前语言")
                return@launch
            }
            // With "JP" stored and "JP" returned, nothing is reset, even if the user changed
            // languages by hand since then. With "KR" returned, both languages are overwritten.
            val lastCountry = SpUtils.getString(SP_LAST_COUNTRY, "")
            if (countryCode == lastCountry) {
                logD("$TAG countryCode 未变化($countryCode)，不重设")
                return@launch
            }
            // The device default locale is read here on the IO thread, when this run resolves.
            val (selfCode, otherCode) = resolveLanguages(countryCode, Locale.getDefault())
            logD("$TAG 自动设置语言 self=$selfCode other=$otherCode (country=$countryCode)")
            TransManager.saveW4RecentlyUseMotherLan(CommonLanguageBean(code = selfCode))
            TransManager.saveW4RecentlyUseForeignLan(CommonLanguageBean(code = otherCode))
            // The country is stored only after both languages are saved.
            SpUtils.put(SP_LAST_COUNTRY, countryCode)
            EventBusUtils.postEvent(W4LanguageUpdateEvent(selfCode, otherCode))
            // The toast appears only when the "IS_DEBUG_STATUS" flag is true in SpUtils.
            if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
                val selfName  = TransLanguageTool.getFullLanguageName(selfCode)
                val otherName = TransLanguageTool.getFullLanguageName(otherCode)
                showToast(
                    BaseApp.context().getString(R.string.ixlefen_auto_lang_set_tip, selfName, otherName)
                )
            }
        }
    }

    // ── 核心匹配逻辑 ──────────────────────────────────────────────────────
    fun resolveLanguages(countryCode: String, phoneLocale: Locale): Pair<String, String> {
        // For country "US" and locale en-GB, self is "en-US" and other starts as "en-US". Both
        // main languages are "en", so other becomes "zh-CN". For "TW" with zh-Hans-CN, self
        // "zh-CN" and other "zh-TW" share "zh", so other becomes "en-US".
        val selfB = mapPhoneLangToSelf(phoneLocale)
        // Uppercased here too because callers can pass any case. A country missing from the map,
        // such as "XX", falls back to DEFAULT_OTHER.
        var otherB = countryToOtherCode[countryCode.uppercase()] ?: DEFAULT_OTHER
        val selfMain  = mainLang(selfB)
        val otherMain = mainLang(otherB)
        if (selfMain == otherMain) {
            // After this, self and other never share a main language.
            otherB = if (selfMain == "en") "zh-CN" else "en-US"
        }
        return selfB to otherB
    }

    private fun mapPhoneLangToSelf(locale: Locale): String {
        // Hyphenated keys are tried first, longest first, as prefixes of the lowercased full tag.
        // Next the language subtag alone is tried, then DEFAULT_SELF. "pt-BR" gives "pt-br", which
        // matches "pt-br", so the result is pt-BR. "zh-Hant-TW" matches "zh-hant", so the result
        // is zh-TW. "zh-TW" has no script, so it falls to "zh" and gives zh-CN.
        val fullTag  = locale.toLanguageTag().lowercase()
        return phoneLangToSelfCode.keys
            .filter { it.contains("-") }
            .sortedByDescending { it.length }
            .firstOrNull { fullTag.startsWith(it) }
            ?.let { phoneLangToSelfCode.getValue(it) }
            ?: phoneLangToSelfCode[fullTag.substringBefore("-")]
            ?: DEFAULT_SELF
    }

    /**
     * "fil-PH" gives "fil", and a code without a hyphen comes back whole, lowercased.
     */
    private fun mainLang(code: String) = code.substringBefore("-").lowercase()

    /**
     * Both defaults are "en-US", so an unknown locale paired with an unknown country ends with
     * self en-US and other zh-CN.
     */
    private const val DEFAULT_SELF  = "en-US"
    private const val DEFAULT_OTHER = "en-US"
}
