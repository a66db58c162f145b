/*
 * Reads the device's default Locale to classify the current language, build language codes for
 * other code, wrap a Context in a chosen locale, strip listed names from Chinese text, and map ISO
 * 639-1 codes to Chinese language names. Each locale query calls Locale.getDefault() again and
 * keeps no cached state, so results follow the locale in effect at the moment of the call. The
 * Chinese script choice comes from isSimpleZh and isTraditionalZh, and getLangCode builds on it.
 * getSimpleLanguageTag filters against supportCodesList, and attachBaseContext goes through
 * updateResources and getLocaleByLanguage. The two name lists are private and only
 * dealSensitiveWord reads them.
 */
package com.rendania.upup.comm.utils

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.LocaleList
import com.rendania.upup.base.utils.logD
import java.util.Locale

object LanguageUtil {

    /**
     * Primary language subtags for which getSimpleLanguageTag keeps the full tag; matching is
     * exact equality against the first subtag, so "zh-Hans-CN" is kept as "zh-CN" but "zh_CN" or
     * "ZH" would not match.
     */
    private val supportCodesList = listOf(
        "cs",
        "de",
        "en",
        "es",
        "fr",
        "it",
        "ja",
        "ko",
        "pt",
        "ru",
        "sk",
        "sl",
        "th",
        "zh"
    )

    /**
     * Returns the same list instance each time, exposed only through the read-only List interface.
     */
    fun getSupportCodesList(): List<String> {
        return supportCodesList
    }

    fun isJapanese(): Boolean {
        // Only the language subtag is checked, so region and script are ignored: both "ja" and
        // "ja-JP" give true.
        return Locale.getDefault().language.lowercase(Locale.ROOT).startsWith("ja")
    }


    fun isSpanish(): Boolean {
        return Locale.getDefault().language.lowercase(Locale.ROOT).startsWith("es")
    }

    /**
     * Simplified when the tag names the Hans script, or when no Hant script is given and the
     * country is CN. Examples: zh-Hans-HK gives true, zh-CN gives true, zh-Hant-CN gives false,
     * zh-TW gives false, and bare zh (empty country) gives false.
     */
    fun isSimpleZh(): Boolean {
        val locale = Locale.getDefault()
        return locale.language == "zh" &&
                (locale.toLanguageTag().contains("zh-Hans") || (!locale.toLanguageTag()
                    .contains("zh-Hant")
                        && locale.country == "CN"))
    }

    /**
     * For any locale whose language is "zh" this is exactly the negation of isSimpleZh, so one of
     * the two always holds; bare zh with no country counts as Traditional here.
     */
    fun isTraditionalZh(): Boolean {
        val locale = Locale.getDefault()
        return locale.language == "zh" &&
                !locale.toLanguageTag().contains("zh-Hans") &&
                (locale.toLanguageTag().contains("zh-Hant")
                        || locale.country != "CN")
    }

