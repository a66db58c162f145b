/*
 * Runs the W4 simultaneous interpretation mode. startMode registers one speech channel per
 * connected W4 earbud, turns playback off, switches the earbuds into simultaneous mode and then
 * starts recording. Recording starts on the earbud microphones first and then on the shared BLE
 * recorder, with recorder options chosen by the user's product type. stopMode and exitMode both
 * stop earbud recording; stopMode also stops the BLE recorder by name.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant

import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

/**
 * W4 同传模式工具类
 */
class W4CosplayModeUtil  : BaseWSeriesModeUtil() {

    private var isSendStartCmd = false
    override var needSoundFocus: Boolean = false

    init {
        modeDesc = ModeUtil.ModeDesc.SimultaneousInterpretationMode;
        // This works as in call mode, but the debug factor is read from SIMUL_VAD_ENERGY.
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("SIMUL_VAD_ENERGY",1f)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    private fun startRecording(w4BlePeripherals: List<W4ProBleDevice>) {
        // Mic录音
        w4BlePeripherals.forEach {
            it.setRecordStart()
        }

        // 蓝牙录音
        val config = (if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to true,
            )
        } else {
            hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                "useGCC" to true,
                "bleNeedMakeup" to true,
            )
        }) as HashMap<String, Any>
        // The same three products also get a fixed recorder gain of 4.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus ||
            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            config["recorder_audio_gain"] = 4f
        }
        val focusMeDevice = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().firstOrNull {
            it.isFocusMeSeriesDevice
        }
        // A missing focus-me device counts as type 0, so dualUidSilenceMakeup is set only when
        // such a device reports 1 or higher.
        if ((focusMeDevice?.jointEncryptionType ?: 0) >= 1) {
            config["dualUidSilenceMakeup"] = true
        }
        AiSpeechManager.shareInstance().startRecorder(ISpeechConstant.RECORDER.BLE.toString(), config)
        // All channels are left disabled once recording has started; this method does not enable
        // them again.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

    /**
     * Earbud recording is stopped before the base teardown, which is the reverse of the order used
     * in call mode.
     */
    override fun exitMode() {
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            it.setRecordStop()
        }
        super.exitMode()
    }

    /**
     * This mode always reports no offline support.
     */
    override fun isSupportOffline(): Boolean {
        return false
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        // 为连接上的各个耳机初始化链接
        val w4BlePeripherals = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>()
        w4BlePeripherals.forEach {
            // The right earbud is Self with selfCode->otherCode, and any other earbud is Other
            // with the pair swapped. Unlike call mode, there is no per-role TTS gain.
            it.workRole = if (it.role== TmkBleDevice.Role.Right) {
                AudioChannel.Role.Self.toString()
            } else {
                AudioChannel.Role.Other.toString()
            }
            logD("W4CosplayModeUtil minVadEnergy = $minVadEnergy")
            val config = hashMapOf(
                "key" to it.mac,
                "srcCode" to if (it.role == TmkBleDevice.Role.Right) selfCode else otherCode,
                "dstCode" to if (it.role == TmkBleDevice.Role.Right) otherCode else selfCode,
                "role" to if (it.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self.toString() else  AudioChannel.Role.Other.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                "minVadEnergy" to minVadEnergy,
                "VAD_DetectPattern" to AudioChannel.VadDetectPattern_SingleEnergy,
                "canHearEcho" to false,
                "writeToFile" to false,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
            ) as HashMap<String, Any>
            AiSpeechManager.shareInstance().addChannel(config)

        }
        // Playback is switched off for this mode before the earbuds change mode and recording
        // begins.
        AiSpeechManager.shareInstance().setPlayDisabled(true)

        // Devices are queried again here, while startRecording below reuses the list taken at the
        // start of this method.
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach { it.setModeSimul() }
        startRecording(w4BlePeripherals)
    }

    override fun stopMode() {
        // Unlike exitMode, this neither calls the base teardown nor touches the channels. It stops
        // earbud recording and then the BLE recorder.
        TmkBleManager.getConnectedDevices().map { it as W4ProBleDevice }.forEach { it.setRecordStop() }
        AiSpeechManager.shareInstance().stopRecorder(ISpeechConstant.RECORDER.BLE.toString())
    }
}
