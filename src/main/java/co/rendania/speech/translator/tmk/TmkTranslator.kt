/*
 * Translator module that checks its arguments, hands valid requests to TmkTranslatorUtils and
 * reports every outcome through listener.onTranslateResult. Missing language codes or empty text
 * are reported as SpeechError -1 without touching the engine. TmkTranslatorUtils.translate runs
 * the engine on the calling thread, so the result callback fires before start returns. stop() only
 * sets a flag that the engine's progress callback reads.
 */
package co.rendania.speech.translator.tmk

import co.rendania.speech.SpeechError
import co.rendania.speech.translator.TranslatorBase
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.speech.utils.FantiUtil
import co.rendania.speech.utils.Language
import com.google.gson.Gson
import java.util.Locale

class TmkTranslator : TranslatorBase() {
    private val TAG = "TmkTranslator"
    /**
     * Read by the stop lambda on every engine progress callback; once it is true, the callback
     * reports that stopping was requested.
     */
    private var isStop = false

    init {
        name = "TMK_OFFLINE_MT"
        singleton = false
        isOfflineModule = true
    }

    override fun isSupport(srcCode: String?, dstCode: String?): Boolean {
        // A null code on either side is unsupported; otherwise the pair is supported only if its
        // model directory is registered and exists on disk.
        return if (srcCode == null || dstCode == null) false else TmkTranslatorUtils.isSupport(
            srcCode, dstCode
        )
    }

    override fun start(
        srcCode: Language?,
        dstCode: Language?,
        text: String?,
        opts: Map<String, Any>?
    ) {
        super.start(srcCode, dstCode, text, opts)
        if (srcCode != null && dstCode != null) {
            if (text == null || text.isEmpty()) {
                listener?.onTranslateResult(
                    this, null, null, name, SpeechError(
                        -1,
                        "错误, 离线翻译文本为空"
                    )
                )
            } else {
                TmkTranslatorUtils.translate(
                    srcCode.standardCode,
                    dstCode.standardCode,
                    text,
                    { this.isStop },
                    object : TmkTranslatorUtils.TmkTranslateListener {
                        override fun onResult(success: Boolean, errDesc: String?, resultText: String?) {
                            AiSpeechLogUtil.e(TAG, ("onResult: 翻译结束 " + session + " " + text + " [ " + srcCode.standardCode + " -> " + dstCode.standardCode + " ] " + resultText + " " + errDesc))
                            if (success) {
                                var resultText = resultText
                                // Only the target code's prefix is checked, so zh-TW and zh-tw
                                // both match. The engine itself was picked by the bare zh prefix,
                                // e.g. en-US to zh-TW loads en2zh.
                                if (dstCode.standardCode.lowercase(Locale.getDefault()).startsWith("zh-tw")) {
                                    resultText = FantiUtil.traditionalized(resultText)
                                }
                                //返回结果
                                listener?.onTranslateResult(
                                    this@TmkTranslator,
                                    resultText,
                                    null,
                                    name,
                                    null
                                )
                            } else {
                                //返回错误码
                                listener?.onTranslateResult(
                                    this@TmkTranslator,
                                    text,
                                    null,
                                    name,
                                    SpeechError(
                                        -1,
                                        errDesc
                                    )
                                )
                            }
                        }
                    })
            }
        } else {
            listener?.onTranslateResult(
                this, null, null, name, SpeechError(
                    -1,
                    "离线翻译语言对错误 srcCode:" + Gson().toJson(srcCode) + " dstCode:" + Gson().toJson(
                        dstCode
                    )
                )
            )
        }
    }

    override fun stop() {
        isStop = true
    }
}
