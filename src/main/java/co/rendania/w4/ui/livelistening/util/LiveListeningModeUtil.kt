/*
 * Runs the live listening mode. initMode starts the base mode and adds one channel keyed "PHONE"
 * that translates the other party's language into the user's. startMode then records from the
 * phone and routes each buffer by the offline flag. exitMode stops every connected W4ProBleDevice
 * before the base exit runs. In offline mode, the phone samples reach a channel only once initMode
 * has added the PHONE channel.
 */
package co.rendania.w4.ui.livelistening.util


import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.module_translate.tools.ModeUtil
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.recorder.AudioRecorderBase

import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.comm.manager.HistoryRecordManager
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.AudioMixUtils

class LiveListeningModeUtil : ModeUtil() {
    private val TAG = "LiveListeningModeUtil"

    /**
     * The offline flag is read lazily on the first recording callback and then stays fixed for
     * this instance, even if the service's mode changes later.
     */
    private val isOfflineMode by lazy {
        TransServiceImplWrap.isOfflineMode()
    }

    companion object {
        val PHONE_CHANNEL_NAME = "PHONE"
    }

    override var   needSoundFocus: Boolean = false

    init {
        modeDesc = ModeUtil.ModeDesc.SimultaneousInterpretationMode
        // Only when IS_DEBUG_STATUS is set does a stored factor scale the default threshold, and
        // the product is truncated to Long. With a factor of 1.0, the default value is kept.
        minVadEnergy =
            if (SpUtils.getBoolean("IS_DEBUG_STATUS", false))
                (AudioChannel.defalutMinVadEnergy * SpUtils.getFloat("LISTEN_VAD_ENERGY", 1.0f)).toLong()
            else
                AudioChannel.defalutMinVadEnergy
    }

    override fun exitMode() {
        // The cast after the filter cannot fail, because only W4ProBleDevice instances pass the
        // filter.
        val list = TmkBleManager.getConnectedDevices().filter {
            it is W4ProBleDevice
        }.map {
            it as W4ProBleDevice
        }

        list.forEach {
            it.stopMode()
        }
        super.exitMode()
    }

    fun initMode(
        selfCode: String,
        otherCode: String,
        listener: AiSpeechManager.Listener
    ) {
        super.startMode(selfCode, otherCode, listener)
        // The source language is otherCode and the target is selfCode, so phone audio is treated
        // as the other role's speech. The channel reuses the minVadEnergy set in init.
        val phoneChannelOptions = hashMapOf<String, Any?>(
            "key" to PHONE_CHANNEL_NAME,
            "srcCode" to otherCode,//对方说的话翻译成自己的语言
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to ISpeechConstant.RECORDER.PHONE.toString(),
            "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
            "minVadEnergy" to minVadEnergy,
            "writeToFile" to false,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
        )
        logD("$TAG initMode phoneChannelOptions = ${phoneChannelOptions}")
        AiSpeechManager.shareInstance().addChannel(phoneChannelOptions)
    }


    fun startMode() {
        val options = hashMapOf<String, Any?>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        // Recording starts under the same PHONE recorder key that the channel options name. The
        // listener's onError and onSuccess are ignored.
        RecordManager.shareInstance().start2(
            ISpeechConstant.RECORDER.PHONE.toString(),
            options,
            object : AudioRecorderBase.Listener {
                override fun onError(msg: String?) {}
                override fun onSuccess() {}
                override fun onRecording(
                    key: String?,
                    channel: Int,
                    data: ShortArray?,
                    needVad: Boolean,
                    isVoice: Boolean?
                ) {
                    // A null buffer is dropped without feeding translation or history.
                    data ?: return
                    if (isOfflineMode.not()) {
                        // 原始声音与静音混合后推送
                        val emptyData = ShortArray(data.size)
                        // Mixing with an all-zero buffer of the same length gives output as long
                        // as the input before it is pushed as bytes.
                        val audioData = AudioMixUtils.mixPcmData(data, emptyData)
                        SpeechManager.pushData(audioData.toByteArray(), 16000, 2)
                        HistoryRecordManager.inputMixData(data.toByteArray())
                    } else {
                        // 只有手机通道写入录音，其余通道写入静音
                        AiSpeechManager.shareInstance().getAudioChannels().forEach {
                            // The match uses the key set in initMode, and every other channel gets
                            // a zero buffer of equal length.
                            if (it.key == PHONE_CHANNEL_NAME) it.write(data)
                            else it.write(ShortArray(data.size))
                        }

                        // Both branches give history the raw, unmixed samples.
                        HistoryRecordManager.inputMixData(data.toByteArray())
                    }

                }
            }
        )
    }
}
