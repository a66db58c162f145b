/*
 * Stores and reads translation preferences as key-value entries through SpUtils. Most values are
 * JSON encoded with Gson, a few are stored as Parcelables, and offline-mode flags live in
 * offlineProductMap. Many keys depend on HomeServiceImplWrap.userProduct, so the same call reads
 * or writes a different entry depending on the active product: TmkProductType.W4Pro has its own W4
 * language lists, and every other product shares the _W4_LITE ones. Each recently-used language
 * list is decoded fresh on every read; its save method removes any entry with the same code, puts
 * the new one first, keeps at most three and writes the JSON back. Reads fall back to a default
 * when nothing is stored: an empty list, a new bean, false or true, or a product default language.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.custom_translation.ui.bean.CustomTranslationBean
import co.rendania.custom_translation.ui.bean.CustomTranslationLanguagePair
import co.rendania.custom_translation.ui.bean.DeviceNickNameCache
import co.rendania.module_translate.bean.AiSummaryBean
import co.rendania.module_translate.bean.CommonLanguageBean
import co.rendania.module_translate.bean.ProductOfflineState
import co.rendania.module_translate.bean.ProductSetting
import co.rendania.module_translate.bean.ProductSettings
import co.rendania.module_translate.bean.TextTransHistoryBean
import co.rendania.speech.EngineHost
import co.rendania.speech.OfflineManager
import co.rendania.w4.ui.bean.ModeAudioFileBean
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.model.GuideShowDoneEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.utils.offlineProductMap
import java.lang.reflect.Type
import java.util.LinkedList

/**
 * Apart from bestTranslateHost this object keeps no state between calls. Every getter reads
 * storage again, so two reads can return different values if a save happens between them.
 */
object TransManager {

    /**
     * This is not an SpUtils key. It is the suffix of the offlineProductMap key, combined as
     * "<product code>-IS_OFFLINE_MODE", so each product has its own offline flag.
     */
    private const val IS_OFFLINE_MODE = "IS_OFFLINE_MODE"
    private const val PRODUCT_SETTINGS = "PRODUCT_SETTINGS"
    private const val ALREADY_SHOW_CLICK_TO_SPEAK = "ALREADY_SHOW_CLICK_TO_SPEAK"
    private const val ALREADY_SHOW_MODE_STEP = "ALREADY_SHOW_MODE_STEP"
    const val ALREADY_SHOW_MODE_INTRO = "ALREADY_SHOW_MODE_INTRO"
    const val ALREADY_SHOW_OFFLINE_OPEN_INTRO = "ALREADY_SHOW_OFFLINE_OPEN_INTRO"
    const val ALREADY_SHOW_OFFLINE_CHOOSE_DIALOG = "ALREADY_SHOW_OFFLINE_CHOOSE_DIALOG"
    /**
     * One JSON-encoded ProductOfflineState is stored under this key for all products together.
     */
    private const val PRODUCT_OFFLINE_SETTINGS = "PRODUCT_OFFLINE_SETTINGS"
    /**
     * Both are written after "<product code>-", so each product remembers its own last offline
     * language pair.
     */
    private const val OFFLINE_LAN_SELF_PRODUCT = "OFFLINE_LAN_SELF_PRODUCT"
    private const val OFFLINE_LAN_OTHER_PRODUCT = "OFFLINE_LAN_OTHER_PRODUCT"

    private const val TEXT_TRANS_HISTORY = "TEXT_TRANS_HISTORY"
    private const val TTS_ONLINE_SWITCH = "TTS_ONLINE_SWITCH"
    private const val TEXT_TRANS_OTHER_USE_LAN_LIST = "TEXT_TRANS_OTHER_USE_LAN_LIST"
    private const val TEXT_TRANS_SELF_USE_LAN_LIST = "TEXT_TRANS_SELF_USE_LAN_LIST"

    const val VOICE_CLONE = "VOICE_CLONE"
    const val IS_NEW_USER = "IS_NEW_USER"
    const val NEW_USER_START = "NEW_USER_START"
    private const val PROGRESS_SETTLED = "progress_settled"
    const val UPDATE_AUDIO_FILE_SAVED_STATE = "UPDATE_AUDIO_FILE_SAVED_STATE"

    const val SHOW_AI_WARN = "SHOW_AI_WARN"
    const val AI_SUMMARY_FILE = "AI_SUMMARY_FILE"
    const val TRANSLATE_RESULT = "TRANSLATE_RESULT"

    /**
     * These lists do not depend on the product. The _W4 and _W4_LITE keys below hold lists of the
     * same shape, kept separately for the W4 screens.
     */
    private const val MOTHER_COMMON_LANGUAGE_LIST = "MOTHER_COMMON_LANGUAGE_LIST"
    private const val FOREIGN_COMMON_LANGUAGE_LIST = "FOREIGN_COMMON_LANGUAGE_LIST"
    const val ALL_RECENTLY_USED_LANGUAGES = "ALL_RECENTLY_USED_LANGUAGES"
    const val CUSTOM_WORD_DATA = "CUSTOM_WORD_DATA"
    const val CUSTOM_WORD_LANGUAGE_PAIR = "CUSTOM_WORD_LANGUAGE_PAIR"
    const val CUSTOM_WORD_FIRST_DATA_SAVED = "CUSTOM_WORD_FIRST_DATA_SAVED"
    const val REMOTE_AUTO_TTS = "REMOTE_AUTO_TTS"
    private const val CUSTOM_TRANSLATE_INTRO = "CUSTOM_TRANSLATE_INTRO"
    private const val CUSTOM_TRANSLATE_SWITCH = "CUSTOM_TRANSLATE_SWITCH"
    private const val CUSTOM_TRANSLATE_SWITCH_LINGCAST = "CUSTOM_TRANSLATE_SWITCH_LINGCAST"