    /**
     * Simplified-character names that dealSensitiveWord removes from Chinese text. Repeated
     * entries leave the result unchanged, because the first pass already removes every occurrence.
     */
    private val simpleZhList = listOf(
        "习近平",
        "李强",
        "韩正",
        "赵乐际",
        "李鸿忠",
        "王东明",
        "肖捷",
        "郑建邦",
        "丁仲礼",
        "郝明金",
        "蔡达峰",
        "何维",
        "武维华",
        "铁凝",
        "彭清华",
        "张庆伟",
        "洛桑江村",
        "雪克来提·扎克尔",
        "刘奇简",
        "丁薛祥",
        "何立峰",
        "张国清",
        "刘国中",
        "李尚福",
        "王小洪",
        "吴政隆",
        "谌贻琴",
        "秦刚",
        "吴政隆",
        "王沪宁",
        "石泰峰",
        "胡春华",
        "沈跃跃",
        "王勇",
        "周强",
        "帕巴拉·格列朗杰",
        "何厚铧",
        "梁振英",
        "巴特尔",
        "苏辉",
        "邵鸿",
        "高云龙",
        "陈武",
        "穆虹",
        "咸辉",
        "王东峰",
        "姜信治",
        "蒋作君",
        "何报翔",
        "王光谦",
        "秦博勇",
        "朱永新",
        "杨震",
        "王东峰",
        "张又侠",
        "何卫东",
        "李尚福",
        "刘振立",
        "苗华",
        "张升民",
        "刘金国",
        "张军",
        "应勇",
        "毛泽东",
        "刘少奇",
        "董必武",
        "宋庆龄",
        "李先念",
        "杨尚昆",
        "江泽民",
        "胡锦涛",
        "周恩来",
        "华国峰",
        "赵紫阳",
        "李鹏",
        "朱镕基",
        "温家宝",
        "李克强",
        "邓小平",
        "李济深",
        "沈钧儒",
        "郭沫若",
        "陈叔通",
        "林伯渠",
        "陈云",
        "彭真",
        "王芸生",
        "邢西平",
        "齐燕铭",
        "朱德",
        "邓颖超",
        "李瑞环",
        "贾庆林",
        "俞正声",
        "叶剑英",
        "乔石",
        "吴邦"
    )


    /**
     * Traditional-character forms of the same names in the same order; dealSensitiveWord applies
     * this list to every Chinese language code, not only Traditional ones.
     */
    private val traditionalZhList = listOf(
        "習近平",
        "李強",
        "韓正",
        "趙樂際",
        "李鴻忠",
        "王東明",
        "肖捷",
        "鄭建邦",
        "丁仲禮",
        "郝明金",
        "蔡達峰",
        "何維",
        "武維華",
        "鐵凝",
        "彭清華",
        "張慶偉",
        "洛桑江村",
        "雪克來提·扎克爾",
        "劉奇簡",
        "丁薛祥",
        "何立峰",
        "張國清",
        "劉國中",
        "李尚福",
        "王小洪",
        "吳政隆",
        "諶貽琴",
        "秦剛",
        "吳政隆",
        "王滬寧",
        "石泰峰",
        "胡春華",
        "沈躍躍",
        "王勇",
        "周強",
        "帕巴拉·格列朗傑",
        "何厚鏵",
        "梁振英",
        "巴特爾",
        "蘇輝",
        "邵鴻",
        "高雲龍",
        "陳武",
        "穆虹",
        "咸輝",
        "王東峰",
        "姜信治",
        "蔣作君",
        "何報翔",
        "王光謙",
        "秦博勇",
        "朱永新",
        "楊震",
        "王東峰",
        "張又俠",
        "何衛東",
        "李尚福",
        "劉振立",
        "苗華",
        "張升民",
        "劉金國",
        "張軍",
        "應勇",
        "毛澤東",
        "劉少奇",
        "董必武",
        "宋慶齡",
        "李先念",
        "楊尚昆",
        "江澤民",
        "胡錦濤",
        "周恩來",
        "華國峰",
        "趙紫陽",
        "李鵬",
        "朱鎔基",
        "溫家寶",
        "李克強",
        "鄧小平",
        "李濟深",
        "沈鈞儒",
        "郭沫若",
        "陳叔通",
        "林伯渠",
        "陳雲",
        "彭真",
        "王芸生",
        "邢西平",
        "齊燕銘",
        "朱德",
        "鄧穎超",
        "李瑞環",
        "賈慶林",
        "俞正聲",
        "葉劍英",
        "喬石",
        "吳邦"
    )


    /**
     * Collapses Chinese to one of two codes and returns only the language subtag for everything
     * else, e.g. "en-GB" gives "en".
     */
    fun getLangCode(): String {
        val locale = Locale.getDefault()
        return if (locale.language == "zh") {
            // Any Chinese locale that is not Simplified, including bare zh, ends up as "zh-TW".
            if (isSimpleZh()) {
                //简体的区域
                "zh-CN"
            } else {
                //非简体区域，默认繁体
                "zh-TW"
            }
        } else {
            locale.language
        }
    }

