/*
 * Runs the client side of a speech-translation session over Agora. It asks a backend (through
 * ApiRepository) to create a room or dialog, joins the returned RTC channel with custom audio
 * tracks, and logs into RTM to receive recognition and translation messages. Results go out
 * through a SpeechCallback and a LingCastCommonListener. All state lives in the SpeechManager
 * singleton, so init, initEngine and createEngine must run before any create or join call;
 * leaveChannel and destroyEngine take them down again. Each dialog-creating call starts a
 * ConnectionAttempt whose two deferreds are completed by the RTC event handler and the RTM
 * subscribe callback, and initRtm waits on both before reporting success. Besides the single-UID
 * dialog path and joinChannel, a dual-UID path joins the channel twice (primary plus an Ex
 * connection), and a mono path joins once but maps two translation streams to left and right
 * tracks.
 */
package co.rendania.agora

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import co.rendania.agora.common.constant.SpeechUrl
import co.rendania.agora.common.enums.ErrorCode
import co.rendania.agora.common.enums.EventType
import co.rendania.agora.common.enums.NotifyType
import co.rendania.agora.common.enums.SpeechType
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.common.utils.FormatUtils
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.AudioFrameObserver
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.listener.OnAgoraAudioListener
import co.rendania.agora.net.helper.ResponseException
import co.rendania.agora.net.model.AddSpeakerReq
import co.rendania.agora.net.model.AddSpeakerRes
import co.rendania.agora.net.model.AiSummaryMessage
import co.rendania.agora.net.model.BaseMessage
import co.rendania.agora.net.model.BaseResponse
import co.rendania.agora.net.model.CreateConsecutiveDialogReq
import co.rendania.agora.net.model.CreateDialogOneChannelReq
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.agora.net.model.CreateDialogRes
import co.rendania.agora.net.model.CreateDualUidDialogReq
import co.rendania.agora.net.model.CreateDualUidDialogRes
import co.rendania.agora.net.model.CreateMonoDialogReq
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.net.model.CreatePresentationReq
import co.rendania.agora.net.model.CreateRoomReq
import co.rendania.agora.net.model.CreateRoomRes
import co.rendania.agora.net.model.ResetRoomRes
import co.rendania.agora.net.model.ShareInfoRes
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechMessage
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.agora.net.model.TextToSpeechReq
import co.rendania.agora.net.model.Translation
import co.rendania.agora.net.repository.ApiRepository
import co.rendania.agora.speech.Config
import co.rendania.agora.speech.ExternalAudioPuller
import co.rendania.agora.speech.Option
import co.rendania.agora.speech.RtcJoinGate
import co.rendania.agora.speech.RtcState
import co.rendania.agora.speech.ext.LCLogFileType
import co.rendania.agora.speech.ext.initRoomLogDir
import co.rendania.agora.speech.ext.resetRoomLogDir
import co.rendania.agora.speech.ext.saveAudioToFile
import co.rendania.agora.speech.ext.saveLogToFile
import co.rendania.agora.speech.ext.timestampRoom
import co.rendania.agora.speech.ext.toLogString
import co.rendania.agora.speech.ext.toVolumeInfoList
import co.rendania.agora.speech.interf.SpeechCallback
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.Constants.CLIENT_ROLE_BROADCASTER
import io.agora.rtc2.IAudioFrameObserver
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.enableAudioProcessing
import io.agora.rtc2.removeHandlerEx
import io.agora.rtc2.sendAudioMetadata
import io.agora.rtc2.audio.AudioParams
import io.agora.rtc2.audio.AudioTrackConfig
import io.agora.rtm.ErrorInfo
import io.agora.rtm.LinkStateEvent
import io.agora.rtm.MessageEvent
import io.agora.rtm.PresenceEvent
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmEventListener
import io.agora.rtm.RtmProxyConfig
import io.agora.rtm.SubscribeOptions
import org.json.JSONObject
import org.msgpack.core.MessagePack
import org.msgpack.value.Value
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every piece of session state is a field of this object, so all callers share one engine, one RTM
 * client, one current room and one current connection attempt.
 */
@SuppressLint("StaticFieldLeak")
object SpeechManager {
    const val TAG = "SpeechManager"

    /**
     * Created on first use, so nothing network-related is built until a request is made.
     */
    private val apiRepository by lazy { ApiRepository() }

    /**
     * A SupervisorJob keeps one failed child, such as a debug-file append or resetRoom, from
     * cancelling the other jobs on this IO scope.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    /**
     * Filled from addSpeaker's translation_list in joinChannel and searched by locale in
     * subTtsByCode; it stays empty for the dialog-based paths.
     */
    private var trans = mutableListOf<Translation>()

    /**
     * Set by createEngine and cleared by destroyEngine; while it is null, every callback?.onError
     * and onSuccess report is silently skipped.
     */
    private var callback: SpeechCallback? = null

    /**
     * Assigned only by initEngine; until then every engine?. call in this object does nothing and
     * returns null.
     */
    var engine: RtcEngine? = null
        private set

    /**
     * Bound to the main looper; RTM results, close-room notices and the TTS resubscribe are posted
     * through it so they run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Overwritten by addSpeaker, createDialogCommon and initRtm with the latest token, and emptied
     * by clearCache.
     */
    private var agoraToken = ""

    /**
     * Set when a room or dialog is created and copied into CommandManager.roomNo; leaveChannel
     * empties it before tearing down, so later reads see no room.
     */
    var room_no = ""
        private set

    /**
     * Set by joinAgoraRoom and emptied by leaveChannel and destroyEngine;
     * flushRemoteTtsAndResubscribe only acts when this parses as an Int.
     */
    private var ttsSubscribeUid = ""

    /**
     * Holds the RTM client created by initRtm; rtmDestroy takes it and sets the field to null
     * first, so a second rtmDestroy returns at once.
     */
    private var mRtmClient: RtmClient? = null

    private var mAudioFrameObserver: AudioFrameObserver? = null

    /**
     * -1 means no custom track exists; createEngine creates it, destroyEngine destroys it and
     * resets it, and pushData checks it before pushing.
     */
    private var customAudioTrack: Int = -1

    /**
     * Only created in dual-UID mode; the "left" speaker channel publishes on this track and
     * everything else uses customAudioTrack.
     */
    private var customAudioTrackOther: Int = -1

    /**
     * Observers registered through addAudioFrameObserver; leaveChannel clears the list, so each
     * session must register its observers again.
     */
    internal var audioObserverList = mutableListOf<OnAgoraAudioListener>()

    var lingCastCommonListener: LingCastCommonListener? = null

    internal var lingCastParams: LingCastParams = LingCastParams()

    /**
     * Saved by createEngine and passed to initRoomLogDir when a join succeeds.
     */
    private var mTransModeType = TransModeType.NONE

    /**
     * srcCode and dstCode are set by the create and switch calls and passed to onRefreshLanguage;
     * a list without exactly two locales leaves them unchanged.
     */
    private var srcCode : String = ""

    private var dstCode : String = ""

    /**
     * Set from statMode by every create path.
     */
    private var translateMode : String = ""

    var lingCastHeaderParams = LingCastHeaderParams()
        private set

    /**
     * Starts already completed, so waiting on it before any RTM client existed returns at once;
     * rtmDestroy swaps in a fresh one that completes only after the client is released.
     */
    @Volatile internal var rtmCleanup: CompletableDeferred<Unit> = CompletableDeferred(Unit)

    /**
     * Written by updateRemoteAgoraConfig and applied to the engine at the end of setPrivateParams,
     * so a change only takes effect on the next createEngine.
     */
    @Volatile private var remoteRtcConfigJson: String? = null

    /**
     * Kept only when AgoraRemoteConfigParser.rtmProxy accepts it; remoteRtmProxyConfig reads it
     * each time initRtm builds a client.
     */
    @Volatile internal var remoteRtmConfigJson: String? = null

    /**
     * Each joinChannelEx connection is stored with the handler passed to it, so leaveChannel can
     * leave every one of them and remove the handler before clearing the list.
     */
    private val secondaryRtcConnections = mutableListOf<Pair<RtcConnection, IRtcEngineEventHandler>>()

    /**
     * The attempt started most recently; beginConnectionAttempt and leaveChannel invalidate it,
     * and events from an older attempt are then ignored.
     */
    @Volatile private var currentConnectionAttempt: ConnectionAttempt? = null

    /**
     * Replaced by refreshDeferreds; a ConnectionAttempt keeps whichever instance was current when
     * it began, while code without an attempt falls back to this field.
     */
    internal var rtcJoinDeferred = CompletableDeferred<Unit>()

    internal var rtmSubscribeDeferred = CompletableDeferred<Unit>()

    /**
     * A non-null value switches setSpeechRoomTts, updateTtsGender and updateTtsSpeed to the
     * by-channel commands; destroyEngine clears it only while dual-UID mode is on.
     */
    private var monoDialogResponse: CreateMonoDialogRes? = null
    fun getMonoDialogResponse() = monoDialogResponse

    /**
     * Must be set before createEngine, which reads it to build the second track and the dual-UID
     * observer; destroyEngine resets it to false.
     */
    var isDualUidMode = false

    /**
     * Exists only when createEngine enabled the external sink in dual-UID mode; it is stopped and
     * dropped by createEngine, destroyEngine and leaveChannel.
     */
    private var dualUidAudioPuller: ExternalAudioPuller? = null

    /**
     * Receives per-UID PCM from DualUidAudioFrameObserver and the join results from the dual-UID
     * and mono join paths; destroyEngine clears it in dual-UID mode.
     */
    var dualUidCallback: DualUidCallback? = null

    /**
     * Stored by onDualUidDialogCreated; joinDualUidChannel and joinDualUidRtm fail at once while
     * it is null.
     */
    private var dualUidResponse: CreateDualUidDialogRes? = null

    /** 使上一次连接尝试失效，并以新的 Deferred 开始一次新的连接尝试 */
    private fun beginConnectionAttempt(): ConnectionAttempt {
        // The old attempt is invalidated before refreshDeferreds so it cancels its own deferreds,
        // not the fresh ones the new attempt is about to capture.
        currentConnectionAttempt?.invalidate()
        refreshDeferreds()
        // The callback is captured now so a later createEngine with a new callback does not
        // redirect this attempt's reports; reportResult is whatever captureConnectionResult
        // returns for it.
        val currentCallback = callback
        return ConnectionAttempt(
            rtcJoinDeferred,
            rtmSubscribeDeferred,
            currentCallback,
            currentCallback?.captureConnectionResult()
        ).also { currentConnectionAttempt = it }
    }

    /**
     * Reads the parsed RTC parameters and passes them to setParameters unchanged; it does nothing
     * when nothing is configured or the engine has not been created.
     */
    private fun applyRemoteRtcParameters() {
        val parameters = AgoraRemoteConfigParser.rtcParameters(remoteRtcConfigJson)
        if (parameters == null) {
            LogUtil.d(TAG, "远端未配置 RTC 参数，跳过应用")
            return
        }

        val currentEngine = engine
        if (currentEngine == null) {
            LogUtil.d(TAG, "RTC 引擎未创建，远端 RTC 参数未应用: $parameters")
            return
        }

        // setParameters returns 0 on success; any other result is only logged, and the session
        // continues.
        val result = currentEngine.setParameters(parameters)
        if (result == 0) {
            LogUtil.d(TAG, "远端 RTC 参数应用成功: $parameters")
        } else {
            LogUtil.e(TAG, "远端 RTC 参数应用失败 result=$result, parameters=$parameters")
        }
    }

