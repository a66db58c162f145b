/*
 * Adapts the shared Tmk offline engine to SynthesizerBase. start maps zh-TW to zh-CN, checks that
 * a model is registered, and hands the text to TmkSynthesizerUtils.synthesize with a stop lambda
 * and a listener. Chunks are appended to a per-call buffer, and on the chunk marked last the whole
 * buffer, or an error, goes to onCompleted.
 */
package co.rendania.speech.synthesizer.tmk

import co.rendania.speech.SpeechError
import co.rendania.speech.synthesizer.SynthesizerBase
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.speech.utils.FantiUtil
import co.rendania.speech.utils.Language
import java.io.ByteArrayOutputStream
import java.util.Locale

/**
 * Tmk 离线合成；离线引擎、正则与引擎缓存由 [TmkSynthesizerUtils] 管理。
 */
class TmkSynthesizer : SynthesizerBase() {
    /**
     * Read by the stop lambda passed to synthesize, possibly on another thread; it is reset to
     * false at each start.
     */
    @Volatile
    private var isStop = false

    private var TAG = "TmkSynthesizer"

    /**
     * Replaced at each start, so a new start discards the audio gathered by an earlier one.
     */
    private var cache: ByteArrayOutputStream? = null

    init {
        AiSpeechLogUtil.e(TAG, "init")
        name = "SYNTHESIZER_TMK"
        singleton = false
        isOfflineModule = true
        hadSpeed = true
    }

    override fun isSupport(srcCode: String): Boolean {
        AiSpeechLogUtil.e(TAG, "isSupport:$srcCode")
        return TmkSynthesizerUtils.isSupport(srcCode)
    }

    override fun platformCode(srcCode: String): String {
        AiSpeechLogUtil.e(TAG, "platformCode:$srcCode")
        return srcCode
    }

    override fun setTtsSpeed(ttsSpeed: Int) {
        super.setTtsSpeed(ttsSpeed)
        AiSpeechLogUtil.e(TAG, "setTtsSpeed:$ttsSpeed")
        TmkSynthesizerUtils.setTtsSpeed(ttsSpeed)
    }

    override fun start(srcCode: Language, text: String, voiceName: String?) {
        this.start(srcCode, text)
    }

    override fun start(srcCode: Language, text: String) {
        AiSpeechLogUtil.e(TAG, "start  srcCode:${srcCode.standardCode} " + "text:$text")
        var text = text
        // Empty text returns before any callback, so the listener is never told about it.
        if (text == "") {
            return
        }

        isStop = false
        //缓存流
        cache = ByteArrayOutputStream()
        var mCurrentSrcCode = srcCode.standardCode
        //代码适配
        if (srcCode.standardCode.lowercase(Locale.getDefault())
                .startsWith("zh-tw")
        ) {
            // Only the local code becomes zh-CN; the caller's Language object is left as it was.
            // The text is converted to simplified characters to match the zh model.
            mCurrentSrcCode = "zh-CN"
            text = FantiUtil.simplized(text)
            AiSpeechLogUtil.d(
                TAG, "start: 繁体 code: zh-TW 转换为 zh-CN"
            )
        }

        // Checked with the converted code, so zh-TW passes when the zh model folder exists. An
        // unsupported code also returns with no callback.
        val prepared = TmkSynthesizerUtils.isSupport(mCurrentSrcCode)
        if (!prepared) {
            return
        }

        TmkSynthesizerUtils.synthesize(text, mCurrentSrcCode, {
            isStop

        }, object : TmkSynthesizerUtils.TmkSynthesizerListener {
            override fun onBuffering(
                samples: ByteArray,
                isStart: Boolean,
                isLast: Boolean,
                errorStr: String?
            ) {
                AiSpeechLogUtil.d(TAG, "onBuffering:${samples.size}")
                // With no listener set, chunks are neither cached nor reported.
                listener?.let {
                    //回调
                    cache?.let {
                        it.write(samples)
                    }
                    if (isLast) {
                        // toByteArray never returns null, so with no error this branch delivers
                        // every chunk written since start. For example, chunks of 3200, 3200 and
                        // 800 bytes give 7200 bytes.
                        if (errorStr == null && cache?.toByteArray() != null) {
                            listener!!.onCompleted(
                                this@TmkSynthesizer, cache?.toByteArray(), name, null
                            )
                        } else {
                            // Failures report null audio, with code -1 and the engine's message.
                            var error: SpeechError? = null
                            if (errorStr != null) {
                                error = SpeechError(-1, errorStr)
                            }
                            listener!!.onCompleted(
                                this@TmkSynthesizer, null, name, error
                            )
                        }
                    }
                }
            }
        })
    }

    override fun stop() {
        // Synthesis notices this only when the utils object next calls the stop lambda.
        isStop = true
    }
}
