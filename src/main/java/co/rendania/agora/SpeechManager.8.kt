package co.rendania.agora

import android.annotation.SuppressLint
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.agora.speech.RtcJoinGate
import co.rendania.agora.speech.interf.SpeechCallback
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.coroutineScope

@SuppressLint("StaticFieldLeak")
object SpeechManager {
    private const val TAG = "SpeechManager"

    private var lingCastCommonListener: LingCastCommonListener? = null

    private var srcCode: String = ""
    private var dstCode: String = ""

    /**
     * Volatile so values written by updateRemoteAgoraConfig are visible to other threads without
     * locking.
     */
    @Volatile
    private var remoteRtcConfigJson: String? = null

    @Volatile
    private var remoteRtmConfigJson: String? = null

    private var monoDialogResponse: CreateMonoDialogRes? = null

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

    fun updateRemoteAgoraConfig(rtcConfigJson: String?, rtmConfigJson: String?) {
        remoteRtcConfigJson = AgoraRemoteConfigParser.rtcParameters(rtcConfigJson)
        // The raw RTM JSON is kept only when rtmProxy extracts a value from it, otherwise it
        // becomes null. RTC keeps the parsed parameters rather than the input.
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

    fun uploadRate() {
        val rateKeys = listOf(
            "RATE_LEVEL_1", "RATE_LEVEL_2", "RATE_LEVEL_3", "RATE_LEVEL_4", "RATE_LEVEL_5"
        )
        // Index i is the threshold for RATE_LEVEL_(i+1). Level 1 needs only 0, so the scan
        // normally stops at level 1 at the latest. Example: counts [3, 25, 12, 2, 1] give level 3
        // with value 12, because levels 5 and 4 stay below 5.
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

        // Reached only when RATE_LEVEL_1 holds a negative value, since no level met its threshold.
        if (maxLevel == 0) {
            maxLevel = 1
            selectedValue = SpUtils.getInt(rateKeys[0], 0)
        }
        lingCastCommonListener?.onUploadRate(maxLevel, selectedValue)
        // 上报后清零所有 rate 统计
        for (i in rateKeys.indices) {
            SpUtils.putInt(rateKeys[i], 0)
        }
    }

    interface DualUidCallback {
        fun onDualUidAudioData(subscribeId: String, audioData: ByteArray)
        fun onJoinedDualUidChannel(results: Map<Int, DualUidJoinResult>)
    }

    data class DualUidJoinResult(
        val channelId: String,
        val connectUid: Int,
        val subscribeId: String,
        val speakerChannel: String,
        val speakerLocale: String,
        val trackId: Int
    )

    suspend fun waitForRtcAndRtm(
        rtcReady: CompletableDeferred<Unit>,
        rtmReady: CompletableDeferred<Unit>
    ): Result<Unit> = coroutineScope {
        /**
         * runCatching also catches CancellationException, so a deferred cancelled by
         * ConnectionAttempt.invalidate returns a failed Result instead of throwing.
         */
        runCatching {
            // RTM is awaited only after RTC completes, and an RTC failure returns before RTM is
            // awaited.
            rtcReady.await()
            rtmReady.await()
        }
    }

    class ConnectionAttempt(
        internal val rtcReady: CompletableDeferred<Unit>,
        internal val rtmReady: CompletableDeferred<Unit>,
        internal val speechCallback: SpeechCallback?,
        internal val reportResult: ((Boolean) -> Unit)?
    ) {
        /**
         * Volatile so invalidate() on one thread is seen by checks on other threads.
         */
        @Volatile
        internal var active: Boolean = true

        internal var rtcGate: RtcJoinGate? = null

        /**
         * active is cleared before the deferreds are cancelled, so code woken by the cancellation
         * already sees the attempt as inactive. Cancelling an already completed deferred has no
         * effect.
         */
        internal fun invalidate() {
            active = false
            rtcGate?.invalidate()
            rtcReady.cancel()
            rtmReady.cancel()
        }
    }
}
