/*
 * Runs a listen/speak translation mode for W4Pro earbuds by routing recorded PCM from the phone
 * microphone or the BLE recorder into one selected audio channel. initMode must run first to
 * register one channel per connected earbud plus a phone channel. After that, startMode or
 * switchMode picks a recorder through switchTo. switchTo's listener forwards a buffer only while
 * isPlaying is true and the buffer's key matches the selected channel. Offline, the data is
 * written to the local channels; online, it is placed on one side of a mixed frame and pushed to
 * SpeechManager, with currentPosition choosing the side.
 */
package co.rendania.module_translate.tools

import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase

import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.manager.HistoryRecordManager
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class W4ListenLCModeUtil: BaseWSeriesModeUtil() {
    override var needSoundFocus: Boolean = false
    /**
     * Stays empty until checkRecordingEarbud runs, and becomes empty again if the device has no
     * mac.
     */
    private var recordEarbudsMac = ""
    /**
     * Starts true and is updated by pauseMode and switchMode; checkRecordingEarbud switches
     * recorders only while it is false.
     */
    private var isListenMode = true
    private var isPlaying = false
    /**
     * 0 sends the recorded data as the first argument of mixPcmData and 1 as the second, with
     * silence filling the other. Any other value pushes nothing when online.
     */
    private var currentPosition = 0
    private var audioChannelPath = mutableListOf<File>()
    /**
     * The last key the listener accepted while playing; getCurrentRecordingKey returns it.
     */
    private var recordingKey = ""
    private var recordingKeyChangeCallback: ((String) -> Unit)? = null
    /** 是否已下发过 RECORD_START */
    private var sendDataStartCmd = false
    private val TAG = "W4ListenModeUtil"

    /**
     * Read once, on first use. A later change to offline mode is not seen by this instance.
     */
    private val isOfflineMode: Boolean by lazy { TransServiceImplWrap.isOfflineMode() }

    private var w4SpeakInitMode = false

    init {
        modeDesc = ModeUtil.ModeDesc.ListenMode
        // Only with the debug flag set, the default is scaled by a stored factor and truncated.
        // For example, a factor of 1.5 on a default of 1000 gives 1500.
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("LISTEN_VAD_ENERGY", 1.0f)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    /**
     * Stops both recorders without cleaning the channels, stops all workers, and clears every
     * channel's triggered state, so the next switchTo starts from idle channels.
     */
    private fun pauseAll() {
        AiSpeechManager.shareInstance().stopRecorderWithoutClean(PHONE_CHANNEL_NAME)
        AiSpeechManager.shareInstance().stopRecorderWithoutClean("BLE")
        AiSpeechManager.shareInstance().stopAllWorker()
        AiSpeechManager.shareInstance().getAudioChannels().forEach { it.setUnTriggered() }
    }

    /**
     * Starts the given recorder with a listener bound to currentKey. Only after that are all
     * channels disabled and currentKey re-enabled, leaving exactly that one channel active.
     */
    private fun switchTo(currentKey: String, recorder: String) {
        val options = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        ).apply {
            // Gain is raised only when the user's product is W4 or W4Plus and the recorder is not
            // the phone.
            if (
                (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 ||
                HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) &&
                recorder != ISpeechConstant.RECORDER.PHONE.toString()
            ) {
                put("recorder_audio_gain", 4f)
            }
        }
        if (recorder == ISpeechConstant.RECORDER.BLE.toString()) {
            val wSeriesBleDevices =
                TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
            val focusDevice = wSeriesBleDevices.find { it.isFocusMeSeriesDevice }
            // A missing focus device counts as type 0. Any type of 1 or higher turns on silence
            // makeup and starts the dump session, which exitMode stops.
            if ((focusDevice?.jointEncryptionType ?: 0) >= 1) {
                options["dualUidSilenceMakeup"] = true
                FocusMePcmDumpSession.startIfEnabled()
            }
        }

        RecordManager.shareInstance().start2(
            recorder,
            options,
            object : AudioRecorderBase.Listener {
                override fun onError(reason: String) {
                    logE("onError reason = $reason", TAG)
                }

                override fun onRecording(
                    key: String,
                    channel: Int,
                    data: ShortArray,
                    needVad: Boolean,
                    isVoice: Boolean?
                ) {
                    // Buffers from other keys, or any buffer while not playing, are dropped
                    // entirely, including from history.
                    if (key == currentKey && isPlaying) {
                        if (recordingKey != key) {
                            logD("onRecording key = $key, channel = $channel, data = ${data.size}", TAG)
                            recordingKey = key
                        }
                        // Called for every accepted buffer, not only when the key changes.
                        recordingKeyChangeCallback?.invoke(key)

                        AiSpeechManager.shareInstance().audioChannels.forEach {
                            // Offline, every channel gets a buffer of the same length: the real
                            // data for the selected key and zeros for all others.
                            if (isOfflineMode) {
                                if (it.key == currentKey) {
                                    it.write(data)
                                } else {
                                    it.write(ShortArray(data.size))
                                }
                            } else {
                                if (isPlaying) {
                                    if (it.key == currentKey && currentPosition == 1) {
                                        SpeechManager.pushData(
                                            AudioMixUtils.mixPcmData(
                                                ShortArray(data.size),
                                                data
                                            ).toByteArray(),
                                            16000,
                                            2,
                                        )
                                    } else if (it.key == currentKey && currentPosition == 0) {
                                        SpeechManager.pushData(
                                            AudioMixUtils.mixPcmData(
                                                data,
                                                ShortArray(data.size)
                                            ).toByteArray(),
                                            16000,
                                            2,
                                        )
                                    }
                                }
                            }
                        }
                        // History receives the unmixed data in both offline and online paths.
                        HistoryRecordManager.inputMixData(data.toByteArray())
                    }
                }

                override fun onSuccess() {}
            }
        )

        AiSpeechManager.shareInstance().disableAllAudioChannel()
        AiSpeechManager.shareInstance().enableAudioChannel(currentKey)

        val channels = AiSpeechManager.shareInstance().getAudioChannels()
        logD("switchTo channel info = ${channels.toList()}", TAG)
    }

    /**
     * Records from the earbud whose TWS role is Host, or from the first connected one otherwise.
     * The !! throws if that device has no mac.
     */
    fun changeBleRecording() {
        val wSeriesBleDevices = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        val recordingBlePeripheral = wSeriesBleDevices
            .find { it.twsRole == W4ProBleDevice.TwsRole.Host }
            ?: wSeriesBleDevices.firstOrNull()
        if (recordingBlePeripheral != null) {
            switchTo(recordingBlePeripheral.mac!!, ISpeechConstant.RECORDER.BLE.toString())
        } else {
            logE("changeBleRecording recordingBlePeripheral is null", TAG)
        }

        // 下发 RECORD_START
        if (!sendDataStartCmd && wSeriesBleDevices.any { it.workMode == W4ProBleDevice.WorkMode.SPEAK }) {
            // Runs only if some device is in SPEAK work mode, but then sends RECORD_START to every
            // connected W4Pro device. This happens even when no recording peripheral was found
            // above.
            wSeriesBleDevices.forEach {
                it.setRecordStart()
            }
            sendDataStartCmd = true
        }
    }

    /**
     * Saves the device's mac, then restarts BLE recording on it only in speak mode and only if
     * that mac belongs to a currently connected W4Pro device.
     */
    fun checkRecordingEarbud(device: W4ProBleDevice) {
        recordEarbudsMac = device.mac ?: ""
        logD("保存当前的录音耳机mac: $recordEarbudsMac", TAG)
        TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
            .forEach {
                if (recordEarbudsMac == it.mac && !isListenMode) {
                    logD("当前是发言模式，切换到录音耳机mac: $recordEarbudsMac", TAG)
                    switchTo(recordEarbudsMac, ISpeechConstant.RECORDER.BLE.toString())
                }
            }
    }

    /**
     * Stops the dump session and each device's mode before the base class tears down the mode.
     */
    override fun exitMode() {
        FocusMePcmDumpSession.stop()
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.stopMode()
        }
        super.exitMode()
    }

    fun getCurrentRecordingKey(): String {
        return recordingKey
    }

    /**
     * Calls the base startMode first, then adds the channels. Each earbud channel takes selfCode
     * to otherCode and plays on the phone speaker. The phone channel swaps the codes and plays on
     * BLE. The !! throws if any earbud has no mac.
     */
    fun initMode(
        selfCode: String,
        otherCode: String,
        listener: AiSpeechManager.Listener
    ) {
        super.startMode(selfCode, otherCode, listener)
        val wSeriesBleDevices =
            TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        wSeriesBleDevices.forEach {
            it.workRole = AudioChannel.Role.Self.toString()
            AiSpeechManager.shareInstance().addChannel(
                hashMapOf<String, Any>(
                    "key" to it.mac!!,
                    "srcCode" to selfCode,
                    "dstCode" to otherCode,
                    "role" to AudioChannel.Role.Self.toString(),
                    "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                    "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString(),
                    "minVadEnergy" to minVadEnergy,
                    "writeToFile" to false,
                    "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
                )
            )
        }

        val phoneChannelOptions = hashMapOf<String, Any>(
            "key" to PHONE_CHANNEL_NAME,
            "srcCode" to otherCode,
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to ISpeechConstant.RECORDER.PHONE.toString(),
            "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
            "minVadEnergy" to minVadEnergy,
            "writeToFile" to false,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
        )
        logD("w4 listen initMode phoneChannelOptions = $phoneChannelOptions", TAG)
        AiSpeechManager.shareInstance()
            .addChannel(phoneChannelOptions)
    }

    /**
     * 标记是否正在播放
     */
    fun isPlaying(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    /**
     * Entering listen mode stops only the phone recorder; leaving it stops nothing here.
     */
    fun pauseMode(isListenMode: Boolean) {
        if (isListenMode) {
            AiSpeechManager.shareInstance().stopRecorderWithoutClean(PHONE_CHANNEL_NAME)
        }
        this.isListenMode = isListenMode
    }

    suspend fun resetMode() {
        withContext(Dispatchers.Main) {
            // The as cast throws if any connected device is not a W4ProBleDevice. The work runs on
            // the main dispatcher.
            TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
                .toMutableList()
                .forEach {
                    it.setModeSpeak()
                }
        }
    }

    fun setAudioChannelPath(path: List<String>) {
        audioChannelPath.clear()
        audioChannelPath.addAll(path.map { File(it) })
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    fun setRecordingKeyChangeCallback(callback: (String) -> Unit) {
        this.recordingKeyChangeCallback = callback
    }

    /**
     * Listen mode records from the phone into the phone channel; speak mode hands off to
     * changeBleRecording.
     */
    fun startMode(isListenMode: Boolean) {
        if (isListenMode) {
            switchTo(PHONE_CHANNEL_NAME, ISpeechConstant.RECORDER.PHONE.toString())
        } else {
            changeBleRecording()
        }
    }

    /**
     * Always pauses everything first and restarts recording only when playing. When not playing,
     * the new isListenMode is stored and nothing records.
     */
    fun switchMode(isPlaying: Boolean, isListenMode: Boolean) {
        pauseAll()
        if (isPlaying) {
            startMode(isListenMode)
        }
        this.isListenMode = isListenMode
    }

    fun updateModeToCurrent() {
        // Same as resetMode but runs on the caller's thread. It throws the same way on non-W4Pro
        // devices.
        TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
            .toMutableList().toList().forEach {
                it.setModeSpeak()
            }
    }

    companion object {
        /**
         * Used both as the phone channel's key and as the recorder name passed to
         * stopRecorderWithoutClean.
         */
        val PHONE_CHANNEL_NAME = "PHONE"
    }
}
