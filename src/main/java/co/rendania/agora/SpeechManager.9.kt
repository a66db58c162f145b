package co.rendania.agora

import android.os.Handler
import android.os.Looper
import co.rendania.agora.common.enums.ErrorCode
import co.rendania.agora.common.enums.EventType
import co.rendania.agora.common.enums.NotifyType
import co.rendania.agora.common.enums.SpeechType
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.net.model.AiSummaryMessage
import co.rendania.agora.net.model.BaseMessage
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.agora.speech.RtcState
import co.rendania.agora.speech.ext.LCLogFileType
import co.rendania.agora.speech.ext.saveLogToFile
import co.rendania.agora.speech.ext.toLogString
import co.rendania.agora.speech.ext.toVolumeInfoList
import co.rendania.agora.speech.interf.SpeechCallback

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtm.LinkStateEvent
import io.agora.rtm.MessageEvent
import io.agora.rtm.PresenceEvent
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener
import kotlinx.coroutines.CompletableDeferred

import org.json.JSONObject

// Speech session singleton: shared callback and handler state, the RTC event handler that
// forwards engine events, and the RTM listener that decodes incoming messages and posts them
// to the main thread.
object SpeechManager {
    private var callback: SpeechCallback? = null;
    private var lingCastCommonListener: LingCastCommonListener? = null;
    /**
     * Bound to the main looper so posted callbacks run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var rtcJoinDeferred = CompletableDeferred<Unit>()

    /**
     * With no attempt, join success completes the shared rtcJoinDeferred. With an attempt, only
     * its own rtcReady is completed, and only while active and accepted by its rtcGate.
     */
    class SpeechRtcEventHandler(private val attempt: ConnectionAttempt? = null) : io.agora.rtc2.IRtcEngineEventHandler() {
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        if (attempt != null) {
            if (attempt.active) {
                if (attempt.rtcGate?.joined(channel, uid) == true) {
                    attempt.rtcReady.complete(Unit)
                }
            }
        } else if (!rtcJoinDeferred.isCompleted) {
            // rtcJoinDeferred is never replaced in this handler, so after the first join later
            // joins leave it unchanged.
            rtcJoinDeferred.complete(Unit)
        }
        LogUtil.d("SpeechManager", "onJoinChannelSuccess channel:${channel} uid:${uid}")
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        // Only non-zero reasons are reported as errors
        if (reason != 0) {
            callback?.onError(
                SpeechError(
                    ErrorCode.USER_OFFLINE_ERROR.code,
                    "onUserOffline uid:$uid reason:$reason"
                )
            )
        }
        LogUtil.d("SpeechManager", "onUserOffline uid:$uid reason:$reason")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        LogUtil.d("SpeechManager", "onUserJoined uid:${uid}")
    }

    override fun onAudioVolumeIndication(speakers: Array<out IRtcEngineEventHandler.AudioVolumeInfo>, totalVolume: Int) {
        super.onAudioVolumeIndication(speakers, totalVolume)
        saveLogToFile(LCLogFileType.NETWORK, "[onAudioVolumeIndication] speakers:${speakers.toLogString()} totalVolume:${totalVolume}")
        callback?.onAudioVolumeIndication(speakers.toVolumeInfoList(), totalVolume)
    }

    override fun onLocalAudioStats(stats: IRtcEngineEventHandler.LocalAudioStats?) {
        super.onLocalAudioStats(stats)
        saveLogToFile(LCLogFileType.NETWORK, "remoteAudioStats txPacketLossRate:${stats?.txPacketLossRate} ")
        callback?.onLocalAudioStats(stats)
    }
    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
        saveLogToFile(LCLogFileType.NETWORK, "remoteAudioStats audioLossRate:${stats?.audioLossRate} ")
        
        var rateKey: String? = null
        var levelKey: String? = null
        val rate = stats?.audioLossRate ?: 0
        // Loss rates map to five buckets: 0-5, 6-10, 11-15, 16-25, 26 and up. A null stats object
        // counts as 0, so it lands in level 1. A negative rate matches no bucket, and no counter
        // is touched. For example, a rate of 12 increments RATE_LEVEL_3.
        when(rate) {
            in 0..5 -> {
                rateKey = "RATE_LEVEL_1"
                levelKey = "level1"
            }
            in 6..10 -> {
                rateKey = "RATE_LEVEL_2"
                levelKey = "level2"
            }
            in 11..15 -> {
                rateKey = "RATE_LEVEL_3"
                levelKey = "level3"
            }
            in 16..25 -> {
                rateKey = "RATE_LEVEL_4"
                levelKey = "level4"
            }
            in 26..Int.MAX_VALUE -> {
                rateKey = "RATE_LEVEL_5"
                levelKey = "level5"
            }
        }
        
