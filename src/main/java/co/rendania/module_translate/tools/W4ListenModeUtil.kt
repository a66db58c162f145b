/*
 * Runs a translation mode for W4-series earbuds where the user either listens through the phone
 * microphone or speaks through one earbud, on top of AiSpeechManager and RecordManager. initMode
 * registers one Self-role channel per connected earbud and one Other-role channel keyed "PHONE"
 * with source and target languages swapped. switchMode and startMode then choose a recorder, and
 * switchTo feeds its audio to the matching channel while sending silence to the others. The chosen
 * earbud MAC and whether the record-start command went out are kept as state across calls.
 * initMode must run first, because switchTo does nothing while no channels exist.
 */
package co.rendania.module_translate.tools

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class W4ListenModeUtil : BaseWSeriesModeUtil() {
    private val TAG = "W4ListenModeUtil"

    /**
     * Outside debug status the VAD threshold is the default; in debug status it is the default
     * times a stored factor, truncated to Long, so a factor of 0.5 halves it and 1.0 leaves it
     * unchanged.
     */
    init {
        modeDesc = ModeUtil.ModeDesc.ListenMode
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("LISTEN_VAD_ENERGY", 1.0F)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    companion object {
        val PHONE_CHANNEL_NAME = "PHONE"
    }

    /**
     * Empty means no earbud chosen yet; changeBleRecording fills it on first use and
     * checkRecordingEarbud overwrites it.
     */
    private var recordEarbudsMac = ""
    /**
     * Set once the record-start command has gone to the earbuds; nothing in this class clears it,
     * so the command is sent at most once per instance.
     */
    private var sendDataStartCmd = false
    /**
     * Last mode set by switchMode or pauseMode; checkRecordingEarbud reads it to decide whether to
     * reroute recording.
     */
    private var isListenMode = true

    override var needSoundFocus: Boolean = false

    /**
     * Key of the channel whose audio last arrived in onRecording.
     */
    private var recordingKey: String = ""

    private var recordingKeyChangeCallback: ((String) -> Unit)? = null

    fun getCurrentRecordingKey(): String = recordingKey

    fun setRecordingKeyChangeCallback(callback: (String) -> Unit) {
        recordingKeyChangeCallback = callback
    }

    /**
     * Each earbud channel is keyed by its MAC (mac!! throws if it is null), records from BLE and
     * plays on the phone; the phone channel does the reverse.
     */
    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        val connectedPeripheralList = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()

        for (peripheral in connectedPeripheralList) {
            peripheral.workRole = AudioChannel.Role.Self.toString()
            val channelOptions: HashMap<String, Any> = hashMapOf(
                "key" to peripheral.mac!!,
                "srcCode" to selfCode,
                "dstCode" to otherCode,
                "role" to AudioChannel.Role.Self.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString(),
                "minVadEnergy" to minVadEnergy,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
            )
            AiSpeechManager.shareInstance().addChannel(channelOptions)
        }

        val phoneChannelOptions: HashMap<String, Any> = hashMapOf(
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
        AiSpeechManager.shareInstance().addChannel(phoneChannelOptions)
    }

    fun updateModeToCurrent() {
        val connectedPeripheralList = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
        for (peripheral in connectedPeripheralList) {
            peripheral.setModeSpeak()
        }
    }

    /**
     * pauseAll runs first so the old recorder and workers stop before a new one starts; the new
     * mode is started only while playing, but the flag is stored in every case.
     */
    fun switchMode(isPlaying: Boolean, isListenMode: Boolean) {
        pauseAll()
        if (isPlaying) startMode(isListenMode)
        this.isListenMode = isListenMode
    }

    //切换当前模式，listenMode-是否是倾听状态
    fun startMode(isListenMode: Boolean) {
        if (isListenMode) switchTo(PHONE_CHANNEL_NAME, ISpeechConstant.RECORDER.PHONE.toString())
        else changeBleRecording()
    }

    /**
     * Only the phone recorder is stopped here, and only in listen mode; an earbud recorder keeps
     * running.
     */
    fun pauseMode(isListenMode: Boolean) {
        if (isListenMode) AiSpeechManager.shareInstance().stopRecorderWithoutClean(PHONE_CHANNEL_NAME)
        this.isListenMode = isListenMode
    }

    // Stops both recorders and all workers, and resets every channel's trigger state
    private fun pauseAll() {
        AiSpeechManager.shareInstance().stopRecorderWithoutClean(PHONE_CHANNEL_NAME)
        AiSpeechManager.shareInstance().stopRecorderWithoutClean("BLE")
        AiSpeechManager.shareInstance().stopAllWorker()
        AiSpeechManager.shareInstance().audioChannels.forEach {
            it.setUnTriggered()
        }
    }

    private fun changeBleRecording() {
        val connectedPeripheralList = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        // A stored MAC wins; otherwise the host earbud is taken, and the first connected earbud if
        // none is host.
        if (recordEarbudsMac.isNotEmpty()) {
            switchTo(recordEarbudsMac, ISpeechConstant.RECORDER.BLE.toString())
        } else {
            val recordingBlePeripheral =
                connectedPeripheralList.find { it.twsRole == W4ProBleDevice.TwsRole.Host } ?: connectedPeripheralList.firstOrNull()
            if (recordingBlePeripheral != null) {
                switchTo(recordingBlePeripheral.mac!!, ISpeechConstant.RECORDER.BLE.toString())
                recordEarbudsMac = recordingBlePeripheral.mac!!
                logD("当前录音的耳机是:${recordingBlePeripheral.mac}")
            } else {
                logE("changeBleRecording recordingBlePeripheral is null", TAG)
            }
        }
        // Record-start goes to every connected earbud, but only once at least one of them already
        // reports SPEAK work mode.
        if (!sendDataStartCmd && connectedPeripheralList.isNotEmpty() && connectedPeripheralList.find {
                it.workMode == W4ProBleDevice.WorkMode.SPEAK
            } != null) {
            for (peripheral in connectedPeripheralList) peripheral.setRecordStart()
            sendDataStartCmd = true
        }
    }

    /**
     * The MAC is stored even in listen mode, and recording switches to it only in speak mode and
     * only if that earbud is still connected.
     */
    fun checkRecordingEarbud(device: W4ProBleDevice) {
        recordEarbudsMac = device.mac.orEmpty()
        logD("保存当前的录音耳机mac: $recordEarbudsMac", TAG)
        val allPeripheralList = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
        allPeripheralList.forEach {
            if (recordEarbudsMac == it.mac && !isListenMode) {
                logD(
                    "当前是发言模式，切换到录音耳机mac: ${recordEarbudsMac}",
                    TAG
                )
                switchTo(recordEarbudsMac, ISpeechConstant.RECORDER.BLE.toString())
            }
        }
    }

    private fun switchTo(currentKey: String, recorder: String) {
        // Before initMode has added channels there is nothing to route to, so no recorder is
        // started.
        if (AiSpeechManager.shareInstance().audioChannels.isEmpty()) return
        val recordOptions: HashMap<String, Any> = hashMapOf("canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile)

        // W4 and W4Plus users get a recorder gain of 4 on earbud audio; the phone microphone is
        // left unamplified.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            if (recorder != ISpeechConstant.RECORDER.PHONE.toString()) recordOptions["recorder_audio_gain"] = 4F
        }

        RecordManager.shareInstance().start2(recorder, recordOptions, object : AudioRecorderBase.Listener {
            override fun onError(reason: String) {
                logE("onError reason = $reason", TAG)
            }

            override fun onRecording(
                key: String, channel: Int, data: ShortArray, needVad: Boolean, isVoice: Boolean?
            ) {
                // The recorder may report buffers for other keys; only the key this call was made
                // for is routed.
                if (key != currentKey) return
                if (recordingKey != key) {
                    logD("onRecording key = $key, channel = $channel, data = ${data.size}", TAG)
                    recordingKey = key
                }
                // Called on every routed buffer, not only when the key changes.
                recordingKeyChangeCallback?.invoke(key)
                // The selected channel gets the real samples and every other channel gets a
                // zero-filled buffer of the same length, so a 320-sample buffer yields 320 zeros
                // for each idle channel.
                AiSpeechManager.shareInstance().audioChannels.forEach {
                    if (it.key == currentKey) {
                        it.write(data)
                    } else {
                        it.write(ShortArray(data.size))
                    }
                }
                // The history mix receives only the selected stream, as bytes.
                HistoryRecordManager.inputMixData(data.toByteArray())
            }

            override fun onSuccess() {}
        })

        // Disabling all and then enabling one leaves exactly the current channel active.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        AiSpeechManager.shareInstance().enableAudioChannel(currentKey)
        logD("switchTo channel info = ${AiSpeechManager.shareInstance().getAudioChannels().toList()}", TAG)
    }

    /**
     * Earbuds are told to stop their mode before the base class tears down the session.
     */
    override fun exitMode() {
        val allPeripheralList = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        allPeripheralList.forEach {
            it.stopMode()
        }
        super.exitMode()
    }

    suspend fun resetMode() {
        // The earbud commands are issued on the main dispatcher, whatever context the caller
        // suspends from.
        withContext(Dispatchers.Main) {
            val allPeripheralList = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
            allPeripheralList.forEach {
                it.setModeSpeak()
            }
        }
    }
}
