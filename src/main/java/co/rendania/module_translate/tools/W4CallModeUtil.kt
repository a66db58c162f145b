/*
 * Runs the W4 earbud call (listen) mode. initMode registers one speech channel per connected W4
 * earbud, startMode starts the shared BLE recorder and then tells the earbuds to record, and
 * stopMode and exitMode tear the mode down. Recorded frames come back through the recorder
 * listener, where the stream index picks the Self or Other channel. Each frame is written to that
 * channel and also passed on for history mixing. The first Other-side stream fixes currentKey and
 * reports its audio path once through the stored callback. initMode must run before startMode,
 * because frames for a role with no channel are dropped.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase

import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.isRedmi
import com.rendania.upup.base.utils.isHuaweiOnly
import com.rendania.upup.comm.manager.HistoryRecordManager

class W4CallModeUtil : BaseWSeriesModeUtil() {
    private val TAG = "W4CallModeUtil"
    private var audioPathCallback:((String) -> Unit)? = null;
    private var recordingKey = ""
    override var needSoundFocus: Boolean = false
    private var currentKey = ""

    init {
        modeDesc = ModeUtil.ModeDesc.ListenMode;
        // Only in debug status is the default threshold scaled by the stored MUSIC_VAD_ENERGY
        // factor and truncated to Long; a factor of 0.5 halves it, and the default factor 1 leaves
        // it unchanged.
        minVadEnergy =  if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("MUSIC_VAD_ENERGY",1f)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    /**
     * startMode calls this only after the recorder has been started, so the earbuds begin sending
     * audio once a listener is already in place.
     */
    private fun startRecording(workMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.CALL) {
        val w4BlePeripherals = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
        w4BlePeripherals.forEach { it.enableSpeaker() }

        // Only CALL is handled, and it turns echo hearing off on every channel. Any other mode is
        // logged as an error and yields null, which is used only in the log below; recording still
        // starts either way.
        val cmdMode = when(workMode) {
            W4ProBleDevice.WorkMode.CALL -> {
                AiSpeechManager.shareInstance().audioChannels.forEach {
                    it.isCanHearEcho = false
                }
                W4ProBleDevice.WorkMode.CALL
            }
            else -> {
                logE("error mode...work mode = $workMode", TAG)
                null
            }
        }

        logD("start mode, current mode = $workMode,command mode = $cmdMode", TAG)
        AiSpeechManager.shareInstance().audioChannels.forEach {
            logD("audioChannel role = ${it.role}, canHeardEcho = ${it.isCanHearEcho}", TAG)
        }

        w4BlePeripherals.forEach { it.setRecordStart() }
    }

    /**
     * The base teardown runs first, then every connected W4 earbud is told to stop its mode.
     */
    override fun exitMode() {
        super.exitMode()
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.stopMode()
        }
    }

    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        // 为连接上的各个耳机初始化链接
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            // The right earbud is the user's own side (Self) and translates selfCode to otherCode;
            // any other earbud is Other with the pair swapped. For example, selfCode en and
            // otherCode fr give right en->fr and left fr->en.
            val isSelf = it.role == TmkBleDevice.Role.Right
            it.workRole = if (isSelf) AudioChannel.Role.Self.toString() else  AudioChannel.Role.Other.toString()
            logD("${it.mac}->w4.role: ${it.role}, workRole: ${it.workRole}, minVadEnergy = $minVadEnergy", TAG)
            // Each channel is keyed by the earbud MAC, and TTS gain is doubled on the Self channel
            // only.
            val config = hashMapOf(
                "key" to it.mac,
                "srcCode" to if (isSelf) selfCode else otherCode,
                "dstCode" to if (isSelf) otherCode else selfCode,
                "role" to if (isSelf) AudioChannel.Role.Self.toString() else  AudioChannel.Role.Other.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                "minVadEnergy" to minVadEnergy,
                "VAD_DetectPattern" to AudioChannel.VadDetectPattern_SingleEnergy,
                "canHearEcho" to false,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
                "SPEAKER_TTS_GAIN" to if (isSelf) 2f else 1f,
            ) as HashMap<String, Any>
            AiSpeechManager.shareInstance().addChannel(config)
        }
    }

    /**
     * The stored callback is invoked at most once per instance, with the audio path of the first
     * Other-side stream.
     */
    fun setAudioPathCallback(callback: ((filePath:String) -> Unit)? = null) {
        this.audioPathCallback = callback
    }

    fun startMode(workMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.CALL) {
        val recorderConfig = hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
        ) as HashMap<String, Any>
        // 部分机型提高录音增益
        if (isRedmi() || isHuaweiOnly()) {
            recorderConfig["recorder_audio_gain"] = 8f
        }
        // Channels are enabled before recording starts; stopMode disables them again only when
        // stopTts is true.
        AiSpeechManager.shareInstance().enableAllAudioChannel()
        RecordManager
            .shareInstance()
            .start2("BLE", recorderConfig, object : AudioRecorderBase.Listener {
                override fun onError(reason: String) {

                }

                override fun onRecording(key: String,
                                         index: Int,
                                         data: ShortArray,
                                        needVad: Boolean,
                                        isVoice: Boolean?) {
                    // Index 1 is the Other side, and every other index, including 0, maps to Self.
                    // A frame is dropped when no channel exists for that role.
                    val role = if (index == 1) AudioChannel.Role.Other else AudioChannel.Role.Self
                    val channel = AiSpeechManager.shareInstance().getAudioChannels(role.toString()).firstOrNull() ?: return
                    TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }.forEach {peripheral ->
                        if (peripheral.mac == key) {
                            // The earbud whose MAC matches the stream key gets the opposite work
                            // role of the stream, so index 1 sets that earbud to Self. This
                            // overrides the left/right assignment made in initMode.
                            peripheral.workRole = if (role == AudioChannel.Role.Self) AudioChannel.Role.Other.toString() else AudioChannel.Role.Self.toString()
                        }
                    }
                    channel.write(data)
                    // currentKey is private and is set only here and never cleared, so the key is
                    // captured and the callback fires once, for the first Other-side stream in
                    // this instance's lifetime.
                    if (index == 1 && currentKey.isEmpty()) {
                        currentKey = key
                        audioPathCallback?.invoke(channel.getAudioPath())
                    }
                    // Every frame, whatever its role, is also passed on tagged with its index as a
                    // string.
                    HistoryRecordManager.inputDataNeed2Mix(data, index.toString())
                }

                override fun onSuccess() {
                }
            })

        startRecording(workMode)
    }

    /**
     * With stopTts false the recorder stops but workers and channels stay active; VAD state is
     * force-reset on every channel in both cases.
     */
    fun stopMode(stopTts: Boolean = true) {
        RecordManager.shareInstance().stop2()
        if (stopTts) {
            AiSpeechManager.shareInstance().stopAllWorker()
            AiSpeechManager.shareInstance().disableAllAudioChannel()
        }
        AiSpeechManager.shareInstance().audioChannels.forEach {
            it.forceResetVadState()
        }
    }

    /**
     * Empty until the first index-1 frame arrives.
     */
    fun getRecordingChannelKey() = currentKey;

    fun updateTtsSwitch(localTts : Boolean) {
        logD("更新通话模式TTS开关，localTts:$localTts", TAG)
        // Turning TTS on also enables TTS and playback globally through ModeUtil; turning it off
        // only affects the Other channel below.
        if (localTts){
            ModeUtil.enableTtsAndPlay()
        }
        // Only the first Other-role channel is switched, with playback and synthesis both
        // following localTts. Nothing happens if no such channel exists.
        AiSpeechManager.shareInstance().audioChannels.firstOrNull {
            it.role == AudioChannel.Role.Other.toString()
        }?.let {
            logD("更新 本地的 TTS开关，localTts:$localTts", TAG)
            it.setPlaybackEnabled(localTts)
            it.setSynthesizeEnabled(localTts)
        }
    }

}
