/*
 * Runs a two-earbud listening mode for W4Pro BLE earbuds. initMode registers one speech channel
 * per connected W4Pro device; the Right earbud gets the Self role and translates selfCode to
 * otherCode, and the other earbud gets the reverse. startMode then starts dual BLE recording: it
 * tags single-channel audio as "right" or "left", hands dual frames to onDataCallback, and finally
 * starts each device recording. Device workRoles are re-derived from TWS roles on every frame.
 * Call initMode before startMode, then stopMode and exitMode to tear down.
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
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.isHuaweiOnly
import com.rendania.upup.base.utils.isRedmi
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE

class W4CallLCModeUtil : BaseWSeriesModeUtil() {
    /**
     * Empty until the first dual frame arrives, then set once to that frame's second channel key.
     */
    private var currentKey: String = ""
    private val TAG = "W4CallModeLCUtil";
    var onDataCallback : ((otherData:ShortArray, otherAudioChannel:Int?, selfData:ShortArray, selfAudioChannel:Int?)->Unit)? = null
    var onSingleChannelDataCallback : ((channelKey:String, sound:ShortArray)->Unit)? = null

    val recordingChannelKey : String
        get() {
            return currentKey
        }

    /**
     * 是否需要独占
     */
    override var needSoundFocus = false

    init {
        this.modeDesc = ModeUtil.ModeDesc.ListenMode
        // In debug status the default energy is scaled by a stored factor and truncated, so a
        // factor of 1.5 gives 1.5 times the default; the factor defaults to 1.0.
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("MUSIC_VAD_ENERGY", 1.0f)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    private val selfAudioFile by lazy {
        "${BaseApp.context().externalCacheDir?.absolutePath}/w4pro_self_audio_${System.currentTimeMillis()}.pcm"
    }

    private val otherAudioFile by lazy {
        "${BaseApp.context().externalCacheDir?.absolutePath}/w4pro_other_audio_${System.currentTimeMillis()}.pcm"
    }

    private var recordingKey: String = ""

    /**
     * The base mode is started with the codes and listener before any channel exists; connected
     * devices that are not W4Pro get no channel.
     */
    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)

        for (connectedDevice in TmkBleManager.connectedDevices) {
            if (connectedDevice !is W4ProBleDevice) continue;

            val whichSide = when (connectedDevice.role) {
                TmkBleDevice.Role.Right -> {
                    // self 是右耳
                    "self"
                }
                else -> {
                    "other"
                }
            }
            // This side-based role is provisional: updatePlaybackRole overwrites it whenever the
            // TWS role is Host or Slave.
            connectedDevice.workRole = if (whichSide == "self") AudioChannel.Role.Self.toString() else AudioChannel.Role.Other.toString()
            updatePlaybackRole(connectedDevice)
            logD("${connectedDevice.mac}->w4.role: ${connectedDevice.role}, workRole: ${connectedDevice.workRole}, minVadEnergy = $minVadEnergy",TAG)

            // The mac becomes the channel key, and `!!` throws if it is null. The source and
            // target codes swap by side, and the self side's TTS gain is doubled (2.0 versus 1.0).
            val map = hashMapOf<String, Any>(
                "key" to connectedDevice.mac!!,
                "srcCode" to (if (whichSide == "self") selfCode else otherCode),
                "dstCode" to (if (whichSide == "self") otherCode else selfCode),
                "role" to if (whichSide == "self") AudioChannel.Role.Self.toString() else AudioChannel.Role.Other.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(), // 启用扬声器，用于播放TTS
                "minVadEnergy" to minVadEnergy,
                "VAD_DetectPattern" to AudioChannel.VadDetectPattern_SingleEnergy,
                "canHearEcho" to false,
                "writeToFile" to false,
                "writeVadTagAudioToFile" to ModeUtil.enableDebugAudioFile,
                "SPEAKER_TTS_GAIN" to if (whichSide == "self") 2.0f else 1.0f
            );

            AiSpeechManager.shareInstance().addChannel(map);
        }
    }

    fun startMode(
                  workMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.CALL) {
        val recordManagerRecorderParams = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true, // 即使在播放tts中，也属于录音阶段
            "writeToFile" to ModeUtil.enableDebugAudioFile,
            "ONLY_PROCESS_AS_DUAL" to true,

            "MULTI_ROLE" to true,

            "bleNeedMakeup" to true,
        )

        // 部分机型回声抑制厉害，提高录音增益
        if (isRedmi() || isHuaweiOnly()) {
            // The 8.0 gain is added only on these device families; other phones keep the
            // recorder's default gain.
            recordManagerRecorderParams["recorder_audio_gain"] = 8.0f
        }

        // Channels are enabled before the recorder starts, so the first frames already have active
        // channels to reach.
        AiSpeechManager.shareInstance().enableAllAudioChannel();
        RecordManager.shareInstance().startDual(
            ISpeechConstant.RECORDER.BLE.toString(), recordManagerRecorderParams,
            object : AudioRecorderBase.Listener {

                // 都是单通道回调
                override fun onRecording(
                    key: String?,
                    channel: Int,
                    data: ShortArray?,
                    needVad: Boolean,
                    isVoice: Boolean?
                ) {
                    // Frames without a key or data are dropped silently.
                    if (key == null || data == null) {
                        return;
                    }
                    val whichSide = run {
                        // The key is matched against device macs. A key with no matching device
                        // still reaches the callback, tagged "left". A match also refreshes that
                        // device's workRole as a side effect.
                        val w4 = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().firstOrNull { it.mac == key }
                        w4?.let { updatePlaybackRole(it) }
                        when (w4?.role) {
                            TmkBleDevice.Role.Right -> "right"
                            else -> "left"
                        }
                    }

                    // The listener receives only the side label, not the channel key.
                    onSingleChannelDataCallback?.invoke(whichSide, data)
                }

                // 双通道回调
                override fun onRecordingDual(
                    chkey0: String,
                    sound0: ShortArray,
                    chkey0Channel: Int?,
                    chkey1: String,
                    sound1: ShortArray,
                    chkey1Channel: Int?
                ) {
                    super.onRecordingDual(chkey0, sound0, chkey0Channel, chkey1, sound1, chkey1Channel)
                    // Runs on the first dual frame only. The path falls back to an empty string if
                    // no channel has key chkey1, and audioPathCallback fires this one time only.
                    if (currentKey.isEmpty() ) {
                        currentKey = chkey1;
                        currentRecordingAudioPath = AiSpeechManager.shareInstance().audioChannels.find { it.key == chkey1 }?.audioPath ?: "";
                        audioPathCallback?.invoke(currentRecordingAudioPath)
                        logD("currentRecordingAudioPath: $currentRecordingAudioPath",TAG)
                    }



                    // 实时更新channel的role
                    for (connectedDevice in TmkBleManager.connectedDevices) {
                        // Roles are refreshed on every frame, so a TWS host/slave swap mid-session
                        // takes effect immediately.
                        if (connectedDevice !is W4ProBleDevice) continue;
                        updatePlaybackRole(connectedDevice)
                    }

                    // The first sound is passed as the other party's data and the second as
                    // self's.
                    onDataCallback?.invoke(sound0, chkey0Channel, sound1, chkey1Channel)
                }

                // Recorder errors and success are ignored here.
                override fun onError(reason: String?) {
                }
                override fun onSuccess() {
                }
            });

        startRecording(workMode)
    }

    /**
     * Must be set before the first dual frame; a callback set later never receives the path.
     */
    private var audioPathCallback:((String)->Unit)? = null
    private var currentRecordingAudioPath: String = ""

    fun setAudioPathCallback(callback: ((String)->Unit)? = null) {
        audioPathCallback = callback
    }

    // 根据 TWS 角色更新 W4 的 workRole
    private fun updatePlaybackRole(blePeripheral: W4ProBleDevice) {
        // Host maps to Other and Slave maps to Self. Any other TWS role returns early and leaves
        // workRole untouched.
        val workRole = when (blePeripheral.twsRole) {
            W4ProBleDevice.TwsRole.Host -> {
                AudioChannel.Role.Other.toString()
            }
            W4ProBleDevice.TwsRole.Slave -> {
                AudioChannel.Role.Self.toString()
            }
            else -> {
                return
            }
        }
        // The role is assigned only when it differs, so repeated calls from every frame do nothing
        // while the role is stable.
        if (blePeripheral.workRole != workRole) {
            blePeripheral.workRole = workRole
        }
    }


    private fun startRecording(workMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.CALL) {
        // Every connected device is cast to W4ProBleDevice, so this requires that all connected
        // devices are W4Pro; the cast throws otherwise.
        val connectedDevices = TmkBleManager.connectedDevices.map { it as W4ProBleDevice }
        for (blePeripheral in connectedDevices) {
            blePeripheral.enableSpeaker()
        }
        // Only CALL is handled, and it turns off echo hearing on every channel. Any other mode is
        // logged and yields null. That value is only logged, so devices still start recording.
        val commandMode = when(workMode) {
            W4ProBleDevice.WorkMode.CALL -> {
                AiSpeechManager.shareInstance().audioChannels.forEach {
                    it.isCanHearEcho = false
                }
                W4ProBleDevice.WorkMode.CALL
            }
            else -> {
                logE("error mode...work mode = $workMode",TAG)
                null
            }
        }
        logD("start mode, current mode = $workMode,command mode = $commandMode",TAG)
        AiSpeechManager.shareInstance().audioChannels.forEach {
            logD("audioChannel role = ${it.role}, canHeardEcho = ${it.isCanHearEcho}",TAG)
        }
        connectedDevices.forEach {
            // Recording starts last, after the speakers are enabled and the echo settings are
            // applied.
            it.setRecordStart();
        }
    }

    override fun exitMode() {
        super.exitMode()
        // Only connected W4ProBleDevice instances are stopped; devices of other types are skipped.
        val connectedDevices = TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>()
        connectedDevices.forEach {
            // This is the device's own stopMode, not this class's stopMode, so recording and
            // channels are not stopped here.
            it.stopMode()
        }
    }

    fun stopMode(stopTts: Boolean = true) {
        // Recording always stops. TTS workers and channels are shut down only when stopTts is
        // true.
        RecordManager.shareInstance().stop2();
        if (stopTts) {
            AiSpeechManager.shareInstance().stopAllWorker()
            AiSpeechManager.shareInstance().disableAllAudioChannel()
        }
        // VAD state is reset on all channels either way, so a restart does not resume a
        // half-detected utterance.
        AiSpeechManager.shareInstance().audioChannels.forEach {
            it.forceResetVadState()
        }
    }



    fun updateTtsSwitch(localTts: Boolean) {
        logD("更新通话模式TTS开关，localTts:$localTts",TAG)
        // A false value does not disable TTS globally; it only turns off the matched channel
        // below.
        if (localTts) {
            ModeUtil.enableTtsAndPlay()
        }
        // Takes the first channel with the Other role; if there is none, only the first log line
        // is written.
        val selfChannel = AiSpeechManager.shareInstance().audioChannels.find { it.role == AudioChannel.Role.Other.toString() }
        if (selfChannel != null) {
            logD("更新 本地的 TTS开关，localTts:$localTts",TAG)
            selfChannel.setPlaybackEnabled(localTts)
            // Playback and synthesis are toggled together, so turning local TTS off also stops
            // synthesizing for that channel.
            selfChannel.setSynthesizeEnabled(localTts)
        }
    }

}
