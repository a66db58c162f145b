/*
 * Runs an M-series session in speaker mode, where one earbud-side channel and one phone-side
 * channel take turns and only one recorder runs at a time. startMode must be called first: it
 * registers two channels with languages in opposite directions and then disables both.
 * switchToChannel then enables one channel by stopping the other recorder, clearing worker and
 * trigger state and restarting RecordService on the chosen recorder. The shared recorderOptions,
 * curChkey and device fields come from the base class, and stopMode tears the recording down.
 */
package co.rendania.module_translate.tools

import app.ble3.BleController
import app.ble3.CommandBytes

import bluetooth.BleConnectionManager

import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.module_translate.service.RecordService
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager

import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.DeviceUtil

/**
 * M系列单工(外放)模式音频转换
 */
class MSeriesSpeakerModeUtil : BaseMSeriesModeUtil("M系列外放模式") {

    private fun switchToChannel(channel: AudioChannel) {
        // The options passed to RecordService.start below therefore always carry
        // canRecordWhenSpeaking false; touch mode passes true instead.
        recorderOptions["canRecordWhenSpeaking"] =  false
        if (channel.key == "Headset") {
            showDebugToast("切换到耳机")
            // On a Vivo X80 the opposite recorder is not stopped before the restart; on other
            // devices it is.
            if (!DeviceUtil.isVivoX80()) {
                RecordManager.shareInstance().stop2(ISpeechConstant.RECORDER.PHONE.toString())
            }
            AiSpeechManager.shareInstance().stopAllWorker()
            for (audioChannel in AiSpeechManager.shareInstance().audioChannels) {
                audioChannel.setUnTriggered()
            }
            // The service is marked not live before being started again, so every switch restarts
            // recording on the new recorder rather than reusing the old one.
            RecordService.setServiceIsLive(false)
            RecordService.start(ISpeechConstant.RECORDER.HEADSET.toString(), recorderOptions)
        } else if (channel.key == "Phone") {
            showDebugToast("切换到手机")
            if (!DeviceUtil.isVivoX80()) {
                RecordManager.shareInstance().stop2(ISpeechConstant.RECORDER.HEADSET.toString())
            }
            AiSpeechManager.shareInstance().stopAllWorker()
            for (audioChannel in AiSpeechManager.shareInstance().audioChannels) {
                audioChannel.setUnTriggered()
            }
            RecordService.setServiceIsLive(false)
            RecordService.start(ISpeechConstant.RECORDER.PHONE.toString(), recorderOptions)
        }
        curChkey = channel.key
        super.switchToChannel(channel.key)
    }

    /**
     * A key whose channel is already enabled returns at once, and an unknown key (null channel)
     * does nothing. For example, switchToChannel("Phone") while Headset is active stops the
     * HEADSET recorder and starts PHONE through the private overload.
     */
    override fun switchToChannel(chkey: String) {
        val channel = AiSpeechManager.shareInstance().getAudioChannel(chkey)
        if (channel?.isEnabled == true) {
            logD("当前工作通道已是: " + chkey + ", 无需切换")
            return
        }
        channel?.let {
            switchToChannel(it)
            curChkey = chkey
            super.switchToChannel(chkey)
        }
    }

    /**
     * 注册触控监听, 触控时总是通知右耳的耳机通道
     */
    private fun registerTouchListener() {
        // The M3 path writes CommandBytes.paramsG and needs curNativeDevice set, since the !!
        // throws otherwise. In both paths the reported role is ignored, and every touch is sent on
        // as Right with key "Headset".
        if (isM3) {
            BleConnectionManager.getInstance().apply {
                writeToDevice(curNativeDevice!!.btPeripheral.address, CommandBytes.paramsG, false)
                roleListener = { _ ->
                    mOnTouchEventListener?.invoke(RawBlePeripheral.Role.Right, "Headset")
                }
            }
        } else {
            BleController.buttonListener = { _, _ ->
                mOnTouchEventListener?.invoke(RawBlePeripheral.Role.Right, "Headset")
            }
        }
    }

    /**
     * RecordService keeps running here; the channels just stop being enabled.
     */
    fun disableRecord() {
        // 只关闭所有通道的录音
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

    /**
     * Only the "Phone" channel is enabled by key, and the Headset channel is left as it was.
     */
    fun enableRecord() {
        AiSpeechManager.shareInstance().enableAudioChannel("Phone")
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        // With no device connected this returns before super.startMode, so no channels are added.
        if (curPeripheral == null && curNativeDevice == null) {
            showDebugToast("没有连接设备！")
            logE( "没有连接设备！Return" )
            return
        }
        super.startMode(selfCode, otherCode, listener)
        registerTouchListener()

        val recorder = ISpeechConstant.SPEAKER.HEADSET
        val speaker = ISpeechConstant.SPEAKER.PHONE
        // The Headset channel is the Self side, translating selfCode to otherCode. With selfCode
        // "zh" and otherCode "en" it goes zh→en, and the Phone channel below goes en→zh.
        val channelElement = hashMapOf<String, Any>(
            "key" to "Headset",
            "srcCode" to selfCode,
            "dstCode" to otherCode,
            "role" to AudioChannel.Role.Self.toString(),
            "recorder" to recorder.toString(),
            "speakerType" to speaker.toString(),
            "minVadEnergy" to minVadEnergy,
            "GainToEngine" to 3.0f,
            "writeToFile" to writeToFile(),
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
        )
        RecordManager.shareInstance().addChannel(ISpeechConstant.RECORDER.HEADSET.toString(), channelElement)

        // The Phone channel uses a fixed minVadEnergy of 100000 and VAD begin/end values of 16 and
        // 60 instead of the inherited minVadEnergy, and it sets no GainToEngine.
        val channelElement1 = hashMapOf<String, Any>(
            "key" to "Phone",
            "srcCode" to otherCode,
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to speaker.toString(),
            "speakerType" to recorder.toString(),
            "minVadEnergy" to 100000,
            "vadBegin" to 16,
            "vadEnd" to 60,
            "writeToFile" to writeToFile(),
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
        )
        RecordManager.shareInstance().addChannel(ISpeechConstant.RECORDER.PHONE.toString(), channelElement1)
        // Both channels start disabled, and RecordService is not started here; recording begins
        // only when switchToChannel picks a channel.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        // Streaming TTS is turned on exactly when the translation service is in offline mode.
        AiSpeechManager.shareInstance().setStreamTts(TransServiceImplWrap.isOfflineMode())
    }

    override fun stopMode() {
        // The M3 stop command is written only when a native device is present, before the
        // recording service stops and the base class cleans up.
        if (BleController.scanProductType == ProductType.M3 && curNativeDevice != null) {
            BleConnectionManager.getInstance().writeToDevice(curNativeDevice?.btPeripheral?.address, CommandBytes.paramsD, false)
        }
        RecordService.stop()
        super.stopMode()
    }
}
