package co.rendania.agora

import android.os.Handler
import android.os.Looper
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.AudioFrameObserver
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.listener.OnAgoraAudioListener
import co.rendania.agora.net.model.AddSpeakerReq
import co.rendania.agora.net.model.AddSpeakerRes
import co.rendania.agora.net.model.BaseResponse
import co.rendania.agora.net.model.CreateDialogRes
import co.rendania.agora.net.model.CreateDualUidDialogRes
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.agora.net.model.Translation
import co.rendania.agora.net.repository.ApiRepository
import co.rendania.agora.speech.ExternalAudioPuller
import co.rendania.agora.speech.interf.SpeechCallback
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtm.RtmClient
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object SpeechManager {
    const val TAG = "SpeechManager"

    private val apiRepository by lazy { ApiRepository() }
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others launched on this
     * scope.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    private var trans = mutableListOf<Translation>()
    private var callback: SpeechCallback? = null

    private var engine: RtcEngine? = null

    private val handler = Handler(Looper.getMainLooper())

    private var agoraToken = ""
    private var room_no = ""

    private var ttsSubscribeUid = ""

    private var mRtmClient: RtmClient? = null

    private var mAudioFrameObserver: AudioFrameObserver? = null

    private var customAudioTrack: Int = -1
    private var customAudioTrackOther: Int = -1

    internal var audioObserverList = mutableListOf<OnAgoraAudioListener>()

    private var lingCastCommonListener: LingCastCommonListener? = null

    internal var lingCastParams: LingCastParams = LingCastParams()

    private var mTransModeType = TransModeType.NONE

    private var srcCode : String = ""
    private var dstCode : String = ""
    private var translateMode : String = ""
    private var lingCastHeaderParams = LingCastHeaderParams()
    /**
     * Starts already completed, so awaiting cleanup before any RTM teardown has run returns at
     * once.
     */
    @Volatile internal var rtmCleanup: CompletableDeferred<Unit> = CompletableDeferred(Unit)

    @Volatile private var remoteRtcConfigJson: String? = null
    @Volatile internal var remoteRtmConfigJson: String? = null

    private val secondaryRtcConnections = mutableListOf<Pair<RtcConnection, IRtcEngineEventHandler>>()
    @Volatile private var currentConnectionAttempt: ConnectionAttempt? = null

    internal var rtcJoinDeferred = CompletableDeferred<Unit>()
    internal var rtmSubscribeDeferred = CompletableDeferred<Unit>()

    private var monoDialogResponse: CreateMonoDialogRes? = null

    private var isDualUidMode = false
    private var dualUidAudioPuller: ExternalAudioPuller? = null
    private var dualUidCallback: DualUidCallback? = null
    private var dualUidResponse: CreateDualUidDialogRes? = null

    /** 使上一次连接尝试失效，并以新的 Deferred 开始一次新的连接尝试 */
    private fun beginConnectionAttempt(): ConnectionAttempt {
        // The previous attempt is invalidated before the Deferreds are refreshed. A late result
        // from the old attempt then sees itself inactive and cannot act on the new attempt.
        currentConnectionAttempt?.invalidate()
        refreshDeferreds()
        // The callback and its result reporter are captured once, so a callback set later does not
        // receive this attempt's outcome.
        val currentCallback = callback
        return ConnectionAttempt(
            rtcJoinDeferred,
            rtmSubscribeDeferred,
            currentCallback,
            currentCallback?.captureConnectionResult()
        ).also { currentConnectionAttempt = it }
    }

    private fun applyRemoteRtcParameters() {
        val parameters = AgoraRemoteConfigParser.rtcParameters(remoteRtcConfigJson)
        // A null result means no remote RTC parameters are configured, and the engine is left
        // unchanged.
        if (parameters == null) {
            LogUtil.d(TAG, "远端未配置 RTC 参数，跳过应用")
            return
        }

        val currentEngine = engine
        if (currentEngine == null) {
            LogUtil.d(TAG, "RTC 引擎未创建，远端 RTC 参数未应用: $parameters")
            return
        }

        val result = currentEngine.setParameters(parameters)
        // Agora's setParameters returns 0 on success and a non-zero code otherwise.
        if (result == 0) {
            LogUtil.d(TAG, "远端 RTC 参数应用成功: $parameters")
        } else {
            LogUtil.e(TAG, "远端 RTC 参数应用失败 result=$result, parameters=$parameters")
        }
    }

    // region dual uid
    private val dualUidAudioFileMap = mutableMapOf<String, String>()
    internal val dualUidSubscribeUids = mutableSetOf<Int>()
    private val dualUidRecordLock = Any()
    private var dualUidLeftPending = ByteArray(0)
    private var dualUidRightPending = ByteArray(0)

    interface DualUidCallback {
        fun onJoinedDualUidChannel(results: Map<Int, DualUidJoinResult>)
        fun onDualUidAudioData(subscribeId: String, audioData: ByteArray)
    }

    /**
     * Clears the file map and the subscribed uids together, so neither keeps entries from an
     * earlier dual uid session.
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
    suspend fun switchLanguage(locale: String, dstLocale: String): SpeechResponse? {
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

    private suspend fun addSpeaker(room_no:String, locale: String, cloudRecordingEnabled: Boolean): AddSpeakerRes? {
        try {
            val req = AddSpeakerReq(locale, cloudRecordingEnabled)
            val res = apiRepository.addSpeaker(room_no,req)
            // Code 0 means success. The token is stored before the data is returned, so a later
            // join can use it.
            if (res.code == 0) {
                var data = res.data
                setAgoraToken(data.token_info.token)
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
        // Null on a non-zero code or an exception, after the error has been reported.
        return null
    }

    private suspend fun closeRoom(room_no: String): Boolean {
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
        // False on a non-zero code or an exception, after the error has been reported.
        return false
    }

    private suspend fun createDialogCommon(
        statMode: String,
        callApi: suspend () -> BaseResponse<CreateDialogRes>
    ): CreateDialogRes? {
        val attempt = beginConnectionAttempt()
        try {
            translateMode = statMode
            lingCastCommonListener?.onStartDialog()

            // 执行创建对话请求
            val res = callApi()
                .also {
                    // Bails out when a newer connection attempt has started during the request.
                    // The stale response is dropped without touching the room number, the token or
                    // any callback.
                    if (!attempt.active) return null
                }

            // 检查请求是否成功
            if (res.code != 0) {
                // Failure goes to the reporter captured for this attempt before the listeners and
                // the callback are told.
                attempt.reportResult?.invoke(false)
                lingCastCommonListener?.onDialogFail("res code fail ${res.code}，error message ${res.message}")

                lingCastCommonListener?.onModelFail(1)

                callback?.onError(SpeechError(res.code, "创建对话失败 ${res.message}"))
                LogUtil.e(TAG, "创建对话失败 res: $res")
                return null
            }

            // 处理成功响应
            val data = res.data
            // The room number reaches CommandManager and the token is stored before joining, so
            // commands sent during or after the join go to this room.
            room_no = data.room_no
            CommandManager.setRoomNo(room_no)
            setAgoraToken(data.token_info.token)

            LogUtil.d(TAG, "创建对话成功 ret: $data")
            lingCastCommonListener?.onDialogSuccess()
            SpUtils.putString("RTC_APP_ID", data.rtc_app_id)
            
            // 加入 Agora 房间
            val isJoin = joinAgoraRoom(data, data.rtc_app_id, attempt)
            // A failed join only reports false. The dialog data is still returned, because the
            // room was already created.
            if (!isJoin) attempt.reportResult?.invoke(false)

            return data
        } catch (e: Exception) {
            // An exception from a superseded attempt is swallowed here, so it cannot report
            // failure or fire listeners for the attempt that replaced it.
            if (!attempt.active) return null
            attempt.reportResult?.invoke(false)
            processException(e, "创建对话异常")

            lingCastCommonListener?.onModelFail(1)
            lingCastCommonListener?.onDialogFail(e.message ?: "unknown error")
            return null
        }
    }
}
