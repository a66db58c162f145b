/*
 * Runs a listen mode over the connected W4 earbuds. initMode registers one speech channel per
 * device, and startMode starts the shared BLE recorder and tells each device to record. stopMode
 * and exitMode tear this down again. Each recorded frame goes into the history mix and produces a
 * volume level; frames on channel 1 are also pushed to SpeechManager. initMode must run before
 * startMode, because the recorder callback looks up the Other-role channel that initMode adds.
 */
package co.rendania.module_translate.tools

import androidx.lifecycle.MutableLiveData

import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.AudioChannel.Role
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase

import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.isHuaweiOnly
import com.rendania.upup.base.utils.isRedmi
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.manager.HistoryRecordManager
import com.rendania.upup.comm.utils.AudioMixUtils

import java.io.File

class W4MusicLCModeUtil : BaseWSeriesModeUtil() {

    companion object {
        const val PHONE_CHANNEL_NAME = "Phone"
    }

    private val TAG = W4MusicLCModeUtil::class.java.simpleName
    private var audioPathCallback: ((String) -> Unit)? = null
    private val gainDeviceList = mutableListOf("")
    private var volumeLiveData: MutableLiveData<Float>? = null
    private var recordingKey: String = ""
    override var needSoundFocus: Boolean = false
    /**
     * Key of the first Other-role channel that received a channel-1 frame. An empty string means
     * no frame has arrived yet, and nothing in this class clears it afterwards.
     */
    private var currentKey = ""
    private var recordingFile: File? = null

