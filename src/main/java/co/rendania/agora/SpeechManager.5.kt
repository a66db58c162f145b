package co.rendania.agora

import android.content.Context
import android.os.Handler
import android.os.Looper
import co.rendania.agora.common.constant.SpeechUrl
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.BusinessParams
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.net.model.CreateDualUidDialogRes
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.net.model.ShareInfoRes
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.agora.net.model.Translation
import co.rendania.agora.speech.Config
import co.rendania.agora.speech.Option
import co.rendania.agora.speech.ext.initRoomLogDir
import co.rendania.agora.speech.interf.SpeechCallback
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConfig
import io.agora.rtm.SubscribeOptions
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

object SpeechManager {
    private const val TAG = "SpeechManager"

    var trans: List<Translation> = mutableListOf()

    private val handler = Handler(Looper.getMainLooper())

    var isDualUidMode: Boolean = false
        private set

    var agoraToken: String = ""
        private set
    var room_no: String = ""
        private set
    var engine: RtcEngine? = null
        private set
    var mRtmClient: RtmClient? = null
        private set
    /**
     * -1 marks "no track created"; destroyEngine checks this value before destroying.
     */
    private var customAudioTrack = -1
    private var customAudioTrackOther = -1
    private var ttsSubscribeUid: String = ""
    private var lingCastParams: LingCastParams = LingCastParams()
    private var mTransModeType: TransModeType = TransModeType.NONE
    var lingCastHeaderParams: LingCastHeaderParams = LingCastHeaderParams()
        private set
    var lingCastCommonListener: LingCastCommonListener? = null
        private set
    private var callback: SpeechCallback? = null
    var dualUidResponse: CreateDualUidDialogRes? = null
        private set
    var monoDialogResponse: CreateMonoDialogRes? = null
        private set
    var dualUidCallback: DualUidCallback? = null
        private set

    private var rtcJoinDeferred: CompletableDeferred<Unit> = CompletableDeferred()
    private var rtmSubscribeDeferred: CompletableDeferred<Unit> = CompletableDeferred()

    private var eventHandler: IRtcEngineEventHandler = SpeechRtcEventHandler()

    interface DualUidCallback {
        fun onJoinedDualUidChannel(results: Map<Int, DualUidJoinResult>)
        fun onDualUidAudioData(subscribeId: String, audioData: ByteArray)
    }

    fun init(
        context: Context,
        captainUrl: String,
        businessParams: BusinessParams,
        lingCastParams: LingCastParams,
        lingCastHeaderParams: LingCastHeaderParams
    ): Boolean {
        SpUtils.initMMKV(context)
        setAppToken(businessParams.businessToken)
        this.lingCastParams = lingCastParams
        this.lingCastHeaderParams = lingCastHeaderParams
        LogUtil.init(context, lingCastParams)
        checkUploadRate()
        return SpeechUrl.setProjectUrl(businessParams.tmkProjectType, businessParams.businessUrl, captainUrl)
    }