    // region dual uid
    private val dualUidAudioFileMap = mutableMapOf<String, String>()

    /**
     * Allowlist of remote UIDs whose TTS audio is wanted; joins add to it,
     * DualUidAudioFrameObserver drops frames from any other UID, and clearDualUidAudioFiles
     * empties it.
     */
    internal val dualUidSubscribeUids = mutableSetOf<Int>()

    /**
     * Guards both pending arrays, since either track's push may arrive on a different thread.
     */
    private val dualUidRecordLock = Any()

    /**
     * Left-track bytes not yet paired with right-track bytes; the right array holds the reverse,
     * and only the unpaired tail of either survives each call.
     */
    private var dualUidLeftPending = ByteArray(0)

    private var dualUidRightPending = ByteArray(0)

    /**
     * Implemented by the app for the dual-UID and mono paths; results are keyed by track id, and
     * audio is keyed by the subscribe UID as a string.
     */
    interface DualUidCallback {
        fun onJoinedDualUidChannel(results: Map<Int, DualUidJoinResult>)
        fun onDualUidAudioData(subscribeId: String, audioData: ByteArray)
    }

    /**
     * Also empties dualUidSubscribeUids, so destroyEngine resets the allowlist together with the
     * cached file paths.
     */
    private fun clearDualUidAudioFiles() {
        dualUidAudioFileMap.clear()
        dualUidSubscribeUids.clear()
    }

    // endregion

    private var eventHandler: IRtcEngineEventHandler = SpeechRtcEventHandler()

    /**
     * 设置是否开启 TTS
     */
    suspend fun setTtsEnable(enabled: Boolean): SpeechResponse? {
        return CommandManager.setTtsEnabled(enabled)
    }

    /**
     * 切换语种
     */
    suspend fun switchLanguage(locale: String, dstLocale: String): SpeechResponse {
        // srcCode receives dstLocale and dstCode receives locale; the listener is told before the
        // command is sent, so it sees the new pair even if the command fails.
        this.srcCode = dstLocale
        this.dstCode = locale
        lingCastCommonListener?.onRefreshLanguage(this.srcCode,this.dstCode)
        return CommandManager.switchLanguage(locale, dstLocale)
    }

    suspend fun setTtsEnable(leftOpen: Boolean, rightOpen: Boolean): SpeechResponse? {
        return CommandManager.setTtsEnabled(leftOpen, rightOpen)
    }

    suspend fun switchLanguage(locale: String, dstLocales: List<String>): SpeechResponse? {
        return CommandManager.switchLanguage(locale, dstLocales)
    }

    /**
     * On code 0 the token is stored and the payload returned; any other code or exception is
     * reported through callback and yields null.
     */
    private suspend fun addSpeaker(room_no:String, locale: String, cloudRecordingEnabled: Boolean): AddSpeakerRes? {
        try {
            val req = AddSpeakerReq(locale, cloudRecordingEnabled)
            val res = apiRepository.addSpeaker(room_no,req)
            if (res.code == 0) {
                var data = res.data
                agoraToken = data.token_info.token
                LogUtil.d(TAG, "addSpeaker $data")
                return data
            } else {
                callback?.onError(SpeechError(res.code, "addSpeaker ${res.message}"))
                LogUtil.e(TAG, "addSpeaker $res")
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "addSpeaker $e")
            processException(e, "addSpeaker")
        }
        return null
    }

    /**
     * Returns true only for code 0; every other outcome is reported through callback and returns
     * false.
     */
    internal suspend fun closeRoom(room_no: String): Boolean {
        try {
            val res = apiRepository.closeRoom(room_no)
            if (res.code == 0) {
                LogUtil.d(TAG, "closeRoom $room_no $res")
                return true
            }
            LogUtil.e(TAG, "closeRoom $room_no $res")
            callback?.onError(SpeechError(res.code, "closeRoom ${res.message}"))
        } catch (e: Exception) {
            LogUtil.e(TAG, "closeRoom $room_no $e")
            processException(e, "closeRoom")
        }
        return false
    }

    /**
     * Shared by createDialog, createConsecutiveDialog, createDialogOneChannel and
     * createPresentation: it starts an attempt, calls the given API, stores the room and token,
     * then joins RTC and RTM through joinAgoraRoom.
     */
    private suspend fun createDialogCommon(
        statMode: String,
        callApi: suspend () -> BaseResponse<CreateDialogRes>
    ): CreateDialogRes? {
        // Started before the request, so a newer create call made while this one is waiting
        // invalidates it.
        val attempt = beginConnectionAttempt()
        try {
            translateMode = statMode
            lingCastCommonListener?.onStartDialog()

            // 执行创建对话请求
            val res = callApi()
                .also {
                    // The inline also lets this return leave createDialogCommon itself; a stale
                    // attempt drops the response without reporting anything.
                    if (!attempt.active) return null
                }

            // 检查请求是否成功
            if (res.code != 0) {
                // A failed response is reported through reportResult, both listener hooks and
                // callback, in that order.
                attempt.reportResult?.invoke(false)
                lingCastCommonListener?.onDialogFail("res code fail ${res.code}，error message ${res.message}")

                lingCastCommonListener?.onModelFail(1)

                callback?.onError(SpeechError(res.code, "创建对话失败 ${res.message}"))
                LogUtil.e(TAG, "创建对话失败 res: $res")
                return null
            }

            // 处理成功响应
            val data = res.data
            // room_no is set before joining because joinAgoraRoom's initRoomLogDir reads the
            // field.
            room_no = data.room_no
            CommandManager.roomNo = room_no
            agoraToken = data.token_info.token

            LogUtil.d(TAG, "创建对话成功 ret: $data")
            lingCastCommonListener?.onDialogSuccess()
            // Persisted because joinDualUidRtm and joinMonoDialogRtm read RTC_APP_ID back from
            // storage rather than taking it as an argument.
            SpUtils.putString("RTC_APP_ID", data.rtc_app_id)
            
            // 加入 Agora 房间
            val isJoin = joinAgoraRoom(data, data.rtc_app_id, attempt)
            // A failed join reports false, yet the created dialog data is still returned to the
            // caller.
            if (!isJoin) attempt.reportResult?.invoke(false)

            return data
        } catch (e: Exception) {
            // Exceptions from an attempt that has already been replaced are swallowed without any
            // report.
            if (!attempt.active) return null
            attempt.reportResult?.invoke(false)
            processException(e, "创建对话异常")

            lingCastCommonListener?.onModelFail(1)
            lingCastCommonListener?.onDialogFail(e.message ?: "unknown error")
            return null
        }
    }

    /**
     * These handlers report false for the attempt; only the channel failure also raises a callback
     * error with code -1.
     */
    private fun dualUidRtmFailedHandler(attempt: ConnectionAttempt) {
        attempt.reportResult?.invoke(false)
        LogUtil.e(TAG, "双UID: joinRtm 失败")
    }

    private fun dualUidChannelFailedHandler(attempt: ConnectionAttempt) {
        attempt.reportResult?.invoke(false)
        callback?.onError(SpeechError(-1, "双UID joinChannel 失败"))
    }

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

    /**
     * RTM login for the mono dialog starts only from the RTC join success path, after joinChannel
     * returned 0.
     */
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

    /**
     * Failures are reported through callback and return null, which makes joinChannel stop and
     * return the current room_no.
     */
    private suspend fun createRoomV2(
        mode: String,
        roomNo: String,
        scenario: String,
        locals: List<String>,
    ): CreateRoomRes? {
        try {
            val req = CreateRoomReq(mode = mode, scenario = scenario, room_no = roomNo, translation_locale = locals)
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

    /**
     * The stream is muted, the allowlist is applied again for the TTS UID, and only then is it
     * unmuted; the steps run in this order on whichever thread calls it.
     */
    private fun resubscribeTts(targetRemoteUid: Int, subTtsUid: String) {
        LogUtil.d(TAG, "flushRemoteTtsAndResubscribe mute-sub-unmute uid=$targetRemoteUid")
        engine?.muteRemoteAudioStream(targetRemoteUid, true)
        subTtsByUid(subTtsUid)
        engine?.muteRemoteAudioStream(targetRemoteUid, false)
    }

    /**
     * Registers a new AudioFrameObserver wired to AgoraAudioListener; at 16000 Hz, 1280 samples
     * per call is 80 ms per callback in ONE_TO_ONE mode and 640 samples is 40 ms otherwise.
     */
    private fun initAudioObserver(mTransModeType: TransModeType, tranSReplayChannelNum: Int = 2) {
        LogUtil.d(TAG,"注册音频监听... 模式:${mTransModeType}")
        mAudioFrameObserver = AudioFrameObserver()
        mAudioFrameObserver?.onAgoraAudioListener = AgoraAudioListener()
        val code = engine?.registerAudioFrameObserver(mAudioFrameObserver);
        LogUtil.d(
            TAG,
            "注册音频监听结果：${code}  (0为成功)"
        )
        if (mTransModeType == TransModeType.ONE_TO_ONE) {
            engine?.setPlaybackAudioFrameParameters(16000, tranSReplayChannelNum, 2, 1280)
        } else {
            engine?.setPlaybackAudioFrameParameters(16000, tranSReplayChannelNum, 2, 640)
        }
    }

    /**
     * Hands the engine's audio frames on to every observer added with addAudioFrameObserver.
     */
    private class AgoraAudioListener : OnAgoraAudioListener {
        /**
         * Each callback is forwarded to observers in registration order; an empty list makes it a
         * no-op.
         */
        override fun onRecordFrame(channelId: String?, type: Int, channels: Int, buffer: ByteBuffer?) {
            audioObserverList.forEach { it.onRecordFrame(channelId, type, channels, buffer) }
        }

        override fun onPlaybackAudioFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, data: ByteArray, renderTimeMs: Long) {
            audioObserverList.forEach { it.onPlaybackAudioFrame(channelId, type, samplesPerChannel, bytesPerSample, channels, samplesPerSec, data, renderTimeMs) }
        }

        override fun onPlayBackFrameBeforeMixing(uid: String?, buffer: ByteArray, samplesPerChannel: Int, channels: Int, samplesPerSec: Int) {
            audioObserverList.forEach { it.onPlayBackFrameBeforeMixing(uid, buffer, samplesPerChannel, channels, samplesPerSec) }
        }
    }

    /**
     * 【双UID】 按订阅UID分发服务端TTS音频：只处理 dualUidSubscribeUids 中的远端用户，
     * 首次收到某UID时记录日志。
     */
    private class DualUidAudioFrameObserver(private val knownRemoteUids: MutableSet<Int>) : IAudioFrameObserver {
        /**
         * Only frames with a buffer whose UID is in dualUidSubscribeUids are taken; reading them
         * consumes the buffer's remaining bytes, and true is returned only for those frames.
         */
        override fun onPlaybackAudioFrameBeforeMixing(
            channelId: String?, uid: Int, type: Int,
            samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int,
            buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int
        ): Boolean {
            if (buffer == null || uid !in dualUidSubscribeUids) return false
            // add returns true only the first time a UID is seen, so each UID is logged once per
            // createEngine.
            if (knownRemoteUids.add(uid)) {
                LogUtil.d(TAG, "双UID 收到订阅UID音频 uid=$uid channel=$channelId")
            }
            val pcm = ByteArray(buffer.remaining())
            buffer.get(pcm)
            // The same PCM copy is appended to the debug file and handed to dualUidCallback.
            if (lingCastParams.saveDebugAudio) {
                saveDualUidAudioToFile(uid.toString(), pcm)
            }
            dualUidCallback?.onDualUidAudioData(uid.toString(), pcm)
            return true
        }

        /**
         * Asking only for the before-mixing position gives one callback per remote UID; every
         * other frame callback returns false, and every params getter returns null.
         */
        override fun getObservedAudioFramePosition(): Int = Constants.POSITION_BEFORE_MIXING

        override fun onRecordAudioFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int) = false

        override fun onPlaybackAudioFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int) = false