    init {
        modeDesc = ModeUtil.ModeDesc.ListenMode
        // In debug status the default energy is scaled by the stored MUSIC_VAD_ENERGY factor and
        // truncated by toLong. For example, a factor of 1.5 on a default of 100 gives 150. The
        // fallback factor 1F leaves the default unchanged.
        minVadEnergy =
            if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
                (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("MUSIC_VAD_ENERGY", 1F)).toLong()
            } else {
                AudioChannel.defalutMinVadEnergy
            }
        recordingKey = ""
    }

    /**
     * 音频数据的保存路径
     */
    fun setAudioPathCallback(callback: ((String) -> Unit)? = null) {
        audioPathCallback = callback
    }

    fun startMode(workMode: WorkMode = WorkMode.MUSIC) {
        // These options go to start2. recordWriteToFile follows the same debug audio flag that
        // initMode uses for shouldGenVadTag.
        val recorderOptions = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        // The extra recorder gain of 8.0 is added only on these phone brands; other phones get no
        // gain entry.
        if (isRedmi() || isHuaweiOnly()) {
            recorderOptions["recorder_audio_gain"] = 8.0F
        }
        // Channels are enabled before the recorder starts, so the first frames already find active
        // channels.
        AiSpeechManager.shareInstance().enableAllAudioChannel()
        RecordManager.shareInstance().start2(
            "BLE",
            recorderOptions,
            object : AudioRecorderBase.Listener {
                override fun onError(reason: String) {
                }

                override fun onRecording(
                    key: String,
                    channel: Int,
                    data: ShortArray,
                    needVad: Boolean,
                    isVoice: Boolean?
                ) {
                    // Only channel 1 is pushed to speech. Frames from every channel still reach
                    // the history mix and the volume level below.
                    if (channel == 1) {
                        if (this@W4MusicLCModeUtil.recordingKey != key) {
                            this@W4MusicLCModeUtil.recordingKey = key
                        }

                        val channels =
                            AiSpeechManager.shareInstance().getAudioChannels(Role.Other.toString())
                        // The !! throws if getAudioChannels returns null for the Other role. An
                        // empty list gives null here, and the frame is then not pushed.
                        val channel = channels!!.firstOrNull()
                        channel?.let {
                            // The audio path is reported once, on the first frame, and currentKey
                            // is fixed to that channel.
                            if (currentKey == "") {
                                currentKey = it.key
                                audioPathCallback?.invoke(it.audioPath)
                            }
                            // The short samples are converted to bytes and declared as 16000 Hz
                            // mono.
                            SpeechManager.pushData(data.toByteArray(), 16000, 1)
                        }
                    }
                    HistoryRecordManager.inputMixData(data.toByteArray())

                    // The same frame is passed as both arguments to getHighVolume. postValue is
                    // used because this callback may run off the main thread.
                    volumeLiveData?.postValue(AudioMixUtils.getHighVolume(data, data))
                }

                override fun onSuccess() {
                }
            }
        )
        startRecording(workMode)
    }

    fun stopMode(stopTts: Boolean = true) {
        // The recorder is stopped first. With stopTts false, workers and channels stay enabled, so
        // a later startMode can reuse them. The VAD reset below runs in both cases.
        RecordManager.shareInstance().stop2()
        if (stopTts) {
            AiSpeechManager.shareInstance().stopAllWorker()
            AiSpeechManager.shareInstance().disableAllAudioChannel()
        }

        // force reset vad
        val channels = AiSpeechManager.shareInstance().getAudioChannels()
        channels.forEach { channel ->
            channel.forceResetVadState()
        }
    }

    /**
     * 开始采集数据
     */
    private fun startRecording(workMode: WorkMode = WorkMode.MUSIC) {
        val allDevices = TmkBleManager.connectedDevices
        // The cast requires every connected device to be a W4ProBleDevice; any other device type
        // throws here. exitMode filters instead.
        val w4Devices = allDevices.map { it as W4ProBleDevice }
        w4Devices.forEach { it.enableSpeaker() }

        // MUSIC lets every channel hear echo and CALL turns echo off. Any other mode only logs an
        // error and yields null, but the devices are still told to start recording.
        val mode = when (workMode) {
            WorkMode.MUSIC -> {
                val channels = AiSpeechManager.shareInstance().getAudioChannels()
                channels.forEach { it.isCanHearEcho = true }
                WorkMode.MUSIC
            }

            WorkMode.CALL -> {
                val channels = AiSpeechManager.shareInstance().getAudioChannels()
                channels.forEach { it.isCanHearEcho = false }
                WorkMode.CALL
            }

            else -> {
                logE("error mode...work mode = $workMode", TAG)
                null
            }
        }

        logD("start mode, current mode = $workMode,command mode = $mode", TAG)

        val channels = AiSpeechManager.shareInstance().getAudioChannels()
        channels.forEach {
            logD("audioChannel role = ${it.role}, canHeardEcho = ${it.isCanHearEcho}", TAG)
        }

        // Recording starts only after the echo flags are set and the speakers are enabled.
        w4Devices.forEach {
            it.setRecordStart()
        }
    }

    override fun exitMode() {
        super.exitMode()
        val allDevices = TmkBleManager.connectedDevices
        // filterIsInstance skips devices of other types instead of throwing.
        val w4Devices = allDevices.filterIsInstance<W4ProBleDevice>()
        w4Devices.forEach {
            it.stopMode()
        }
    }

    fun updateModeToCurrent() {
        val allDevices = TmkBleManager.connectedDevices
        // The same cast precondition applies here. The devices are put into music mode whatever
        // work mode startMode used.
        val w4Devices = allDevices.map { it as W4ProBleDevice }
        w4Devices.forEach {
            it.setModeMusic()
        }
        logD("updateModeToCurrent music", TAG)
    }

    fun getVolumeLiveData(): MutableLiveData<Float>? {
        return volumeLiveData
    }

    fun setVolumeLiveData(volumeLiveData: MutableLiveData<Float>?) {
        this.volumeLiveData = volumeLiveData
    }

    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        // The base mode is started with both language codes and the listener before any channel is
        // added.
        super.startMode(selfCode, otherCode, listener)
        val allConnectDevices =
            TmkBleManager.connectedDevices.mapNotNull { if (it is W4ProBleDevice) it else null }

        // A single bud gets workRole Self, but its channel is registered as Other. It listens in
        // otherCode and outputs selfCode, using vadBegin 16 and vadEnd 60.
        if (allConnectDevices.size == 1) {
            val device = allConnectDevices.first()
            device.workRole = Role.Self.toString()
            val earBudsChannelOptions = hashMapOf<String, Any>(
                "key" to device.mac!!,
                "srcCode" to otherCode,
                "dstCode" to selfCode,
                "role" to Role.Other.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.RECORDER.BLE.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 16,
                "vadEnd" to 60,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
            )
            logD("w4 simul single initMode earBudsChannelOptions = $earBudsChannelOptions,role = ${device.role}",
                    TAG)
            AiSpeechManager.shareInstance().addChannel(earBudsChannelOptions)
        } else {
            // With two buds, the Right one becomes Self with src selfCode and dst otherCode, and
            // the other bud becomes Other with the codes swapped. For example, with selfCode "en"
            // and otherCode "fr", the right bud translates en to fr and the left translates fr to
            // en. With no devices, no channel is added.
            allConnectDevices.forEach {
                // 根据设备的左右包设置不同角色 左/更换播放切换
                it.workRole =
                    if (it.role == TmkBleDevice.Role.Right) Role.Self.toString() else Role.Other.toString()
                logD("w4.role: ${it.role}, workRole: ${it.workRole}, minVadEnergy = $minVadEnergy",
                        TAG)
                val earBudsChannelOptions = hashMapOf<String, Any>(
                    "key" to it.mac!!,
                    "srcCode" to if (it.role == TmkBleDevice.Role.Right) selfCode else otherCode,
                    "dstCode" to if (it.role == TmkBleDevice.Role.Right) otherCode else selfCode,
                    "role" to if (it.role == TmkBleDevice.Role.Right) Role.Self.toString() else Role.Other.toString(),
                    "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                    "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                    "minVadEnergy" to minVadEnergy,
                    "VAD_DetectPattern" to AudioChannel.VadDetectPattern_SingleEnergy,
                    "canHearEcho" to false,
                    "writeToFile" to false,
                    "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
                )
                AiSpeechManager.shareInstance().addChannel(earBudsChannelOptions)
            }
        }
    }

    /**
     * Returns an empty string until the first channel-1 frame has been recorded.
     */
    fun getRecordingChannelKey(): String {
        return currentKey
    }
}