    val appToken: String
        get() = SpUtils.getString("BUSINESS_TOKEN", "NO BUSINESS TOKEN!!!")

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
        // Any value other than "left", including "", selects customAudioTrack.
        return if (channel == "left") customAudioTrackOther else customAudioTrack
    }

    suspend fun joinChannel(
        mode: String, roomNo: String, scenario: String,
        srcCode: String, dstCodes: List<String>,
        cloudRecordingEnabled: Boolean, options: Option
    ): String? {
        installRtcHandler(null, "", emptySet())
        val createRoomRes = createRoomV2(
            mode,
            roomNo,
            scenario,
            dstCodes
        ) ?: return room_no

        room_no = createRoomRes.room_no
        CommandManager.setRoomNo(room_no)

        val addSpeakerRes = addSpeaker(createRoomRes.room_no, srcCode, cloudRecordingEnabled) ?: return room_no
        options.publishCustomAudioTrackId = customAudioTrack
        // toInt throws NumberFormatException if connect_uid is not numeric.
        val ret = engine?.joinChannel(addSpeakerRes.connect_token, createRoomRes.room_no, addSpeakerRes.connect_uid.toInt(), options)

        // A null ret also lands here, because an uninitialised engine makes the safe call yield
        // null, and null is not 0.
        if (ret != 0) {
            // Failing the shared RTM deferred makes a pending initRtm that uses it throw from
            // await once RTC is ready, so it reports sdkInitFailed instead of onConnected.
            if (!rtmSubscribeDeferred.isCompleted) {
                rtmSubscribeDeferred.completeExceptionally(Exception("joinChannel 加入通道失败 $ret"))
            }
            LogUtil.e(TAG, "joinChannel 加入通道失败 $ret")
            return room_no
        }

        initRoomLogDir(lingCastParams, mTransModeType, room_no)

        trans = addSpeakerRes.translation_list

        // Throws IndexOutOfBoundsException when translation_list is empty. Otherwise it subscribes
        // TTS only for the first translation's locale.
        subTtsByCode(trans[0].locale)
        return room_no
    }

    fun destroyEngine() {
        stopDualUidAudioPuller()
        LogUtil.d(TAG, "销毁LingCast引擎\n\n\n\n")
        // 销毁自定义音频轨道
        if (customAudioTrack != -1) {
            engine?.destroyCustomAudioTrack(customAudioTrack)
            // Resetting to -1 makes a repeated destroyEngine skip the destroy call for this track.
            customAudioTrack = -1
        }
        if (customAudioTrackOther != -1) {
            engine?.destroyCustomAudioTrack(customAudioTrackOther)
            customAudioTrackOther = -1
        }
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

    fun flushRemoteTtsAndResubscribe() {
        // The uid is read once, before posting, so the posted block uses the value from call time
        // even if destroyEngine clears it meanwhile.
        val uid = ttsSubscribeUid
        val uidInt = uid.toIntOrNull()
        // After destroyEngine the uid is "", which fails toIntOrNull, so nothing is posted.
        if (uidInt == null) {
            LogUtil.e(TAG, "flushRemoteTtsAndResubscribe skip, uid=$uid")
            return
        }
        handler.post {
            // 先取消再重新订阅 TTS 音频流，丢弃已缓冲的播放
            engine?.muteRemoteAudioStream(uidInt, true)
            engine?.muteRemoteAudioStream(uidInt, false)
            LogUtil.d(TAG, "flushRemoteTtsAndResubscribe uid=$uid")
        }
    }

    suspend fun flushSpeakerTts(channel: String): SpeechResponse? {
        return CommandManager.flushSpeakerTts(channel)
    }

    @Throws(Exception::class)
    fun initEngine(config: Config) {
        // The handler has to be on the config before create for the engine to deliver its events
        // to it.
        config.handler = eventHandler
        engine = io.agora.rtc2.RtcEngine.create(config)
    }

    fun initRtm(appId: String, userId: String, token: String, channelName: String, attempt: ConnectionAttempt?) {
        // With a null attempt, the manager-wide deferreds and callback are used.
        val rtcDeferred = attempt?.rtcReady ?: rtcJoinDeferred
        val rtmDeferred = attempt?.rtmReady ?: rtmSubscribeDeferred
        val cb = attempt?.speechCallback ?: callback

        MainScope().launch {
            try {
                // The token is stored before login, so it remains set even if login or subscribe
                // fails.
                agoraToken = token
                val client = RtmClient.create(RtmConfig.Builder(appId, userId).build())
                mRtmClient = client
                client.login(token, object : ResultCallback<Void> {
                    override fun onSuccess(responseInfo: Void?) {
                        client.subscribe(channelName, SubscribeOptions(), object : ResultCallback<Void> {
                            override fun onSuccess(responseInfo: Void?) {
                                // If the deferred is already completed, a later complete or
                                // completeExceptionally call is ignored.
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
                if (ready == true) {
                    cb?.onConnected()
                } else {
                    // A null cb makes the sdkInitFailed call a no-op, so this message is then only
                    // logged.
                    val msg = if (cb == null) "未设置回调!!!" else "连接超时!!!"
                    cb?.sdkInitFailed(Exception(msg))
                    LogUtil.e(TAG, "initRtm $msg")
                }
            } catch (e: Exception) {
                // Catches the exception thrown by awaiting a deferred that completed
                // exceptionally, as well as errors from RtmClient.create.
                processException(e, "initRtm")
                cb?.sdkInitFailed(e)
                LogUtil.e(TAG, "initRtm ${e.message}")
            }
        }
    }

}