        override fun onMixedAudioFrame(channelId: String?, type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int) = false

        override fun onEarMonitoringAudioFrame(type: Int, samplesPerChannel: Int, bytesPerSample: Int, channels: Int, samplesPerSec: Int, buffer: ByteBuffer?, renderTimeMs: Long, avsync_type: Int) = false

        override fun getRecordAudioParams(): AudioParams? = null

        override fun getPlaybackAudioParams(): AudioParams? = null

        override fun getMixedAudioParams(): AudioParams? = null

        override fun getEarMonitoringAudioParams(): AudioParams? = null
    }

    /**
     * A fresh known-UID set is made for each createEngine, so first-frame logging starts over with
     * each engine setup.
     */
    private fun initDualUidAudioObserver(rtcEngine: RtcEngine) {
        val knownRemoteUids = Collections.synchronizedSet(mutableSetOf<Int>())
        rtcEngine.registerAudioFrameObserver(DualUidAudioFrameObserver(knownRemoteUids))
    }

    /**
     * The gate keyed by room and expected UIDs is stored on the attempt, and the old handler is
     * removed before the new one is added so events stop reaching stale attempts.
     */
    private fun installRtcHandler(attempt: ConnectionAttempt?, roomNo: String, expectedUids: Set<Int>) {
        attempt?.rtcGate = RtcJoinGate(roomNo, expectedUids)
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
        // The options publish customAudioTrack, so createEngine must already have created it, or
        // -1 is used.
        val options = Option.Builder().build()
        options.publishCustomAudioTrackId = customAudioTrack
        LogUtil.d(TAG,"加入声网频道，房间号：${res.room_no}")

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
        // joinChannel returns 0 when the request is accepted; the join itself is confirmed later
        // by onJoinChannelSuccess.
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
            // Failing the deferred lets initRtm's wait end in its catch branch instead of running
            // to the 10-second timeout; it is the attempt's instance unless refreshDeferreds has
            // run since.
            if (!rtcJoinDeferred.isCompleted) {
                rtcJoinDeferred.completeExceptionally(Exception("加入声网房间失败 $joinChannelResult"))
            }
            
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

    /**
     * Case-insensitive match on the full tag first, then on the part before the first "-" or "_":
     * "en-US" and "en_GB" both reduce to "en" and match, while "en" and "ja" do not.
     */
    private fun localesMatch(a: String, b: String): Boolean {
        if (a.equals(b, ignoreCase = true)) {
            return true
        }
        // 仅比较语言部分，如 "en-US" 与 "en_GB"
        val baseA = a.substringBefore("-").substringBefore("_")
        val baseB = b.substringBefore("-").substringBefore("_")
        // An empty base, as for "-US", never matches, so tags missing a language part cannot pair
        // with each other.
        return baseA.isNotEmpty() && baseA.equals(baseB, ignoreCase = true)
    }

    /**
     * 双 UID 模式：为说话人匹配翻译项
     *
     * 规则：
     * - 优先 subscribe_uid 完全匹配
     * - 否则 locale 匹配
     * - 再否则 fallback 到第一项
     */
    private fun matchTranslation(
        speaker: CreateDualUidDialogRes.Speaker,
        res: CreateDualUidDialogRes,
    ): CreateDualUidDialogRes.TranslationItem {
        // Example: a speaker with subscribe_uid "7" and locale "ja" takes the item whose UID is
        // "7"; failing that, the first "ja" item; failing that, the first item. An empty list
        // throws, which is why joinDualUidChannel checks the size first.
        return res.translation_list
            .firstOrNull { it.subscribe_uid == speaker.subscribe_uid }
            ?: res.translation_list
                .firstOrNull { it.locale == speaker.locale }
            ?: res.translation_list.first()
    }

    /**
     * 【双UID】 创建对话回调
     */
    private fun onDualUidDialogCreated(res: CreateDualUidDialogRes, statMode: String) {
        // Stores the response that joinDualUidChannel and joinDualUidRtm read, and sets room_no
        // before either runs.
        dualUidResponse = res
        room_no = res.room_no
        translateMode = statMode
        CommandManager.roomNo = room_no
        if (res.rtc_app_id.isNotEmpty()) {
            // An empty app id leaves the previously stored one in place.
            SpUtils.putString("RTC_APP_ID", res.rtc_app_id)
        }
        lingCastCommonListener?.onDialogSuccess()
    }

    /**
     * 【单UID】 创建对话回调
     */
    private fun onMonoDialogCreated(res: CreateMonoDialogRes, statMode: String) {
        monoDialogResponse = res
        room_no = res.room_no
        translateMode = statMode
        CommandManager.roomNo = room_no
        if (res.rtc_app_id.isNotEmpty()) {
            SpUtils.putString("RTC_APP_ID", res.rtc_app_id)
        }
        lingCastCommonListener?.onDialogSuccess()
    }

    /**
     * The old deferreds are not cancelled here; anything still holding them keeps waiting until
     * its attempt is invalidated.
     */
    internal fun refreshDeferreds() {
        rtcJoinDeferred = CompletableDeferred()
        rtmSubscribeDeferred = CompletableDeferred()
    }

    // ------------------------------------------------------------------
    // private parameters
    // ------------------------------------------------------------------

    private fun setPrivateParams(mode: TransModeType) {
        // Only LISTEN_FAR, DUAL_UID and ONE_TO_ONE get engine-specific tuning; any other mode gets
        // just the remote parameters applied at the end.
        LogUtil.d("SpeechManager", "设置私参，mode: $mode")
        if (mode == TransModeType.LISTEN_FAR) {
            engine?.setAudioScenario(7)
            engine?.setParameters("{\"che.audio.aec.split_srate_for_48k\":16000}")
            engine?.setParameters("{\"che.audio.sf.enabled\":true}")
            engine?.setParameters("{\"che.audio.sf.ainlpToLoadFlag\":1}")
            engine?.setParameters("{\"che.audio.sf.nlpAlgRoute\":1}")
            engine?.setParameters("{\"che.audio.sf.ainlpModelPref\":10}")
            engine?.setParameters("{\"che.audio.sf.ainsToLoadFlag\":1}")
            engine?.setParameters("{\"che.audio.sf.nsngAlgRoute\":12}")
            engine?.setParameters("{\"che.audio.sf.ainsModelPref\":10}")
            engine?.setParameters("{\"che.audio.sf.nsngPredefAgg\":11}")
            engine?.setParameters("{\"che.audio.uplink_gain\":400}")
        } else if (mode == TransModeType.DUAL_UID) {
            // DUAL_UID and ONE_TO_ONE send the same parameter list; ONE_TO_ONE additionally sets
            // an audio profile before it.
            engine?.setAudioScenario(10)
            engine?.setParameters("{\"che.audio.aec.enable\":false}")
            engine?.setParameters("{\"che.audio.ans.enable\":false}")
            engine?.setParameters("{\"che.audio.agc.enable\":false}")
            engine?.setParameters("{\"che.audio.custom_bitrate\":64000}")
            engine?.setParameters("{\"rtc.min_playout_delay_speaker\" : 100} ")
            engine?.setParameters("{\"che.audio.neteq.multichannel_plc\":true}")
            engine?.setParameters("{\"che.audio.neteq.acceleration_percent_internal\":0}")
            engine?.setParameters("{\"che.audio.aec.split_srate_for_48k\":16000}")
            engine?.setParameters("{\"che.audio.sf.enabled\":true}")
            engine?.setParameters("{\"che.audio.sf.stftType\":6}")
            engine?.setParameters("{\"che.audio.sf.ainlpLowLatencyFlag\":1}")
            engine?.setParameters("{\"che.audio.sf.ainsLowLatencyFlag \":1}")
            engine?.setParameters("{\"che.audio.sf.procChainMode\":1}")
            engine?.setParameters("{\"che.audio.sf.nlpDynamicMode\":1}")
            engine?.setParameters("{\"che.audio.sf.nlpAlgRoute\":0}")
            engine?.setParameters("{\"che.audio.sf.ainlpModelPref\":10}")
            engine?.setParameters("{\"che.audio.sf.nsngAlgRoute\":12}")
            engine?.setParameters("{\"che.audio.sf.ainsModelPref\":10}")
            engine?.setParameters("{\"che.audio.sf.nsngPredefAgg\":11}")
            engine?.setParameters("{\"che.audio.agc.enable\":false}")
        } else if (mode == TransModeType.ONE_TO_ONE) {
            engine?.setAudioProfile(3)
            engine?.setAudioScenario(10)
            engine?.setParameters("{\"che.audio.aec.enable\":false}")
            engine?.setParameters("{\"che.audio.ans.enable\":false}")
            engine?.setParameters("{\"che.audio.agc.enable\":false}")
            engine?.setParameters("{\"che.audio.custom_bitrate\":64000}")
            engine?.setParameters("{\"rtc.min_playout_delay_speaker\" : 100} ")
            engine?.setParameters("{\"che.audio.neteq.multichannel_plc\":true}")
            engine?.setParameters("{\"che.audio.neteq.acceleration_percent_internal\":0}")
            engine?.setParameters("{\"che.audio.aec.split_srate_for_48k\":16000}")
            engine?.setParameters("{\"che.audio.sf.enabled\":true}")
            engine?.setParameters("{\"che.audio.sf.stftType\":6}")
            engine?.setParameters("{\"che.audio.sf.ainlpLowLatencyFlag\":1}")
            engine?.setParameters("{\"che.audio.sf.ainsLowLatencyFlag \":1}")
            engine?.setParameters("{\"che.audio.sf.procChainMode\":1}")
            engine?.setParameters("{\"che.audio.sf.nlpDynamicMode\":1}")
            engine?.setParameters("{\"che.audio.sf.nlpAlgRoute\":0}")
            engine?.setParameters("{\"che.audio.sf.ainlpModelPref\":10}")
            engine?.setParameters("{\"che.audio.sf.nsngAlgRoute\":12}")
            engine?.setParameters("{\"che.audio.sf.ainsModelPref\":10}")
            engine?.setParameters("{\"che.audio.sf.nsngPredefAgg\":11}")
            engine?.setParameters("{\"che.audio.agc.enable\":false}")
        }
        // Remote parameters are applied after the mode-specific ones, so they are sent last.
        applyRemoteRtcParameters()
    }

    // ------------------------------------------------------------------
    // internal helpers
    // ------------------------------------------------------------------

    /**
     * 【双UID】 停止双UID音频读取
     */
    private fun stopDualUidAudioPuller() {
        // The puller is stopped before the reference is dropped, so no pull job is left running.
        dualUidAudioPuller?.stop()
        dualUidAudioPuller = null
    }

    /**
     * Returns null, which means the SDK defaults, when no proxy is configured or the type is not
     * NONE, CLOUD_TCP or HTTP; otherwise only the fields present are set. Account and password are
     * logged only as configured or not.
     */
    internal fun remoteRtmProxyConfig(): RtmProxyConfig? {
        val settings = AgoraRemoteConfigParser.rtmProxy(remoteRtmConfigJson)
        if (settings == null) {
            LogUtil.d("SpeechManager", "远端未配置 RTM 参数，使用 SDK 默认配置")
            return null
        }
        LogUtil.d(
            "SpeechManager",
            "解析远端 RTM 参数: proxyType=${settings.type}, server=${settings.server ?: "未配置"}, port=${settings.port ?: "未配置"}, account=${if (settings.account == null) "未配置" else "已配置"}, password=${if (settings.password == null) "未配置" else "已配置"}"
        )

        val proxyType = when (settings.type) {
            "NONE" -> RtmConstants.RtmProxyType.NONE
            "CLOUD_TCP" -> RtmConstants.RtmProxyType.CLOUD_TCP
            "HTTP" -> RtmConstants.RtmProxyType.HTTP
            else -> null
        } ?: return null

        return RtmProxyConfig().apply {
            setProxyType(proxyType)
            settings.server?.let { setServer(it) }
            settings.port?.let { setPort(it) }
            settings.account?.let { setAccount(it) }
            settings.password?.let { setPassword(it) }
        }
    }

    /**
     * compareAndSet lets only the first caller launch the release on the IO scope; every later
     * call with the same flag returns at once.
     */
    private fun releaseRtmClientOnce(
        releasing: AtomicBoolean,
        client: RtmClient,
        cleanup: CompletableDeferred<Unit>
    ) {
        if (!releasing.compareAndSet(false, true)) return
        scope.launch { releaseRtmClient(client, cleanup) }
    }

    /**
     * The function runs on logout success, on failure, and when logout throws, so the caller's
     * follow-up always happens; rtmDestroy's own guard absorbs any repeat.
     */
    internal fun rtmLogout(client: RtmClient, function: () -> Unit) {
        try {
            client.logout(object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) {
                    function()
                }

                override fun onFailure(errorInfo: ErrorInfo?) {
                    function()
                }
            })
        } catch (e: Exception) {
            function()
        }
    }

    /**
     * 【双UID】 本地保存双UID音频
     */
    internal fun saveDualUidAudioToFile(uid: String, data: ByteArray) {
        // The file path is cached per UID; when the directory is empty the function returns before
        // caching, so the next frame tries again.
        val file = dualUidAudioFileMap.getOrPut(uid) {
            val dir = LCLogFileType.RECEIVE_PCM.path
            if (dir.isEmpty()) return
            val base = "${dir.removeSuffix("/")}/合成音频_${uid}.pcm"
            base
        }
        // The append runs on the IO scope and any write error is discarded by runCatching.
        scope.launch { runCatching { File(file).appendBytes(data) } }
    }

    /**
     * Interleaves left and right 16-bit mono samples into one stereo debug file, keeping unpaired
     * bytes for the next call. Example: 5 left bytes and 4 right bytes give size 4, an 8-byte
     * stereo chunk, and 1 left byte carried over.
     */
    private fun saveDualUidStereoForRecord(mono: ByteArray, trackId: Int) {
        synchronized(dualUidRecordLock) {
            if (trackId == customAudioTrackOther) {
                dualUidLeftPending += mono
            } else {
                dualUidRightPending += mono
            }
            // 按 16 位采样交错左右声道
            val size = minOf(dualUidLeftPending.size, dualUidRightPending.size) and 1.inv()
            if (size <= 0) return
            val stereo = ByteArray(size * 2)
            var leftIndex = 0
            var rightIndex = 0
            var outIndex = 0
            while (leftIndex < size) {
                stereo[outIndex] = dualUidLeftPending[leftIndex]
                stereo[outIndex + 1] = dualUidLeftPending[leftIndex + 1]
                stereo[outIndex + 2] = dualUidRightPending[rightIndex]
                stereo[outIndex + 3] = dualUidRightPending[rightIndex + 1]
                leftIndex += 2
                rightIndex += 2
                outIndex += 4
            }
            // Only the consumed prefix is removed from each buffer, so the tails stay aligned for
            // the next pairing.
            dualUidLeftPending = dualUidLeftPending.copyOfRange(size, dualUidLeftPending.size)
            dualUidRightPending = dualUidRightPending.copyOfRange(size, dualUidRightPending.size)
            saveAudioToFile(LCLogFileType.SEND_PCM, stereo)
        }
    }

    /**
     * Observers added here receive frames through AgoraAudioListener until leaveChannel clears the
     * list.
     */
    fun addAudioFrameObserver(o: OnAgoraAudioListener) {
        audioObserverList.add(o)
    }

    /**
     * Uploads only when at least one of the five stored loss-rate counters is non-zero.
     */
    fun checkUploadRate() {
        val rateLevel1 = SpUtils.getInt("RATE_LEVEL_1", 0)
        val rateLevel2 = SpUtils.getInt("RATE_LEVEL_2", 0)
        val rateLevel3 = SpUtils.getInt("RATE_LEVEL_3", 0)
        val rateLevel4 = SpUtils.getInt("RATE_LEVEL_4", 0)
        val rateLevel5 = SpUtils.getInt("RATE_LEVEL_5", 0)

        val rateList = listOf(rateLevel1, rateLevel2, rateLevel3, rateLevel4, rateLevel5)
        if (rateList.isNotEmpty()) {
            val hasNonZero = rateList.any { it != 0 }
            if (hasNonZero) {
                LogUtil.d("SpeechManager", "cache contains non-zero values, executing uploadRate")
                uploadRate()
            }
        }
    }

    /**
     * 清除缓存
     */
    fun clearCache() {
        // Clears the in-memory Agora token and stores an empty business token, so appToken then
        // returns an empty string.
        agoraToken = ""
        setAppToken("")
    }

    fun clearDualUidTemporaryToken() {}

    /**
     * 关闭连续轮次的某一个
     */
    suspend fun closeConsecutiveTurn() = CommandManager.closeConsecutiveTurn()

    /**
     * 连续轮次请求
     */
    suspend fun createConsecutiveDialog(statMode: String, req: CreateConsecutiveDialogReq): CreateDialogRes? {
        // With exactly two locales the first becomes dstCode and the second srcCode; any other
        // count leaves both unchanged.
        if (req.locale_list.size == 2) {
            dstCode = req.locale_list[0].locale
            srcCode = req.locale_list[1].locale
        }
        return createDialogCommon(statMode) { apiRepository.createConsecutiveDialog(req) }
    }

    /**
     * 通用请求token，建立链接
     */
    suspend fun createDialog(statMode: String, req: CreateDialogReq): CreateDialogRes? {
        if (req.locale_list.size == 2) {
            dstCode = req.locale_list[0].locale
            srcCode = req.locale_list[1].locale
        }
        return createDialogCommon(statMode) { apiRepository.createDialog(req) }
    }

    /**
     * 请求生成音视频token，导入token
     */
    suspend fun createDialogOneChannel(statMode: String, req: CreateDialogOneChannelReq): CreateDialogRes? {
        // The recognize locale becomes dstCode and the translate locale becomes srcCode.
        dstCode = req.recognize_locale
        srcCode = req.translate_locale
        return createDialogCommon(statMode) { apiRepository.createDialogOneChannel(req) }
    }

    /**
     * Creates the dual-UID dialog, then joins both connections; RTM login starts only after both
     * joins succeed, and any failure is reported once through the attempt.
     */
    suspend fun createDualUidDialog(statMode: String, req: CreateDualUidDialogReq) {
        val attempt = beginConnectionAttempt()
        try {
            translateMode = statMode
            lingCastCommonListener?.onStartDialog()
            val response = apiRepository.createDualUidDialog(req)
            if (!attempt.active) return
            if (response.code == 0) {
                onDualUidDialogCreated(response.data, statMode)
                // On success the attempt reports true before RTM login begins, so a later RTM
                // failure reports false after that true.
                joinDualUidChannel(
                    onSuccess = {
                        attempt.reportResult?.invoke(true)
                        joinDualUidRtm({ }, { dualUidRtmFailedHandler(attempt) }, attempt)
                    },
                    onFailure = { attempt.reportResult?.invoke(false) },
                    attempt = attempt
                )
                return
            }
            // A non-zero code reports false, logs, notifies the listener twice and raises
            // callback.onError with the server's code.
            attempt.reportResult?.invoke(false)
            val msg = "双UID createDialog 失败: code=${response.code}, msg=${response.message}"
            LogUtil.e("SpeechManager", msg)
            lingCastCommonListener?.onDialogFail(msg)
            lingCastCommonListener?.onModelFail(1)
            callback?.onError(SpeechError(response.code, response.message))
        } catch (e: Exception) {
            if (!attempt.active) return
            attempt.reportResult?.invoke(false)
            val msg = "双UID createDialog 异常: ${e.message}"
            LogUtil.e("SpeechManager", msg)
            lingCastCommonListener?.onDialogFail(msg)
            lingCastCommonListener?.onModelFail(1)
            callback?.onError(SpeechError(-1, msg))
        }
    }

    /**
     ** App层使用对RtcEngine的封装
     **/
    fun createEngine(customPlay: Boolean, sampleRate: Int, channels: Int, transModeType: TransModeType,
                     speechCallback: SpeechCallback, externalDualUidPlayback: Boolean) {
        // Sets up the already-created engine: role, volume indication, mode tuning, custom
        // track(s), sink and frame formats; isDualUidMode must be set before calling.
        stopDualUidAudioPuller()
        this.callback = speechCallback

        val rtcEngine = engine
        // initEngine must have run; otherwise only the callback is stored and nothing else is
        // configured.
        if (rtcEngine == null) {
            LogUtil.e("SpeechManager", "createEngine 失败: RtcEngine 未初始化，请先调用 initEngine()")
            return
        }

        //1. 设置角色为 CLIENT_ROLE_BROADCASTER
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // Volume reports every 1000 ms with smoothing factor 3 and no local voice detection,
        // delivered to onAudioVolumeIndication.
        rtcEngine.enableAudioVolumeIndication(1000, 3, false)

        //2. 按模式额外配置参数
        setPrivateParams(transModeType)

        val audioTrackConfig = AudioTrackConfig()
        audioTrackConfig.enableLocalPlayback = false
        audioTrackConfig.enableAudioProcessing = false

        //3. 创建自定义音轨
        this.mTransModeType = transModeType
        // The track id is stored for pushData and for the join options; local playback and audio
        // processing are off for it.
        customAudioTrack =
            rtcEngine.createCustomAudioTrack(Constants.AudioTrackType.AUDIO_TRACK_DIRECT, audioTrackConfig)

        // 双UID模式需要额外创建一条自定义音轨
        if (isDualUidMode) {
            customAudioTrackOther =
                rtcEngine.createCustomAudioTrack(Constants.AudioTrackType.AUDIO_TRACK_DIRECT, audioTrackConfig)
            // The external sink is enabled only when both customPlay and externalDualUidPlayback
            // are true; only then is a puller created.
            val externalSinkEnabled = customPlay && externalDualUidPlayback
            val sinkRet = rtcEngine.setExternalAudioSink(externalSinkEnabled, sampleRate, 1)
            LogUtil.d("SpeechManager", "双UID externalSink=$externalSinkEnabled sampleRate=$sampleRate result=$sinkRet")
            if (externalSinkEnabled) {
                dualUidAudioPuller = ExternalAudioPuller(
                    scope,
                    sampleRate,
                    { buffer: ByteArray -> rtcEngine.pullPlaybackAudioFrame(buffer, buffer.size) },
                    { },
                    { }
                )
            }
            // Example: 16000 Hz gives 16000 / 1000 * 20 = 320 samples, one 20 ms frame; the
            // division is integer, so rates below 1000 give 0.
            val samples = sampleRate / 1000 * 20
            rtcEngine.setPlaybackAudioFrameBeforeMixingParameters(sampleRate, 1)
            rtcEngine.setRecordingAudioFrameParameters(sampleRate, 1, 2, samples)
            rtcEngine.enableCustomAudioLocalPlayback(customAudioTrack, false)
            rtcEngine.enableCustomAudioLocalPlayback(customAudioTrackOther, false)
            // Engine playback volume is set to 0 in dual-UID mode, where audio arrives through
            // DualUidAudioFrameObserver instead.
            rtcEngine.adjustPlaybackSignalVolume(0)
            initDualUidAudioObserver(rtcEngine)
        } else {
            rtcEngine.adjustPlaybackSignalVolume(100)
            rtcEngine.setRecordingAudioFrameParameters(
                sampleRate,
                channels,
                2,
                sampleRate / 1000 * 20
            )
            rtcEngine.setPlaybackAudioFrameBeforeMixingParameters(sampleRate, channels)
            rtcEngine.setExternalAudioSink(customPlay, sampleRate, channels)
        }

        // The formatted time is stored in timestampRoom for the room log files.
        val timestamp = FormatUtils.formatLogFileTime(System.currentTimeMillis())
        timestampRoom = timestamp

        // 非双UID模式才在此初始化音频观察器
        if (!isDualUidMode) {
            // Dual-UID mode registered its own observer above, so the generic observer is
            // registered only here.
            initAudioObserver(transModeType, channels)
        }

        LogUtil.d("SpeechManager", "初始化声网RtcEngine完成, 是否自定义渲染:$customPlay, isDualUid:$isDualUidMode")
    }

    /**
     * 创建单UID对话，然后加入频道
     */
    suspend fun createMonoDialog(statMode: String, req: CreateMonoDialogReq, leftLocaleCode: String, rightLocaleCode: String) {
        // Same flow as createDualUidDialog with a single connection; the response must be non-null
        // and pass isValid before joinMonoDialogChannel runs.
        val attempt = beginConnectionAttempt()
        try {
            translateMode = statMode
            lingCastCommonListener?.onStartDialog()
            val response = apiRepository.createMonoDialog(req)
            if (!attempt.active) return
            if (response.code == 0 && response.data != null && response.data.isValid()) {
                onMonoDialogCreated(response.data, statMode)
                // The success lambda reports true first and then starts RTM; the failure lambda
                // reports false and raises callback.onError.
                joinMonoDialogChannel(
                    leftLocaleCode,
                    rightLocaleCode,
                    { attempt.reportResult?.invoke(true); onMonoJoinChannelSuccess(attempt) },
                    { onMonoJoinChannelFailed(attempt) },
                    attempt
                )
            } else {
                attempt.reportResult?.invoke(false)
                val msg = "mono-dialog create 失败: code=${response.code}, msg=${response.message}"
                LogUtil.e("SpeechManager", msg)
                lingCastCommonListener?.onDialogFail(msg)
                lingCastCommonListener?.onModelFail(1)
                callback?.onError(SpeechError(response.code, response.message))
            }
        } catch (e: Exception) {
            if (!attempt.active) return
            attempt.reportResult?.invoke(false)
            val msg = "mono-dialog create 异常: ${e.message}"
            LogUtil.e("SpeechManager", msg)
            lingCastCommonListener?.onDialogFail(msg)
            lingCastCommonListener?.onModelFail(1)
            callback?.onError(SpeechError(-1, msg))
        }
    }

    /**
     * 生成同声翻译参数
     */
    suspend fun createPresentation(statMode: String, req: CreatePresentationReq): CreateDialogRes? {
        // dstCode is the speaker locale; srcCode becomes the first translation locale only when
        // one is given.
        dstCode = req.locale
        if (req.translation_locale.isNotEmpty()) {
            srcCode = req.translation_locale[0]
        }
        return createDialogCommon(statMode) { apiRepository.createPresentation(req) }
    }

    fun init(
        context: Context,
        captainUrl: String,
        businessParams: BusinessParams,
        lingCastParams: LingCastParams,
        lingCastHeaderParams: LingCastHeaderParams
    ): Boolean {
        // Storage is initialised before setAppToken and checkUploadRate, which both read or write
        // through SpUtils.
        SpUtils.initMMKV(context)
        setAppToken(businessParams.businessToken)
        this.lingCastParams = lingCastParams
        this.lingCastHeaderParams = lingCastHeaderParams
        LogUtil.init(context, lingCastParams)
        checkUploadRate()
        // The return value is whether SpeechUrl accepted the project type and URLs.
        return SpeechUrl.setProjectUrl(businessParams.tmkProjectType, businessParams.businessUrl, captainUrl)
    }

    /**
     * Read from storage on every access; when nothing is stored it returns the fixed placeholder
     * text.
     */
    val appToken: String
        get() = SpUtils.getString("BUSINESS_TOKEN", "NO BUSINESS TOKEN!!!")

    /**
     * A non-zero code returns null without calling callback; only exceptions reach
     * processException.
     */
    suspend fun getShareInfo(): ShareInfoRes? {
        return try {
            val response = apiRepository.getShareInfo()
            if (response.code == 0) {
                val shareInfo = response.data
                LogUtil.d(TAG, "getShareInfo $shareInfo")
                shareInfo
            } else {
                LogUtil.e(TAG, "getShareInfo $response")
                null
            }
        } catch (e: Exception) {
            processException(e, "getShareInfo")
            LogUtil.e(TAG, "getShareInfo $e")
            null
        }
    }

    /** 根据 channel 返回上行源 trackId："left" 用 customAudioTrackOther，其余用 customAudioTrack */
    fun getTrackIdForChannel(channel: String): Int {
        // Used with pushMonoData: "left" maps to the second track, and any other string, including
        // "right", maps to customAudioTrack.
        return if (channel == "left") customAudioTrackOther else customAudioTrack
    }

    suspend fun joinChannel(
        mode: String, roomNo: String, scenario: String,
        srcCode: String, dstCodes: List<String>,
        cloudRecordingEnabled: Boolean, options: Option
    ): String? {
        // Installs a handler without an attempt, so onJoinChannelSuccess completes the shared
        // rtcJoinDeferred directly.
        installRtcHandler(null, "", emptySet())
        // A failed room creation returns room_no unchanged, which may still hold the previous
        // room.
        val createRoomRes = createRoomV2(
            mode,
            roomNo,
            scenario,
            dstCodes
        ) ?: return room_no

        room_no = createRoomRes.room_no
        CommandManager.roomNo = room_no

        // The speaker's connect token and UID come from addSpeaker, not from createRoomV2.
        val addSpeakerRes = addSpeaker(createRoomRes.room_no, srcCode, cloudRecordingEnabled) ?: return room_no
        options.publishCustomAudioTrackId = customAudioTrack
        val ret = engine?.joinChannel(addSpeakerRes.connect_token, createRoomRes.room_no, addSpeakerRes.connect_uid.toInt(), options)

        // On a rejected join only rtmSubscribeDeferred is failed, and the method still returns the
        // new room_no.
        if (ret != 0) {
            if (!rtmSubscribeDeferred.isCompleted) {
                rtmSubscribeDeferred.completeExceptionally(Exception("joinChannel 加入通道失败 $ret"))
            }
            LogUtil.e(TAG, "joinChannel 加入通道失败 $ret")
            return room_no
        }

        initRoomLogDir(lingCastParams, mTransModeType, room_no)

        trans = addSpeakerRes.translation_list.toMutableList()

        // Subscribes to the TTS of the first translation's locale; an empty translation_list makes
        // trans[0] throw.
        subTtsByCode(trans[0].locale)
        return room_no
    }

    /**
     * Destroys the custom tracks and resets their ids to -1, which turns pushData into a no-op;
     * the engine object itself stays assigned.
     */
    fun destroyEngine() {
        stopDualUidAudioPuller()
        LogUtil.d(TAG, "销毁LingCast引擎\n\n\n\n")
        // 销毁自定义音频轨道
        if (customAudioTrack != -1) {
            engine?.destroyCustomAudioTrack(customAudioTrack)
            customAudioTrack = -1
        }
        if (customAudioTrackOther != -1) {
            engine?.destroyCustomAudioTrack(customAudioTrackOther)
            customAudioTrackOther = -1
        }
        // Unregistering the observer and clearing the dual-UID state happens only while the mode
        // flag is still true, before it is reset below.
        if (isDualUidMode) {
            // 取消注册音频帧监听器
            engine?.registerAudioFrameObserver(null)
            dualUidResponse = null
            monoDialogResponse = null
            dualUidCallback = null
            clearDualUidAudioFiles()
        }
        isDualUidMode = false
        ttsSubscribeUid = ""
        callback = null
        lingCastCommonListener = null
    }

    /**
     * Skips when the stored TTS UID is not numeric; otherwise the resubscribe is posted to the
     * main thread.
     */
    fun flushRemoteTtsAndResubscribe() {
        val uid = ttsSubscribeUid
        val uidInt = uid.toIntOrNull()
        if (uidInt == null) {
            LogUtil.e(TAG, "flushRemoteTtsAndResubscribe skip, uid=$uid")
            return
        }
        handler.post {
            // 先取消再重新订阅 TTS 音频流，丢弃已缓冲的播放
            resubscribeTts(uidInt, uid)
            LogUtil.d(TAG, "flushRemoteTtsAndResubscribe uid=$uid")
        }
    }

    suspend fun flushSpeakerTts(channel: String): SpeechResponse? {
        return CommandManager.flushSpeakerTts(channel)
    }

    @Throws(Exception::class)
    fun initEngine(config: Config) {
        // The default handler is placed in the config before creation so events reach it from the
        // start; installRtcHandler swaps it per attempt later.
        config.setHandler(eventHandler)
        engine = io.agora.rtc2.RtcEngine.create(config)
    }

    /**
     * Builds and logs into an RTM client, subscribes to the channel, then waits up to 10 s for
     * both the RTC join and the subscription before calling onSuccess or onError on the captured
     * callback.
     */
    fun initRtm(appId: String, userId: String, token: String, channelName: String, attempt: ConnectionAttempt?) {
        val rtcDeferred = attempt?.rtcReady ?: rtcJoinDeferred
        val rtmDeferred = attempt?.rtmReady ?: rtmSubscribeDeferred
        val cb = attempt?.speechCallback ?: callback

        // A new MainScope is created per call, so the login and wait run on the main thread and
        // are not tied to the object's IO scope.
        MainScope().launch {
            try {
                agoraToken = token
                val rtmConfig = RtmConfig.Builder(appId, userId).eventListener(SpeechRtmEventListener(attempt))
                // Without a usable remote proxy setting, the builder keeps the SDK's default
                // network path.
                remoteRtmProxyConfig()?.let { rtmConfig.proxyConfig(it) }
                val client = RtmClient.create(rtmConfig.build())
                mRtmClient = client
                // Subscribe starts only after login succeeds; either failure completes the RTM
                // deferred exceptionally, which makes the await below throw.
                client.login(token, object : ResultCallback<Void> {
                    override fun onSuccess(responseInfo: Void?) {
                        client.subscribe(channelName, SubscribeOptions(), object : ResultCallback<Void> {
                            override fun onSuccess(responseInfo: Void?) {
                                rtmDeferred.complete(Unit)
                            }

                            override fun onFailure(errorInfo: ErrorInfo?) {
                                rtmDeferred.completeExceptionally(Exception("initRtm subscribe $errorInfo"))
                            }
                        })
                    }

                    override fun onFailure(errorInfo: ErrorInfo?) {
                        rtmDeferred.completeExceptionally(Exception("initRtm login $errorInfo"))
                    }
                })

                // 等待 RTC 加入频道与 RTM 订阅完成
                val ready = withTimeoutOrNull(10_000) {
                    rtcDeferred.await()
                    rtmDeferred.await()
                    true
                }
                // ready is true only when both deferreds completed within 10 s; a timeout yields
                // null and takes the else branch.
                if (ready == true) {
                    cb?.onSuccess()
                } else {
                    // A null cb makes the onError call a no-op, so this message is then only
                    // logged.
                    val msg = if (cb == null) "未设置回调!!!" else "连接超时!!!"
                    cb?.onError(SpeechError(ErrorCode.JOIN_ERROR.code, msg))
                    LogUtil.e(TAG, "initRtm $msg")
                }
            } catch (e: Exception) {
                // Reached when either deferred failed or was cancelled by invalidate, which makes
                // await throw; the error goes to processException and then to the captured
                // callback.
                processException(e, "initRtm")
                cb?.onError(SpeechError(ErrorCode.JOIN_ERROR.code, e.message ?: ""))
                LogUtil.e(TAG, "initRtm ${e.message}")
            }
        }
    }

    /**
     * 加入双UID翻译频道
     */
    fun joinDualUidChannel(onSuccess: () -> Unit, onFailure: () -> Unit, attempt: ConnectionAttempt? = null) {
        // Joins the same room twice with the two speakers' tokens; both joins must succeed for
        // onSuccess, and the handler is installed before either join.
        val res = dualUidResponse ?: run {
            LogUtil.e("SpeechManager", "\u53ccUID: dualUidResponse \u4e3a\u7a7a")
            onFailure.invoke()
            return
        }
        // Exactly two speakers and two translations are required; anything else fails before any
        // join.
        if (res.speakers.size != 2 || res.translation_list.size != 2) {
            LogUtil.e("SpeechManager", "\u53ccUID: speakers\u6216translation_list\u6570\u91cf\u4e0d\u4e3a2")
            onFailure.invoke()
            return
        }

        lingCastCommonListener?.onJoinRoom()
        val currentEngine = engine ?: run {
            LogUtil.e("SpeechManager", "\u53ccUID: engine \u672a\u521d\u59cb\u5316")
            onFailure.invoke()
            return
        }

        // Non-numeric connect UIDs become 0 in both the gate's expected set and the join calls.
        installRtcHandler(attempt, res.room_no, res.speakers.map { speaker -> speaker.connect_uid.toIntOrNull() ?: 0 }.toSet())
        val joinResults = mutableMapOf<Int, DualUidJoinResult>()
        var successCount = 0

        for (i in 0 until 2) {
            val speaker = res.speakers[i]
            val translationItem = matchTranslation(speaker, res)

            // A "left" speaker publishes on the second track; every other channel value uses
            // customAudioTrack, which marks that speaker as primary.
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
            // The primary connection subscribes to remote audio and receives frames; the secondary
            // publishes only.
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
                // The connection is registered before joinChannelEx, so leaveChannel also leaves
                // it if its join fails.
                secondaryRtcConnections.add(conn to eventHandler)
                (currentEngine as RtcEngineEx).joinChannelEx(speaker.connect_token, conn, options, eventHandler)
            }

            // Only successful joins add their matched subscribe UID to the allowlist and a result
            // entry.
            if (result == 0) {
                // 加入成功
                translationItem.subscribe_uid.toIntOrNull()?.let { dualUidSubscribeUids.add(it) }
                // Results are keyed by track id, so two speakers on the same side would leave a
                // single entry.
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

        // After both joins the allowlist is applied once, listeners and callbacks are notified,
        // and the puller waits for the RTC deferred before starting.
        if (successCount == 2) {
            if (dualUidSubscribeUids.isNotEmpty()) {
                currentEngine.setSubscribeAudioAllowlist(dualUidSubscribeUids.toIntArray())
            }
            lingCastCommonListener?.onJoinRoomSuccess()
            lingCastCommonListener?.onSubTts()
            lingCastCommonListener?.onSubTtsSuccess()
            lingCastCommonListener?.onAgoraProcessSuccess()
            dualUidCallback?.onJoinedDualUidChannel(joinResults)
            initRoomLogDir(lingCastParams,mTransModeType,room_no)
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
        // onSuccess runs right after initRtm has been launched, before login finishes; the real
        // outcome arrives later through the deferreds and the callback.
        val res = dualUidResponse ?: run {
            onFailure.invoke()
            return
        }
        // 使用 speaker[0] 的连接信息作为 RTM 频道参数
        val speaker0 = res.speakers.firstOrNull() ?: run {
            onFailure.invoke()
            return
        }
        // The app id saved when the dialog was created is required; without it RTM is not started.
        val appId = SpUtils.getString("RTC_APP_ID", "")
        if (appId.isEmpty()) {
            LogUtil.e("SpeechManager", "\u53ccUID: AppId \u4e3a\u7a7a")
            onFailure.invoke()
            return
        }
        // 复用 initRtm 初始化逻辑
        initRtm(appId, speaker0.connect_uid, speaker0.connect_token, res.room_no, attempt)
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
        // Joins once with the single connect token, then builds left and right results from
        // translation_list so the app sees the same DualUidJoinResult shape as in dual-UID mode.
        val res = monoDialogResponse ?: run {
            LogUtil.e("SpeechManager", "mono-dialog: monoDialogResponse \u4e3a\u7a7a")
            onFailure.invoke()
            return
        }
        if (!res.isValid()) {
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
        // The allowlist is rebuilt from scratch from the numeric subscribe UIDs; non-numeric ones
        // are skipped.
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

        val internalUid = res.connect_uid.toIntOrNull() ?: 0
        // The handler is installed before joinChannel so the join event passes through this
        // attempt's gate.
        installRtcHandler(attempt, res.room_no, setOf(internalUid))
        val joinResult = currentEngine.joinChannel(res.connect_token, res.room_no, internalUid, options)

        // A rejected join notifies the listener and calls onFailure; the allowlist built above
        // stays as it is.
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
        // Example: leftLocaleCode "en-US" with translations "en_GB" and "ja" puts en_GB on the
        // left, second track, and ja on the right, on customAudioTrack.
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
        // If both translations land on the same side, for example both match the left locale, the
        // map holds one entry; the order fallback then makes the first left and the second right.
        if (joinResults.size != 2) {
            // locale 映射未命中时回退：按顺序 左/右
            joinResults.clear()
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
        // Uses the mono dialog's single UID and token for RTM; onSuccess runs as soon as initRtm
        // is launched, not after login.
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

    private const val BUSINESS_TOKEN = "BUSINESS_TOKEN"

    /**
     * Tears down in order: puller, current attempt, RTM, audio observers, secondary then primary
     * connections, commands, a background room reset, the rate upload, log dir and observers;
     * fresh deferreds are made last for the next session.
     */
    fun leaveChannel() {
        stopDualUidAudioPuller()
        // invalidate 先于 room_no 清空
        currentConnectionAttempt?.invalidate()
        // The old room number is captured before clearing so RTM unsubscribe and resetRoom still
        // target the room being left.
        val roomNo = room_no
        room_no = ""
        rtmDestroy(roomNo)
        if (lingCastParams.saveDebugAudio) {
            val path = LCLogFileType.PLAY_LATENCY.path
            File(path).parent?.let {
                MainScope().launch {
                }
            }
        }

        // The observer is unregistered before leaving so no frame callbacks arrive during
        // teardown.
        engine?.registerAudioFrameObserver(null)
        // Each Ex connection is left and its handler removed; the casts make this a no-op if the
        // engine is not an RtcEngineEx.
        secondaryRtcConnections.forEach { (connection, eventHandler) ->
            (engine as? RtcEngineEx)?.leaveChannelEx(connection)
            (engine as? RtcEngineEx)?.removeHandlerEx(eventHandler, connection)
        }
        secondaryRtcConnections.clear()
        engine?.leaveChannel()
        ttsSubscribeUid = ""
        CommandManager.clear()

        // resetRoom runs on the IO scope with the captured room number; its result is not awaited.
        scope.launch {
            resetRoom(roomNo)
        }

        // Uploads the loss-rate counts for this session, then clears them.
        uploadRate()

        resetRoomLogDir()

        audioObserverList.clear()

        // New deferreds are made here so the next join does not see completed or cancelled ones
        // from this session.
        refreshDeferreds()
    }

    /**
     * Unpacks only the first MessagePack value in the bytes and closes the unpacker; any trailing
     * data is ignored.
     */
    @Throws(IOException::class)
    fun msgpackDecode(bytes: ByteArray): Value {
        val unpacker = MessagePack.newDefaultUnpacker(bytes)
        val value = unpacker.unpackValue()
        unpacker.close()
        return value!!
    }

    fun onTokenExpired() {
        callback?.onTokenExpired()
    }

    /**
     * ResponseException maps to its type's code and reason; every other exception becomes
     * CATCH_ERROR with the prefix joined directly to the message, for example "resetRoomtimeout".
     */
    fun processException(e: Exception, descPrefix: String) {
        LogUtil.e(
            TAG,
            "processException "
                    + descPrefix
                    + " "
                    + e
        )
        if (e is ResponseException) {
            callback?.onError(SpeechError(e.type.reasonCode, e.type.reason))
        } else {
            callback?.onError(
                SpeechError(
                    ErrorCode.CATCH_ERROR.code,
                    "$descPrefix${e.message}"
                )
            )
        }
    }

    fun pullAudioFrame(frame: ByteBuffer, size: Int) {
        engine?.pullPlaybackAudioFrame(frame, size)
    }

    /**
     * Pushes only when the custom track exists, using the engine's monotonic clock as the
     * timestamp and 16-bit samples.
     */
    fun pushData(buffer: ByteArray, sampleRate: Int, channels: Int) {
        if (customAudioTrack != -1) {
            if (lingCastParams.saveDebugAudio) {
                saveAudioToFile(LCLogFileType.SEND_PCM, buffer)
            }
            engine?.run {
                pushExternalAudioFrame(
                    buffer,
                    currentMonotonicTimeInMs,
                    sampleRate,
                    channels,
                    Constants.BytesPerSample.TWO_BYTES_PER_SAMPLE,
                    customAudioTrack
                )
            }
        }
    }

    /**
     * trackId normally comes from getTrackIdForChannel; in debug mode each mono chunk also feeds
     * the stereo recorder before being pushed as one channel.
     */
    fun pushMonoData(buffer: ByteArray, sampleRate: Int, trackId: Int) {
        if (trackId == -1) return
        if (lingCastParams.saveDebugAudio) {
            saveDualUidStereoForRecord(buffer, trackId)
        }
        engine?.run {
            pushExternalAudioFrame(
                buffer,
                currentMonotonicTimeInMs,
                sampleRate,
                1,
                Constants.BytesPerSample.TWO_BYTES_PER_SAMPLE,
                trackId
            )
        }
    }

    suspend fun setTranslateEngine(engine: CreateDialogReq.TranslateEngine): SpeechResponse? {
        return CommandManager.setTranslateEngine(engine)
    }

    suspend fun setSpeechRoomTtsByChannel(enabled: Boolean): SpeechResponse? {
        return CommandManager.setSpeechRoomTtsByChannel(enabled)
    }

    suspend fun setSpeechRoomTts(
        enabled: Boolean, leftLocale: String, rightLocale: String
    ): SpeechResponse? {
        // The locales are used only when no mono dialog exists; with one, only the enabled flag is
        // sent.
        return if (monoDialogResponse != null) {
            CommandManager.setSpeechRoomTtsByChannel(enabled)
        } else {
            CommandManager.setSpeechRoomTts(enabled, leftLocale, rightLocale)
        }
    }

    suspend fun refreshCustomVocabulary(): SpeechResponse? {
        return CommandManager.refreshCustomVocabulary()
    }

    suspend fun setCustomVocabulary(enabled: Boolean): SpeechResponse? {
        return CommandManager.setCustomVocabulary(enabled)
    }

    suspend fun setTextToSpeech(
        textToSpeechRwq: TextToSpeechReq
    ): SpeechResponse? {
        return CommandManager.setTextToSpeech(textToSpeechRwq)
    }

    suspend fun setTtsVolume(leftVolume: Int, rightVolume: Int): SpeechResponse? {
        return CommandManager.setTtsVolume(leftVolume, rightVolume)
    }

    suspend fun setTtsSpeed(speed: Float): SpeechResponse? {
        return CommandManager.setTtsSpeed(speed)
    }

    suspend fun setTtsGender(leftGender: String, rightGender: String): SpeechResponse {
        return CommandManager.setTtsGender(leftGender, rightGender)
    }

    suspend fun setEnginePolicyId(enginePolicyId: String): SpeechResponse? {
        return CommandManager.setEnginePolicyId(enginePolicyId)
    }

    /**
     * Returns data only for code 0; a non-zero code is only logged, and exceptions go to
     * processException.
     */
    suspend fun resetRoom(room_no: String): ResetRoomRes? {
        try {
            val res = apiRepository.resetRoom(room_no)
            if (res.code == 0) {
                val data = res.data
                LogUtil.d(TAG, "resetRoom $data")
                return data
            }
            LogUtil.e(TAG, "resetRoom $res")
            return null
        } catch (e: Exception) {
            processException(e, "resetRoom")
            LogUtil.e(TAG, "resetRoom $e")
        }
        return null
    }

    /**
     * Takes the client so later calls return early, then unsubscribes, logs out and releases;
     * rtmCleanup completes once the release is done.
     */
    fun rtmDestroy(channelName: String) {
        val client = mRtmClient ?: return
        mRtmClient = null
        // Anyone waiting on rtmCleanup from now on waits for this release.
        val prev = CompletableDeferred<Unit>().also { rtmCleanup = it }
        val released = AtomicBoolean(false)
        // 登出后执行，仅释放一次并完成 rtmCleanup
        val onLoggedOut: () -> Unit = {
            if (released.compareAndSet(false, true)) {
                client.release()
                prev.complete(Unit)
            }
        }
        // Logout follows unsubscribe whether it succeeds or fails, and also if unsubscribe throws.
        try {
            client.unsubscribe(channelName, object : ResultCallback<Void> {
                override fun onSuccess(responseInfo: Void?) { rtmLogout(client, onLoggedOut) }
                override fun onFailure(errorInfo: ErrorInfo?) { rtmLogout(client, onLoggedOut) }
            })
        } catch (e: Exception) {
            rtmLogout(client, onLoggedOut)
        }
    }

    fun saveTestFeedback(content: String) {
        saveLogToFile(LCLogFileType.TEST_FEEDBACK, content)
    }

    fun sendAudioMetadata(metadata: ByteArray) {
        engine?.sendAudioMetadata(metadata)
    }

    /**
     * Returns whatever SpUtils.putString reports for the BUSINESS_TOKEN key.
     */
    fun setAppToken(token: String): Boolean? {
        return SpUtils.putString(BUSINESS_TOKEN, token)
    }

    suspend fun switchLanguageFaceToFace(locales: List<String>): SpeechResponse {
        return CommandManager.switchLanguageFaceToFace(locales)
    }

    /**
     * Looks up the translation for the locale code in trans; a missing or empty UID sets an empty
     * allowlist. Returns true only when the engine answers ERR_OK, and false with no engine.
     */
    fun subTtsByCode(code: String): Boolean {
        LogUtil.d(
            TAG,
            "订阅服务端TTS code: $code transList: ${trans}"
        )
        val speechTranslation = trans.find {
            it.locale == code
        }
        val subUid = speechTranslation?.subscribe_uid
        if (subUid.isNullOrEmpty()) {
            if (engine?.setSubscribeAudioAllowlist(
                    intArrayOf()
                ) == Constants.ERR_OK
            ) {
                return true
            }
        } else {
            if (engine?.setSubscribeAudioAllowlist(
                    intArrayOf(subUid.toInt())
                ) == Constants.ERR_OK
            ) {
                return true
            }
        }
        return false
    }

    /**
     * An empty uid sets an empty allowlist; a non-numeric uid makes toInt throw.
     */
    fun subTtsByUid(uid: String): Boolean {
        LogUtil.d(TAG, "订阅服务端TTS uid: $uid")
        if (uid.isNotEmpty()) {
            if (engine?.setSubscribeAudioAllowlist(
                    intArrayOf(uid.toInt())
                ) == Constants.ERR_OK
            ) {
                return true
            }
        } else {
            if (engine?.setSubscribeAudioAllowlist(
                    intArrayOf()
                ) == Constants.ERR_OK
            ) {
                return true
            }
        }
        return false
    }

    /**
     * All UIDs must be numeric; an empty list sets an empty allowlist.
     */
    fun subTtsByUidList(uidList: List<String>): Boolean {
        LogUtil.d(TAG, "订阅服务端TTS uidList: $uidList")
        if (uidList.isNotEmpty()) {
            if (engine?.setSubscribeAudioAllowlist(
                    uidList.map { it.toInt() }.toIntArray()
                ) == Constants.ERR_OK
            ) {
                return true
            }
        } else {
            if (engine?.setSubscribeAudioAllowlist(
                    intArrayOf()
                ) == Constants.ERR_OK
            ) {
                return true
            }
        }
        return false
    }

    /**
     * 切换语言音调 （远端单频道对话）
     *
     * @param sourceLocales 语言或方言 eg. ["en", "zh-Hant"]
     * @param targetLocales 语言或方言 eg. ["en", "ja"]
     */
    suspend fun switchLanguageMonoDialog(
        sourceLocales: List<String>,
        targetLocales: List<String>,
    ): SpeechResponse {
        // srcCode comes from the first target and dstCode from the first source; an empty list
        // gives "".
        srcCode = targetLocales.firstOrNull() ?: ""
        dstCode = sourceLocales.firstOrNull() ?: ""
        lingCastCommonListener?.onRefreshLanguage(srcCode, dstCode)
        return CommandManager.switchLanguageMonoDialog(
            sourceLocales,
            targetLocales
        )
    }

    /**
     * 切换语音引擎
     *
     * @param enginePolicyId   引擎ID
     * @param sourceLocales 语言或方言 eg. ["en", "zh-Hant"]
     */
    suspend fun switchSpeakerEngine(
        enginePolicyId: String,
        sourceLocales: List<String>
    ): SpeechResponse {
        return CommandManager.switchSpeakerEngine(enginePolicyId, sourceLocales)
    }

    /**
     * 更新连续模式配置
     *
     * @param silenceTimeoutMs 毫秒 静音超时时长，超过时长未说话，则默认发言结束
     */
    suspend fun updateConsecutive(silenceTimeoutMs: Int): SpeechResponse {
        return CommandManager.updateConsecutive(silenceTimeoutMs)
    }

    /**
     * 面对面翻译 更新音色
     *
     * @param leftGender  左耳音色 M/F
     * @param rightGender  右耳音色 M/F
     * @param leftLocale  左声道语言
     * @param rightLocale  右声道语言
     */
    suspend fun updateFaceToFaceTtsGender(
        leftGender: String,
        rightGender: String,
        leftLocale: String,
        rightLocale: String,
    ): SpeechResponse {
        return CommandManager.updateTtsGender(
            leftGender,
            rightGender,
            leftLocale,
            rightLocale
        )
    }

    /**
     * Only the value returned by the parser is kept for RTC, and the RTM JSON is kept only if the
     * parser accepts it; a rejected value clears the stored one to null.
     */
    fun updateRemoteAgoraConfig(rtcConfigJson: String?, rtmConfigJson: String?) {
        remoteRtcConfigJson = AgoraRemoteConfigParser.rtcParameters(rtcConfigJson)
        remoteRtmConfigJson = rtmConfigJson?.takeIf { config ->
            AgoraRemoteConfigParser.rtmProxy(config) != null
        }

        if (remoteRtcConfigJson == null) {
            LogUtil.d(TAG, "远端未配置 RTC 参数")
        } else {
            LogUtil.d(TAG, "更新远端 RTC 参数: $remoteRtcConfigJson")
        }

        if (remoteRtmConfigJson == null) {
            LogUtil.d(TAG, "远端未配置 RTM 参数")
        } else {
            LogUtil.d(TAG, "更新远端 RTM 参数: $remoteRtmConfigJson")
        }
    }

    /**
     * 更新tts发音人 （远端单频道对话）
     *
     * @param leftGender  推流频道左耳音色 M/F
     * @param rightGender  推流频道右耳音色 M/F
     * @param leftLocale  左声道语言
     * @param rightLocale 右声道语言
     */
    suspend fun updateTtsGender(
        leftGender: String,
        rightGender: String,
        leftLocale: String,
        rightLocale: String,
    ): SpeechResponse {
        // 单频道对话
        if (monoDialogResponse != null) {
            // In the mono case the genders are passed right first, then left, and the locales are
            // not used.
            return CommandManager.updateTtsGenderByChannel(
                rightGender,
                leftGender
            )
        }
        // 双频道对话
        return CommandManager.updateTtsGender(leftGender, rightGender, leftLocale, rightLocale)
    }

    /**
     * 更新tts发音人 推流频道（远端单频道对话）
     *
     * @param leftGender  推流频道左耳音色 M/F
     * @param rightGender  推流频道右耳音色 M/F
     */
    suspend fun updateTtsGenderByChannel(leftGender: String, rightGender: String): SpeechResponse {
        return CommandManager.updateTtsGenderByChannel(leftGender, rightGender)
    }

    /**
     * 更新tts播报语速 （远端单频道对话）
     *
     * @param speed  语速
     * @param leftLocale  左声道语言
     * @param rightLocale 右声道语言
     */
    suspend fun updateTtsSpeed(
        speed: Float,
        leftLocale: String,
        rightLocale: String,
    ): SpeechResponse {
        // 单频道对话
        if (monoDialogResponse != null) {
            // With a mono dialog, only the speed is sent; the locales apply just to the other
            // branch.
            return CommandManager.updateTtsSpeedByChannel(speed)
        }
        // 双频道对话
        return CommandManager.updateTtsSpeed(speed, leftLocale, rightLocale)
    }

    /**
     * 更新tts播报语速 推流频道（远端单频道对话）
     *
     * @param speed  语速
     */
    suspend fun updateTtsSpeedByChannel(speed: Float): SpeechResponse {
        return CommandManager.updateTtsSpeedByChannel(speed)
    }

    /**
     * Reports the highest loss level whose count reaches that level's threshold, then zeroes all
     * five counters. Example: level5=3 and level4=6 fail 5 at level 5 but pass 5 at level 4,
     * giving (4, 6).
     */
    fun uploadRate() {
        val rateKeys = listOf(
            "RATE_LEVEL_1", "RATE_LEVEL_2", "RATE_LEVEL_3", "RATE_LEVEL_4", "RATE_LEVEL_5"
        )
        // The thresholds are indexed by level minus one; level 1's threshold of 0 lets any
        // non-negative count end the loop there.
        val threshold = intArrayOf(0, 20, 10, 5, 5)

        var maxLevel = 0
        var selectedValue = 0

        // 从最高等级开始，取第一个达到阈值的等级
        for (i in 4 downTo 0) {
            val value = SpUtils.getInt(rateKeys[i], 0)
            if (value >= threshold[i]) {
                maxLevel = i + 1
                selectedValue = value
                break
            }
        }

        // Reached only if every stored count is negative; it then reports level 1 with that count.
        if (maxLevel == 0) {
            maxLevel = 1
            selectedValue = SpUtils.getInt(rateKeys[0], 0)
        }
        lingCastCommonListener?.onUploadRate(maxLevel, selectedValue)
        // 上报后清零所有 rate 统计
        for (i in rateKeys.indices) {
            // Counters are cleared even when no listener is set, so those counts are lost.
            SpUtils.putInt(rateKeys[i], 0)
        }
    }

    /**
     * One joined side of a dual-UID or mono session: the room, local UID, the remote TTS UID to
     * listen for, left or right, its locale, and the track to push on.
     */
    data class DualUidJoinResult(
        val channelId: String,
        val connectUid: Int,
        val subscribeId: String,
        val speakerChannel: String,
        val speakerLocale: String,
        val trackId: Int
    )

    /**
     * Waits for the RTC join and then the RTM subscription; failure or cancellation of either is
     * returned as a failed Result instead of thrown.
     */
    suspend fun waitForRtcAndRtm(
        rtcReady: CompletableDeferred<Unit>,
        rtmReady: CompletableDeferred<Unit>
    ): Result<Unit> = coroutineScope {
        runCatching {
            rtcReady.await()
            rtmReady.await()
        }
    }

    /**
     * Ties one create call to the deferreds and callback current when it began; handlers and
     * listeners built with it ignore events once it is invalidated.
     */
    class ConnectionAttempt(
        internal val rtcReady: CompletableDeferred<Unit>,
        internal val rtmReady: CompletableDeferred<Unit>,
        internal val speechCallback: SpeechCallback?,
        internal val reportResult: ((Boolean) -> Unit)?
    ) {
        /**
         * Volatile because it is read on SDK callback threads and written by whichever thread
         * starts the next attempt or leaves.
         */
        @Volatile
        internal var active: Boolean = true

        /**
         * Set by installRtcHandler; it decides which join events complete rtcReady.
         */
        internal var rtcGate: RtcJoinGate? = null

        /**
         * Marks the attempt stale, closes its gate and cancels both deferreds, which wakes any
         * waiter in initRtm with a cancellation.
         */
        internal fun invalidate() {
            active = false
            rtcGate?.invalidate()
            rtcReady.cancel()
            rtmReady.cancel()
        }
    }

    /**
     * Handles RTC events for one attempt, or for no attempt when created without one, completing
     * the join deferred and forwarding stats and errors.
     */
    class SpeechRtcEventHandler(private val attempt: ConnectionAttempt? = null) : io.agora.rtc2.IRtcEngineEventHandler() {
    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        // With an attempt, the deferred completes only while the attempt is active and its gate
        // accepts the channel and UID; without one, the shared deferred is completed.
        if (attempt != null) {
            if (attempt.active) {
                if (attempt.rtcGate?.joined(channel, uid) == true) {
                    attempt.rtcReady.complete(Unit)
                }
            }
        } else if (!rtcJoinDeferred.isCompleted) {
            rtcJoinDeferred.complete(Unit)
        }
        LogUtil.d("SpeechManager", "onJoinChannelSuccess channel:${channel} uid:${uid}")
    }

    /**
     * In the Agora SDK, reason 0 is a user leaving on purpose, so only drops and other reasons
     * become USER_OFFLINE_ERROR.
     */
    override fun onUserOffline(uid: Int, reason: Int) {
        super.onUserOffline(uid, reason)
        // Only non-zero reasons are reported as errors
        if (reason != 0) {
            callback?.onError(
                SpeechError(
                    co.rendania.agora.common.enums.ErrorCode.USER_OFFLINE_ERROR.code,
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

    /**
     * Each report is written to the network log and forwarded as a converted list.
     */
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
    /**
     * Buckets each loss rate and increments that bucket's stored counter, which uploadRate later
     * reads. Example: 7 goes to RATE_LEVEL_2; a negative rate matches no bucket and counts
     * nothing.
     */
    override fun onRemoteAudioStats(stats: IRtcEngineEventHandler.RemoteAudioStats?) {
        super.onRemoteAudioStats(stats)
        saveLogToFile(LCLogFileType.NETWORK, "remoteAudioStats audioLossRate:${stats?.audioLossRate} ")
        
        var rateKey: String? = null
        var levelKey: String? = null
        val rate = stats?.audioLossRate ?: 0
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
        
        // Counters persist across sessions until uploadRate zeroes them.
        if (rateKey != null && levelKey != null) {
            val currentCount = SpUtils.getInt(rateKey, 0)
            SpUtils.putInt(rateKey, currentCount + 1)
            LogUtil.d("SpeechManager", "rate: $rate ,Updated $levelKey count to ${currentCount + 1}")
        }
        
        callback?.onRemoteAudioStats(stats)
    }
    /**
     * Only the packet loss rates reach the callback; the bit rates go to the network log only.
     */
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

    /**
     * Builds a key from the first byte followed by bytes 1 to 3, each formatted as two digits.
     * Example: bytes 3, 1, 12, 7 give "3011207". Data shorter than 4 bytes is ignored.
     */
    fun onAudioMetadataReceived(uid: Int, data: ByteArray?) {
        if (data != null && data.size >= 4) {
            val key = data[0].toString() +
                    data.copyOfRange(1, 4).joinToString("") { "%02d".format(it) }
            LogUtil.d("SpeechManager", "onAudioMetadataReceived success $key and size ${data.size}")
            lingCastCommonListener?.onReceiverTts(key, "${data[0]}")
            lingCastCommonListener?.onAllTimeCostSuccess(key, "${data[0]}")
        }
    }

    /**
     * Stale attempts drop errors entirely. While the attempt's join is still pending, an error
     * fails rtcReady and returns without logging; otherwise it is forwarded to callback and
     * logged.
     */
    override fun onError(err: Int) {
        super.onError(err)
        if (attempt != null && !attempt.active) return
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
     * Decodes binary RTM messages from MessagePack to JSON and dispatches on the "event" field;
     * non-binary messages are ignored, and any parse error is only logged.
     */
    class SpeechRtmEventListener(private val attempt: ConnectionAttempt?) : RtmEventListener {
    override fun onMessageEvent(event: MessageEvent) {
        // 处理消息事件
        if (attempt != null && !attempt.active) return
        // Messages for an invalidated attempt are dropped before any decoding.
        try {
            if (event.message.type === RtmConstants.RtmMessageType.BINARY) {
                // 解包数据
                //使用 msgpack 解码
                val value = msgpackDecode(event.message.data as ByteArray)
                // The JSON text is used twice: read as a JSONObject for routing, and given to Gson
                // for the typed models.
                val jsonStr: String = value.toJson()
                LogUtil.d("SpeechManager", "onStreamMessage data:$jsonStr")

                // 根据jsonStr 回调不同数据结构
                val response = JSONObject(jsonStr)
                // Messages without an "event" field are ignored silently.
                if (response.has("event")) {
                    val event = response.getString("event")
                    if (event == EventType.NOTIFICATION.type) {
                        if (response.has("kind")) {
                            if (response.getString("kind") == NotifyType.CLOSE_ROOM.type) {
                                // 房间关闭通知
                                LogUtil.d("SpeechManager", "closeRoomJson: $jsonStr")
                                // The data field, if present, is passed on as a string; otherwise
                                // null.
                                val data =
                                    if (response.has("data")) response.optString("data") else null
                                // The callback is chosen when the message arrives, but the attempt
                                // is checked again when the posted block runs, so a room closed in
                                // between is not reported.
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
                        // Turn close and unlock notices are posted to the main thread and use the
                        // current callback, not the attempt's.
                        handler.post { callback?.onTurnClose() }
                    } else if (event == EventType.TURN_UNLOCK.type) {
                        LogUtil.d("SpeechManager", "turnUnlock: $jsonStr")
                        handler.post { callback?.onTurnUnlock() }
                    } else if (event == EventType.RECOGNITION_FAIL.type) {
                        val typeToken = object : TypeToken<BaseMessage<Any>>() {}.getType()
                        val baseMessage: BaseMessage<Any> = GsonUtils.fromJson(jsonStr, typeToken)
                        // The listener gets the trace id and its first character; empty or missing
                        // ids are skipped.
                        if (baseMessage.trace_id!=null&&baseMessage.trace_id.length > 0){
                            lingCastCommonListener?.onRecoFail(baseMessage.trace_id,baseMessage.trace_id[0].toString())
                        }
                    } else if (event == EventType.TTS_PLAYBACK_STATE.type) {
                        val typeToken = object : TypeToken<BaseMessage<SpeechMessage>>() {}.getType()
                        val baseMessage: BaseMessage<SpeechMessage> = Gson().fromJson(jsonStr, typeToken)
                        if (baseMessage.kind.equals("tts_playback_state")) {
                            // Unlike the other callbacks, the highlight message is delivered on
                            // the calling thread, not posted to the main thread.
                            callback?.onHighlightMessage(baseMessage.data)
                        }
                    } else if (event == EventType.TRANSLATE_SPEECH_TO_SPEECH.type) {
                        // 客户端接受云消息
                        val typeToken = object : TypeToken<BaseMessage<SpeechMessage>>() {}.getType()
                        val baseMessage: BaseMessage<SpeechMessage> = Gson().fromJson(jsonStr, typeToken)
                        // ORIGIN carries recognition and TRANSLATION carries translation; both are
                        // logged to the recognize file and posted, and any other kind is only
                        // logged.
                        val kind = baseMessage.kind
                        if (kind == SpeechType.ORIGIN.type) {
                            val log = "[识别] $jsonStr"
                            LogUtil.d("SpeechManager", log)
                            saveLogToFile(LCLogFileType.RECOGNIZE_TRANSLATE, log)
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
                        try {
                            // Summary parse errors are caught here, so the rest of the handler is
                            // unaffected.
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

    /**
     * Presence and link state events are received but not acted on.
     */
    override fun onPresenceEvent(event: PresenceEvent) {
    }

    override fun onLinkStateEvent(event: LinkStateEvent) {
    }
}
}
