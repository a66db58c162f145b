package co.rendania.module_translate.tools

import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager

import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType

import app.ble3.BleController

/**
 * Touch mode gives each connected earbud its own BLE channel. The Right earbud speaks selfCode and
 * every other earbud speaks otherCode.
 */
class WSeriesManualModeUtil : BaseWSeriesModeUtil() {

    override fun startMode(
        selfCode: String,
        otherCode: String,
        listener: AiSpeechManager.Listener
    ) {
        super.startMode(selfCode, otherCode, listener)
        val isWT2 = mProduct == TmkProductType.WT2
        val peripherals = BleController.shared.getConnectablePeripherals()
        peripherals.forEach {
            // The cast assumes every connectable peripheral is a WT2BlePeripheral; any other type
            // throws ClassCastException.
            val rawBlePeripheral = it as WT2BlePeripheral
            rawBlePeripheral.workRole =
                (if (it.role == RawBlePeripheral.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString()
             // Channels are keyed by peripheral id, which updateRole later matches to find the
             // earbud for a channel.
             RecordManager.shareInstance().addChannel(
                ISpeechConstant.RECORDER.BLE.toString(), hashMapOf(
                    "key" to it.id,
                    "srcCode" to (if (it.role == RawBlePeripheral.Role.Right) selfCode else otherCode),
                    "dstCode" to (if (it.role == RawBlePeripheral.Role.Right) otherCode else selfCode),
                    "role" to (if (it.role == RawBlePeripheral.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString(),
                    "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                    "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                    "minVadEnergy" to minVadEnergy,
                    "vadBegin" to 16,
                    "vadEnd" to 60,
                    "GainToEngine" to (if ( isWT2 ) 3.0f else 6.0f),
                    "canHearEcho" to false, //是否听自己说话的声音
                    "writeToFile" to ModeUtil.writeToFile,
                    "shouldGenVadTag" to ModeUtil.shouldGenVadTag,
                )
            )
        }

        RecordManager.shareInstance().start(
            ISpeechConstant.RECORDER.BLE.toString(), hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.writeToFile,
                "bleNeedMakeup" to true
            )
        )
        // All channels stay disabled until a touch event switches one on, so no speech is
        // processed before the first tap.
        AiSpeechManager.shareInstance().disableAllAudioChannel()

        BleController.shared.enableRecording(peripherals.toTypedArray())

        // Forward earbud touch events to the registered touch listener
        BleController.shared.buttonListener = BleController.ButtonListener { peripheral, role ->
            if (mOnTouchEventListener == null) {
                logE("没有设置到点击监听")
            }
            // role!! throws if the controller reports a null role. The listener is still called
            // when it is set.
            mOnTouchEventListener?.invoke(role!!, peripheral.key)
        }
    }

    override fun stopMode() {
        BleController.shared.stopRecordingAndDisable(BleController.shared.getConnectablePeripherals().toTypedArray())
        super.stopMode()
    }

    fun switchToChannel1() {
        // This throws if no channel exists; which earbud is index 0 depends on the order of
        // audioChannelNames.
        val name = AiSpeechManager.shareInstance().audioChannelNames[0]
        switchToChannel(name)
    }

    fun switchToChannel2() {
        val name = AiSpeechManager.shareInstance().audioChannelNames[1]
        switchToChannel(name)
    }

    init {
        modeDesc = ModeUtil.ModeDesc.TouchMode
        if (mProduct == TmkProductType.W3) {
            // W3 lowers the VAD energy threshold to a tenth of the default, for example 1000
            // becomes 100.
            minVadEnergy = AudioChannel.defalutMinVadEnergy / 10
        }
    }

    /**
     * This toggles each channel's languages. When selfCode equals otherCode, nothing changes.
     */
    fun exchangeLang() {
        val channels = AiSpeechManager.shareInstance().audioChannels
        channels.forEach {
            it.srcCode = if (it.srcCode == selfCode) otherCode else selfCode
            it.dstCode = if (it.dstCode == otherCode) selfCode else otherCode
        }
    }

    fun updateRole(channel: AudioChannel, role: String) {
        channel.role = role

        if (role == AudioChannel.Role.Self.toString()) {
            channel.srcCode = selfCode
            channel.dstCode = otherCode
        } else {
            channel.srcCode = otherCode
            channel.dstCode = selfCode
        }

        // Only the first earbud whose id matches the channel key gets the new workRole.
        for (peripheral in BleController.shared.getConnectablePeripherals()) {
            val wt2Peripheral = peripheral as WT2BlePeripheral
            if (wt2Peripheral.id == channel.key) {
                wt2Peripheral.workRole = role
                break
            }
        }
    }
}
