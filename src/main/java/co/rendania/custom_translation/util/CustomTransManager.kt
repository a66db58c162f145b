/*
 * Keeps custom translation state in SpUtils preferences: the language pair the chosen lexicon
 * belongs to, and the chosen lexicon id, where -1 means none. updateCustomTransSetting pushes that
 * id into a ModeUtil and turns custom translation on only when a lexicon is chosen and offline
 * mode is off. onLanguageChanged resets the id to -1 and turns custom translation off when the
 * pair now in use no longer matches the stored pair.
 */
package co.rendania.custom_translation.util

import co.rendania.module_translate.tools.ModeUtil
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.SpUtils

object CustomTransManager {

    /**
     * 中文：	zh-CN、zh ，英文：en ，西语：es
     * @return Set<String>
     */
    val briefLangCodeSet: Set<String> by  lazy {
        setOf("zh-CN", "zh", "en", "es")
    }


    /**
     *     中文：	zh-CN, 英文：en-US，西语: es-ES,
     * @param briefLangCode String
     * @return String
     */
    fun getIsoLangCode(briefLangCode: String): String {
        // Only brief codes are mapped: "zh-CN", although briefLangCodeSet contains it, returns an
        // empty string.
        return when(briefLangCode){
            "zh" -> "zh-CN"
            "en" -> "en-US"
            "es" -> "es-ES"
            else -> ""
        }
    }

    /**
     * Read from preferences on each access, and empty when never set, so an unset value never
     * equals the defaulted codes compared in onLanguageChanged.
     */
    val lastSourceLangCode: String
        get() = SpUtils.getString("CUSTOM_TRANS_LAST_SOURCE_LANG_CODE", "")

    fun setLastSourceLangCode(value: String) =
        SpUtils.putString("CUSTOM_TRANS_LAST_SOURCE_LANG_CODE", value)

    val lastTargetLangCode: String
        get() = SpUtils.getString("CUSTOM_TRANS_LAST_TARGET_LANG_CODE", "")

    fun setLastTargetLangCode(value: String) =
        SpUtils.putString("CUSTOM_TRANS_LAST_TARGET_LANG_CODE", value)

   val checkedLexiconId: Int
        /**
         * 获取用户最后一次选中的词库的 id
         * @return Int: -1 表示选中默认的（不启用自定义翻译）,其他值  选中的词库的 id
         */
        get() = SpUtils.getInt("CUSTOM_TRANS_SETTING_CHECKED_LEXICON_ID", -1)

    fun setCheckedLexiconId(value: Int) =
        SpUtils.putInt("CUSTOM_TRANS_SETTING_CHECKED_LEXICON_ID", value)


    /**
     * 更新自定义翻译设置
     * @param modeUtil ModeUtil
     */
    fun updateCustomTransSetting(modeUtil: ModeUtil) {
        logD("updateCustomTransSetting")
        // checkedLexiconId 为 -1 表示选中默认的（不启用自定义翻译）,其他值  选中的词库的 id
        val checkedLexiconId = checkedLexiconId
        // The id is passed on even when it is -1.
        modeUtil.setCustomMtTableId(checkedLexiconId)
        //设备离线翻译下，无法进行自定义翻译；-1--无自定义词库
        val enableOffline = modeUtil.isEnableOffline()
        if (checkedLexiconId != -1 && !enableOffline) {
            modeUtil.enableCustomMt()
        } else {
            modeUtil.disableCustomMt()
        }
    }


    /**
     * 切换语言后修改自定义翻译的词库
     * 当前语言与上次记录的语言对不上时，词库改为默认并关闭自定义翻译
     * @param modeUtil ModeUtil
     */
    fun onLanguageChanged(modeUtil: ModeUtil) {
        var preLangCodeMother = TransManager.lastlyUseLanguageMother
        if (preLangCodeMother.isNullOrEmpty()) {
            preLangCodeMother = "zh-CN"
        }
        var preLangCodeOther = TransManager.lastlyUseLanguageOther
        if (preLangCodeOther.isNullOrEmpty()) {
            preLangCodeOther = "en-US"
        }
        // The stored pair matches in either order: a stored source en-US and target zh-CN still
        // counts with mother zh-CN and other en-US.
        if ((preLangCodeMother != lastSourceLangCode || preLangCodeOther != lastTargetLangCode)
            && (preLangCodeMother != lastTargetLangCode || preLangCodeOther != lastSourceLangCode)) {
            setCheckedLexiconId(-1)
            modeUtil.disableCustomMt()
        }
    }
}
