package co.rendania.agora

import android.os.Handler
import android.os.Looper
import co.rendania.agora.common.enums.ErrorCode
import co.rendania.agora.common.models.LingCastHeaderParams
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.common.utils.LogUtil
import co.rendania.agora.common.utils.SpUtils
import co.rendania.agora.listener.LingCastCommonListener
import co.rendania.agora.listener.OnAgoraAudioListener
import co.rendania.agora.net.helper.ResponseException
import co.rendania.agora.net.model.CreateDialogReq
import co.rendania.agora.net.model.CreateDualUidDialogRes
import co.rendania.agora.net.model.CreateMonoDialogRes
import co.rendania.agora.net.model.ResetRoomRes
import co.rendania.agora.net.model.SpeechError
import co.rendania.agora.net.model.SpeechResponse
import co.rendania.agora.net.model.TextToSpeechReq
import co.rendania.agora.net.model.Translation
import co.rendania.agora.speech.ext.LCLogFileType
import co.rendania.agora.speech.ext.resetRoomLogDir
import co.rendania.agora.speech.ext.saveAudioToFile
import co.rendania.agora.speech.ext.saveLogToFile
import co.rendania.agora.speech.interf.SpeechCallback
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineEx
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.msgpack.core.MessagePack
import org.msgpack.value.Value

object SpeechManager {

    private const val TAG = "SpeechManager"
    private const val BUSINESS_TOKEN = "BUSINESS_TOKEN"

    interface DualUidCallback {
        fun onDualUidAudioData(subscribeId: String, audioData: ByteArray)

        fun onJoinedDualUidChannel(results: Map<Int, DualUidJoinResult>)
    }

    private val handler = Handler(Looper.getMainLooper())

    var room_no: String = ""
    private var ttsSubscribeUid = ""
    var engine: RtcEngine? = null
    var mRtmClient: RtmClient? = null
    var lingCastCommonListener: LingCastCommonListener? = null
    private var callback: SpeechCallback? = null
    var dualUidCallback: DualUidCallback? = null
    var dualUidResponse: CreateDualUidDialogRes? = null
    var monoDialogResponse: CreateMonoDialogRes? = null
    var trans: List<Translation> = ArrayList()

    val audioObserverList = mutableListOf<OnAgoraAudioListener>()
    internal var lingCastParams: LingCastParams = LingCastParams()

    var lingCastHeaderParams = LingCastHeaderParams()

    @Volatile
    private var currentConnectionAttempt: ConnectionAttempt? = null

    @Volatile
    internal var rtmCleanup = CompletableDeferred(Unit)

    fun leaveChannel() {
        stopDualUidAudioPuller()
        // invalidate 先于 room_no 清空
        currentConnectionAttempt?.invalidate()
        // Keep the old room number. rtmDestroy and the resetRoom launched below both need it after
        // room_no is cleared.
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

        // Detach the audio frame observer before leaving, so no frame callbacks arrive during
        // teardown.
        engine?.registerAudioFrameObserver(null)
        // Secondary connections are left and their handlers removed only when engine is an
        // RtcEngineEx. The list is cleared either way.
        secondaryRtcConnections.forEach { (connection, eventHandler) ->
            (engine as? RtcEngineEx)?.leaveChannelEx(connection)
            (engine as? RtcEngineEx)?.removeHandlerEx(eventHandler, connection)
        }
        secondaryRtcConnections.clear()
        engine?.leaveChannel()
        ttsSubscribeUid = ""
        CommandManager.clear()

        // The room reset runs asynchronously, so leaveChannel returns before the server replies.
        scope.launch {
            resetRoom(roomNo)
        }

        uploadRate()

        resetRoomLogDir()

        audioObserverList.clear()

        // Deferreds are refreshed last, after all channel state has been cleared.
        refreshDeferreds()
    }

    @Throws(IOException::class)
    fun msgpackDecode(bytes: ByteArray): Value {
        // Only the first MessagePack value in bytes is decoded. Any bytes after it are ignored.
        val unpacker = MessagePack.newDefaultUnpacker(bytes)
        val value = unpacker.unpackValue()
        unpacker.close()
        return value!!
    }

    fun onTokenExpired() {
        callback?.onTokenExpired()
    }

    fun processException(e: Exception, descPrefix: String) {
        LogUtil.e(
            TAG,
            "processException "
                    + descPrefix
                    + " "
                    + e
        )
        // A ResponseException keeps its own reason code and text. Any other exception becomes
        // CATCH_ERROR, with the message built as descPrefix immediately followed by e.message.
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

    /**
     * size is passed straight to the engine. This does nothing when engine is null.
     */
    fun pullAudioFrame(frame: ByteBuffer, size: Int) {
        engine?.pullPlaybackAudioFrame(frame, size)
    }

    private var customAudioTrack = -1

    fun pushData(buffer: ByteArray, sampleRate: Int, channels: Int) {
        // While customAudioTrack is -1 no track is set, and frames are dropped without being saved
        // or pushed.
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

    var isDualUidMode = false

    private val secondaryRtcConnections = mutableListOf<Pair<RtcConnection, IRtcEngineEventHandler>>()

    /**
     * Frames are 16-bit mono. At 16000 Hz, a 10 ms frame is 160 samples, which is 320 bytes. A
     * trackId of -1 drops the frame.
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
        // Once a mono dialog exists, the per-channel TTS command is used and leftLocale and
        // rightLocale are ignored.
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

    suspend fun setTtsGender(leftGender: String, rightGender: String): SpeechResponse? {
        return CommandManager.setTtsGender(leftGender, rightGender)
    }

    suspend fun setEnginePolicyId(enginePolicyId: String): SpeechResponse? {
        return CommandManager.setEnginePolicyId(enginePolicyId)
    }

    suspend fun resetRoom(room_no: String): ResetRoomRes? {
        try {
            val res = apiRepository.resetRoom(room_no)
            // Only code 0 counts as success. Other codes and exceptions both return null, and
            // exceptions are also reported through callback.onError.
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

    fun rtmDestroy(channelName: String) {
        // Clear mRtmClient first. A second call then returns here and never releases the same
        // client twice.
        val client = mRtmClient ?: return
        mRtmClient = null
        // Swap in a fresh, incomplete rtmCleanup before any release starts, so anything awaiting
        // it waits for this teardown to finish.
        val prev = CompletableDeferred<Unit>().also { rtmCleanup = it }
        // onLoggedOut may run more than once. The flag ensures release() and completion of prev
        // each happen exactly once.
        val released = AtomicBoolean(false)
        // 登出后执行，仅释放一次并完成 rtmCleanup
        val onLoggedOut: () -> Unit = {
            if (released.compareAndSet(false, true)) {
                client.release()
                prev.complete(Unit)
            }
        }
        try {
            // Unsubscribe success, failure and a thrown exception all go on to logout, so the
            // client is released whatever unsubscribe does.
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

    fun setAppToken(token: String): Boolean? {
        // Returns whatever SpUtils.putString reports for storing the token.
        return SpUtils.putString(BUSINESS_TOKEN, token)
    }

    suspend fun switchLanguageFaceToFace(locales: MutableList<String>): SpeechResponse? {
        return CommandManager.switchLanguageFaceToFace(locales)
    }

    /**
     * Returns false when engine is null or the allowlist call does not return ERR_OK.
     */
    fun subTtsByCode(code: String): Boolean {
        LogUtil.d(
            TAG,
            "订阅服务端TTS code: $code transList: ${trans}"
        )
        // If no translation matches the locale, or its subscribe_uid is empty, an empty allowlist
        // is set.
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

}
