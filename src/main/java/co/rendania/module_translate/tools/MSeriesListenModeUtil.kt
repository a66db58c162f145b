/*
 * Runs the M-series listen mode. Phone microphone audio is captured, and the peripheral's record
 * side follows the selected channel. startMode refuses to run without a peripheral or a native
 * device. Otherwise it starts the base mode and sends a start command to M3 hardware when a native
 * device exists. It then registers a "Phone" channel on the phone recorder, starts RecordService,
 * and disables all AI channels while leaving playback settings alone. Channel switching reads and
 * writes the base fields curChkey and curPeripheral. stopMode sends the M3 stop command, stops
 * RecordService, and then hands off to the base.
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
 * The base class receives the mode name as an escaped string and holds the device and
 * current-channel state used by every override here.
 */
class MSeriesListenModeUtil : BaseMSeriesModeUtil("M\u7cfb\u5217\u542c\u8bd1\u6a21\u5f0f") {

    /**
     * Takes a channel object from switchToChannelL or switchToChannelR directly, so no lookup by
     * key happens.
     */
    private fun switchToChannel(channel: AudioChannel) {
        // Selecting the key that is already current only logs and returns, so the peripheral gets
        // no redundant record-side command.
        if (curChkey != null && curChkey == channel.key) {
            logD("${StringFormatter.concatThreeStrings("\u5f53\u524d\u5de5\u4f5c\u901a\u9053\u5df2\u662f: ", channel.key, ", \u65e0\u9700\u5207\u6362")}")
            return
        }
        // For example, a channel with role Other sends Left, and a Self channel sends Right. Any
        // other role also falls to Right.
        BleController.changeRecordSide(curPeripheral, if (channel.role == AudioChannel.Role.Other.toString()) RawBlePeripheral.Role.Left.toString() else RawBlePeripheral.Role.Right.toString())
        // Updated before calling the base, so a second identical request stops at the guard.
        curChkey = channel.key
        super.switchToChannel(channel.key)
    }

    override fun switchToChannel(chkey: String) {
        if (curChkey != null && curChkey == chkey) {
            logD("${StringFormatter.concatThreeStrings("\u5f53\u524d\u5de5\u4f5c\u901a\u9053\u5df2\u662f: ", chkey, ", \u65e0\u9700\u5207\u6362")}")
            return
        }
        // When no channel has this key, the call is silently ignored and curChkey keeps its old
        // value.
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
     * Always enables the "Phone" channel key created in startMode, not whatever curChkey points
     * at.
     */
    fun enableCurrentAudioChannel() {
        AiSpeechManager.shareInstance().enableAudioChannel("Phone")
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        // No connected device means an early return: a debug toast plus an error log, and nothing
        // is started.
        if (curPeripheral == null && curNativeDevice == null) {
            showDebugToast("\u6ca1\u6709\u8fde\u63a5\u8bbe\u5907\uff01")
            logE("\u6ca1\u6709\u8fde\u63a5\u8bbe\u5907\uff01Return")
            return
        }

        super.startMode(selfCode, otherCode, listener)
        // The start command is written only for M3 hardware, and only when a native device exists
        // to supply the address.
        if (isM3()) {
            if (curNativeDevice != null) {
                BleConnectionManager.writeToDevice(curNativeDevice?.device?.address, CommandBytes.startModeCommand, false);
            }
        }


        // Phone audio is taken as the other party, translated from otherCode into selfCode and
        // played on the headset. vadBegin 16 and vadEnd 60 are fixed values.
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
        // The channel is bound to the phone recorder through RecordManager, keyed by
        // RECORDER.PHONE.
        RecordManager.shareInstance().addChannel(
            RECORDER.PHONE.toString(),
            phoneChannelOptions
        )

        val recorderOptions = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        // The recording service is started only after the channel exists on the phone recorder.
        RecordService.start(RECORDER.PHONE.toString(), recorderOptions)

        // All AI channels are left disabled after start; enableCurrentAudioChannel turns the Phone
        // one back on. Unlike the AI teacher mode, playback is not disabled here.
        AiSpeechManager.shareInstance().disableAllAudioChannel();
    }

    override fun stopMode() {
        // The product type is read from BleController, and the native device must be non-null
        // before the stop command is written.
        if (BleController.scanProductType == BleCmdContant.ProductType.M3) {
            if (curNativeDevice != null) {
                BleConnectionManager.writeToDevice(curNativeDevice?.device?.address, CommandBytes.stopModeCommand, false);
            }
        }
        // The service stops after the device command and before base teardown, which reverses the
        // start order.
        RecordService.stop()
        super.stopMode()
    }

    /**
     * The first Other-role channel drives the record side to Left. A null or empty list leaves the
     * state unchanged.
     */
    fun switchToChannelL() {
        AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Other.toString())?.let { list ->
            if (list.size > 0) {
                switchToChannel(list[0])
            }
        }
    }

    /**
     * The first Self-role channel drives the record side to Right, with the same empty-list
     * behaviour.
     */
    fun switchToChannelR() {
        AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Self.toString())?.let { list ->
            if (list.size > 0) {
                switchToChannel(list[0])
            }
        }
    }
}