        if (rateKey != null && levelKey != null) {
            // Each callback bumps a persisted counter with a separate read and write, so the count
            // keeps growing across sessions.
            val currentCount = SpUtils.getInt(rateKey, 0)
            SpUtils.putInt(rateKey, currentCount + 1)
            LogUtil.d("SpeechManager", "rate: $rate ,Updated $levelKey count to ${currentCount + 1}")
        }
        
        callback?.onRemoteAudioStats(stats)
    }
    override fun onRtcStats(stats: IRtcEngineEventHandler.RtcStats) {
        super.onRtcStats(stats)
        callback?.onRtcStats(RtcState(stats.txPacketLossRate, stats.rxPacketLossRate))
        saveLogToFile(LCLogFileType.NETWORK, "[onRtcStats] "
                + "txKBitRate:" + stats.txKBitRate
                + " rxKBitRate:" + stats.rxKBitRate
                + "  txPacketLossRate:" + stats.txPacketLossRate
                + " rxPacketLossRate:" + stats.rxPacketLossRate
                + "  txAudioKBitRate:" + stats.txAudioKBitRate
                + " rxAudioKBitRate:" + stats.rxAudioKBitRate
                + " ")
    }

    override fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        super.onAudioMetadataReceived(uid, data)
        // Null payloads and payloads shorter than 4 bytes are dropped silently.
        if (data != null && data.size >= 4) {
            // The key is the first byte in decimal followed by bytes 1..3, each padded to two
            // digits. For example, [3, 7, 12, 5] gives "3" + "07" + "12" + "05" = "3071205". Bytes
            // after index 3 are ignored, and a negative byte prints with its minus sign.
            val key = data[0].toString() +
                    data.copyOfRange(1, 4).joinToString("") { "%02d".format(it) }
            LogUtil.d("SpeechManager", "onAudioMetadataReceived success $key and size ${data.size}")
            lingCastCommonListener?.onReceiverTts(key, "${data[0]}")
            lingCastCommonListener?.onAllTimeCostSuccess(key, "${data[0]}")
        }
    }

    override fun onError(err: Int) {
        super.onError(err)
        // Once an attempt is inactive, its RTC errors are dropped without logging or any callback.
        if (attempt != null && !attempt.active) return
        // Error 123 is logged but never forwarded to the callback and never fails a pending join.
        if (err == 123) {
            // Error 123 is only logged
        }else if (attempt != null && !attempt.rtcReady.isCompleted) {
            attempt.rtcReady.completeExceptionally(Exception("RTC join failed: $err"))
            return
        }else{
            callback?.onError(SpeechError(err, RtcEngine.getErrorDescription(err)))
        }
        LogUtil.d("SpeechManager", "onError $err ${RtcEngine.getErrorDescription(err)}")
    }

    override fun onStreamMessageError(uid: Int, streamId: Int, error: Int, missed: Int, cached: Int) {
        super.onStreamMessageError(uid, streamId, error, missed, cached)
        LogUtil.d("SpeechManager", "onStreamMessageError： uid = $uid  streamId = $streamId error = $error missed = $missed  cached = $cached ")
        saveLogToFile(
            LCLogFileType.NETWORK, "onStreamMessageError： uid = $uid  streamId = $streamId error = $error missed = $missed  cached = $cached ")
    }

    override fun onNetworkQuality(uid: Int, txQuality: Int, rxQuality: Int) {
        super.onNetworkQuality(uid, txQuality, rxQuality)
        callback?.onNetworkQuality(uid, txQuality, rxQuality)
        saveLogToFile(
            LCLogFileType.NETWORK, "[onNetworkQuality] uid: $uid txQuality: $txQuality rxQuality: $rxQuality")
    }
}

    /**
     * Only binary RTM messages are decoded; other message types are ignored. Any decode or parse
     * exception is caught and logged here, so one bad message does not stop later ones.
     */
    class SpeechRtmEventListener(private val attempt: ConnectionAttempt?) : RtmEventListener {
    override fun onMessageEvent(event: MessageEvent) {
        // 处理消息事件
        if (attempt != null && !attempt.active) return
        try {
            if (event.message.type === RtmConstants.RtmMessageType.BINARY) {
                // 解包数据
                //使用 msgpack 解码
                val value = msgpackDecode(event.message.data as ByteArray)
                val jsonStr: String = value.toJson()
                LogUtil.d("SpeechManager", "onStreamMessage data:$jsonStr")

                // 根据jsonStr 回调不同数据结构
                val response = JSONObject(jsonStr)
                // Payloads without an "event" field are ignored without a log entry.
                if (response.has("event")) {
                    val event = response.getString("event")
                    if (event == EventType.NOTIFICATION.type) {
                        if (response.has("kind")) {
                            if (response.getString("kind") == NotifyType.CLOSE_ROOM.type) {
                                // 房间关闭通知
                                LogUtil.d("SpeechManager", "closeRoomJson: $jsonStr")
                                val data =
                                    if (response.has("data")) response.optString("data") else null
                                // The callback is captured now, but whether the attempt is still
                                // active is checked again on the main thread. It may have been
                                // deactivated before the post runs.
                                val cb = attempt?.speechCallback ?: callback
                                handler.post {
                                    if ((attempt == null || attempt.active) && cb != null) {
                                        cb.onCloseRoom(data)
                                    }
                                }
                            }
                        }
                    } else if (event == EventType.TURN_CLOSE.type) {
                        LogUtil.d("SpeechManager", "turnClose: $jsonStr")
                        // Unlike close-room, this event always goes to the shared callback, read
                        // when the post runs, never to the attempt's own callback.
                        handler.post { callback?.onTurnClose() }
                    } else if (event == EventType.TURN_UNLOCK.type) {
                        LogUtil.d("SpeechManager", "turnUnlock: $jsonStr")
                        handler.post { callback?.onTurnUnlock() }
                    } else if (event == EventType.RECOGNITION_FAIL.type) {
                        val typeToken = object : TypeToken<BaseMessage<Any>>() {}.getType()
                        val baseMessage: BaseMessage<Any> = GsonUtils.fromJson(jsonStr, typeToken)
                        if (baseMessage.trace_id!=null&&baseMessage.trace_id.length > 0){
                            // The second argument is only the first character of trace_id. Empty
                            // or null trace ids produce no notification.
                            lingCastCommonListener?.onRecoFail(baseMessage.trace_id,baseMessage.trace_id[0].toString())
                        }
                    } else if (event == EventType.TTS_PLAYBACK_STATE.type) {
                        val typeToken = object : TypeToken<BaseMessage<SpeechMessage>>() {}.getType()
                        val baseMessage: BaseMessage<SpeechMessage> = Gson().fromJson(jsonStr, typeToken)
                        if (baseMessage.kind.equals("tts_playback_state")) {
                            // This runs on the listener's thread, not through the main-thread
                            // handler the other callbacks use.
                            callback?.onHighlightMessage(baseMessage.data)
                        }
                    } else if (event == EventType.TRANSLATE_SPEECH_TO_SPEECH.type) {
                        // 客户端接受云消息
                        val typeToken = object : TypeToken<BaseMessage<SpeechMessage>>() {}.getType()
                        val baseMessage: BaseMessage<SpeechMessage> = Gson().fromJson(jsonStr, typeToken)
                        val kind = baseMessage.kind
                        if (kind == SpeechType.ORIGIN.type) {
                            val log = "[识别] $jsonStr"
                            LogUtil.d("SpeechManager", log)
                            saveLogToFile(LCLogFileType.RECOGNIZE_TRANSLATE, log)
                            // Only the main-thread callback is posted; the lingCastCommonListener
                            // notification below runs immediately on this thread.
                            handler.post { callback?.onRecognize(baseMessage.data) }
                            if (baseMessage.trace_id!=null&&baseMessage.trace_id.length > 0){
                                lingCastCommonListener?.onReceiverAsr(baseMessage.trace_id,baseMessage.trace_id[0].toString())
                            }
                        } else if (kind == SpeechType.TRANSLATION.type) {
                            val log = "[翻译] $jsonStr"
                            LogUtil.d("SpeechManager", log)
                            saveLogToFile(LCLogFileType.RECOGNIZE_TRANSLATE, log)
                            handler.post { callback?.onTranslate(baseMessage.data) }
                            if (baseMessage.trace_id!=null&&baseMessage.trace_id.length > 0){
                                lingCastCommonListener?.onReceiverTranslate(baseMessage.trace_id,baseMessage.trace_id[0].toString())
                            }
                        } else {
                            LogUtil.e("SpeechManager", "kind error ${baseMessage.kind}")
                        }
                    } else if (event == EventType.AI_SUMMARY.type) {
                        LogUtil.d("SpeechManager", "[AI Summary] $jsonStr")
                        // This inner catch reports summary parse failures by name; without it the
                        // outer catch would log them as generic stream errors.
                        try {
                            val baseMessage = Gson().fromJson(jsonStr, AiSummaryMessage::class.java)
                            handler.post { callback?.onAiSummary(baseMessage.data) }
                        } catch (e: Exception) {
                            LogUtil.e("SpeechManager", "AI Summary parse error: $e")
                        }
                    } else {
                        LogUtil.e("SpeechManager", "未知的Event类型: $jsonStr")
                    }
                }
            }
        } catch (e: Exception) {
            LogUtil.e("SpeechManager", "onStreamMessage error: $e")
        }
    }

    override fun onPresenceEvent(event: PresenceEvent) {
    }

    override fun onLinkStateEvent(event: LinkStateEvent) {
    }
}

}
