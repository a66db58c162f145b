/*
 * Reports custom-translation submissions to SensorsUtil. trackSubmissionEvent picks an event key
 * from the page the submission came from. It attaches whether custom translation is on and a word
 * count read from TransManager.customWordData, then sends a second, fixed event on every call.
 */
package co.rendania.custom_translation.util

import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.SensorsUtil

object CustomEventsUtil {
    /**
     * 自定义提交时 触发
     * @param pageFrom String
     * @param isCustomTranslation Boolean
     */
    fun trackSubmissionEvent(pageFrom: String, isCustomTranslation: Boolean = false) {
        logD("trackSubmissionEvent pageFrom = $pageFrom,isCustomTranslation = $isCustomTranslation")
        // Any pageFrom other than the three listed, including an empty string, falls through to
        // the AI lab key.
        val eventKey = when (pageFrom) {
            "translate" -> {
                "TranslationPageCustomiseSubmitEntry"
            }
            "setting" -> {
                "TranslationSettingsPageCustomTranslationSubmission"
            }
            "history" -> {
                "HistoryCustomiseSubmitEntry"
            }
            else -> {
                "AILabCustomTranslationSubmission"
            }
        }
        val data = HashMap<String, Any>()
        data["Whether_to_customise_the_translation"] = isCustomTranslation
        // The current entry count plus one: for example, 3 stored words are reported as 4.
        data["number_of_words_added"] = TransManager.customWordData.size + 1

        SensorsUtil.trackEvent(eventKey, data)
        //AI语言中心-自定义翻译页面 自定义翻译 提交
        SensorsUtil.trackEvent("AIPageCustomTranslationSubmit")
    }

    /**
     * 编辑目标语言成功触发
     * @param pageFrom String
     */
    fun trackTargetEditSuccessEvent(pageFrom: String) {
    }

    /**
     * 编辑翻译内容成功触发
     * @param pageFrom String
     */
    fun trackTranslationEditSuccessEvent(pageFrom: String) {
    }

}
