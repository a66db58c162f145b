/*
 * Loads translation language lists from JSON asset files and answers lookups on them: names for a
 * language code, supported codes, accent variants and default codes derived from the device
 * locale. Asset text is read as UTF-8 and parsed with Gson into parent entries, each with a code,
 * a title and child entries. The current list is cached and tagged with the file name it came
 * from. getLanListFromAssets re-reads the file only when the resource-resolved file name changes.
 * A second list, used when isNewUser is true, is read once lazily using a file name from
 * TransStringUtil.
 */
package co.rendania.module_translate.tools

import android.content.Context
import co.rendania.module_translate.R
import co.rendania.module_translate.bean.LanguageJsonBeanChild
import co.rendania.module_translate.bean.LanguageJsonBeanParent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logV
import java.util.Locale
import kotlin.text.Charsets

object TransLanguageTool {
    private const val TAG = "TransLanguageTool"

    /**
     * File name the cachedLanguageList was read from; null until the first read, so the first call
     * always loads.
     */
    private var cachedLanguageFile: String? = null
    private var cachedLanguageList: List<LanguageJsonBeanParent> = emptyList()

    private val gson = Gson()
    /**
     * Overwritten by every getLanguageBeanList call; readLanguageFromAssets uses its own local of
     * the same name, not this field.
     */
    private var languageBeanList = mutableListOf<LanguageJsonBeanParent>()
    /**
     * Computed on first access only, so it keeps the file chosen at that moment even if resources
     * change later.
     */
    val newUserListFromAssets: List<LanguageJsonBeanParent> by lazy {
        readLanguageFromAssets(BaseApp.context(), true)
    }

