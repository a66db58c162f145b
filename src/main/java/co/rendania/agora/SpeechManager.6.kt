package co.rendania.agora

import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.net.model.CreateDualUidDialogRes
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.speech.ExternalAudioPuller
import co.rendania.agora.speech.ext.initRoomLogDir
import co.rendania.agora.speech.interf.SpeechCallback
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import kotlinx.coroutines.CompletableDeferred

object SpeechManager {

    private var engine: RtcEngine? = null
    private var callback: SpeechCallback? = null
    private var customAudioTrack: Int = -1
    private var customAudioTrackOther: Int = -1
    private var room_no: String = ""
    var lingCastParams: LingCastParams = LingCastParams()
    private var lingCastCommonListener: LingCastCommonListener? = null
    private var mTransModeType = TransModeType.NONE

    // 双UID翻译相关
    private var dualUidAudioPuller: ExternalAudioPuller? = null
    private var dualUidCallback: DualUidCallback? = null
    private var dualUidResponse: CreateDualUidDialogRes? = null
    private var monoDialogResponse: CreateMonoDialogRes? = null
    // 副信道注册表：记录通过 joinChannelEx 加入的连接及其事件处理器
    private val secondaryRtcConnections: MutableList<Pair<RtcConnection, IRtcEngineEventHandler>> = mutableListOf()
    // 主信道加入完成的信号，未提供 ConnectionAttempt 时供 puller 等待
    private var rtcJoinDeferred = CompletableDeferred<Unit>()
    // 双UID订阅UID集合：用于 setSubscribeAudioAllowlist
    private val dualUidSubscribeUids = mutableSetOf<Int>()

    // RTC引擎事件处理器
    private var eventHandler: IRtcEngineEventHandler = SpeechRtcEventHandler()

    // ────────────────────── 双UID翻译接口 ──────────────────────

    interface DualUidCallback {
        /**
         * 双UID加入频道成功
         * @param results Map<音轨ID, DualUidJoinResult>
         */
        fun onJoinedDualUidChannel(results: Map<Int, DualUidJoinResult>)

        /**
         * 收到某个订阅UID的音频数据
         * @param subscribeId 订阅UID
         * @param audioData 音频数据
         */
        fun onDualUidAudioData(subscribeId: String, audioData: ByteArray)
    }

