/*
 * Runs a live interpretation session between W4-series earbuds and the phone. initMode must run
 * first: it registers one channel per connected W4ProBleDevice, keyed by its mac and translating
 * selfCode to otherCode, plus one phone channel translating the other way, then puts the earbuds
 * in speak mode. startMode then starts the phone recorder, marks every earbud as recording and
 * starts a BLE recorder for a single earbud. recorderMac holds which earbud that is; it is shared
 * by startMode, changeBleRecording, checkRecordingEarbud and the recorder callback.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class W4ListenLiveModeUtil : BaseWSeriesModeUtil() {
    override var needSoundFocus: Boolean = false
    /**
     * Mac of the earbud whose BLE audio is translated. It is null until startMode picks one, and
     * changeBleRecording sets it back to null.
     */
    var recorderMac: String? = null

    init {
        modeDesc = ModeUtil.ModeDesc.SimultaneousInterpretationMode
        // In debug status the default is scaled by the stored SIMUL_VAD_ENERGY factor (default 1f)
        // and truncated, so a default of 100 with a factor of 1.5 gives 150. Only the phone
        // channel uses this value.
        minVadEnergy =
            if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
                (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat(
                    "SIMUL_VAD_ENERGY",
                    1f
                )).toLong()
            } else {
                AudioChannel.defalutMinVadEnergy
            }
    }

    fun initMode(selfCode: String, otherCode: String, isFirstEnterMode: Boolean, listener: AiSpeechManager.Listener) {
        // Base setup runs before any channel is added.
        super.startMode(selfCode, otherCode, listener)
        // 每个耳机一个通道，手机一个通道
        val connectedDevices = TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
        for (connectedDevice in connectedDevices) {
            connectedDevice.workRole = AudioChannel.Role.Self.toString()
            logD("w4 listen initMode minVadEnergy = $minVadEnergy", "ModeUtil")
            // The key must be the earbud mac, because the recorder callback matches channels by
            // that key. mac!! throws if it is null. Earbud channels always use the unscaled
            // default VAD energy.
            val earBudsChannelOptions = hashMapOf<String, Any>(
                "key" to connectedDevice.mac!!,
                "srcCode" to selfCode,
                "dstCode" to otherCode,
                "role" to AudioChannel.Role.Self.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString(),
                "minVadEnergy" to AudioChannel.defalutMinVadEnergy,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
            )
            logD("w4 listen initMode earBudsChannelOptions = $earBudsChannelOptions", "ModeUtil")
            AiSpeechManager.shareInstance().addChannel(earBudsChannelOptions)
        }

        // The phone channel records the other party and plays the result to the earbuds, so source
        // and target codes are swapped.
        val phoneChannelOptions = hashMapOf<String, Any>(
            "key" to W4ListenModeUtil.PHONE_CHANNEL_NAME,
            "srcCode" to otherCode,
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to ISpeechConstant.RECORDER.PHONE.toString(),
            "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
            "minVadEnergy" to minVadEnergy,
            "writeToFile" to false,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
        )
        logD("w4 listen initMode phoneChannelOptions = $phoneChannelOptions", "ModeUtil")
        AiSpeechManager.shareInstance().addChannel(phoneChannelOptions)
        // Speak mode is set only after every channel exists.
        TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
            .forEach {
                it.setModeSpeak()
            }
    }

    fun startMode() {
        // The cast requires every connected device to be a W4ProBleDevice. Any other type throws.
        val connectedDevices = TmkBleManager.getConnectedDevices()
            .map { it as W4ProBleDevice }
        // 手机录音参数，recorder_audio_source 固定为 7
        val recorderOptions = if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            hashMapOf<String, Any>(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                "recorder_audio_source" to 7
            )
        }else {
            hashMapOf<String, Any>(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                "useGCC" to true,
                "bleNeedMakeup" to true,
                "recorder_audio_source" to 7
            )

        }
        // W4 / W4Plus 放大录音增益
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus){
            // This gain is added to the phone recorder options built above.
            recorderOptions["recorder_audio_gain"] = 4f
        }
        // The phone recorder starts before the earbuds are told to record.
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.PHONE.toString(), recorderOptions)
        connectedDevices.forEach {
            // Only the first earbud is chosen, and only when none is set yet, so a value set by
            // checkRecordingEarbud survives. Every earbud still gets setRecordStart.
            if (recorderMac == null) {
                recorderMac = it.mac
                logD("ListenLive 当前录音耳机mac: $recorderMac")
            }
            it.setRecordStart()
        }
        // With no earbuds connected the key is null. No callback key can equal null, so no BLE
        // audio is forwarded.
        startRecorder(recorderMac, ISpeechConstant.RECORDER.BLE.toString())

        // Channels are enabled only after both recorders are running.
        AiSpeechManager.shareInstance().enableAllAudioChannel()
    }

    /**
     * Returns false while the recording earbud is still connected. Otherwise it resets all earbuds
     * to speak mode and reruns startMode, which restarts the phone recorder and picks the first
     * connected earbud. It then returns true.
     */
    fun changeBleRecording(): Boolean {
        val connectedDevices = TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
        // 当前录音耳机仍连接时不切换
        val onVoice = connectedDevices
            .any { it.mac == recorderMac }
        if (onVoice) {
            return false
        }
        recorderMac = null
        connectedDevices.forEach {
            it.setModeSpeak()
        }
        startMode()
        return true
    }

    fun checkRecordingEarbud(device: W4ProBleDevice) {
        // recorderMac is overwritten even if the device is not connected. The BLE recorder
        // restarts only when that mac is among the connected devices.
        recorderMac = device.mac
        // 保持录制耳机的录音
        TmkBleManager.getConnectedDevices()
            .map { it as W4ProBleDevice }
            .forEach {
                if (recorderMac == it.mac) {
                    startRecorder(recorderMac, ISpeechConstant.RECORDER.BLE.toString())
                    logD("ListenLive checkRecordingEarbud 当前录音耳机mac: $recorderMac")
                }
            }
    }

    /**
     * currentKey is captured by the callback. Filtering uses this captured key, not the later
     * value of recorderMac.
     */
    private fun startRecorder(currentKey: String?, recorder: String) {
        logD("switchTo key = $currentKey, recorder = $recorder")
        val recorderOptions = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )

        // Gain 4 applies only to W4/W4Plus and only when the recorder is not the phone one. Both
        // callers pass BLE.
        if ((HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) &&
            recorder != ISpeechConstant.RECORDER.PHONE.toString()
        ) {
            // w4手机类型不用放大
            recorderOptions["recorder_audio_gain"] = 4f
        }
        RecordManager.shareInstance().start2(recorder, recorderOptions, object : AudioRecorderBase.Listener {
            override fun onSuccess() {
            }

            override fun onError(reason: String) {
                logE("onError reason = $reason", "ModeUtil")
            }

            override fun onRecording(key: String, channel: Int, data: ShortArray, needVad: Boolean, isVoice: Boolean?) {
                // 只响应当前翻译的通道录音数据
                if (key == currentKey) {
                    // Brings recorderMac back to the key this recorder was started with.
                    if (recorderMac != key) {
                        logD("onRecording key = $key, channel = $channel, data = ${data.size}", "ModeUtil")
                        recorderMac = key
                    }
                    // With earbuds A and B and currentKey A, a 320-sample frame goes to A, and B
                    // gets 320 zeros. A channel keyed by the PHONE recorder name gets nothing.
                    AiSpeechManager.shareInstance().audioChannels.forEach {
                        if (it.key == currentKey) {
                            // 录制当前通道的声音
                            it.write(data)
                        } else {
                            // 其他非手机通道写入静音数据
                            if (it.key != ISpeechConstant.RECORDER.PHONE.toString()) {
                                it.write(ShortArray(data.size))
                            }
                        }
                    }
                }
            }
        })

        // log通道信息
        logD("switchTo channel info = ${AiSpeechManager.shareInstance().audioChannels.toList()}", "ModeUtil")
    }

    /**
     * Earbuds leave their mode before the base class exits.
     */
    override fun exitMode() {
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
            .forEach {
                it.stopMode()
            }
        super.exitMode()
    }

    /**
     * Stops both the BLE and phone recorders with stopRecorderWithoutClean. It does not call the
     * base stopMode.
     */
    override fun stopMode() {
        AiSpeechManager.shareInstance().stopRecorderWithoutClean(ISpeechConstant.RECORDER.BLE.toString())
        AiSpeechManager.shareInstance().stopRecorderWithoutClean(ISpeechConstant.RECORDER.PHONE.toString())
    }

    suspend fun updateModeToCurrent() {
        // The BLE commands run on the IO dispatcher, and the caller suspends until every earbud is
        // set. The same cast rule as startMode applies.
        withContext(Dispatchers.IO) {
            TmkBleManager.getConnectedDevices()
                .map { it as W4ProBleDevice }
                .forEach {
                    it.setModeSpeak()
                }
        }
    }
}
