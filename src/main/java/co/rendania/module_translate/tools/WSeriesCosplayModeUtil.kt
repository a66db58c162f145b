/*
 * Runs the W-series cosplay mode. Every connected W-series earbud gets a RecordManager channel on
 * the BLE recorder, keyed by its address, whose role and language direction come from its side. W3
 * uses a lower VAD threshold, double-level energy detection and GCC, and WT2 uses lower engine
 * gain with single wakeup. startMode starts the recorder, disables all audio channels, starts
 * earbud recording and turns playback off; stopMode stops earbud recording before the base
 * teardown.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager

import com.rendania.upup.comm.constant.TmkProductType

/**
 * W系列的COSPLAY模式
 */
class WSeriesCosplayModeUtil : BaseWSeriesModeUtil() {

    /**
     * W3 lowers the VAD energy threshold to a fifth of the default, so quieter speech counts as
     * voice.
     */
    init {
        modeDesc = ModeDesc.SimultaneousInterpretationMode
        if (mProduct == TmkProductType.W3) {
            minVadEnergy = AudioChannel.defalutMinVadEnergy / 5
        }
    }

    /**
     * 切换语种
     */
    fun exchangeLang() {
        // Flips each channel between self→other and other→self; any source other than selfCode is
        // set to selfCode.
        AiSpeechManager.shareInstance().getAudioChannels().forEach {
            it.srcCode = if (it.srcCode == selfCode) otherCode else selfCode
            it.dstCode = if (it.dstCode == otherCode) selfCode else otherCode
        }
    }

    /**
     * Offline recognition is reported as unsupported for this mode.
     */
    override fun isSupportOffline() = false

    /**
     * Channels are added before the recorder starts, and earbud recording starts only after the
     * recorder is running.
     */
    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        val isWT2 = mProduct == TmkProductType.WT2
        val isW3 = mProduct == TmkProductType.W3
        // The same earbud list is used for adding channels and for starting recording, so both
        // steps cover the same devices.
        val peripherals = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()
        // The right side maps to Self, anything else to Other.
        peripherals.forEach { peripheral ->
            peripheral.workRole =
                (if (peripheral.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString()
            RecordManager.shareInstance().addChannel(
                ISpeechConstant.RECORDER.BLE.toString(),
                hashMapOf(
                    "key" to peripheral.address,
                    "srcCode" to if (peripheral.role == TmkBleDevice.Role.Right) selfCode else otherCode,
                    "dstCode" to if (peripheral.role == TmkBleDevice.Role.Right) otherCode else selfCode,
                    "role" to (if (peripheral.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString(),
                    "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                    "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                    "minVadEnergy" to minVadEnergy,
                    "VAD_DetectPattern" to if (isW3) {
                        // Double-level energy detection is used on W3 only, matching its lowered
                        // threshold.
                        AudioChannel.VadDetectPattern_DoubleLevelEnergy
                    } else {
                        AudioChannel.VadDetectPattern_SingleEnergy
                    },
                    "vadBegin" to 10,
                    "vadEnd" to 60,
                    "GainToEngine" to if (isWT2) 3.0f else 6.0f,
                    "canHearEcho" to false,
                    "writeToFile" to ModeUtil.enableDebugAudioFile,
                    "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
                )
            )
        }
        // GCC is enabled only for W3, and recording is allowed to continue while audio is playing.
        RecordManager.shareInstance().start(
            ISpeechConstant.RECORDER.BLE.toString(),
            hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                "useGCC" to isW3,
                "bleNeedMakeup" to true,
            )
        )
        // All audio channels are disabled before the earbuds start recording.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        peripherals.forEach { it.setRecordStart() }
        // Single wakeup is enabled only for WT2.
        AiSpeechManager.shareInstance().setSingleWakeup(isWT2)
        // Playback is disabled for this mode.
        AiSpeechManager.shareInstance().setPlayDisabled(true)
    }

    /**
     * Earbud recording is stopped before the base class stops the mode.
     */
    override fun stopMode() {
        val peripherals = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()
        peripherals.forEach { it.setRecordStop() }
        super.stopMode()
    }
}