    /**
     * 加入双UID翻译频道
     */
    fun joinDualUidChannel(onSuccess: () -> Unit, onFailure: () -> Unit, attempt: ConnectionAttempt? = null) {
        val res = dualUidResponse ?: run {
            LogUtil.e("SpeechManager", "\u53ccUID: dualUidResponse \u4e3a\u7a7a")
            onFailure.invoke()
            return
        }
        // The loop below reads indexes 0 and 1 directly, so exactly two speakers and two
        // translations are required.
        if (res.speakers.size != 2 || res.translation_list.size != 2) {
            LogUtil.e("SpeechManager", "\u53ccUID: speakers\u6216translation_list\u6570\u91cf\u4e0d\u4e3a2")
            onFailure.invoke()
            return
        }

        // onJoinRoom fires before the engine check, so a missing engine reports onJoinRoom
        // followed by onFailure, with no onJoinRoomFail.
        lingCastCommonListener?.onJoinRoom()
        val currentEngine = engine ?: run {
            LogUtil.e("SpeechManager", "\u53ccUID: engine \u672a\u521d\u59cb\u5316")
            onFailure.invoke()
            return
        }

        // The handler is installed before any join so that it sees the first join events. A
        // connect_uid that is not numeric becomes 0 here, just as it does for the join.
        installRtcHandler(attempt, res.room_no, res.speakers.map { speaker -> speaker.connect_uid.toIntOrNull() ?: 0 }.toSet())
        val joinResults = mutableMapOf<Int, DualUidJoinResult>()
        var successCount = 0

        for (i in 0 until 2) {
            val speaker = res.speakers[i]
            val translationItem = matchTranslation(speaker, res)

            // A speaker whose channel is exactly "left" publishes on customAudioTrackOther, and
            // any other value uses customAudioTrack. The track choice then decides below whether
            // that speaker takes the primary or the secondary join.
            val audioTrack = if (speaker.channel == "left") customAudioTrackOther else customAudioTrack

            val options = ChannelMediaOptions().apply {
                clientRoleType = CLIENT_ROLE_BROADCASTER
                publishMicrophoneTrack = false
                publishCustomAudioTrack = true
                publishCustomAudioTrackId = audioTrack
            }
            val internalUid = speaker.connect_uid.toIntOrNull() ?: 0
            // 主信道订阅远端音频；副信道不订阅远端
            val isPrimaryChannel = audioTrack == customAudioTrack
            val result = if (isPrimaryChannel) {
                options.autoSubscribeAudio = true
                options.enableAudioRecordingOrPlayout = true  // 接收AudioFrame
                // 主信道：根实例 joinChannel
                currentEngine.joinChannel(speaker.connect_token, res.room_no, internalUid, options)
            } else {
                options.autoSubscribeAudio = false
                options.enableAudioRecordingOrPlayout = false
                // 副信道：通过 joinChannelEx 加入，并登记到副信道注册表
                val conn = RtcConnection().apply { channelId = res.room_no; localUid = internalUid }
                // The connection is registered before the join result is known, so the registry
                // also holds entries whose joinChannelEx returned non-zero.
                secondaryRtcConnections.add(conn to eventHandler)
                (currentEngine as RtcEngineEx).joinChannelEx(speaker.connect_token, conn, options, eventHandler)
            }

            if (result == 0) {
                // 加入成功
                translationItem.subscribe_uid.toIntOrNull()?.let { dualUidSubscribeUids.add(it) }
                // Results are keyed by audio track. If both speakers resolve to the same track,
                // the second entry overwrites the first.
                joinResults[audioTrack] = DualUidJoinResult(
                    res.room_no,
                    internalUid,
                    translationItem.subscribe_uid,
                    speaker.channel,
                    speaker.locale,
                    audioTrack
                )
                successCount++
            } else {
                LogUtil.e("SpeechManager", "\u53ccUID joinChannel \u5931\u8d25: result=$result, channel=${speaker.channel}")
            }
        }

        // Success requires both joins to return 0. A single success still falls through to the
        // failure callbacks.
        if (successCount == 2) {
            if (dualUidSubscribeUids.isNotEmpty()) {
                // The allowlist is applied only after both joins and only when at least one
                // numeric subscribe_uid was collected.
                currentEngine.setSubscribeAudioAllowlist(dualUidSubscribeUids.toIntArray())
            }
            lingCastCommonListener?.onJoinRoomSuccess()
            lingCastCommonListener?.onSubTts()
            lingCastCommonListener?.onSubTtsSuccess()
            lingCastCommonListener?.onAgoraProcessSuccess()
            dualUidCallback?.onJoinedDualUidChannel(joinResults)
            initRoomLogDir(lingCastParams,mTransModeType,room_no)
            // The puller waits on the caller's rtcReady signal if one is given, otherwise on the
            // shared rtcJoinDeferred.
            dualUidAudioPuller?.startWhenJoined(attempt?.rtcReady ?: rtcJoinDeferred)
            callback?.onSuccess()
            onSuccess.invoke()
        } else {
            lingCastCommonListener?.onJoinRoomFail()
            lingCastCommonListener?.onModelFail(2)
            onFailure.invoke()
        }
    }

    /**
     * 双UID翻译 RTM 初始化
     */
    fun joinDualUidRtm(onSuccess: () -> Unit, onFailure: () -> Unit, attempt: ConnectionAttempt? = null) {
        val res = dualUidResponse ?: run {
            onFailure.invoke()
            return
        }
        // 使用 speaker[0] 的连接信息作为 RTM 频道参数
        val speaker0 = res.speakers.firstOrNull() ?: run {
            onFailure.invoke()
            return
        }
        val appId = SpUtils.getString("RTC_APP_ID", "")
        if (appId.isEmpty()) {
            LogUtil.e("SpeechManager", "\u53ccUID: AppId \u4e3a\u7a7a")
            onFailure.invoke()
            return
        }
        // 复用 initRtm 初始化逻辑
        initRtm(appId, speaker0.connect_uid, speaker0.connect_token, res.room_no, attempt)
        // onSuccess is called right after initRtm returns. It does not wait for any result from
        // initRtm.
        onSuccess.invoke()
    }

    // ────────────────────── mono-dialog ──────────────────────

