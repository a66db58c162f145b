/*
 * Runs a listening mode for W-series earbuds over BLE by turning each earbud's recorded audio into
 * speech-channel input. initMode must run first: it calls the base startMode and registers one
 * speech channel per connected W4ProBleDevice, giving each its role and language direction.
 * startMode then starts BLE recording, and its listener sends each frame to the channel whose role
 * matches the frame's channel index. It then turns on the earbuds' speakers and recording.
 * stopMode ends recording, and exitMode also stops every connected W4Pro device.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice.WorkMode
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase
import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.isHuaweiOnly
import com.rendania.upup.base.utils.isRedmi
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.manager.HistoryRecordManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

/**
 * The base class supplies modeDesc, minVadEnergy and the startMode that initMode calls with the
 * language codes and listener.
 */
class W4MusicModeUtil : BaseWSeriesModeUtil() {
    companion object {
        const val PHONE_CHANNEL_NAME = "Phone"
    }

    private var audioPathCallback: ((audioPath: String) -> Unit)? = null

    override var needSoundFocus: Boolean = false

    /**
     * Stays empty until the first channel-1 frame finds an Other-role channel, then keeps that
     * channel's key. getRecordingChannelKey returns it.
     */
    private var currentKey: String = ""

    init {
        modeDesc = ModeDesc.ListenMode
        // In debug status the default energy is scaled by a stored factor that falls back to 1.0,
        // and toLong drops the fraction. If the default were 1000, a factor of 1.5 would give
        // 1500.
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy.toFloat() * SpUtils.getFloat("MUSIC_VAD_ENERGY",1.0f)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    private val TAG = "W4MusicModeUtil"

    private val gainDeviceList = mutableListOf<String>("")

    override fun exitMode() {
        super.exitMode()
        // Only connected W4ProBleDevice instances are stopped; devices of other types are skipped.
        TmkBleManager.connectedDevices.filterIsInstance<W4ProBleDevice>().forEach { device ->
            device.stopMode()
        }
    }

    private fun startRecording(workMode: WorkMode = WorkMode.MUSIC) {
        // Every connected device must be a W4ProBleDevice, because the cast is unchecked. exitMode
        // filters by type instead.
        val channels = TmkBleManager.connectedDevices.map { it as W4ProBleDevice }

        //开启喇叭
        channels.forEach {
            it.enableSpeaker()
        }

        // The chosen mode only sets the echo flag on every audio channel: true for MUSIC, false
        // for CALL. Any other value logs an error, and mode is only used in the log.
        val mode = when (workMode) {
            WorkMode.MUSIC -> {
                AiSpeechManager.shareInstance().getAudioChannels().forEach { it.isCanHearEcho = true }
                WorkMode.MUSIC
            }
            WorkMode.CALL -> {
                AiSpeechManager.shareInstance().getAudioChannels().forEach { it.isCanHearEcho = false }
                WorkMode.CALL
            }
            else -> {
                logE("error mode...work mode = $workMode", TAG)
                null
            }
        }
        logD("start mode, current mode = $workMode,command mode = $mode", TAG)

        AiSpeechManager.shareInstance().getAudioChannels().forEach { logD("audioChannel role = ${it.role}, canHeardEcho = ${it.isCanHearEcho}", TAG) }
        // Devices start recording only after the echo flags above are set.
        channels.forEach {
            it.setRecordStart()
        }
    }

    private var recordingKey: String = ""

    /**
     * Returns currentKey, not recordingKey, which only tracks the latest channel-1 recorder key.
     */
    fun getRecordingChannelKey(): String {
        return currentKey
    }

    fun initMode(
        selfCode:String,
        otherCode:String,
        listener: AiSpeechManager.Listener
    ){
        // The base mode is started before any channel is added, so the listener and codes are in
        // place when channels register.
        super.startMode(selfCode, otherCode, listener)
        val tmkDevices: List<W4ProBleDevice> = TmkBleManager.connectedDevices
            .filterIsInstance<W4ProBleDevice>()

        // One earbud gets a single channel with role Other that translates otherCode into
        // selfCode, while the device itself is marked Self.
        if (tmkDevices.size == 1) {
            //单耳
            val device = tmkDevices.first()
            device.workRole = AudioChannel.Role.Self.toString()
            val earBudsChannelOptions = hashMapOf<String, Any>(
                "key" to device.mac!!,
                "srcCode" to otherCode,
                "dstCode" to selfCode,
                "role" to AudioChannel.Role.Other.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.RECORDER.BLE.toString(),
                "minVadEnergy" to minVadEnergy,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
            )
            val role = device.role
            logD("w4 simul single initMode earBudsChannelOptions = $earBudsChannelOptions,role = $role", TAG)
            AiSpeechManager.shareInstance().addChannel(earBudsChannelOptions)
        } else {
            //双耳
            tmkDevices.forEach {
                it.workRole = if (it.role == TmkBleDevice.Role.Right) {
                    AudioChannel.Role.Self.toString()
                } else {
                    AudioChannel.Role.Other.toString()
                }
                logD("w4.role: ${it.role}, workRole: ${it.workRole}, minVadEnergy = $minVadEnergy", TAG)
                val channelOptions = hashMapOf<String, Any>(
                    "key" to it.mac!!,
                    "srcCode" to if (it.role == TmkBleDevice.Role.Right) selfCode else otherCode,
                    "dstCode" to if (it.role == TmkBleDevice.Role.Right) otherCode else selfCode,
                    "role" to (if (it.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString(),
                    "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                    "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                    "minVadEnergy" to minVadEnergy,
                    "VAD_DetectPattern" to AudioChannel.VadDetectPattern_SingleEnergy,
                    "canHearEcho" to false,
                    "writeToFile" to false,
                    "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
                )
                AiSpeechManager.shareInstance().addChannel(channelOptions)
            }
        }
    }
    /**
     * W4Pro accepts CALL or MUSIC. W4, W4Plus and IxleFen accept only MUSIC. Any other product,
     * or a null mode, gives false.
     */
    fun isFillW4WorkMode(w4WorkMode:WorkMode?):Boolean{
        when(HomeServiceImplWrap.getUserProduct()){
            TmkProductType.W4Pro->{
                return w4WorkMode==WorkMode.CALL || w4WorkMode == WorkMode.MUSIC
            }
            TmkProductType.W4,TmkProductType.W4Plus,TmkProductType.IxleFen->{
                return w4WorkMode==WorkMode.MUSIC
            }
            else->{
                return false
            }
        }
    }
    /**
     * 设置 audioPath Callback, 用于音频录制
     */
    fun setAudioPathCallback(callback: ((audioPath: String) -> Unit)? = null, ) {
        audioPathCallback = callback
    }

    /**
     * 开始播放模式
     */
    fun startMode(workMode: WorkMode = WorkMode.MUSIC) {
        // Recording stays on while speech is playing, and writing recorder audio to file follows
        // the debug-audio switch.
        val paramConfig = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        // Recorder gain is raised to 8 only on these devices; elsewhere the key is absent.
        if(isRedmi() || isHuaweiOnly()){
            paramConfig["recorder_audio_gain"] = 8f   //仅对红米和纯血鸿蒙设备提升录音增益
        }
        // Channels are enabled before recording starts, so the first frames can be written to
        // them.
        AiSpeechManager.shareInstance().enableAllAudioChannel()
        RecordManager.shareInstance()
            .start2(
                "BLE",
                paramConfig, object : AudioRecorderBase.Listener {
                    override fun onSuccess() {
                    }

                    override fun onError(reason: String) {
                    }

                    override fun onRecording(
                        key: String,
                        channel: Int,
                        data: ShortArray,
                        needVad: Boolean,
                        isVoice: Boolean?
                    ) {
                        // Frames from recorder channel 1 go to the Other-role channel, and channel
                        // 0 goes to the Self-role channel. In single-earbud setup only an Other
                        // channel exists, so channel-0 frames reach no speech channel.
                        if (channel == 1) {
                            if (recordingKey != key) {
                                logD(TAG)
                                recordingKey = key
                            }
                            val selfChannel =
                                AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Other.toString())!!.firstOrNull()
                            if (selfChannel != null) {
                                // Runs only while currentKey is empty, so the path callback fires
                                // once, for the first Other channel seen.
                                if (currentKey == "") {
                                    currentKey = selfChannel.key
                                    audioPathCallback?.invoke(selfChannel.audioPath)
                                }

                                AiSpeechManager.shareInstance().writeAudioToChannel(selfChannel.key, data)
                            }
                        }else if (channel == 0) {
                            val otherChannel =
                                AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Self.toString())!!.firstOrNull()
                            if (otherChannel != null) {
                                AiSpeechManager.shareInstance().writeAudioToChannel(otherChannel.key, data)
                            }
                        }

                        // Every frame goes into the history mix, whatever its channel index and
                        // whether or not a speech channel took it.
                        HistoryRecordManager.inputMixData(data.toByteArray())
                    }
                }
            )
        // The earbuds are switched on only after the phone-side recorder and listener are running.
        startRecording(workMode)
    }

    /**
     * 停止播放模式
     */
    fun stopMode(stopTts: Boolean = true) {
        // The recorder always stops. With stopTts false, workers keep running and channels stay
        // enabled. VAD state is reset on every channel either way.
        RecordManager.shareInstance().stop2()
        if (stopTts) {
            AiSpeechManager.shareInstance().stopAllWorker()
            AiSpeechManager.shareInstance().disableAllAudioChannel()
        }
        AiSpeechManager.shareInstance().getAudioChannels().forEach { it.forceResetVadState() }
    }

    fun updateModeToCurrent() {
        // Like startRecording, this assumes every connected device is a W4ProBleDevice. It
        // switches the devices to music mode without touching the channels' echo flags.
        val channels: List<W4ProBleDevice> =
            TmkBleManager.connectedDevices.map { it as W4ProBleDevice }
        channels.forEach { c ->
            c.setModeMusic()
        }
        logD("updateModeToCurrent music", TAG)
    }
}
