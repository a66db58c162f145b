package co.rendania.agora

import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.listener.AudioFrameObserver
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.net.model.CreateDialogRes
import co.rendania.agora.net.model.CreateRoomReq
import co.rendania.agora.net.model.CreateRoomRes
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.repository.ApiRepository
import co.rendania.agora.speech.Option
import co.rendania.agora.speech.RtcJoinGate
import co.rendania.agora.speech.ext.initRoomLogDir
import co.rendania.agora.speech.interf.SpeechCallback
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import java.util.Collections
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

private const val TAG = "SpeechManager"

object SpeechManager {
    
    private var engine: RtcEngine? = null
    private var callback: SpeechCallback? = null
    /**
     * Volatile makes a newly assigned attempt visible to other threads.
     */
    @Volatile
    private var currentConnectionAttempt: ConnectionAttempt? = null
    internal var lingCastParams = LingCastParams()
    private var mTransModeType = TransModeType.NONE
    private var customAudioTrack = -1
    private var room_no = ""
    private var mAudioFrameObserver: AudioFrameObserver? = null
    private var lingCastCommonListener: LingCastCommonListener? = null
    
    /** 订阅 TTS 的 uid */
    private var ttsSubscribeUid = ""
    
    internal val apiRepository: ApiRepository by lazy { ApiRepository() }
    /**
     * Because this is a plain Job, a failing child cancels the scope and all sibling coroutines.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main + Job()) }

    // 加入声网频道的结果，加入失败时以异常结束
    internal var rtcJoinDeferred: CompletableDeferred<Unit> = CompletableDeferred()

    private var eventHandler: IRtcEngineEventHandler = SpeechRtcEventHandler()

    private fun dualUidRtmFailedHandler(attempt: ConnectionAttempt) {
        // reportResult may be null, in which case only the log or error is emitted.
        attempt.reportResult?.invoke(false)
        LogUtil.e(TAG, "双UID: joinRtm 失败")
    }

    private fun dualUidChannelFailedHandler(attempt: ConnectionAttempt) {
        attempt.reportResult?.invoke(false)
        callback?.onError(SpeechError(-1, "双UID joinChannel 失败"))
    }

    /**
     * This returns the engine's result code, where 0 means the frame was pulled.
     */
    private fun pullPlaybackFrame(engine: RtcEngine, frame: ByteArray): Int =
        engine.pullPlaybackAudioFrame(frame, frame.size)

    private fun logPullResult(result: Int) {
        if (result == 0) {
            LogUtil.d(TAG, "双UID外部拉取运行中 result=0")
        } else {
            LogUtil.e(TAG, "双UID外部拉取失败 result=${result}")
        }
    }

    private fun logPullException(error: Exception) {
        LogUtil.e(TAG, "双UID外部拉取异常，当前拉取任务已结束", error)
    }

    private fun onMonoJoinChannelSuccess(attempt: ConnectionAttempt) {
        joinMonoDialogRtm({ logMonoRtmJoinSuccess() }, { onMonoRtmJoinFailed(attempt) }, attempt)
    }

    private fun logMonoRtmJoinSuccess() {
        LogUtil.d(TAG, "mono-dialog: joinRtm 成功")
    }

    private fun onMonoRtmJoinFailed(attempt: ConnectionAttempt) {
        attempt.reportResult?.invoke(false)
        LogUtil.e(TAG, "mono-dialog: joinRtm 失败")
    }

    private fun onMonoJoinChannelFailed(attempt: ConnectionAttempt) {
        attempt.reportResult?.invoke(false)
        callback?.onError(SpeechError(-1, "mono-dialog joinChannel 失败"))
    }

    private suspend fun createRoomV2(
        mode: String,
        roomNo: String,
        scenario: String,
        locals: List<String>,
    ): CreateRoomRes? {
        // A null result means the failure has already been passed to the callback or to
        // processException.
        try {
            val req = CreateRoomReq(mode = mode, scenario = scenario, room_no = roomNo, locals = locals)
            val response = apiRepository.createRoomV2(req)
            if (response.code == 0) {
                val data = response.data
                LogUtil.d(TAG, "createRoomV2 $roomNo ret:$data")
                return data
            }
            LogUtil.e(TAG, "createRoomV2 $roomNo error: $response")
            callback?.onError(SpeechError(response.code, "createRoomV2 $roomNo ${response.message}"))
            return null
        } catch (e: Exception) {
            LogUtil.e(TAG, "createRoomV2 $roomNo error: $e")
            processException(e, "createRoomV2")
            return null
        }
    }

    private fun resubscribeTts(targetRemoteUid: Int, subTtsUid: String) {
        LogUtil.d(TAG, "flushRemoteTtsAndResubscribe mute-sub-unmute uid=$targetRemoteUid")
        // The stream is muted before resubscribing and unmuted after, whatever subTtsByUid
        // returns, so it never stays muted.
        engine?.muteRemoteAudioStream(targetRemoteUid, true)
        subTtsByUid(subTtsUid)
        engine?.muteRemoteAudioStream(targetRemoteUid, false)
    }

