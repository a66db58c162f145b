package com.w.ez_chat

import android.widget.Toast
import co.rendania.speech.AiSpeechManager
import com.rendania.upup.base.utils.logD
import com.w.ez_chat.base.BasePresenter
import com.zicheng.net.cxhttp.CxHttp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import utils.ChatConfig
import utils.ToastUtils

/**
 * The AI chat page's presenter: asks the chat service for the scene's replies, example answers,
 * expressions and translations, and speaks replies through the speech engine. Results go to the
 * attached view on the main thread.
 */
class PreMain : BasePresenter(), CoroutineScope by MainScope() {

    val tag = "PreMain"

    /** False while a reply is awaited: the user may not speak before the model has answered. */
    var canSpeak = true

    /** The speech session that is playing, or 0. */
    private var ttsSession = 0L

    @get:JvmName("chatView")
    val view: IBaseView?
        get() = if (isViewAttached) getView() as IBaseView else null

    fun isCanSpeak(): Boolean = canSpeak

    fun showCustomToast(msg: String?) {
        ToastUtils.show(Toast.LENGTH_SHORT, msg)
    }

    /** The model's next line in the scene; empty content asks for the scene's opening line. */
    fun getMessageByScence(content: String): Job {
        canSpeak = false
        return launch {
            handleSceneMessage(CxHttp.post(chatURL) { addSceneParams(this, content) })
        }
    }

    /** An example answer to the model's line, shown in the list. */
    fun getMessageExample(content: String): Job = launch {
        handleExampleMessage(CxHttp.post(exampleURL) { addExampleParams(this, content) })
    }

    /** An example answer to the model's line, shown, translated and spoken in the speak sheet. */
    fun getMessageExample2(content: String): Job =
        getMessageExample2Launch(CxHttp.post(exampleURL, getMessageExample2Params(content)))

    /** The explanation of a line's expressions, for the item at position. */
    fun getMessageExpression(content: String, position: Int): Job =
        getMessageExpressionLaunch(CxHttp.post(expressionURL, getMessageExpressionParams(content)), position)

    fun toTranslate(content: String, type: Enums.EnumTranslateType, position: Int): Job = launch {
        translateResult(CxHttp.post(translateURL) { translateParams(this, content) }, position, type)
    }

    /**
     * Speaks text in the language being practised; the view hears when playback starts and ends.
     * The example (type Example) and the chat items are told apart.
     */
    fun playTtsContent(text: String, position: Int, type: Enums.EnumTranslateType) {
        if (text.isEmpty()) {
            return
        }
        val isExample = type == Enums.EnumTranslateType.Example
        val code = when (ChatConfig.getInstance("").getString("ezchat_toL2", "en")) {
            "zh" -> "zh-CN"
            "es" -> "es-ES"
            else -> "en-US"
        }
        stopPlayTts()
        launch { view?.startPlayTts(position, isExample) }
        logD("playTtsContent $code: $text", tag)
        ttsSession = AiSpeechManager.shareInstance().playText(text, code) { session ->
            launch(Dispatchers.Main) {
                if (session == ttsSession) {
                    ttsSession = 0
                }
                view?.stopPlayTts(position, isExample)
            }
            null
        }
    }

    fun stopPlayTts() {
        if (ttsSession != 0L) {
            AiSpeechManager.shareInstance().stopWorker(ttsSession)
            ttsSession = 0
        }
    }

    override fun dispose() {
        super.dispose()
        stopPlayTts()
        cancel()
    }
}
