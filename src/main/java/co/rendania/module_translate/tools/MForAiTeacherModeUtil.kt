/*
 * Runs the M-series AI teacher mode. Phone audio is recorded, and the capture side on the
 * connected peripheral follows the role of the selected audio channel. startMode needs a
 * peripheral or a native device. It starts the base mode and sends a start command to M3 hardware.
 * It then registers a "Phone" channel on the phone recorder, starts RecordService, and leaves
 * every AI channel disabled with playback turned off. Both switchToChannel variants read and write
 * the base-class fields curChkey and curPeripheral. stopMode undoes startMode in reverse order:
 * device command, then recording service, then base.
 */
package co.rendania.module_translate.tools

import MessageFormats.StringFormatter


import app.ble3.BleController
import app.ble3.CommandBytes
import bluetooth.BleConnectionManager

import co.rendania.btkit.BleCmdContant
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.module_translate.service.RecordService
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant.RECORDER
import co.rendania.speech.ISpeechConstant.SPEAKER
import co.rendania.speech.RecordManager

import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast

/**
 * The base class receives this mode's name as an escaped string, and it supplies the shared
 * curChkey, curPeripheral and curNativeDevice state.
 */
class MForAiTeacherModeUtil : BaseMSeriesModeUtil("M\u7cfb\u5217ai\u5916\u6559") {

    /**
     * Used by switchToChannelL and switchToChannelR, which already hold the channel object, so no
     * lookup by key is needed.
     */
    private fun switchToChannel(channel: AudioChannel) {
        // A repeat request for the current key only logs and sends no BLE command. While curChkey
        // is null, any key goes through.
        if (curChkey != null && curChkey == channel.key) {
            logD("${StringFormatter.concatThreeStrings("\u5f53\u524d\u5de5\u4f5c\u901a\u9053\u5df2\u662f: ", channel.key, ", \u65e0\u9700\u5207\u6362")}")
            return
        }
        // Role Other maps to the Left record side. Self, or any other role, maps to Right.
        BleController.changeRecordSide(curPeripheral, if (channel.role == AudioChannel.Role.Other.toString()) RawBlePeripheral.Role.Left.toString() else RawBlePeripheral.Role.Right.toString())
        // Stored before delegating, so an immediate repeat call is caught by the guard above.
        curChkey = channel.key
        super.switchToChannel(channel.key)
    }

    override fun switchToChannel(chkey: String) {
        if (curChkey != null && curChkey == chkey) {
            logD("${StringFormatter.concatThreeStrings("\u5f53\u524d\u5de5\u4f5c\u901a\u9053\u5df2\u662f: ", chkey, ", \u65e0\u9700\u5207\u6362")}")
            return
        }
        // An unknown key yields null. Then nothing is sent, curChkey stays unchanged, and nothing
        // is logged.
        val findChannel = AiSpeechManager.shareInstance().getAudioChannel(chkey)
        if (findChannel != null) {
            BleController.changeRecordSide(
                curPeripheral,
                if (findChannel.role == AudioChannel.Role.Other.toString()) RawBlePeripheral.Role.Left.toString()
                else RawBlePeripheral.Role.Right.toString()
            )
            curChkey = chkey
            super.switchToChannel(chkey)
        }
    }

    fun disableAllAudioChannel() {
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

    /**
     * Re-enables only the "Phone" key registered in startMode, whatever curChkey currently holds.
     */
    fun enableCurrentAudioChannel() {
        AiSpeechManager.shareInstance().enableAudioChannel("Phone")
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        // With neither device type present, the base mode is never started and no channel is
        // registered.
        if (curPeripheral == null && curNativeDevice == null) {
            showDebugToast("\u6ca1\u6709\u8fde\u63a5\u8bbe\u5907\uff01")
            logE("\u6ca1\u6709\u8fde\u63a5\u8bbe\u5907\uff01Return")
            return
        }
        super.startMode(selfCode, otherCode, listener)
        // Only M3 hardware gets an explicit start command, written to the native device's address.
        if (isM3()) {
            BleConnectionManager.writeToDevice(curNativeDevice!!.device.address, CommandBytes.startModeCommand, false);
        }
        // Fixed vadBegin 16 and vadEnd 60 are passed with every start. File output and VAD tagging
        // both follow ModeUtil.enableDebugAudioFile.
        val phoneChannelOptions = hashMapOf<String, Any>(
            "key" to "Phone",
            "srcCode" to otherCode,
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to RECORDER.PHONE.toString(),
            "speakerType" to SPEAKER.HEADSET.toString(),
            "minVadEnergy" to minVadEnergy,
            "vadBegin" to 16,
            "vadEnd" to 60,
            "writeToFile" to ModeUtil.enableDebugAudioFile,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile

        )
        // The channel is attached to the phone recorder in RecordManager, not added through
        // AiSpeechManager.
        RecordManager.shareInstance().addChannel(
            RECORDER.PHONE.toString(),
            phoneChannelOptions
        )

        val recorderOptions = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        // Recording runs through RecordService with canRecordWhenSpeaking set, so capture is
        // allowed while output is playing.
        RecordService.start(RECORDER.PHONE.toString(), recorderOptions)

        // Channels start disabled here; enableCurrentAudioChannel turns the Phone one back on.
        // Playback is also switched off for this mode.
        AiSpeechManager.shareInstance().disableAllAudioChannel();
        AiSpeechManager.shareInstance().setPlayDisabled(true)
    }

    override fun stopMode() {
        // M3 is detected here through BleController.scanProductType rather than isM3(), and the
        // native device is null-checked before the stop command is written.
        if (BleController.scanProductType == BleCmdContant.ProductType.M3) {
            if (curNativeDevice != null) {
                BleConnectionManager.writeToDevice(curNativeDevice?.device?.address, CommandBytes.stopModeCommand, false);
            }
        }
        // RecordService is stopped after the device command and before the base teardown.
        RecordService.stop()
        super.stopMode()
    }

    /**
     * Selects the first channel with role Other, which sets the record side to Left. A null or
     * empty list leaves everything unchanged.
     */
    fun switchToChannelL() {
        AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Other.toString())?.let { list ->
            if (list.size > 0) {
                switchToChannel(list[0])
            }
        }
    }

    /**
     * Selects the first channel with role Self, which sets the record side to Right. A null or
     * empty list does nothing.
     */
    fun switchToChannelR() {
        AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Self.toString())?.let { list ->
            if (list.size > 0) {
                switchToChannel(list[0])
            }
        }
    }
}
