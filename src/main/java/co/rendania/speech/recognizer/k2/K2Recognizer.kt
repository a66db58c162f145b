/*
 * Runs offline speech recognition through a K2Object engine and turns its callbacks into the
 * listener's partial and final results. The start method creates and starts the engine on a new
 * thread. Until onResult reports state 0, writeAudio queues incoming audio; after that it flushes
 * the queue in order before each new chunk. onResult keeps the current partial text in tempResult.
 * On a final segment or on state 3, doFinalResult appends that text with closing punctuation to
 * resultBuilder and passes it to sendResult, which converts zh-TW text, reports it and clears both
 * buffers.
 */
package co.rendania.speech.recognizer.k2

import co.rendania.speech.ISpeechConstant
import co.rendania.speech.SpeechError
import co.rendania.speech.recognizer.RecognizerBase
import co.rendania.speech.utils.AiSpeechLogUtil
import co.rendania.speech.utils.FantiUtil
import co.rendania.speech.utils.Language
import co.rendania.tmkoffline.OnlineRecognizerSingleStream
import com.google.gson.Gson
import java.util.concurrent.ConcurrentLinkedQueue

class K2Recognizer: RecognizerBase(), OnlineRecognizerSingleStream.CallbackFunc{
    /**
     * Latest partial text of the current segment, already stripped of leading whitespace and
     * punctuation by handleResult.
     */
    private var tempResult = ""
    private val TAG = "K2Recognizer"
    private var k2Object: K2Object? = null
    private val resultBuilder = StringBuilder("")
    /**
     * Holds audio written before the engine reports state 0; writeAudio drains it once asrStarted
     * is true, and state 3 empties it.
     */
    private val audioBuffer = ConcurrentLinkedQueue<ByteArray>()
    private var asrStarted = false
    /**
     * Set on the worker thread in start; doFinalResult checks it for "zh" or "ja" to pick the full
     * stop, and sendResult checks it for zh-tw.
     */
    private var srcCode = ""
    private var isFinalData = false
    /**
     * True once a segment's text was reported while the session went on; sendResult uses it to
     * drop the empty-result error at finish and resets it after onFinished.
     */
    private var hasSentResult = false
    /**
     * Characters that handleResult strips from the start of a result, that doFinalResult treats as
     * an existing sentence ending, and that sendResult ignores when deciding whether a final
     * result has text.
     */
    private val punctChars = setOf(
        '.', ',', ';', '!', '?',
        '，', '。', '；', '！', '？',
        '、', '…',
    )
    private val gson = Gson()

    init {
        name = ISpeechConstant.RECOGNIZE.K2_OFFLINE.value
        singleton = false
        isOfflineModule = true
    }

    override fun start(srcCode: Language) {
        start(srcCode, null)
    }