    const val W4_LITE_LISTEN_LIVE_TO_DIALOGUE = "W4_LITE_LISTEN_LIVE_TO_DIALOGUE"
    const val W4_LISTEN_MODE_STARTED = "W4_LISTEN_MODE_STARTED"
    const val W4_LITE_LISTEN_LIVE_STARTED = "W4_LITE_LISTEN_LIVE_STARTED"
    const val W4_LITE_LISTEN_MODE_STARTED = "W4_LITE_LISTEN_MODE_STARTED"
    const val W4_SIMUL_MODE_STARTED = "W4_SIMUL_MODE_STARTED"
    const val W4_LITE_SIMUL_MODE_STARTED = "W4_LITE_SIMUL_MODE_STARTED"

    /**
     * The _W4 keys are chosen only when userProduct equals TmkProductType.W4Pro. Any other
     * product, not just lite models, reads and writes the _W4_LITE keys.
     */
    private const val MOTHER_COMMON_LANGUAGE_LIST_W4 = "MOTHER_COMMON_LANGUAGE_LIST_W4"
    private const val FOREIGN_COMMON_LANGUAGE_LIST_W4 = "FOREIGN_COMMON_LANGUAGE_LIST_W4"
    const val ALL_RECENTLY_USED_LANGUAGES_W4 = "ALL_RECENTLY_USED_LANGUAGES_W4"
    private const val MOTHER_COMMON_LANGUAGE_LIST_W4_LITE = "MOTHER_COMMON_LANGUAGE_LIST_W4_LITE"
    private const val FOREIGN_COMMON_LANGUAGE_LIST_W4_LITE = "FOREIGN_COMMON_LANGUAGE_LIST_W4_LITE"
    const val ALL_RECENTLY_USED_LANGUAGES_W4_LITE = "ALL_RECENTLY_USED_LANGUAGES_W4_LITE"

    /**
     * Holds the JSON of a DeviceNickNameCache, read by getNickNameMapCache and written by
     * saveNickNameMapCache.
     */
    private const val MAC_NICKNAME = "MAC_NICKNAME"

    /**
     * Held only in memory by this object and stays null until some caller assigns it. Nothing in
     * this object persists it.
     */
    var bestTranslateHost: EngineHost? = null

    /**
     * The default argument is evaluated on each call, so it follows whichever product is active at
     * that moment. A missing entry, or one that is not a Boolean, yields false.
     */
    fun isOfflineMode(productType: TmkProductType = HomeServiceImplWrap.userProduct): Boolean {
        val key = "${productType.code}-${IS_OFFLINE_MODE}"
        return offlineProductMap[key] as? Boolean ?: false
    }

    /**
     * Unlike the reader, this takes no default product, so the caller must name the product whose
     * flag it sets.
     */
    fun saveIsOfflineMode(isOffline: Boolean, productType: TmkProductType) {
        val key = "${productType.code}-${IS_OFFLINE_MODE}"
        offlineProductMap[key] = isOffline
    }

    /**
     * All products' settings are stored as one ProductSettings Parcelable; this picks one
     * product's entry out of it. If nothing is stored, or the container has no entry for the
     * product, a new ProductSetting for that type is returned.
     */
    fun getProductSetting(tmkProductType: TmkProductType): ProductSetting {
        val productSettings =
            SpUtils.getParcelable(PRODUCT_SETTINGS, ProductSettings::class.java)
        logD("所有的产品设置：$productSettings")
        return productSettings?.getProductSetting(tmkProductType) ?: ProductSetting(tmkProductType)
    }

    /**
     * This reads the whole container, replaces one product's entry and writes the whole container
     * back, so other products' settings survive the write. A missing container starts as an empty
     * ProductSettings.
     */
    fun saveProductSetting(setting: ProductSetting) {
        val productSettings =
            SpUtils.getParcelable(PRODUCT_SETTINGS, ProductSettings::class.java)
                ?: ProductSettings()
        productSettings.setProductSetting(setting)
        logD("保存所有的产品设置：${productSettings}")
        SpUtils.putParcelable(PRODUCT_SETTINGS, productSettings)
    }

