package co.rendania.agora

import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.utils.FormatUtils
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.listener.OnAgoraAudioListener
import co.rendania.agora.net.model.CreateConsecutiveDialogReq
import co.rendania.agora.net.model.CreateDialogOneChannelReq
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.agora.net.model.CreateDialogRes
import co.rendania.agora.net.model.CreateDualUidDialogReq
import co.rendania.agora.net.model.CreateMonoDialogReq
import co.rendania.agora.net.model.CreatePresentationReq
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.speech.ExternalAudioPuller
import co.rendania.agora.speech.ext.setTimestampRoom
import co.rendania.agora.speech.interf.SpeechCallback
import io.agora.rtc2.Constants
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.audio.AudioTrackConfig
import kotlinx.coroutines.CompletableDeferred

object SpeechManager {

    private var engine: RtcEngine? = null
    private var callback: SpeechCallback? = null
    private var lingCastCommonListener: LingCastCommonListener? = null
    internal var audioObserverList: MutableList<OnAgoraAudioListener> = mutableListOf()

    private var customAudioTrack = -1
    private var customAudioTrackOther = -1

    private var isDualUidMode = false
    private var dualUidAudioPuller: ExternalAudioPuller? = null

    // 对话的源语言和目标语言
    private var mTransModeType: TransModeType = TransModeType.NONE
    private var srcCode = ""
    private var dstCode = ""
    private var translateMode = ""

    internal var rtcJoinDeferred: CompletableDeferred<Unit> = CompletableDeferred()
    internal var rtmSubscribeDeferred: CompletableDeferred<Unit> = CompletableDeferred()

    fun addAudioFrameObserver(o: OnAgoraAudioListener) {
        audioObserverList.add(o)
    }

