/*
 * Declares the listener for speech-session events: recognition and translation results, errors,
 * token expiry, volume levels, audio and network statistics, turn changes, highlights, AI
 * summaries and room closing. Every member has a default body that does nothing or returns null,
 * so an implementer overrides only the events it needs.
 */
package co.rendania.agora.speech.interf

import co.rendania.agora.net.model.AiSummaryPayload
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.agora.speech.RtcState
import co.rendania.agora.speech.VolumeInfo
import io.agora.rtc2.IRtcEngineEventHandler

/**
 * 语音回调接口，定义SDK事件通知
 */
interface SpeechCallback {
    /**
     * 返回接收连接结果的回调，默认为 null
     */
    fun captureConnectionResult(): ((Boolean) -> Unit)? = null

    /**
     * 成功回调
     */
    fun onSuccess() {}

    /**
     * Token过期回调
     */
    fun onTokenExpired() {}

    /**
     * 语音识别/翻译错误回调
     */
    fun onError(msg: SpeechError) {}

    /**
     * 音量指示回调（说话者列表, 总音量）
     */
    fun onAudioVolumeIndication(speakers: List<VolumeInfo>, totalVolume: Int) {}

    /**
     * 语音识别结果回调
     */
    fun onRecognize(msg: SpeechMessage) {}

    /**
     * 语音翻译结果回调
     * @param msg 语音消息
     */
    fun onTranslate(msg: SpeechMessage) {}

    /**
     * 关闭房间回调
     */
    fun onCloseRoom() {}

    /**
     * This overload carries the close payload. By default it ignores data and calls the
     * no-argument onCloseRoom, so an implementer may override either version and still be
     * notified.
     */
    fun onCloseRoom(data: String?) {
        onCloseRoom()
    }

    /**
     * AI总结回调
     * @param data AI总结数据
     */
    fun onAiSummary(data: AiSummaryPayload) {}

    /**
     * 本地音频统计信息回调
     */
    fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {}

    /**
     * 远端音频统计信息回调
     */
    fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {}

    /**
     * 网络状态指示回调
     */
    fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {}

    /**
     * 轮次解锁回调
     */
    fun onTurnUnlock() {}

    /**
     * 轮次关闭回调
     */
    fun onTurnClose() {}

    /**
     * 高亮消息回调
     * @param msg 高亮消息对象
     */
    fun onHighlightMessage(msg: SpeechMessage) {}

    /**
     * RTC引擎状态回调
     * @param state 引擎状态
     */
    fun onRtcStats(state: RtcState) {}
}
