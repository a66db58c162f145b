/*
 * Keeps a shared list of survey poll entries and, for a given popup type, opens each matching
 * survey as a dialog tied to a view. show builds base JSON parameters with the user id and version
 * name, and extra parameters with the language from getHYLanguage and a dialog-mode flag. It then
 * starts one request per matching entry. The entry's pollId decides which of two request forms is
 * used.
 */
package com.rendania.upup.comm.utils

import android.view.View
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.PollInfo
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class HYPopupDialogUtil {

    companion object{
        /**
         * Popup type keys compared against each entry's popupType in show.
         */
        val TYPE_POP_HOME = "type_popup_home"
        val TYPE_POP_AI = "type_popup_ai"

        /**
         * Mutable and shared across callers; show iterates it as it stands at call time.
         */
        var popList= mutableListOf<PollInfo>()

        /**
         * Maps the default locale to a supported survey language code. For example, a "zh" locale
         * gives "zh-cn" when LanguageUtil reports simplified Chinese and "zh-tw" otherwise, while
         * an unsupported language such as "nl" falls back to "en".
         */
        fun getHYLanguage(): String {
            var curLocal = Locale.getDefault()
            var language =
                if (curLocal.language == "zh") (if (LanguageUtil.isSimpleZh()) "zh-cn" else "zh-tw") else curLocal.language
            val se = "en"
            when (language) {
                "zh-cn", "zh-tw", "en", "es", "ko", "it", "ja", "pt", "ru", "th", "de", "fr" -> {}
                else -> language = se
            }
            return language
        }

        fun show(root: View, type: String) {
            // Every matching entry opens its own popup, so duplicate types yield several.
            for (item in popList) {
                if (type.equals(item.popupType)) {
                    val baseParams = JSONObject()
                    // 版本名字
                    baseParams.put("externalUserId", LoginServiceImplWrap.getUserInfo()?.id.toString())
                    baseParams.put("versionName", com.blankj.utilcode.util.b_2.c())

                    // 获取语言设置 zh-cn zh-tw en es de ko it ja pt ru th fr
                    val extraParams = JSONObject()
                    extraParams.put("language", getHYLanguage())
                    val accessCode = item.pollId

                    val onCanceled: (Any?) -> Unit = { logD("showPopupDialog onCanceled") }
                    val onSubmit: (Any?) -> Unit = { logD("showPopupDialog onSubmit") }
                    val onError: (Any?) -> Unit = { logD("showPopupDialog onError,param = $it") }
                    val onShow: (Any?) -> Unit = { logD("showPopupDialog onShow") }

                    // 以弹窗模式打开问卷
                    val context = root.context
                    // extraParams never receives a "server" key, so the default survey endpoint is
                    // used.
                    val server = extraParams.optString("server", "https://www.dorlenix.cn/api/survey")
                    // baseParams never receives an accessCode key, so this always takes its
                    // default.
                    val baseAccessCode = baseParams.optString("accessCode", "")
                    val externalUserId = baseParams.optString("externalUserId", "")
                    try {
                        extraParams.put("isDialogMode", true)
                    } catch (e: JSONException) {
                        I1.m_2.a("surveySDK", e.message)
                    }
                    k.c.s = root
                    // An empty pollId takes a separate request form with different flags and a
                    // five-argument execute; otherwise the pollId is passed as the access code.
                    if (accessCode.isEmpty()) {
                        m.a_2(k.a_2(context, baseParams, extraParams, onCanceled, onSubmit, onShow, onError, 0), 1)
                            .execute(server, "", "", baseAccessCode, externalUserId)
                        continue
                    }
                    m.a_2(k.a_2(context, baseParams, extraParams, onCanceled, onSubmit, onShow, onError, 1), 0)
                        .execute(server, accessCode, baseAccessCode, externalUserId)
                }
            }
        }

    }

}