    /**
     * mono-dialog 加入频道：单 connect_token 加入主信道，结果经 onJoinedDualUidChannel 回调派发。
     */
    fun joinMonoDialogChannel(
        leftLocaleCode: String,
        rightLocaleCode: String,
        onSuccess: () -> Unit,
        onFailure: () -> Unit,
        attempt: ConnectionAttempt? = null,
    ) {
        val res = monoDialogResponse ?: run {
            LogUtil.e("SpeechManager", "mono-dialog: monoDialogResponse \u4e3a\u7a7a")
            onFailure.invoke()
            return
        }
        if (!res.isValid) {
            LogUtil.e("SpeechManager", "mono-dialog: \u54cd\u5e94\u6821\u9a8c\u5931\u8d25")
            onFailure.invoke()
            return
        }

        lingCastCommonListener?.onJoinRoom()
        val currentEngine = engine ?: run {
            LogUtil.e("SpeechManager", "mono-dialog: engine \u672a\u521d\u59cb\u5316")
            onFailure.invoke()
            return
        }

        // 订阅白名单：双路 subscribe_uid
        dualUidSubscribeUids.clear()
        res.translation_list.forEach { t ->
            t.subscribe_uid.toIntOrNull()?.let { dualUidSubscribeUids.add(it) }
        }

        val options = ChannelMediaOptions().apply {
            clientRoleType = CLIENT_ROLE_BROADCASTER
            publishMicrophoneTrack = false
            publishCustomAudioTrack = true
            publishCustomAudioTrackId = customAudioTrack
            autoSubscribeAudio = true
            enableAudioRecordingOrPlayout = true  // 接收AudioFrame
        }

        // A connect_uid that is not numeric is passed as uid 0.
        val internalUid = res.connect_uid.toIntOrNull() ?: 0
        installRtcHandler(attempt, res.room_no, setOf(internalUid))
        val joinResult = currentEngine.joinChannel(res.connect_token, res.room_no, internalUid, options)

        // On failure this returns before the allowlist is set, but the handler installed above
        // stays in place.
        if (joinResult != 0) {
            LogUtil.e("SpeechManager", "mono-dialog joinChannel \u5931\u8d25: result=$joinResult")
            lingCastCommonListener?.onJoinRoomFail()
            lingCastCommonListener?.onModelFail(2)
            onFailure.invoke()
            return
        }

        if (dualUidSubscribeUids.isNotEmpty()) {
            currentEngine.setSubscribeAudioAllowlist(dualUidSubscribeUids.toIntArray())
        }

        // 回调派发：按 locale 映射 left/right 及对应音轨
        val joinResults = mutableMapOf<Int, DualUidJoinResult>()
        // If both locales match leftLocaleCode, or neither does, both entries land on the same
        // track key and the map ends up with size 1. For example, leftLocaleCode "en" might match
        // both "en-US" and "en-GB".
        res.translation_list.forEach { t ->
            val isLeft = localesMatch(t.locale, leftLocaleCode)
            val channel = if (isLeft) "left" else "right"
            val audioTrack = if (isLeft) customAudioTrackOther else customAudioTrack
            joinResults[audioTrack] = DualUidJoinResult(
                res.room_no,
                internalUid,
                t.subscribe_uid,
                channel,
                t.locale,
                audioTrack
            )
        }
        if (joinResults.size != 2) {
            // locale 映射未命中时回退：按顺序 左/右
            joinResults.clear()
            // In the fallback, index 0 is left and every later index maps to right, so with more
            // than two entries the last one wins the right track.
            res.translation_list.forEachIndexed { idx, t ->
                val isLeft = idx == 0
                val audioTrack = if (isLeft) customAudioTrackOther else customAudioTrack
                joinResults[audioTrack] = DualUidJoinResult(
                    res.room_no,
                    internalUid,
                    t.subscribe_uid,
                    if (isLeft) "left" else "right",
                    t.locale,
                    audioTrack
                )
            }
        }
        lingCastCommonListener?.onJoinRoomSuccess()
        lingCastCommonListener?.onSubTts()
        lingCastCommonListener?.onSubTtsSuccess()
        lingCastCommonListener?.onAgoraProcessSuccess()
        dualUidCallback?.onJoinedDualUidChannel(joinResults)
        initRoomLogDir(lingCastParams, mTransModeType, room_no)
        callback?.onSuccess()
        onSuccess.invoke()
    }

    /**
     * mono-dialog 的 RTM 初始化（单 connect_uid / connect_token）
     */
    fun joinMonoDialogRtm(onSuccess: () -> Unit, onFailure: () -> Unit, attempt: ConnectionAttempt? = null) {
        val res = monoDialogResponse ?: run {
            onFailure.invoke()
            return
        }
        val appId = SpUtils.getString("RTC_APP_ID", "")
        if (appId.isEmpty()) {
            LogUtil.e("SpeechManager", "mono-dialog: AppId \u4e3a\u7a7a")
            onFailure.invoke()
            return
        }
        initRtm(appId, res.connect_uid, res.connect_token, res.room_no, attempt)
        onSuccess.invoke()
    }
}