    override fun start(srcCode: Language, dstCode: Language?) {
        AiSpeechLogUtil.d(TAG, "start srcCode:${srcCode.standardCode} dstCode:${dstCode?.standardCode} session:$session")
        try {
            // Engine lookup and start run off the caller's thread, so srcCode and k2Object are set
            // asynchronously; meanwhile writeAudio buffers because asrStarted stays false until
            // the engine calls back with state 0.
            Thread {
                this.srcCode = srcCode.standardCode
                k2Object = K2RecognizeUtils.getAsrInstance(srcCode.standardCode)?.apply {
                    setCallback(this@K2Recognizer)
                }
                k2Object?.start()
            }.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Appends the pending partial result to the sentence, closing it with a full stop if it has no punctuation.
     */
    private fun doFinalResult(isFinished: Boolean) {
        // With srcCode "en-US", tempResult "hello" is appended as "hello."; with "zh-CN", "你好"
        // becomes "你好。"; "ok?" is kept as it is because '?' is in punctChars.
        if (tempResult.isNotEmpty()) {
            val last = tempResult.last()
            val isPunct = punctChars.contains(last)
            if (!srcCode.contains("zh") && !srcCode.contains("ja")) {
                resultBuilder.append(if (isPunct) tempResult else StringBuilder().append(tempResult).append('.').toString())
            } else {
                resultBuilder.append(if (isPunct) tempResult else StringBuilder().append(tempResult).append('。').toString())
            }
        }
        // Cleared before sending so the same partial text is not committed twice; resultStr holds
        // everything appended since the last clear.
        tempResult = ""
        val resultStr = resultBuilder.toString()
        sendResult(resultStr, srcCode, true, isFinished)
    }


    /**
     * 什么都未识别，初始为空
     * 有识别结果，第一个字为中文或者英文或者其他语言的单词，或者句子
     * 只有一个点，逗号等，识别没结果
     */
    private fun handleResult(result: String?): String {
        if (result.isNullOrEmpty()) {
            return ""
        }
        // Returns the text from the first character that is neither whitespace nor in punctChars,
        // so " , hello" becomes "hello" and ",." gives an empty string.
        for (i in 0 until result.length)  {
            if (result[i].isWhitespace() || punctChars.contains(result[i])) {
                continue
            }
            return result.substring(i)
        }
        return ""
    }

    private fun sendResult(text: String, langCode: String, isLast: Boolean, isFinished: Boolean) {
        AiSpeechLogUtil.d(TAG, "sendResult text:$text isLast:$isLast")
        // Only a zh-tw code, in any letter case, is converted; the log lines show the unconverted
        // text.
        val resultContent = if (langCode.lowercase() == "zh-tw") {
            FantiUtil.traditionalized(text).also {
                AiSpeechLogUtil.d(TAG, "转换为繁体")
            }
        } else {
            text
        }
        AiSpeechLogUtil.d(TAG, "onRecognizeResult session:$session text:$text isLast:$isLast")
        if (isLast) {
            val trimmedText = resultContent.trim()
            // At session end, a result made only of punctuation or whitespace is reported as an empty
            // recognition (error -1), not as text, unless an earlier segment already produced text.
            val hasValidTextContent = trimmedText.any { it !in punctChars }
            if (trimmedText.isEmpty() || !hasValidTextContent) {
                if (isFinished) {
                    listener.onFinished(this, name, if (hasSentResult) null else SpeechError(-1, "识别为空"))
                    hasSentResult = false
                }
            } else {
                listener.onRecognizeResult(this, true, resultContent, name, null)
                // A mid-session final (isFinished false) marks text as sent; the session-ending
                // call sets it back to false.
                hasSentResult = !isFinished
                if (isFinished) {
                    listener.onFinished(this, name, null)
                }
            }
            // Every final result, empty or not, clears the accumulated text, so each final segment
            // is reported on its own rather than appended to earlier ones.
            resultBuilder.clear()
            tempResult = ""
        } else {
            listener.onRecognizeResult(this, false, resultContent, name, null)
        }

    }

    override fun isSupport(srcCode: String?, dstCode: String?): Boolean {
        AiSpeechLogUtil.d(TAG, "isSupport srcCode:$srcCode dstCode:$dstCode")
        srcCode ?: return false
        return K2RecognizeUtils.isSupport(srcCode)
    }

    override fun onLog(msg: String?) {
        AiSpeechLogUtil.d(TAG, "onLog session:$session  msg:$msg")
    }

    override fun onResult(result: String?, state: Int) {
        AiSpeechLogUtil.d(TAG, "onResult result:$result state:$state isFinalData:$isFinalData")

        // Gson returns null for a null string; in that case, or when the bean has no result, the
        // previous tempResult is reused.
        val resultBean = gson.fromJson(result, K2AsrBean::class.java)
        val resultStr = if (resultBean == null || resultBean.result == null) {
            tempResult
        } else {
            handleResult(resultBean.result)
        }
        when(state) {
            // Engine ready: from now on writeAudio flushes its queue and writes straight through.
            0 -> {
                asrStarted = true
            }
            1, 2 -> {
                tempResult = resultStr
                resultBean?.let {
                    // A "final" segment commits tempResult through doFinalResult(false) but keeps
                    // the session running.
                    if (resultBean.state == "final") {
                        doFinalResult(false)
                    } else {
                        // Skips a partial whose raw text equals the last one sent; the comparison
                        // uses the text before handleResult stripping.
                        if (currentResult == it.result) return
                        currentResult = it.result ?: ""
                        sendResult("${resultBuilder}$tempResult", srcCode, false, false)
                    }
                }
            }
            // End of session: whatever is left in tempResult is committed and reported with
            // isFinished true, then buffering resumes for the next start.
            3 -> {
                doFinalResult(true)
                asrStarted = false
                audioBuffer.clear()
            }
        }
    }

    override fun platformCode(srcCode: String?): String? {
        return null
    }

    override fun stop() {
        stopAsr()
    }

    private fun stopAsr() {
        AiSpeechLogUtil.d(TAG, "stopAsr decoder:$k2Object")
        k2Object ?: return
        k2Object?.stop()
    }


    /**
     * Raw text of the last partial sent, used only to suppress duplicate partial callbacks.
     */
    private var currentResult: String = ""


    override fun writeAudio(data: ByteArray?) {
        if (!asrStarted) {
            audioBuffer.add(data)
            return
        }
        // Queued chunks go first so the engine receives audio in the order it was written.
        while (!audioBuffer.isEmpty()) {
            val d = audioBuffer.poll()
            if (d != null) {
                k2Object?.write(d)
            }
        }
        k2Object?.write(data)
    }
}
