/*
 * Sets up simultaneous interpretation mode with the same per-earbud channel layout as touch mode:
 * Right is Self, the rest are Other, and each channel is keyed by address. It differs in tuning:
 * vadBegin is 10, the VAD detect pattern depends on the product, and the recorder turns on GCC
 * only for W3. The order of steps is base start, channel registration, recorder start, disabling
 * all channels, starting earbud recording, and finally single wakeup, which is on only for WT2.
 * stopMode stops earbud recording before the base teardown, and exchangeLang swaps the language
 * direction of every channel in place.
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


class WSeriesSimualModeUtil : BaseWSeriesModeUtil() {

    init {
        modeDesc = ModeUtil.ModeDesc.SimultaneousInterpretationMode

        if (mProduct == TmkProductType.W3) {
            // W3 uses a fifth of the default VAD energy, compared with a tenth in touch mode.
            minVadEnergy = AudioChannel.defalutMinVadEnergy  / 5
        }
    }


    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode,listener)

        val isWT2 = mProduct == TmkProductType.WT2
        val isW3 = mProduct == TmkProductType.W3
        val peripherals = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()
        peripherals.forEach {
            val rawBlePeripheral = it
            // The Right earbud is Self and all others are Other; the same test drives the codes
            // and role below.
            rawBlePeripheral.workRole = (if (rawBlePeripheral.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString()
            // W3 uses the double-level energy VAD pattern; every other product uses single energy.
            RecordManager.shareInstance().addChannel(
                ISpeechConstant.RECORDER.BLE.toString(), hashMapOf(
                    "key" to it.address,
                    "srcCode" to(if (rawBlePeripheral.role == TmkBleDevice.Role.Right) selfCode else otherCode),
                    "dstCode" to(if (rawBlePeripheral.role == TmkBleDevice.Role.Right) otherCode else selfCode),
                    "role" to(if (rawBlePeripheral.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString(),
                    "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                    "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                    "minVadEnergy" to minVadEnergy,
                    "VAD_DetectPattern" to if ( isW3 ) AudioChannel.VadDetectPattern_DoubleLevelEnergy else AudioChannel.VadDetectPattern_SingleEnergy,
                    "vadBegin" to 10,
                    "vadEnd" to 60,
                    "GainToEngine" to (if(isWT2) 3.0f else 6.0f),
                    "canHearEcho" to false,
                    "writeToFile" to ModeUtil.enableDebugAudioFile,
                    "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
                )
            )
        }

        // The recorder's useGCC flag follows isW3, so it is on only for W3.
        RecordManager.shareInstance().start(
            ISpeechConstant.RECORDER.BLE.toString(), hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                "useGCC" to isW3,
                "bleNeedMakeup" to true,
            )
        )

        // All channels stay disabled after startup, even while the earbuds record.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        peripherals.forEach { it.setRecordStart() }
        // Single wakeup is on for WT2 and explicitly off for every other product.
        AiSpeechManager.shareInstance().setSingleWakeup(isWT2)
    }


    override fun stopMode() {
        TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>().forEach { it.setRecordStop() }
        super.stopMode()
    }

    /**
     * Flips each channel's codes between selfCode and otherCode, the same way as the touch-mode
     * version.
     */
    fun exchangeLang() {
        val channels = AiSpeechManager.shareInstance().audioChannels
        channels.forEach {
            it.srcCode = if (it.srcCode == selfCode) otherCode else selfCode
            it.dstCode = if (it.dstCode == otherCode) selfCode else otherCode
        }
    }
}