    /**
     * Any failure to open or read the asset is swallowed and yields "", which the caller treats as
     * an empty list.
     */
    private fun getFromAssets(context: Context, fileName: String): String {
        return try {
            context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun readLanguageFromAssets(context: Context, isNewUser: Boolean = false): List<LanguageJsonBeanParent> {
        val list = mutableListOf<LanguageJsonBeanParent>()
        logV("读取本地配置文件 开始", TAG)
        // New-user reads take the file name from TransStringUtil.getDefaultStringById; other reads
        // use the name the current resources resolve to.
        val languageFile = if (isNewUser) {
            TransStringUtil.getDefaultStringById(R.string.language_file)
        } else {
            context.resources.getString(R.string.language_file)
        }
        val jsonAssetsFileName = "language/$languageFile"
        logD("jsonAssetsFileName $jsonAssetsFileName,forNewUser = $isNewUser")
        val tempList = getFromAssets(context, jsonAssetsFileName)
        // Returning early keeps empty text away from Gson.
        if (tempList.isNullOrEmpty()) return list

        val languageBeanList = getLanguageBeanList(tempList)
        logV("读取本地配置文件结束，实体列表: ${languageBeanList}", TAG)
        // Copies into a read-only List so callers do not hold the shared mutable list.
        return languageBeanList.toList()
    }

    /**
     * Parses a JSON array of parent entries and also stores the result in the object's
     * languageBeanList field.
     */
    fun getLanguageBeanList(json: String?): MutableList<LanguageJsonBeanParent> {
        languageBeanList = gson.fromJson(
            json,
            object : TypeToken<MutableList<LanguageJsonBeanParent>>() {}.type
        )
        return languageBeanList
    }

    /**
     * 获取翻译支持的语言编码, 标准的
     */
    val supportCodesStandard: List<String> by lazy {
        val languageFromAssets: List<LanguageJsonBeanParent> = getLanListFromAssets()
        languageFromAssets.map {
            if (it.data.isNotEmpty()) {
                it.data.map { it.code }
            } else listOf(it.code)
        }.flatten()
    }

    /**
     * 获取语言列表，支持区域码那种,不带区域码单语码那种
     */
    @Synchronized
    fun getLanListFromAssets(): List<LanguageJsonBeanParent> {
        val controlApplication = BaseApp.context()
        val languageFile = controlApplication.resources.getString(R.string.language_file)
        // Compares the file name, not the locale, so two locales that map to the same file share
        // one read.
        if (cachedLanguageFile != languageFile) {
            cachedLanguageList = readLanguageFromAssets(BaseApp.context(), false)
            // Set after the list is assigned, so a read that throws leaves the old name and the
            // next call retries.
            cachedLanguageFile = languageFile
        }
        return cachedLanguageList
    }

    /**
     *
     * 根据语言码，获取语言名称
     */
    fun getLanguageNameByCode(code: String?,isNewUser: Boolean = false): String {
        val assets = if (isNewUser) newUserListFromAssets else getLanListFromAssets()
        logD("assets = $assets")
        for (itemParent in assets) {
            for (itemSon in itemParent.data) {
                if (itemSon.code == code) return itemParent.title
            }
            if (itemParent.code == code) return itemParent.title
        }
        return ""
    }

    /**
     * 获取完整的名称
     */
    fun getFullLanguageName(code: String?,isNewUser: Boolean = false): String {

        val assets = if (isNewUser) newUserListFromAssets else getLanListFromAssets()
        for (itemParent in assets) {
            for (itemSon in itemParent.data) {
                if (itemSon.code == code) return "${itemParent.title}(${itemSon.language})"
            }
            if (itemParent.code == code) return itemParent.title
        }
        return ""
    }

    /**
     * Returns the title and the child language, with "" as the second element for a parent match
     * and "" to "" when nothing matches.
     */
    fun getFullLanguageNamePair(code: String): Pair<String, String> {
        getLanListFromAssets().let { list ->
            list.forEach { parent ->
                parent.data.forEach { child ->
                    if (child.code == code) {
                        return parent.title to child.language
                    }
                }
                if (parent.code == code) return parent.title to ""
            }
        }
        return "" to ""
    }

    /**
     * Any tag containing "en" anywhere gives "zh-CN"; every other tag gives "en-US".
     */
    fun getDefaultOtherLan(): String {
        val locale = Locale.getDefault()
        val tag = locale.toLanguageTag()
        logD("本地语言码Tag $tag")
        return if (tag.indexOf("en") != -1) "zh-CN" else "en-US"
    }

    /**
     * return voiceCode
     */
    fun getDefaultSelfLan(): String {
        val locale = Locale.getDefault()
        val tag = locale.toLanguageTag()
        logD("本地语言码Tag $tag")
        return when {
            tag.indexOf("zh") != -1 && tag.indexOf("GB") != -1 -> "zh-CN"
            tag.indexOf("zh") != -1 && tag.indexOf("CN") != -1 -> "zh-CN"
            tag.indexOf("zh") != -1 && tag.indexOf("TW") != -1 -> "zh-TW"
            tag.indexOf("zh") != -1 && tag.indexOf("HK") != -1 -> "zh-HK"
            tag.indexOf("zh") != -1 && tag.indexOf("MO") != -1 -> "zh-TW"
            tag.indexOf("zh") != -1 && tag.indexOf("Hans") != -1 -> "zh-CN"

            tag.indexOf("ja") != -1 -> "ja-JP"
            tag.indexOf("en") != -1 -> "en-US"
            tag.indexOf("cs") != -1 -> "cs-CZ"
            tag.indexOf("de") != -1 -> "de-DE"
            tag.indexOf("es") != -1 -> "es-ES"
            tag.indexOf("fr") != -1 -> "fr-FR"
            tag.indexOf("it") != -1 -> "it-IT"
            tag.indexOf("pt") != -1 -> "pt-PT"
            tag.indexOf("ru") != -1 -> "ru-RU"
            tag.indexOf("sk") != -1 -> "sk-SK"
            tag.indexOf("sl") != -1 -> "sl-SI"
            tag.indexOf("ko") != -1 -> "ko-KR"
            tag.indexOf("th") != -1 -> "th-TH"
            tag.indexOf("vi") != -1 -> "vi-VN"
            tag.indexOf("ur") != -1 -> "ur-PK"
            tag.indexOf("uk") != -1 -> "uk-UA"
            tag.indexOf("tr") != -1 -> "tr-TR"
            tag.indexOf("te") != -1 -> "te-IN"
            tag.indexOf("ta") != -1 -> "ta-IN"
            tag.indexOf("sv") != -1 -> "sv-SE"
            tag.indexOf("ro") != -1 -> "ro-RO"
            tag.indexOf("pl") != -1 -> "pl-PL"
            tag.indexOf("nl") != -1 -> "nl-NL"
            tag.indexOf("nb") != -1 -> "nb-NO"
            tag.indexOf("ms") != -1 -> "ms-MY"
            tag.indexOf("is") != -1 -> "is-IS"
            tag.indexOf("id") != -1 -> "id-ID"
            tag.indexOf("hu") != -1 -> "hu-HU"
            tag.indexOf("hr") != -1 -> "hr-HR"
            tag.indexOf("hi") != -1 -> "hi-IN"
            tag.indexOf("he") != -1 -> "he-IL"
            // "fil" must stay above "fi", because a tag like "fil-PH" also contains "fi".
            tag.indexOf("fil") != -1 -> "fil-PH"
            tag.indexOf("fi") != -1 -> "fi-FI"
            tag.indexOf("fa") != -1 -> "fa-IR"
            tag.indexOf("el") != -1 -> "el-GR"
            tag.indexOf("da") != -1 -> "da-DK"
            tag.indexOf("ca") != -1 -> "ca-ES"
            tag.indexOf("bg") != -1 -> "bg-BG"
            tag.indexOf("ar") != -1 -> "ar-EG"
            else -> "en-US"
        }

    }

    /**
     * Finds the first parent whose children include fullCode. Only Chinese and English groups,
     * detected by their first child's prefix, give a list. For example, "en-GB" in a group with
     * en-US, en-GB and en-AU gives [en-US, en-GB] in file order. Other groups and unknown codes
     * give null.
     */
    fun getAccentList(fullCode: String): MutableList<LanguageJsonBeanChild>? {
        getLanListFromAssets().let { its ->
            logD("本地的语言列表：${its}")
            its.find { it.data.any { it.code == fullCode } }?.let {
                if (it.data.firstOrNull()?.code?.startsWith("zh-") == true) {
                    return it.data.filter { item ->
                        if (item.code in listOf(
                                "zh-CN",
                                "zh-TW"
                            )
                        ) true else false
                    }.toMutableList()

                }
                if (it.data.firstOrNull()?.code?.startsWith("en-") == true) {
                    return it.data.filter { item ->
                        if (item.code in listOf(
                                "en-US",
                                "en-GB"
                            )
                        ) true else false
                    }.toMutableList()

                }
            }
        }
        return null
    }

}
