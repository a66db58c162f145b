/*
 * Runs a face-to-face mode in which phone microphone audio is recorded and forwarded, with
 * connected W4Pro devices told to stop when the mode exits. The init block sets the mode
 * description and the VAD energy threshold that initMode later puts into the channel options.
 * initMode starts the base mode and registers a PHONE channel with AiSpeechManager. startMode then
 * starts the phone recorder. Its callback turns each non-null sample buffer into bytes and hands
 * them both to SpeechManager and to HistoryRecordManager.
 */
package co.rendania.module_translate.tools


import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant.RECORDER
import co.rendania.speech.ISpeechConstant.SPEAKER
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase

import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.manager.HistoryRecordManager

class IxleFenFaceToFaceModeUtil : ModeUtil() {

    companion object {
        val PHONE_CHANNEL_NAME = "PHONE"
    }

    private val TAG = "W4FaceToFaceModeUtil"

    /**
     * Overridden as a public var, so callers can change it after construction.
     */
    public override var needSoundFocus: Boolean = false

    override fun exitMode() {
        // Only connected devices of type W4ProBleDevice are told to stop; other connected device
        // types are skipped here.
        TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
            .forEach {
                it.stopMode()
            }

        // Device modes are stopped before the base exit runs.
        super.exitMode()
    }

    init {
        modeDesc = ModeDesc.SimultaneousInterpretationMode
        // The stored LISTEN_VAD_ENERGY factor is used only when IS_DEBUG_STATUS is true, and a
        // missing factor falls back to 1. For example, a factor of 1.5 gives defalutMinVadEnergy
        // times 1.5, truncated to Long.
        minVadEnergy = if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("LISTEN_VAD_ENERGY", 1f)).toLong()
        } else {
            AudioChannel.defalutMinVadEnergy
        }
    }

    fun initMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        // Phone audio is the other party's speech, so it is translated from otherCode into
        // selfCode and played on the BLE speaker.
        val phoneChannelOptions = hashMapOf<String, Any>(
            "key" to PHONE_CHANNEL_NAME,
            "srcCode" to otherCode,
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to RECORDER.PHONE.toString(),
            "speakerType" to SPEAKER.BLE.toString(),
            "minVadEnergy" to minVadEnergy,
            "writeToFile" to false,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
        )
        logD("$TAG initMode phoneChannelOptions = $phoneChannelOptions")
        AiSpeechManager.shareInstance().addChannel(phoneChannelOptions)
    }

    fun startMode() {
        val recorderOptions = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        RecordManager.shareInstance()
            .start2(RECORDER.PHONE.toString(), recorderOptions, object : AudioRecorderBase.Listener {
                // A null buffer is dropped. The key, channel, needVad and isVoice arguments are
                // not used.
                override fun onRecording(key: String, channel: Int, data: ShortArray?, needVad: Boolean, isVoice: Boolean?) {
                    data?.toByteArray()?.let {
                        // Passed with the fixed values 16000 and 1 for every buffer, whatever the
                        // channel argument says.
                        SpeechManager.pushData(it, 16000, 1)
                        HistoryRecordManager.inputMixData(data.toByteArray())
                    }
                }

                override fun onError(reason: String) {

                }

                override fun onSuccess() {}
            })
    }


}
