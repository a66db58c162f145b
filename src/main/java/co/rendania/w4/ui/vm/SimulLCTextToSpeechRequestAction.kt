/*
 * In online mode, sends one request asking the server to synthesize both intro texts, the other
 * language first and then the self language. A failure is reported as a LingCastRequestError
 * analytics event with the mode name, error code and message.
 */
package co.rendania.w4.ui.vm

import co.rendania.agora.SpeechManager
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.agora.net.model.TextToSpeechItem
import co.rendania.agora.net.model.TextToSpeechReq
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 在线模式下调用接口请求 TTS
 */
internal suspend fun SimulLCViewModel.simulLCTextToSpeechRequestAction(model: SimulLCViewModel) {
    val items = listOf(
        TextToSpeechItem(model.otherCode, model.getIntroText(model.otherCode)),
        TextToSpeechItem(model.selfCode, model.getIntroText(model.selfCode))
    )
    val request = TextToSpeechReq(items)
    // A null result is treated as a failed response.
    val response = SpeechManager.setTextToSpeech(request) ?: SpeechResponse(false)
    if (!response.isSuccess) {
        val properties = hashMapOf<String, Any>("ModelType" to model.mTranslateMode.modeName)
        properties["ErrorCode"] = response.code
        properties["ErrorMsg"] = response.message
        SensorsUtil.trackEvent("LingCastRequestError", properties)
    }
}
