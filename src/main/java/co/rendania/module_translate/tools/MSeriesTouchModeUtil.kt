/*
 * Runs an M-series session in touch mode, with two channels on the headset recorder keyed by
 * earbud side. Right is the Self side (selfCode→otherCode) and Left is the Other side
 * (otherCode→selfCode). startMode adds both channels, starts RecordService once and disables them.
 * Switching never restarts the recorder; it tells the earbuds which side to record, through
 * CommandBytes on M3 devices or BleController.changeRecordSide on the rest. Touch events are
 * passed to mOnTouchEventListener with the touched role, and stopMode reverses the setup.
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

/**
 * M系列用于触控模式(双工/单工)
 */
class MSeriesTouchModeUtil : BaseMSeriesModeUtil("M系列触控模式") {

    private fun switchToChannel(channel: AudioChannel) {
        // Enabled channels return early, so switchToChannelL/R calling this overload directly
        // cannot resend the side command.
        if (channel.isEnabled) {
            logD("当前工作通道已是: " + channel.key + ", 无需切换")
            return
        }
        if (isM3) {
            // left
            val bytes: ByteArray = if (channel.role == AudioChannel.Role.Other.toString()) {
                CommandBytes.paramsA
            } else { //right
                CommandBytes.paramsB
            }
            BleConnectionManager.getInstance().writeToDevice(curNativeDevice?.btPeripheral?.address, bytes, false)
        } else {
            // Role Other maps to the Left side and anything else maps to Right, matching the keys
            // set up in startMode.
            BleController.changeRecordSide(
                curPeripheral,
                if (channel.role == AudioChannel.Role.Other.toString()
                ) RawBlePeripheral.Role.Left.toString()
                else RawBlePeripheral.Role.Right.toString()
            )
        }
        curChkey = channel.key
        super.switchToChannel(channel.key)
    }

    /**
     * Looks the channel up by key; an already enabled channel or an unknown key (null) leaves the
     * state unchanged.
     */
    override fun switchToChannel(chkey: String) {
        val channel = AiSpeechManager.shareInstance().getAudioChannel(chkey)
        if (channel?.isEnabled == true) {
            logD("当前工作通道已是: " + chkey + ", 无需切换")
            return
        }
        channel?.let {
            switchToChannel(channel)
            curChkey = chkey
            super.switchToChannel(chkey)
        }
    }


    /**
     * 注册触控监听, 把触控的耳机角色转交给 mOnTouchEventListener
     */
    private fun registerTouchListener() {
        // M3 devices get paramsE and report only a role, so the key is passed as null; other
        // devices also pass peripheral.key. A null role throws at role!!.
        if (isM3) {
            BleConnectionManager.getInstance().apply {
                writeToDevice(curNativeDevice?.btPeripheral?.address, CommandBytes.paramsE, false)
                roleListener = { role ->
                    mOnTouchEventListener?.invoke(role!!, null)
                }
            }
        } else {
            BleController.buttonListener = { peripheral, role ->
                mOnTouchEventListener?.invoke(role!!, peripheral.key)
            }
        }
    }

    /**
     * 交换语言
     */
    fun exchangeLang() {
        val channels = AiSpeechManager.shareInstance().audioChannels
        for (channel in channels) {
            // Each code is flipped against the session codes. With self "zh" and other "en", Right
            // (zh→en) becomes en→zh. A srcCode matching neither code becomes selfCode, and a
            // dstCode matching neither becomes otherCode.
            channel.srcCode = if (channel.srcCode == selfCode) otherCode else selfCode
            channel.dstCode = if (channel.dstCode == otherCode) selfCode else otherCode
        }
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        if (curPeripheral == null && curNativeDevice == null) {
            showDebugToast("没有连接设备！")
            logE( "没有连接设备！Return" )
            return
        }
        super.startMode(selfCode, otherCode, listener)
        registerTouchListener()
        // Right is added before Left, so the channels are registered in that order.
        val roles: Array<String> = arrayOf(RawBlePeripheral.Role.Right.toString(), RawBlePeripheral.Role.Left.toString())

        for (role in roles) {

            // Both sides share the HEADSET recorder; only the side command sent on switch decides
            // which earbud is heard.
            val recorder = ISpeechConstant.RECORDER.HEADSET

            val left = role == RawBlePeripheral.Role.Left.toString()
            val channelElement = hashMapOf<String, Any>(
                "key" to role,
                "srcCode" to if (left) otherCode else selfCode,
                "dstCode" to if (left) selfCode else otherCode,
                "role" to if (left) AudioChannel.Role.Other.toString() else AudioChannel.Role.Self.toString(),
                "recorder" to recorder.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.HEADSET.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 16,
                "vadEnd" to 60,
                "GainToEngine" to 3.0f,
                "writeToFile" to writeToFile(),
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
            )
            RecordManager.shareInstance().addChannel(recorder.toString(), channelElement)
        }
        // Unlike speaker mode, recording continues while speaking, and the recorder is started
        // once here rather than on every switch.
        val recorderOptions1 = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to true,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
        )
        RecordService.start(ISpeechConstant.RECORDER.HEADSET.toString(), recorderOptions1)
        // No channel is active until switchToChannelL/R or switchToChannel is called.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

    override fun stopMode() {
        // The M3 check uses BleController.scanProductType rather than isM3.
        if (BleController.scanProductType == ProductType.M3) {
            BleConnectionManager.getInstance().writeToDevice(curNativeDevice?.btPeripheral?.address, CommandBytes.paramsD, false)
        }
        RecordService.stop()
        super.stopMode()
    }

    /**
     * Picks the first Other-role channel, which is Left after startMode. A null or empty list does
     * nothing.
     */
    fun switchToChannelL() {
        val channels = AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Other.toString())
        channels?.let {
            if (it.size > 0)  switchToChannel(it.get(0))
        }
    }

    /**
     * Picks the first Self-role channel, which is Right after startMode. A null or empty list does
     * nothing.
     */
    fun switchToChannelR() {
        val channels = AiSpeechManager.shareInstance().getAudioChannels(AudioChannel.Role.Self.toString())
        channels?.let {
            if (it.size > 0)  switchToChannel(it.get(0))
        }
    }
}