    fun getSimpleLanguageTag(): String {
        val locale = Locale.getDefault()
        // Drops script subtags wherever they appear so the tag keeps language and region:
        // "zh-Hans-CN" becomes "zh-CN" and "sr-Latn-RS" becomes "sr-RS".
        val languageCodeTag = Regex("-Hans|-Hant|-Latn|-Cyrl").replace(locale.toLanguageTag(), "")
        // split always yields at least one element, so firstCode is the language part, or an empty
        // string for an empty tag, which then falls to the default.
        val firstCode = languageCodeTag.split("-").firstOrNull()
        logD("languageCodeTag = $languageCodeTag,firstCode = $firstCode")

        // "de-AT" is returned as "de-AT", while an unsupported tag such as "ar-EG" becomes
        // "en-US".
        return if (supportCodesList.contains(firstCode)) {
            languageCodeTag//目前支持的包含国家信息的code
        } else {
            "en-US" //目前不支持的都走基础的 en-us
        }
    }


    /**
     * TargetApi only silences lint; setLocales and LocaleList need API 24, so this must not run on
     * older devices.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String): Context {
        val resources = context.resources
        val locale = getLocaleByLanguage(language)
        val configuration = resources.configuration
        // setLocale sets the primary locale and setLocales replaces the whole list, so resource
        // lookups see only the chosen locale and no fallbacks.
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        // Returns a new Context built from the configuration; strings and resources in the chosen
        // language come only through this returned Context.
        return context.createConfigurationContext(configuration)
    }

    /**
     * Recognizes only four exact codes; anything else, including "zh-TW", "fr" or "es-MX", falls
     * back to language-only Chinese.
     */
    fun getLocaleByLanguage(language: String): Locale {
        return when (language) {
            "zh" -> Locale.CHINESE
            "en" -> Locale.ENGLISH
            "ja" -> Locale.JAPANESE
            "es" -> Locale("es", "ES")
            else -> Locale.CHINESE
        }
    }


    /**
     * Callers must use the returned Context, since the locale applies to resources looked up
     * through it.
     */
    fun attachBaseContext(context: Context, language: String): Context {
        return updateResources(context, language)
    }


    /**
     * 翻译接口返回的数据处理敏感词需求
     * 针对简中国家不能显示这些敏感词策略
     */
    fun dealSensitiveWord(translateResult: String, languageCode: String): String {
        // Logs the full untranslated-result text and the code before any filtering.
        logD("languageCode = $languageCode,translate = $translateResult")
        // A substring test, so "zh", "zh-CN", "zh-TW" and any other code containing "zh" all take
        // this path, and both lists run whatever the script.
        if (languageCode.contains("zh")) {
            var handleTanslate = translateResult
            // The contains check avoids building a new string when a name is absent; replace
            // removes every occurrence and leaves the surrounding text joined with no gap.
            simpleZhList.asSequence().forEach {
                if (handleTanslate.contains(it)) {
                    handleTanslate = handleTanslate.replace(it, "")
                }
            }
            traditionalZhList.asSequence().forEach {
                if (handleTanslate.contains(it)) {
                    handleTanslate = handleTanslate.replace(it, "")
                }
            }
            return handleTanslate
        }

        // Non-Chinese codes return the input unchanged.
        return translateResult
    }