    /**
     * 保存 W4 系列最近使用的母语
     */
    fun saveW4RecentlyUseMotherLan(bean: CommonLanguageBean) {
        // The getter builds a fresh LinkedList on each access, so this local copy can be changed
        // freely; nothing is stored until the SpUtils.put below.
        val w4RecentlyUseMotherLanList = w4RecentlyUseMotherLanList
        w4RecentlyUseMotherLanList.removeIf { bean.code == it.code }
        w4RecentlyUseMotherLanList.addFirst(bean)
        // The list is capped at three. For example, [en, fr, de] plus ja first becomes [ja, en,
        // fr, de], then the last entry is dropped to give [ja, en, fr]. Re-saving fr instead gives
        // [fr, en, de] and nothing is dropped.
        if (w4RecentlyUseMotherLanList.size > 3) {
            w4RecentlyUseMotherLanList.removeLast()
        }
        // This key choice must match the getter's, or saves and reads would go to different
        // entries.
        val k = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
            MOTHER_COMMON_LANGUAGE_LIST_W4
        } else {
            MOTHER_COMMON_LANGUAGE_LIST_W4_LITE
        }
        SpUtils.put(k, Gson().toJson(w4RecentlyUseMotherLanList))
    }

    /**
     * An empty stored string makes fromJson return null, so an empty list is returned. Parsed
     * entries are copied into a new list, so callers never share an instance.
     */
    val w4RecentlyUseMotherLanList: LinkedList<CommonLanguageBean>
        get() = LinkedList<CommonLanguageBean>().let { lastList ->
            val resultList = GsonUtils.fromJson<LinkedList<CommonLanguageBean>?>(
                SpUtils.getString(
                    if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
                        MOTHER_COMMON_LANGUAGE_LIST_W4
                    } else {
                        MOTHER_COMMON_LANGUAGE_LIST_W4_LITE
                    }, ""
                ), object : TypeToken<LinkedList<CommonLanguageBean>?>() {}.type
            )
            if (resultList != null) {
                lastList.addAll(resultList)
            }
            lastList
        }

    /**
     * Falls back to TransLanguageTool.getDefaultSelfLan() only while no W4 mother language has
     * been saved for the current key. Otherwise it returns the most recently saved code.
     */
    val w4LastlyUseLanguageMother: String
        get() = w4RecentlyUseMotherLanList.let { list ->
            if (list.isEmpty()) {
                TransLanguageTool.getDefaultSelfLan()
            } else {
                list[0].code
            }
        }

    /**
     * 保存 W4 系列最近使用的外语
     */
    fun saveW4RecentlyUseForeignLan(bean: CommonLanguageBean) {
        val w4RecentlyUseForeignLanList =
            getW4RecentlyUseForeignLanList()
        w4RecentlyUseForeignLanList.removeIf { bean.code == it.code }
        w4RecentlyUseForeignLanList.addFirst(bean)
        if (w4RecentlyUseForeignLanList.size > 3) {
            w4RecentlyUseForeignLanList.removeLast()
        }
        val k = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
            FOREIGN_COMMON_LANGUAGE_LIST_W4
        } else {
            FOREIGN_COMMON_LANGUAGE_LIST_W4_LITE
        }
        SpUtils.put(
            k,
            Gson().toJson(w4RecentlyUseForeignLanList)
        )
    }

    /**
     * When data is stored, this returns the parsed list itself; when nothing is stored, it returns
     * a new empty list. Either way the list is new on each call.
     */
    fun getW4RecentlyUseForeignLanList(): LinkedList<CommonLanguageBean> {
        return GsonUtils.fromJson<LinkedList<CommonLanguageBean>?>(
            SpUtils.getString(
                if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
                    FOREIGN_COMMON_LANGUAGE_LIST_W4
                } else {
                    FOREIGN_COMMON_LANGUAGE_LIST_W4_LITE
                }, ""
            ), object : TypeToken<LinkedList<CommonLanguageBean>>() {}.type
        ) ?: LinkedList()
    }

    /**
     * Mirrors w4LastlyUseLanguageMother but uses the foreign list and
     * TransLanguageTool.getDefaultOtherLan() as the fallback.
     */
    val w4LastlyUseLanguageOther: String
        get() = getW4RecentlyUseForeignLanList().let { list ->
            if (list.isEmpty()) {
                TransLanguageTool.getDefaultOtherLan()
            } else {
                list[0].code
            }
        }

    /**
     * 保存 W4 系列最近使用的语言
     */
    fun saveW4RecentUsedLang(bean: CommonLanguageBean) {
        // This is a third W4 list, separate from the mother and foreign lists, with the same
        // dedupe-by-code, move-to-front and cap-of-three rule.
        val list = getW4AllRecentUsedLanguages()
        list.removeIf { bean.code == it.code }
        list.addFirst(bean)
        if (list.size > 3) {
            list.removeLast()
        }
        val k = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
            ALL_RECENTLY_USED_LANGUAGES_W4
        } else {
            ALL_RECENTLY_USED_LANGUAGES_W4_LITE
        }
        SpUtils.put(k, Gson().toJson(list))
    }

    fun getW4AllRecentUsedLanguages(): LinkedList<CommonLanguageBean> {
        return GsonUtils.fromJson<LinkedList<CommonLanguageBean>>(
            SpUtils.getString(
                if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
                    ALL_RECENTLY_USED_LANGUAGES_W4
                } else {
                    ALL_RECENTLY_USED_LANGUAGES_W4_LITE
                }, ""
            ), object : TypeToken<LinkedList<CommonLanguageBean>>() {}.type
        ) ?: LinkedList()
    }

    fun setNewUserStartedStatus(started: Boolean) {
        SpUtils.put(NEW_USER_START, started)
    }

    /**
     * Reads false until setNewUserStartedStatus stores a value.
     */
    val newUserStartedStatus: Boolean
        get() = SpUtils.getBoolean(NEW_USER_START, false)

    fun setProgressSettled() {
        SpUtils.put(PROGRESS_SETTLED, true)
    }

    /**
     * The only write here sets this to true; nothing in this object sets it back to false.
     */
    val progressSettled: Boolean
        get() = SpUtils.getBoolean(PROGRESS_SETTLED, false)

    /**
     * The key is AI_SUMMARY_FILE followed by the session. A null session is concatenated as the
     * text "null", so all null sessions share one entry. An empty stored string parses to null and
     * yields an empty list.
     */
    fun getAiSummaryFile(session: String?): List<AiSummaryBean> {
        return Gson().fromJson<List<AiSummaryBean>?>(
            SpUtils.getString(AI_SUMMARY_FILE + session, ""),
            object : TypeToken<List<AiSummaryBean>>() {}.type
        ) ?: mutableListOf()
    }

    /**
     * Overwrites the whole list for the session; entries are not merged with what was stored
     * before.
     */
    fun saveAiSummaryFile(session: String?, aiSummaryBean: List<AiSummaryBean>) {
        SpUtils.put(AI_SUMMARY_FILE + session, Gson().toJson(aiSummaryBean))
    }

    /**
     * The stored default is true, so this reports "first entry" until setW4ListenModeFirstEntered
     * writes false. As with the language lists, W4Pro has its own key and every other product
     * shares the lite key.
     */
    fun getW4ListenModeFirstEntered(): Boolean {
        val k = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
            W4_LISTEN_MODE_STARTED
        } else {
            W4_LITE_LISTEN_MODE_STARTED
        }
        return SpUtils.getBoolean(k, true)
    }

    /**
     * Only false is ever written, so after the first call the getter stays false for the current
     * key.
     */
    fun setW4ListenModeFirstEntered() {
        val k = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
            W4_LISTEN_MODE_STARTED
        } else {
            W4_LITE_LISTEN_MODE_STARTED
        }
        SpUtils.put(k, false)
    }

    /**
     * Follows the same default-true, write-false pattern as the listen-mode flag, with separate
     * simul-mode keys.
     */
    fun getW4SimulModeFirstEntered(): Boolean {
        val k = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
            W4_SIMUL_MODE_STARTED
        } else {
            W4_LITE_SIMUL_MODE_STARTED
        }

        return SpUtils.getBoolean(k, true)
    }

    fun setW4SimulModeFirstEntered() {
        val k = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
            W4_SIMUL_MODE_STARTED
        } else {
            W4_LITE_SIMUL_MODE_STARTED
        }
        SpUtils.put(k, false)
    }

    /**
     * This only sets the flag to true; nothing in this object clears it.
     */
    fun setShowAiWarn() {
        SpUtils.put(SHOW_AI_WARN, true)
    }

    fun getShowAiWarn() = SpUtils.getBoolean(SHOW_AI_WARN, false)

    /**
     * The key uses the product that is active at call time, so it must be called while the
     * intended product is selected.
     */
    fun saveOfflineLanSelf(lan: String) {
        val k = "${HomeServiceImplWrap.userProduct.code}-$OFFLINE_LAN_SELF_PRODUCT"
        SpUtils.put(k, lan)
    }

    fun saveOfflineLanOther(lan: String) {
        val k = "${HomeServiceImplWrap.userProduct.code}-$OFFLINE_LAN_OTHER_PRODUCT"
        SpUtils.put(k, lan)
    }

    /**
     * Both getters also return "" when nothing was ever stored, so a cleared pair and a
     * never-saved pair read the same.
     */
    fun clearOfflineLanPairCache() {
        saveOfflineLanSelf("")
        saveOfflineLanOther("")
    }

    /**
     * Returns "" when no self language has been saved for the current product.
     */
    fun getOfflineLastlyLanSelf(): String {
        val k = "${HomeServiceImplWrap.userProduct.code}-$OFFLINE_LAN_SELF_PRODUCT"
        return SpUtils.getString(k, "")
    }

    fun getOfflineLastlyLanOther(): String {
        val k = "${HomeServiceImplWrap.userProduct.code}-$OFFLINE_LAN_OTHER_PRODUCT"
        return SpUtils.getString(k, "")
    }

    /**
     * Returns the first downloaded, ready offline pair for the current product, or "" when there
     * is none.
     */
    fun getFirstAvailableOfflineLanPair(): String {
        val cutProduct = HomeServiceImplWrap.userProduct

        // offlineEligibility may be null; the safe calls then pass null along instead of failing.
        val eligible = MineServiceImplWrap.offlineEligibility
        // Only logged; the result below is computed from eligible?.allData directly.
        val myAllProductLicenses = eligible?.allData?.get(
            cutProduct.code
        )
        logD("产品 $cutProduct 已经购买的离线包：$myAllProductLicenses")

        // Each candidate pair is tested with OfflineManager's isReadyOffline(from, to), and only
        // pairs whose vaild field is true are kept.
        val myValidProductDownloaded = OfflineLanPairs.downloaded(
            cutProduct.code,
            eligible?.allData,
            { from, to -> OfflineManager.getInstance().isReadyOffline(from, to).vaild }
        )

        logD("产品 $cutProduct 已经下载的离线包：$myValidProductDownloaded")
        return myValidProductDownloaded.firstOrNull() ?: ""
    }

    /**
     * [fixInvalidW4LanguagePairOnHome] 兜底方案
     *
     * 本方案只是用于处理大语言下，语言对相同的情况
     */
    fun fixInvalidW4LanguagePairOnHome() {
        // These getters fall back to default languages when the lists are empty, so the check
        // below may compare defaults, and the saves then store those defaults.
        val mother = w4LastlyUseLanguageMother
        val foreign = w4LastlyUseLanguageOther
        // Compares only the primary subtags, ignoring case. For example, "en-US" and "en-GB" both
        // reduce to "en" and count as the same language.
        if (mother.split("-").first().lowercase() == foreign.split("-").first().lowercase()) {
            // zh-CN paired with zh-HK, in either order, is kept as valid. Other same-language
            // pairs, such as zh-CN with zh-TW, are rewritten.
            if (!(mother == "zh-CN" && foreign == "zh-HK") && !(mother == "zh-HK" && foreign == "zh-CN")) {
                // For an English mother language the foreign side becomes zh-CN; for any other, it
                // becomes en-US. So "fr-FR" with "fr" becomes "fr-FR" with "en-US".
                val foreignNew = if (mother.split("-").first().lowercase() == "en") {
                    "zh-CN"
                } else {
                    "en-US"
                }
                // Re-saving the mother language leaves its list unchanged when it was already
                // first. It does store the default language when the list was empty. Only the
                // foreign side actually changes.
                saveW4RecentlyUseMotherLan(CommonLanguageBean(code = mother))
                saveW4RecentlyUseForeignLan(CommonLanguageBean(code = foreignNew))
            }
        }
    }

    /**
     * This list does not depend on the product, unlike saveW4RecentUsedLang; it follows the same
     * move-to-front and cap-of-three rule.
     */
    fun saveRecentUsedLang(bean: CommonLanguageBean) {
        val list = allRecentUsedLanguages
        list.removeIf { it.code == bean.code }
        list.addFirst(bean)
        if (list.size > 3) {
            list.removeLast()
        }
        SpUtils.put(ALL_RECENTLY_USED_LANGUAGES, Gson().toJson(list))
    }

    /**
     * The value is decoded again on every access, so the caller gets a new list each time or an
     * empty one when nothing is stored.
     */
    val allRecentUsedLanguages: LinkedList<CommonLanguageBean>
        get() = GsonUtils.fromJson<LinkedList<CommonLanguageBean>>(
            SpUtils.getString(ALL_RECENTLY_USED_LANGUAGES, ""),
            object : TypeToken<LinkedList<CommonLanguageBean?>?>() {}.getType()
        ) ?: LinkedList()

    /**
     * This is the non-W4 counterpart of w4RecentlyUseMotherLanList, stored under
     * MOTHER_COMMON_LANGUAGE_LIST for all products.
     */
    val recentlyUseMotherLanList: LinkedList<CommonLanguageBean>
        get() = LinkedList<CommonLanguageBean>().let { lastList ->
            val resultList = GsonUtils.fromJson<LinkedList<CommonLanguageBean>?>(
                SpUtils.getString(
                    MOTHER_COMMON_LANGUAGE_LIST,
                    ""
                ), object : TypeToken<LinkedList<CommonLanguageBean?>?>() {}.getType()
            )
            if (resultList != null) {
                lastList.addAll(resultList)
            }
            lastList
        }

    /**
     * Returns the default self language until a mother language has been saved; otherwise it
     * returns the front entry's code.
     */
    val lastlyUseLanguageMother: String
        get() = recentlyUseMotherLanList.let { if (it.isEmpty()) TransLanguageTool.getDefaultSelfLan() else it[0].code }

    /**
     * The local name shadows the property, so the steps below work on one decoded copy and then
     * write it back.
     */
    fun saveRecentlyUseMotherLan(bean: CommonLanguageBean) {
        val recentlyUseMotherLanList = recentlyUseMotherLanList
        recentlyUseMotherLanList.removeIf { it.code == bean.code }
        recentlyUseMotherLanList.addFirst(bean)
        if (recentlyUseMotherLanList.size > 3) {
            recentlyUseMotherLanList.removeLast()
        }
        SpUtils.put(MOTHER_COMMON_LANGUAGE_LIST, Gson().toJson(recentlyUseMotherLanList))
    }

    /**
     * When data is stored, the also block copies it into foreignCodes but returns the parsed list.
     * The fresh empty list is returned only when nothing is stored.
     */
    val recentlyUseForeignLanList: LinkedList<CommonLanguageBean>
        get() = LinkedList<CommonLanguageBean>().let { foreignCodes ->
            GsonUtils.fromJson<LinkedList<CommonLanguageBean>>(
                SpUtils.getString(FOREIGN_COMMON_LANGUAGE_LIST, ""),
                object : TypeToken<LinkedList<CommonLanguageBean?>?>() {}.getType()
            )?.also { resultList ->
                foreignCodes.addAll(resultList)
            } ?: foreignCodes
        }

    /**
     * Returns the default other language while the foreign list is empty.
     */
    val lastlyUseLanguageOther: String
        get() = recentlyUseForeignLanList.let { if (it.isEmpty()) TransLanguageTool.getDefaultOtherLan() else it[0].code }

    /**
     * Same deduplicate, move-to-front and cap-of-three rule as saveRecentlyUseMotherLan, under
     * FOREIGN_COMMON_LANGUAGE_LIST.
     */
    fun saveRecentlyUseForeignLan(bean: CommonLanguageBean) {
        val recentlyUseForeignLanList = recentlyUseForeignLanList
        recentlyUseForeignLanList.removeIf { it.code == bean.code }
        recentlyUseForeignLanList.addFirst(bean)
        if (recentlyUseForeignLanList.size > 3) {
            recentlyUseForeignLanList.removeLast()
        }
        SpUtils.put(FOREIGN_COMMON_LANGUAGE_LIST, Gson().toJson(recentlyUseForeignLanList))
    }

    /**
     * The key joins the prefix and the two codes with no separator. For example, "en" and "zh-CN"
     * give "TRANSLATE_RESULTenzh-CN".
     */
    fun saveTranslateResult(recognizeCode: String, transCode: String, translateResult: String) {
        logD("key = $TRANSLATE_RESULT$recognizeCode$transCode,result = $translateResult saveTranslateResult")
        SpUtils.put(TRANSLATE_RESULT + recognizeCode + transCode, translateResult)
    }

    /**
     * Must build the key exactly as saveTranslateResult does. Returns "" when no result has been
     * saved for that pair.
     */
    fun getTranslateResult(recognizeCode: String, transCode: String): String {
        logD("key = $TRANSLATE_RESULT$recognizeCode$transCode getTranslateResult")
        return SpUtils.getString(TRANSLATE_RESULT + recognizeCode + transCode, "")
    }

    /**
     * The mode parameter is not used in the key, so the flag is per product only.
     */
    fun alreadyShowClickToSpeak(
        productType: TmkProductType,
        mode: TranslateMode = TranslateMode.UNKNOWN
    ): Boolean {
        // ZERO and UNKNOWN products always report the hint as already shown, so it is never shown
        // for them.
        if (productType == TmkProductType.ZERO || productType == TmkProductType.UNKNOWN) {
            return true
        }
        // The product code and the suffix are joined with no separator, and the save method builds
        // the same key.
        val key = "${productType.code}$ALREADY_SHOW_CLICK_TO_SPEAK"
        return SpUtils.getBoolean(key, false)
    }

    fun saveAlreadyShowClickToSpeak(
        productType: TmkProductType,
        mode: TranslateMode = TranslateMode.UNKNOWN,
        isShowed: Boolean = true
    ) {
        val key = "${productType.code}$ALREADY_SHOW_CLICK_TO_SPEAK"
        SpUtils.putBoolean(key, isShowed)
    }

    /**
     * Returns true, meaning do not show the guide, for ZERO or UNKNOWN products or when more than
     * two devices are connected. Otherwise it reads the per-mode flag.
     */
    fun alreadyShowModeGuide(
        mode: TranslateMode,
        productType: TmkProductType = HomeServiceImplWrap.userProduct
    ): Boolean {
        if (productType == TmkProductType.ZERO || productType == TmkProductType.UNKNOWN) {
            return true
        }
        // With three or more connected devices, the guide counts as shown whatever the stored flag
        // says.
        if (TmkBleManager.getConnectedDevices().size > 2) {
            return true
        }
        // The key holds only the mode name, so one product's flag is read for every product.
        val key = "$ALREADY_SHOW_MODE_STEP-${mode.name}"
        return SpUtils.getBoolean(key, false)
    }

    /**
     * The flag is written before GuideShowDoneEvent is posted for the mode.
     */
    fun saveAlreadyShowModeGuide(mode: TranslateMode, isShowed: Boolean = true) {
        val key = "$ALREADY_SHOW_MODE_STEP-${mode.name}"
        SpUtils.putBoolean(key, isShowed)
        EventBusUtils.postEvent(GuideShowDoneEvent(mode))
    }

    /**
     * productType is not part of the key; the flag is stored per mode only, matching the reader
     * below.
     */
    fun saveAlreadyShowModeIntro(
        productType: TmkProductType,
        mode: TranslateMode,
        isShowed: Boolean = true
    ) {
        val key = "$ALREADY_SHOW_MODE_INTRO-${mode.name}"
        SpUtils.putBoolean(key, isShowed)
    }

    /**
     * Uses the same ZERO/UNKNOWN and more-than-two-devices short-circuits as alreadyShowModeGuide,
     * then reads the flag written by saveAlreadyShowModeIntro.
     */
    fun alreadyShowModeIntro(productType: TmkProductType, mode: TranslateMode): Boolean {
        if (productType == TmkProductType.ZERO || productType == TmkProductType.UNKNOWN) {
            return true
        }
        if (TmkBleManager.getConnectedDevices().size > 2) {
            return true
        }
        val key = "$ALREADY_SHOW_MODE_INTRO-${mode.name}"
        return SpUtils.getBoolean(key, false)
    }

    /**
     * Writes the list exactly as given; the size cap is applied by saveOtherUseLanTT, not here.
     */
    fun saveTextTransOtherRecentLanList(list: LinkedList<CommonLanguageBean>) {
        SpUtils.put(TEXT_TRANS_OTHER_USE_LAN_LIST, Gson().toJson(list))
    }

    /**
     * Returns a newly decoded list, or an empty list when nothing is stored.
     */
    val textTransOtherRecentLanList: LinkedList<CommonLanguageBean>
        get() {
            return GsonUtils.fromJson<LinkedList<CommonLanguageBean>>(
                SpUtils.getString(TEXT_TRANS_OTHER_USE_LAN_LIST, ""),
                object : TypeToken<LinkedList<CommonLanguageBean>>() {}.getType()
            ) ?: LinkedList()
        }

    /**
     * Builds a bean holding only the code and puts it first after removing any entry with that
     * code. Only the three most recent codes are kept.
     */
    fun saveOtherUseLanTT(code: String) {
        val textTransRecentLanList = textTransOtherRecentLanList
        textTransRecentLanList.removeIf { it.code == code }
        textTransRecentLanList.addFirst(CommonLanguageBean(code = code))
        if (textTransRecentLanList.size > 3) {
            textTransRecentLanList.removeLast()
        }
        saveTextTransOtherRecentLanList(textTransRecentLanList)
    }

    /**
     * Like saveTextTransOtherRecentLanList, this stores whatever list it is given without trimming
     * it.
     */
    fun saveTextTransSelfRecentLanList(list: LinkedList<CommonLanguageBean>) {
        SpUtils.put(TEXT_TRANS_SELF_USE_LAN_LIST, Gson().toJson(list))
    }

    val textTransSelfRecentLanList: LinkedList<CommonLanguageBean>
        get() {
            return GsonUtils.fromJson<LinkedList<CommonLanguageBean>>(
                SpUtils.getString(TEXT_TRANS_SELF_USE_LAN_LIST, ""),
                object : TypeToken<LinkedList<CommonLanguageBean>>() {}.getType()
            ) ?: LinkedList()
        }

    /**
     * Same cap-of-three, move-to-front rule as saveOtherUseLanTT, applied to the self-language
     * list.
     */
    fun saveSelfUseLanTT(code: String) {
        val textTransRecentLanList = textTransSelfRecentLanList
        textTransRecentLanList.removeIf { it.code == code }
        textTransRecentLanList.addFirst(CommonLanguageBean(code = code))
        if (textTransRecentLanList.size > 3) {
            textTransRecentLanList.removeLast()
        }

        saveTextTransSelfRecentLanList(textTransRecentLanList)
    }

    /**
     * Replaces the whole stored history with data; it does not append to it.
     */
    fun saveTextTransHistory(data: List<TextTransHistoryBean>) {
        SpUtils.put(TEXT_TRANS_HISTORY, Gson().toJson(data))
    }

    /**
     * The declared type is MutableList, but the TypeToken decodes a LinkedList. An empty string
     * yields a new empty mutable list.
     */
    val textTransHistory: MutableList<TextTransHistoryBean>
        get() {
            return GsonUtils.fromJson<MutableList<TextTransHistoryBean>?>(
                SpUtils.getString(TEXT_TRANS_HISTORY, ""),
                object : TypeToken<LinkedList<TextTransHistoryBean?>?>() {}.getType()
            ) ?: mutableListOf()
        }

    /**
     * Reads false until saveTtsOnlineSwitch stores a value.
     */
    val ttsOnlineSwitch: Boolean
        get() = SpUtils.getBoolean(TTS_ONLINE_SWITCH, false)

    fun saveTtsOnlineSwitch(isOn: Boolean) {
        SpUtils.put(TTS_ONLINE_SWITCH, isOn)
    }

    val voiceClon: Boolean
        get() = SpUtils.getBoolean(VOICE_CLONE, false)

    /**
     * Returns "d_004" only when both the VOICE_CLONE and "VOICE_CLONE_VISIBLE" flags are true and
     * the active product is W4 or W4Plus. In every other case it returns "".
     */
    val voiceClonStr: String
        get() {
            if (SpUtils.getBoolean(VOICE_CLONE, false) && SpUtils.getBoolean(
                    "VOICE_CLONE_VISIBLE",
                    false
                )
            ) {
                if (HomeServiceImplWrap.userProduct == TmkProductType.W4 || HomeServiceImplWrap.userProduct == TmkProductType.W4Plus) {
                    return "d_004"
                }
            }
            return ""
        }

    fun saveVoiceClon(isOn: Boolean) {
        SpUtils.put(VOICE_CLONE, isOn)
    }

    /**
     * The default is true, so a user counts as new until setGuideProgressStatus(false) is called.
     */
    val guideProgressStatus: Boolean
        get() = SpUtils.getBoolean(IS_NEW_USER, true)

    fun setGuideProgressStatus(isNewUser: Boolean) {
        SpUtils.put(IS_NEW_USER, isNewUser)
    }

    val offlineSettings: ProductOfflineState
        get() {
            // A missing key reads as "{}", so Gson builds an object instead of returning null. The
            // fallback below covers stored text that parses to null.
            val settings = SpUtils.getString(PRODUCT_OFFLINE_SETTINGS, "{}")
            val type: Type = object : TypeToken<ProductOfflineState>() {}.getType()
            logD("所有的本地离线配置 $settings")
            return Gson().fromJson<ProductOfflineState>(settings, type) ?: ProductOfflineState()
        }

    /**
     * Overwrites the single entry that holds the offline state for all products.
     */
    fun saveOfflineSetting(settings: ProductOfflineState) {
        logD("保存离线配置到本地 $settings")
        val json = Gson().toJson(settings)
        SpUtils.putString(PRODUCT_OFFLINE_SETTINGS, json)
    }

    /**
     * The key appends the mode's string form to the prefix, so each mode has its own saved state.
     * A new ModeAudioFileBean is returned when none is stored.
     */
    fun getUpdateAudioFileSavedState(mode: TranslateMode): ModeAudioFileBean {
        return SpUtils.getParcelable(UPDATE_AUDIO_FILE_SAVED_STATE + mode, ModeAudioFileBean::class.java)
            ?: ModeAudioFileBean()
    }

    /**
     * Must build the same key as getUpdateAudioFileSavedState.
     */
    fun setUpdateAudioFileSavedState(mode: TranslateMode, bean: ModeAudioFileBean) {
        SpUtils.put(UPDATE_AUDIO_FILE_SAVED_STATE + mode, bean)
    }

    val customTranslateIntro: Boolean
        get() = SpUtils.getBoolean(CUSTOM_TRANSLATE_INTRO, false)

    fun saveCustomTranslateIntro(isIntro: Boolean) {
        SpUtils.put(CUSTOM_TRANSLATE_INTRO, isIntro)
    }

    /**
     * W4, W4Plus and IxleFen share one switch, and every other product uses another.
     * saveCustomSwitch must keep the same product test.
     */
    val customSwitch: Boolean
        get() = if (HomeServiceImplWrap.userProduct == TmkProductType.W4 || HomeServiceImplWrap.userProduct == TmkProductType.W4Plus || HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
            SpUtils.getBoolean(CUSTOM_TRANSLATE_SWITCH_LINGCAST, false)
        } else {
            SpUtils.getBoolean(CUSTOM_TRANSLATE_SWITCH, false)
        }

    fun saveCustomSwitch(isOn: Boolean) {
        if (HomeServiceImplWrap.userProduct == TmkProductType.W4 || HomeServiceImplWrap.userProduct == TmkProductType.W4Plus || HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
            SpUtils.put(CUSTOM_TRANSLATE_SWITCH_LINGCAST, isOn)
        } else {
            SpUtils.put(CUSTOM_TRANSLATE_SWITCH, isOn)
        }
    }

    /**
     * Maps the current customSwitch value to one of two fixed labels: the first when on, the
     * second when off.
     */
    val customSwitchTrack: String
        get() {
            return if (customSwitch) {
                "开启"
            } else {
                "关闭"
            }
        }

    /**
     * An empty stored string parses to null, giving a new empty mutable list the caller can add to
     * and pass to saveCustomWordData.
     */
    val customWordData: MutableList<CustomTranslationBean>
        get() = Gson().fromJson<MutableList<CustomTranslationBean>?>(
            SpUtils.getString(CUSTOM_WORD_DATA, ""),
            object : TypeToken<MutableList<CustomTranslationBean>?>() {}.type
        ) ?: mutableListOf()

    fun saveCustomWordData(data: MutableList<CustomTranslationBean>) {
        SpUtils.put(CUSTOM_WORD_DATA, Gson().toJson(data))
    }

    /**
     * Stored as a Parcelable object, not as JSON, so the reader below uses getParcelable.
     */
    fun saveCustomWordLanguagePair(pair: CustomTranslationLanguagePair) {
        SpUtils.put(CUSTOM_WORD_LANGUAGE_PAIR, pair)
    }

    /**
     * When nothing is stored, the default pair is "zh-CN" with "en".
     */
    val customWordLanguagePair: CustomTranslationLanguagePair
        get() = SpUtils.getParcelable(
            CUSTOM_WORD_LANGUAGE_PAIR,
            CustomTranslationLanguagePair::class.java
        ) ?: CustomTranslationLanguagePair("zh-CN", "en")

    /**
     * Reads false until a value is saved.
     */
    fun saveCustomWordFirstDataSaved(isFirstDataSaved: Boolean) {
        SpUtils.put(CUSTOM_WORD_FIRST_DATA_SAVED, isFirstDataSaved)
    }

    val customWordFirstDataSaved: Boolean
        get() = SpUtils.getBoolean(CUSTOM_WORD_FIRST_DATA_SAVED, false)

    /**
     * Reads false until setRemoteTtsSwitch stores a value.
     */
    val remoteTtsSwitch: Boolean
        get() = SpUtils.getBoolean(REMOTE_AUTO_TTS, false)

    fun setRemoteTtsSwitch(isOn: Boolean) {
        SpUtils.put(REMOTE_AUTO_TTS, isOn)
    }

    /**
     * Uses the W4_LITE_ key for every product; unlike the mode flags, there is no W4Pro branch.
     */
    val isW4ListenLiveDialogue: Boolean
        get() = SpUtils.getBoolean(W4_LITE_LISTEN_LIVE_TO_DIALOGUE, false)

    fun setW4ListenLiveIsDialogue(dialogue: Boolean) {
        SpUtils.put(W4_LITE_LISTEN_LIVE_TO_DIALOGUE, dialogue)
    }

    /**
     * Starts as true and becomes false after setW4ListenLiveFirstEntered. The key is shared by all
     * products.
     */
    val w4ListenLiveFirstEntered: Boolean
        get() = SpUtils.getBoolean(W4_LITE_LISTEN_LIVE_STARTED, true)

    fun setW4ListenLiveFirstEntered() {
        SpUtils.put(W4_LITE_LISTEN_LIVE_STARTED, false)
    }

    /**
     * Unlike the other switches, this defaults to true, and its key is a literal string rather
     * than a constant.
     */
    val ixleFenAiRefineSwitch: Boolean
        get() = SpUtils.getBoolean("live_talk_ai_refine_switch", true)

    fun setIxleFenAiRefineSwitch(isOn: Boolean) {
        SpUtils.put("live_talk_ai_refine_switch", isOn)
    }

    //---------------------------------------MARK [DEVICE-SETTING] device setting 设备相关---------------------------------------
    fun getNickNameMapCache(): DeviceNickNameCache {
        // An empty stored string parses to null, so a new DeviceNickNameCache is returned.
        return Gson().fromJson<DeviceNickNameCache>(
            SpUtils.getString(MAC_NICKNAME, ""),
            object : TypeToken<DeviceNickNameCache>() {}.type
        ) ?: DeviceNickNameCache()
    }

    /**
     * Overwrites the whole nickname cache, so callers should load it with getNickNameMapCache,
     * change it and save the result.
     */
    fun saveNickNameMapCache(data: DeviceNickNameCache) {
        SpUtils.putString(MAC_NICKNAME, Gson().toJson(data))
    }

}