    fun checkUploadRate() {
        val rateLevel1 = SpUtils.getInt("RATE_LEVEL_1", 0)
        val rateLevel2 = SpUtils.getInt("RATE_LEVEL_2", 0)
        val rateLevel3 = SpUtils.getInt("RATE_LEVEL_3", 0)
        val rateLevel4 = SpUtils.getInt("RATE_LEVEL_4", 0)
        val rateLevel5 = SpUtils.getInt("RATE_LEVEL_5", 0)

        val rateList = listOf(rateLevel1, rateLevel2, rateLevel3, rateLevel4, rateLevel5)
        if (rateList.isNotEmpty()) {
            // Missing keys read as 0, so upload happens only if at least one of the five cached
            // levels is non-zero.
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
        // Both tokens are blanked together so no stale token survives to the next dialog.
        setAgoraToken("")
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
        // Index 0 is stored as the target and index 1 as the source. Any list that is not exactly
        // two long keeps the previous codes.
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
        dstCode = req.recognize_locale
        srcCode = req.translate_locale
        return createDialogCommon(statMode) { apiRepository.createDialogOneChannel(req) }
    }

    suspend fun createDualUidDialog(statMode: String, req: CreateDualUidDialogReq) {
        val attempt = beginConnectionAttempt()
        try {
            translateMode = statMode
            lingCastCommonListener?.onStartDialog()
            val response = apiRepository.createDualUidDialog(req)
            // If this attempt is no longer active, a newer connection attempt has taken over while
            // the request was suspended. The stale result is dropped without reporting success or
            // failure.
            if (!attempt.active) return
            if (response.code == 0) {
                onDualUidDialogCreated(response.data, statMode)
                joinDualUidChannel(
                    onSuccess = { attempt.reportResult?.invoke(true) },
                    onFailure = { attempt.reportResult?.invoke(false) },
                    attempt = attempt
                )
                // Returning here keeps the success path from falling through to the failure
                // reporting below.
                return
            }
            attempt.reportResult?.invoke(false)
            val msg = "双UID createDialog 失败: code=${response.code}, msg=${response.message}"
            LogUtil.e("SpeechManager", msg)
            lingCastCommonListener?.onDialogFail(msg)
            lingCastCommonListener?.onModelFail(1)
            callback?.onError(SpeechError(response.code, response.message))
        } catch (e: Exception) {
            // Exceptions from a stale attempt are swallowed silently, so only the active attempt
            // notifies listeners.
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
        // The old puller is stopped before the null check. A repeated or failed call therefore
        // never leaves a puller reading from the engine being reconfigured.
        stopDualUidAudioPuller()
        this.callback = speechCallback

        val rtcEngine = engine
        if (rtcEngine == null) {
            LogUtil.e("SpeechManager", "createEngine 失败: RtcEngine 未初始化，请先调用 initEngine()")
            return
        }

        //1. 设置角色为 CLIENT_ROLE_BROADCASTER
        rtcEngine.setClientRole(Constants.CLIENT_ROLE_BROADCASTER)
        // Volume is reported every 1000 ms with smoothing factor 3 and without local
        // voice-activity detection.
        rtcEngine.enableAudioVolumeIndication(1000, 3, false)

        //2. 按模式额外配置参数
        setPrivateParams(transModeType)

        val audioTrackConfig = AudioTrackConfig()
        // Audio pushed into the custom track is neither played locally nor processed by the
        // engine.
        audioTrackConfig.enableLocalPlayback = false
        audioTrackConfig.enableAudioProcessing = false

        //3. 创建自定义音轨
        this.mTransModeType = transModeType
        customAudioTrack =
            rtcEngine.createCustomAudioTrack(Constants.AudioTrackType.AUDIO_TRACK_DIRECT, audioTrackConfig)

        // 双UID模式需要额外创建一条自定义音轨
        if (isDualUidMode) {
            customAudioTrackOther =
                rtcEngine.createCustomAudioTrack(Constants.AudioTrackType.AUDIO_TRACK_DIRECT, audioTrackConfig)
            val externalSinkEnabled = customPlay && externalDualUidPlayback
            // In dual-UID mode the sink is always mono and ignores `channels`. Passing false turns
            // the external sink off for this engine.
            val sinkRet = rtcEngine.setExternalAudioSink(externalSinkEnabled, sampleRate, 1)
            LogUtil.d("SpeechManager", "双UID externalSink=$externalSinkEnabled sampleRate=$sampleRate result=$sinkRet")
            // A puller exists only when the external sink is enabled. Each pull asks the engine to
            // fill the whole buffer.
            if (externalSinkEnabled) {
                dualUidAudioPuller = ExternalAudioPuller(
                    scope,
                    sampleRate,
                    { buffer: ByteArray -> rtcEngine.pullPlaybackAudioFrame(buffer, buffer.size) },
                    { },
                    { }
                )
            }
            // One 20 ms frame per channel: 16000 Hz gives 16 * 20 = 320 samples and 48000 Hz gives
            // 960. The division is integer, so the rate is truncated to whole kHz first.
            val samples = sampleRate / 1000 * 20
            rtcEngine.setPlaybackAudioFrameBeforeMixingParameters(sampleRate, 1)
            rtcEngine.setRecordingAudioFrameParameters(sampleRate, 1, 2, samples)
            rtcEngine.enableCustomAudioLocalPlayback(customAudioTrack, false)
            rtcEngine.enableCustomAudioLocalPlayback(customAudioTrackOther, false)
            // Dual-UID mode mutes the engine's own playback. The else branch sets 100 explicitly
            // so this 0 does not carry over when the shared engine is set up again in single mode.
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

        // The current time tags the room so its logs can be matched to this engine setup.
        val timestamp = FormatUtils.formatLogFileTime(System.currentTimeMillis())
        setTimestampRoom(timestamp)

        // 非双UID模式才在此初始化音频观察器
        if (!isDualUidMode) {
            initAudioObserver(transModeType, channels)
        }

        LogUtil.d("SpeechManager", "初始化声网RtcEngine完成, 是否自定义渲染:$customPlay, isDualUid:$isDualUidMode")
    }

    /**
     * 创建单UID对话，然后加入频道
     */
    suspend fun createMonoDialog(statMode: String, req: CreateMonoDialogReq, leftLocaleCode: String, rightLocaleCode: String) {
        val attempt = beginConnectionAttempt()
        try {
            translateMode = statMode
            lingCastCommonListener?.onStartDialog()
            val response = apiRepository.createMonoDialog(req)
            if (!attempt.active) return
            // A null or invalid payload counts as failure even when code is 0, and the response's
            // own code is what gets reported.
            if (response.code == 0 && response.data != null && response.data.isValid()) {
                onMonoDialogCreated(response.data, statMode)
                joinMonoDialogChannel(
                    leftLocaleCode,
                    rightLocaleCode,
                    { attempt.reportResult?.invoke(true) },
                    { attempt.reportResult?.invoke(false) },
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
        // Only the first translation locale is used. An empty list leaves srcCode unchanged.
        dstCode = req.locale
        if (req.translation_locale.isNotEmpty()) {
            srcCode = req.translation_locale[0]
        }
        return createDialogCommon(statMode) { apiRepository.createPresentation(req) }
    }
}