    /**
     * Only the part before the first hyphen is looked up, so "pt-BR" gives "葡萄牙语". Matching is
     * case-sensitive, so "EN" finds nothing. An unknown code returns the whole input unchanged,
     * e.g. "xx-YY" gives "xx-YY", and an empty input comes back empty.
     */
    fun getChineseNameISO_639(lanCode:String):String {
        val splitCode = lanCode.split("-").get(0)
        when (splitCode) {
            "aa" -> return "阿法尔语"
            "ab" -> return "阿布哈兹语"
            "ae" -> return "阿维斯陀语"
            "af" -> return "南非语"
            "ak" -> return "阿坎语"
            "am" -> return "阿姆哈拉语"
            "an" -> return "阿拉贡语"
            "ar" -> return "阿拉伯语"
            "as" -> return "阿萨姆语"
            "av" -> return "阿瓦尔语"
            "ay" -> return "艾马拉语"
            "az" -> return "阿塞拜疆语"
            "ba" -> return "巴什基尔语"
            "be" -> return "白俄罗斯语"
            "bg" -> return "保加利亚语"
            "bh" -> return "比哈尔语"
            "bi" -> return "比斯拉马语"
            "bm" -> return "班巴拉语"
            "bn" -> return "孟加拉语"
            "bo" -> return "藏语"
            "br" -> return "布列塔尼语"
            "bs" -> return "波斯尼亚语"
            "ca" -> return "加泰罗尼亚语"
            "ce" -> return "车臣语"
            "ch" -> return "查莫罗语"
            "co" -> return "科西嘉语"
            "cr" -> return "克里语"
            "cs" -> return "捷克语"
            "cu" -> return "教会斯拉夫语"
            "cv" -> return "楚瓦什语"
            "cy" -> return "威尔士语"
            "da" -> return "丹麦语"
            "de" -> return "德语"
            "dv" -> return "迪维希语"
            "dz" -> return "宗卡语"
            "ee" -> return "埃维语"
            "el" -> return "希腊语"
            "en" -> return "英语"
            "eo" -> return "世界语"
            "es" -> return "西班牙语"
            "et" -> return "爱沙尼亚语"
            "eu" -> return "巴斯克语"
            "fa" -> return "波斯语"
            "ff" -> return "富拉语"
            "fi" -> return "芬兰语"
            "fj" -> return "斐济语"
            "fo" -> return "法罗语"
            "fr" -> return "法语"
            "fy" -> return "弗里斯兰语"
            "ga" -> return "爱尔兰语"
            "gd" -> return "苏格兰盖尔语"
            "gl" -> return "加利西亚语"
            "gn" -> return "瓜拉尼语"
            "gu" -> return "古吉拉特语"
            "gv" -> return "马恩岛语"
            "ha" -> return "豪萨语"
            "he" -> return "希伯来语"
            "hi" -> return "印地语"
            "ho" -> return "希里摩图语"
            "hr" -> return "克罗地亚语"
            "ht" -> return "海地克里奥尔语"
            "hu" -> return "匈牙利语"
            "hy" -> return "亚美尼亚语"
            "hz" -> return "赫雷罗语"
            "ia" -> return "国际语"
            "id" -> return "印尼语"
            "ie" -> return "西方国际语"
            "ig" -> return "伊博语"
            "ii" -> return "彝语北部方言"
            "ik" -> return "因纽皮雅特语"
            "io" -> return "伊多语"
            "is" -> return "冰岛语"
            "it" -> return "意大利语"
            "iu" -> return "伊努克提图特语"
            "ja" -> return "日语"
            "jv" -> return "爪哇语"
            "ka" -> return "格鲁吉亚语"
            "kg" -> return "刚果语"
            "ki" -> return "基库尤语"
            "kj" -> return "宽亚玛语"
            "kk" -> return "哈萨克语"
            "kl" -> return "格陵兰语"
            "km" -> return "高棉语"
            "kn" -> return "卡纳达语"
            "ko" -> return "朝鲜语"
            "kr" -> return "卡努里语"
            "ks" -> return "克什米尔语"
            "ku" -> return "库尔德语"
            "kv" -> return "科米语"
            "kw" -> return "康瓦尔语"
            "ky" -> return "柯尔克孜语"
            "la" -> return "拉丁语"
            "lb" -> return "卢森堡语"
            "lg" -> return "卢干达语"
            "li" -> return "林堡语"
            "ln" -> return "林加拉语"
            "lo" -> return "老挝语"
            "lt" -> return "立陶宛语"
            "lu" -> return "卢巴卡丹加语"
            "lv" -> return "拉脱维亚语"
            "mg" -> return "马达加斯加语"
            "mh" -> return "马绍尔语"
            "mi" -> return "毛利语"
            "mk" -> return "马其顿语"
            "ml" -> return "马拉雅拉姆语"
            "mn" -> return "蒙古语"
            "mr" -> return "马拉地语"
            "ms" -> return "马来语"
            "mt" -> return "马耳他语"
            "my" -> return "缅甸语"
            "na" -> return "瑙鲁语"
            "nb" -> return "书面挪威语"
            "nd" -> return "北恩德贝莱语"
            "ne" -> return "尼泊尔语"
            "ng" -> return "恩敦加语"
            "nl" -> return "荷兰语"
            "nn" -> return "新挪威语"
            "no" -> return "挪威语"
            "nr" -> return "南恩德贝莱语"
            "nv" -> return "纳瓦荷语"
            "ny" -> return "齐切瓦语"
            "oc" -> return "奥克语"
            "oj" -> return "欧及布威语"
            "om" -> return "奥罗莫语"
            "or" -> return "奥里亚语"
            "os" -> return "奥塞梯语"
            "pa" -> return "旁遮普语"
            "pi" -> return "巴利语"
            "pl" -> return "波兰语"
            "ps" -> return "普什图语"
            "pt" -> return "葡萄牙语"
            "qu" -> return "克丘亚语"
            "rm" -> return "罗曼什语"
            "rn" -> return "基隆迪语"
            "ro" -> return "罗马尼亚语"
            "ru" -> return "俄语"
            "rw" -> return "卢旺达语"
            "sa" -> return "梵语"
            "sc" -> return "撒丁语"
            "sd" -> return "信德语"
            "se" -> return "北萨米语"
            "sg" -> return "桑戈语"
            "si" -> return "僧伽罗语"
            "sk" -> return "斯洛伐克语"
            "sl" -> return "斯洛文尼亚语"
            "sm" -> return "萨摩亚语"
            "sn" -> return "绍纳语"
            "so" -> return "索马里语"
            "sq" -> return "阿尔巴尼亚语"
            "sr" -> return "塞尔维亚语"
            "ss" -> return "史瓦帝语"
            "st" -> return "塞索托语"
            "su" -> return "巽他语"
            "sv" -> return "瑞典语"
            "sw" -> return "斯瓦希里语"
            "ta" -> return "泰米尔语"
            "te" -> return "泰卢固语"
            "tg" -> return "塔吉克语"
            "th" -> return "泰语"
            "ti" -> return "提格利尼亚语"
            "tk" -> return "土库曼语"
            "tl" -> return "他加禄语"
            "tn" -> return "茨瓦纳语"
            "to" -> return "汤加语"
            "tr" -> return "土耳其语"
            "ts" -> return "聪加语"
            "tt" -> return "鞑靼语"
            "tw" -> return "契维语"
            "ty" -> return "塔希提语"
            "ug" -> return "维吾尔语"
            "uk" -> return "乌克兰语"
            "ur" -> return "乌尔都语"
            "uz" -> return "乌孜别克语"
            "ve" -> return "文达语"
            "vi" -> return "越南语"
            "vo" -> return "沃拉普克语"
            "wa" -> return "瓦隆语"
            "wo" -> return "沃洛夫语"
            "xh" -> return "科萨语"
            "yi" -> return "意第绪语"
            "yo" -> return "约鲁巴语"
            "za" -> return "壮语"
            "zh" -> return "中文"
            "zu" -> return "祖鲁语"
            else -> return lanCode
        }
    }
}
