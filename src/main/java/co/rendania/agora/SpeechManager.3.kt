package co.rendania.agora

import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.net.model.CreateDualUidDialogRes
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.speech.ExternalAudioPuller
import co.rendania.agora.speech.ext.LCLogFileType
import co.rendania.agora.speech.ext.saveAudioToFile
import io.agora.rtc2.RtcEngine
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmConstants
import io.agora.rtm.RtmProxyConfig
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object SpeechManager {
    private val scope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * 对方音轨 ID：录音混流时，该音轨的音频写入左声道，其余写入右声道
     */
    private var customAudioTrackOther = -1
    var agoraToken: String = ""
        private set
    var room_no: String = ""
        private set
    private var translateMode: String = ""
    private var engine: RtcEngine? = null

    // 双UID返回体（只有配置双UID时才会使用到）
    private var dualUidResponse: CreateDualUidDialogRes? = null

    // 单UID返回体
    private var monoDialogResponse: CreateMonoDialogRes? = null

    /**
     * 加入 RTC / 订阅 RTM 的 Deferred
     */
    internal var rtcJoinDeferred = CompletableDeferred<Unit>()
    internal var rtmSubscribeDeferred = CompletableDeferred<Unit>()
    private val dualUidAudioFileMap = mutableMapOf<String, String>()

    var lingCastCommonListener: LingCastCommonListener? = null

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
        // first() throws NoSuchElementException if translation_list is empty.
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
        dualUidResponse = res
        room_no = res.room_no
        translateMode = statMode
        CommandManager.setRoomNo(room_no)
        // An empty rtc_app_id leaves the previously stored value in place.
        if (res.rtc_app_id.isNotEmpty()) {
            SpUtils.putString("RTC_APP_ID", res.rtc_app_id)
        }
        // Room number and mode are stored before the listener is notified, so onDialogSuccess can
        // read them.
        lingCastCommonListener?.onDialogSuccess()
    }

    /**
     * 【单UID】 创建对话回调
     */
    private fun onMonoDialogCreated(res: CreateMonoDialogRes, statMode: String) {
        monoDialogResponse = res
        room_no = res.room_no
        translateMode = statMode
        CommandManager.setRoomNo(room_no)
        // An empty rtc_app_id leaves the previously stored value in place.
        if (res.rtc_app_id.isNotEmpty()) {
            SpUtils.putString("RTC_APP_ID", res.rtc_app_id)
        }
        lingCastCommonListener?.onDialogSuccess()
    }

    internal fun refreshDeferreds() {
        // A completed CompletableDeferred cannot be reset, so a fresh pair is created for each new
        // join or subscribe attempt.
        rtcJoinDeferred = CompletableDeferred()
        rtmSubscribeDeferred = CompletableDeferred()
    }

    // ------------------------------------------------------------------
    // private parameters
    // ------------------------------------------------------------------

    private fun setPrivateParams(mode: TransModeType) {
        LogUtil.d("SpeechManager", "设置私参，mode: $mode")
        // If engine is null, every call here is skipped. Modes other than the three listed set
        // nothing locally.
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
        // Remote parameters are applied after the mode defaults, so they are always set last.
        applyRemoteRtcParameters()
    }

    // ------------------------------------------------------------------
    // internal helpers
    // ------------------------------------------------------------------

    /**
     * 【双UID】 停止双UID音频读取
     */
    private fun stopDualUidAudioPuller() {
        // The puller is stopped before its reference is dropped, so it is never left running
        // without a handle.
        dualUidAudioPuller?.stop()
        dualUidAudioPuller = null
    }

    private var dualUidAudioPuller: ExternalAudioPuller? = null

    /**
     * Volatile makes a new value visible to other threads that read it later.
     */
    @Volatile
    internal var remoteRtmConfigJson: String? = null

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

        // An unrecognised proxy type returns null, the same as no remote settings, so the SDK
        // default is used.
        val proxyType = when (settings.type) {
            "NONE" -> RtmConstants.RtmProxyType.NONE
            "CLOUD_TCP" -> RtmConstants.RtmProxyType.CLOUD_TCP
            "HTTP" -> RtmConstants.RtmProxyType.HTTP
            else -> null
        } ?: return null

        return RtmProxyConfig().apply {
            setProxyType(proxyType)
            // Server, port, account and password are set only when present, so absent fields keep
            // the RtmProxyConfig defaults.
            settings.server?.let { setServer(it) }
            settings.port?.let { setPort(it) }
            settings.account?.let { setAccount(it) }
            settings.password?.let { setPassword(it) }
        }
    }

    private fun releaseRtmClientOnce(
        releasing: AtomicBoolean,
        client: RtmClient,
        cleanup: CompletableDeferred<Unit>
    ) {
        // Only the first caller flips the flag and launches the release. Later calls with the same
        // flag return at once.
        if (!releasing.compareAndSet(false, true)) return
        scope.launch { releaseRtmClient(client, cleanup) }
    }

    internal fun rtmLogout(client: RtmClient, function: () -> Unit) {
        try {
            // The callback runs on success, on failure, and when logout itself throws. Callers can
            // therefore rely on it to continue cleanup.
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
        // getOrPut is inline, so this return exits saveDualUidAudioToFile. When the directory is
        // empty nothing is cached or written, and the path is looked up again on the next call.
        val file = dualUidAudioFileMap.getOrPut(uid) {
            val dir = LCLogFileType.RECEIVE_PCM.getPath()
            if (dir.isEmpty()) return
            val base = "${dir.removeSuffix("/")}/合成音频_${uid}.pcm"
            base
        }
        // The write runs on the IO scope and any failure is swallowed, so the caller never sees
        // file errors.
        scope.launch { runCatching { File(file).appendBytes(data) } }
    }

    private val dualUidRecordLock = Any()
    private var dualUidLeftPending = ByteArray(0)
    private var dualUidRightPending = ByteArray(0)

    private fun saveDualUidStereoForRecord(mono: ByteArray, trackId: Int) {
        // Appending, interleaving and trimming both buffers happen under one lock, so the two
        // pending buffers are always updated together.
        synchronized(dualUidRecordLock) {
            // Only the track equal to customAudioTrackOther goes to the left channel. Every other
            // track id goes to the right.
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
            // Each pass writes one 16-bit sample per channel, giving the output layout L0 L1 R0
            // R1.
            while (leftIndex < size) {
                stereo[outIndex] = dualUidLeftPending[leftIndex]
                stereo[outIndex + 1] = dualUidLeftPending[leftIndex + 1]
                stereo[outIndex + 2] = dualUidRightPending[rightIndex]
                stereo[outIndex + 3] = dualUidRightPending[rightIndex + 1]
                leftIndex += 2
                rightIndex += 2
                outIndex += 4
            }
            // Bytes beyond size stay pending until the other channel catches up. With the example
            // above, 1 left byte and 4 right bytes carry over to the next call.
            dualUidLeftPending = dualUidLeftPending.copyOfRange(size, dualUidLeftPending.size)
            dualUidRightPending = dualUidRightPending.copyOfRange(size, dualUidRightPending.size)
            saveAudioToFile(LCLogFileType.SEND_PCM, stereo)
        }
    }
}