    private fun initAudioObserver(mTransModeType: TransModeType, tranSReplayChannelNum: Int = 2) {
        LogUtil.d(TAG,"注册音频监听... 模式:${mTransModeType}")
        mAudioFrameObserver = AudioFrameObserver()
        mAudioFrameObserver?.setOnAgoraAudioListener(AgoraAudioListener())
        val code = engine?.registerAudioFrameObserver(mAudioFrameObserver);
        LogUtil.d(
            TAG,
            "注册音频监听结果：${code}  (0为成功)"
        )
        if (mTransModeType == TransModeType.ONE_TO_ONE) {
            // At 16000 Hz, 1280 samples per callback is 80 ms of audio per frame.
            engine?.setPlaybackAudioFrameParameters(16000, tranSReplayChannelNum, 2, 1280)
        } else {
            // 640 samples at 16000 Hz is 40 ms per frame, half the one-to-one size.
            engine?.setPlaybackAudioFrameParameters(16000, tranSReplayChannelNum, 2, 640)
        }
    }

    private fun initDualUidAudioObserver(rtcEngine: RtcEngine) {
        // A synchronized wrapper serializes the observer's reads and writes of the uid set.
        val knownRemoteUids = Collections.synchronizedSet(mutableSetOf<Int>())
        rtcEngine.registerAudioFrameObserver(DualUidAudioFrameObserver(knownRemoteUids))
    }

    private fun installRtcHandler(attempt: ConnectionAttempt?, roomNo: String, expectedUids: Set<Int>) {
        // The gate is set on the attempt before the new handler is built from that attempt.
        attempt?.rtcGate = RtcJoinGate(roomNo, expectedUids)
        // The previous handler is removed first so that events reach only the handler bound to the
        // current attempt.
        engine?.removeHandler(eventHandler)
        eventHandler = SpeechRtcEventHandler(attempt)
        engine?.addHandler(eventHandler)
    }
    
    /**
     * 加入声网房间
     */
    private fun joinAgoraRoom(
        res: CreateDialogRes,
        appId: String,
        attempt: ConnectionAttempt?,
    ): Boolean {
        val options = Option.Builder().build()
        options.publishCustomAudioTrackId = customAudioTrack
        LogUtil.d(TAG,"加入声网频道，房间号：${res.room_no}")

        // onJoinRoom fires before the join is attempted, so it is followed by either success or
        // failure.
        lingCastCommonListener?.onJoinRoom()
        // 安装 per-attempt handler
        val expectedUids = setOf(res.connect_uid.toInt())
        installRtcHandler(attempt, res.room_no, expectedUids)
        // 创建RTM连接并登陆
        initRtm(appId, res.connect_uid, res.connect_token, res.room_no, attempt)
        // 加入频道
        val joinChannelResult = engine?.joinChannel(
            res.connect_token,
            res.room_no,
            res.connect_uid.toInt(),
            options
        )
        if (joinChannelResult == 0) {
            lingCastCommonListener?.onJoinRoomSuccess()
            LogUtil.d(TAG, "加入声网频道成功")
            initRoomLogDir(lingCastParams, mTransModeType, room_no)
            lingCastCommonListener?.onSubTts()
            // 获取订阅tts的uid（优先使用translation_list中的目标uid）
            val subTtsUid = res.translation_list.firstOrNull()?.subscribe_uid
                ?.takeIf { it.isNotEmpty() }
                ?: res.subscribe_uid
            ttsSubscribeUid = subTtsUid
            // 订阅tts
            val subRet = subTtsByUid(subTtsUid)
            if (subRet) {
                lingCastCommonListener?.onSubTtsSuccess()
                lingCastCommonListener?.onAgoraProcessSuccess()
            } else {
                lingCastCommonListener?.onSubTtsFail()
            }
        } else {
            // Only the first outcome is kept; a result already set is not overwritten.
            if (!rtcJoinDeferred.isCompleted) {
                rtcJoinDeferred.completeExceptionally(Exception("加入声网房间失败 $joinChannelResult"))
            }
            
            // Only this result leaves the channel before failure is reported.
            if(joinChannelResult == -17){
                engine?.leaveChannel()
            }
            lingCastCommonListener?.onModelFail(2)
            lingCastCommonListener?.onJoinRoomFail()
            LogUtil.e(TAG, "加入声网房间失败 $joinChannelResult")
            return false
        }
        return true
    }

    private fun localesMatch(a: String, b: String): Boolean {
        if (a.equals(b, ignoreCase = true)) {
            return true
        }
        // 仅比较语言部分，如 "en-US" 与 "en_GB"
        val baseA = a.substringBefore("-").substringBefore("_")
        val baseB = b.substringBefore("-").substringBefore("_")
        // "en-US" and "en_GB" both reduce to "en" and match. "-US" and "-GB" reduce to empty
        // strings and do not match.
        return baseA.isNotEmpty() && baseA.equals(baseB, ignoreCase = true)
    }

}
