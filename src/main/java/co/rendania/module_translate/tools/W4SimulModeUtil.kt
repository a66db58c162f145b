/*
 * Runs simultaneous-interpretation mode on connected W4Pro earbuds. Each earbud gets an
 * AiSpeechManager channel keyed by its MAC address, with its role and language direction set by
 * which side it is. initMode creates those channels and switches the earbuds into simul mode.
 * startMode then starts the BLE recorder and routes each recorded buffer to the channel whose key
 * matches. W4 and W4Plus products differ from other products in their VAD pattern, GCC use,
 * recorder gain and when earbud recording starts.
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

import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class W4SimulModeUtil : BaseWSeriesModeUtil() {

    /**
     * The VAD threshold is tunable only when the debug flag is set: SIMUL_VAD_ENERGY multiplies
     * the default, so 0.5 halves it, and the default stored factor of 1.0 keeps it unchanged.
     */
    init {
        modeDesc = ModeDesc.SimultaneousInterpretationMode
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat(
                "SIMUL_VAD_ENERGY",
                1.0f
            )).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    /**
     * False for this mode, unlike whatever the base class supplies.
     */
    override var needSoundFocus: Boolean = false


    /**
     * Tells every connected W4Pro earbud to leave its mode before the base class tears down its
     * own state.
     */
    override fun exitMode() {
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach { device ->
            device.stopMode()
        }
        super.exitMode()
    }

    /**
     * Swaps each channel's direction between the two session languages; with self en and other zh,
     * a channel en→zh becomes zh→en, and any source not equal to selfCode becomes selfCode.
     */
    fun exchangeLang() {
        AiSpeechManager.shareInstance().audioChannels.forEach { channel ->
            channel.srcCode = if (channel.srcCode == selfCode) otherCode else selfCode
            channel.dstCode = if (channel.dstCode == otherCode) selfCode else otherCode
        }
    }

    /**
     * Call before startMode; the channels created here are keyed by MAC address, and startMode's
     * recorder callback writes audio to them by that same key.
     */
    fun initMode(
        selfCode: String,
        otherCode: String,
        listener: AiSpeechManager.Listener,
    ) {
        super.startMode(selfCode, otherCode, listener)
        // The Right earbud is the Self speaker (self→other), and any other side is Other
        // (other→self); workRole, role and the language pair all follow this one rule.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach { connectedDevice ->
            connectedDevice.workRole =
                (if (connectedDevice.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString()
            // The W4 and W4Plus branch leaves out VAD_DetectPattern, so those channels keep
            // whatever pattern AiSpeechManager uses by default, while other products use
            // single-energy detection.
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
                AiSpeechManager.shareInstance().addChannel(
                    hashMapOf<String, Any>(
                        "key" to connectedDevice.mac!!,
                        "srcCode" to if (connectedDevice.role == TmkBleDevice.Role.Right) selfCode else otherCode,
                        "dstCode" to if (connectedDevice.role == TmkBleDevice.Role.Right) otherCode else selfCode,
                        "role" to (if (connectedDevice.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString(),
                        "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                        "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                        "minVadEnergy" to minVadEnergy,
                        "canHearEcho" to false,
                        "writeToFile" to false,
                        "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
                    )
                )
            } else {
                AiSpeechManager.shareInstance().addChannel(
                    hashMapOf<String, Any>(
                        "key" to connectedDevice.mac!!,
                        "srcCode" to if (connectedDevice.role == TmkBleDevice.Role.Right) selfCode else otherCode,
                        "dstCode" to if (connectedDevice.role == TmkBleDevice.Role.Right) otherCode else selfCode,
                        "role" to (if (connectedDevice.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString(),
                        "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                        "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                        "minVadEnergy" to minVadEnergy,
                        "VAD_DetectPattern" to AudioChannel.VadDetectPattern_SingleEnergy,
                        "canHearEcho" to false,
                        "writeToFile" to false,
                        "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
                    )
                )
            }
        }
        // Runs only after every channel exists, so earbuds enter simul mode with their channels
        // already in place.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.setModeSimul()
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
                // On other products the earbuds are not told to start recording here.
                it.setRecordStart()
            }
        }
    }

    fun startMode() {

        // Recorder options depend on the product: W4 and W4Plus omit useGCC, and all other
        // products turn it on.
        val params = when(HomeServiceImplWrap.getUserProduct()){
            TmkProductType.W4 ,
            TmkProductType.W4Plus ->{
                hashMapOf<String, Any>(
                    "canRecordWhenSpeaking" to true,
                    "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                    "bleNeedMakeup" to true ,
                )
            }
            else -> {
                hashMapOf<String, Any>(
                    "canRecordWhenSpeaking" to true,
                    "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                    "useGCC" to true,
                    "bleNeedMakeup" to true
                )
            }
        }
        // An extra recorder gain of 4.0 applies only to W4 and W4Plus.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            params["recorder_audio_gain"] = 4.0f
        }
        // The same params map goes both to AiSpeechManager's recorder and to RecordManager.start2.
        AiSpeechManager.shareInstance()
            .startRecorder(ISpeechConstant.RECORDER.BLE.toString(), params)


        // 录音数据写入对应的通道
        RecordManager.shareInstance().start2(
            ISpeechConstant.RECORDER.BLE.toString(),
            params,
            object : AudioRecorderBase.Listener {

                // Recorder errors and success are ignored, so a failed start is not reported to
                // the caller.
                override fun onError(error: String) {}
                override fun onSuccess() {}

                // Each buffer goes to the channel named by channelKey; the channel index, needVad
                // and mute flags are not used.
                override fun onRecording(
                    channelKey: String,
                    channel: Int,
                    bytes: ShortArray,
                    needVad: Boolean,
                    isVoiceMute: Boolean?
                ) {
                    AiSpeechManager.shareInstance().writeAudioToChannel(
                        channelKey,
                        bytes
                    )
                }
            })
    }

    /**
     * Only stops the BLE recorder; it does not call the base stopMode or touch the earbuds.
     */
    override fun stopMode() {
        AiSpeechManager.shareInstance().stopRecorder(ISpeechConstant.RECORDER.BLE.toString())
    }

    /**
     * Reads device state on the IO dispatcher and re-sends simul mode only when the first device
     * is not already in SIMUAL. With no devices connected, firstOrNull is null, the check passes,
     * and the loop does nothing.
     */
    suspend fun updateModeToCurrent() {
        withContext(Dispatchers.IO){
            val devices = TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }
            if (devices.firstOrNull()?.workMode != W4ProBleDevice.WorkMode.SIMUAL) {
                devices.forEach {
                    it.setModeSimul()
                }
            }
        }
    }
}
