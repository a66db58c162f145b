/*
 * Sets up touch mode, in which each connected W-series earbud becomes its own BLE recording
 * channel keyed by its address. The Right earbud is Self and translates selfCode into otherCode;
 * every other earbud is Other, with the codes reversed. After the channels are added, the BLE
 * recorder starts, all channels are disabled, the earbuds start recording and their buttons are
 * listened to. As a result, speech is recognized only once a channel is switched on, for example
 * through switchToChannel1 or switchToChannel2. exchangeLang and updateRole rewrite channel codes
 * and roles in place; updateRole also syncs the matching earbud's workRole.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager

import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType


class WSeriesManualModeUtil : BaseWSeriesModeUtil() {

    override fun startMode(
        selfCode: String,
        otherCode: String,
        listener: AiSpeechManager.Listener
    ) {
        super.startMode(selfCode, otherCode, listener)
        // WT2 gets a GainToEngine of 3.0f; every other product gets 6.0f.
        val isWT2 = mProduct == TmkProductType.WT2
        val peripherals = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()
        peripherals.forEach {
            val rawBlePeripheral = it
            // For example, a Left earbud becomes Other, with srcCode otherCode and dstCode
            // selfCode.
            rawBlePeripheral.workRole =
                (if (it.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString()
             // The key is the device address, and updateRole later matches channel.key against it
             // to find the earbud.
             RecordManager.shareInstance().addChannel(
                ISpeechConstant.RECORDER.BLE.toString(), hashMapOf(
                    "key" to it.address,
                    "srcCode" to (if (it.role == TmkBleDevice.Role.Right) selfCode else otherCode),
                    "dstCode" to (if (it.role == TmkBleDevice.Role.Right) otherCode else selfCode),
                    "role" to (if (it.role == TmkBleDevice.Role.Right) AudioChannel.Role.Self else AudioChannel.Role.Other).toString(),
                    "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                    "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                    "minVadEnergy" to minVadEnergy,
                    "vadBegin" to 16,
                    "vadEnd" to 60,
                    "GainToEngine" to (if ( isWT2 ) 3.0f else 6.0f),
                    "canHearEcho" to false, //是否听自己说话的声音
                    "writeToFile" to ModeUtil.enableDebugAudioFile,
                    "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
                )
            )
        }

        RecordManager.shareInstance().start(
            ISpeechConstant.RECORDER.BLE.toString(), hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                "bleNeedMakeup" to true
            )
        )
        // Channels stay disabled until a switch call or touch event enables one.
        AiSpeechManager.shareInstance().disableAllAudioChannel()

        peripherals.forEach { it.setRecordStart() }

        // Forward earbud touch events to the registered touch listener
        if (mOnTouchEventListener == null) {
            logE("没有设置到点击监听")
        }
        // This still runs when no touch listener is set; the check above only logs.
        listenEarbudButtons()
    }

    override fun stopMode() {
        TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>().forEach { it.setRecordStop() }
        super.stopMode()
    }

    fun switchToChannel1() {
        // Needs at least one registered channel, otherwise indexing throws.
        val name = AiSpeechManager.shareInstance().audioChannelNames[0]
        switchToChannel(name)
    }

    fun switchToChannel2() {
        // Needs at least two registered channels, otherwise indexing throws.
        val name = AiSpeechManager.shareInstance().audioChannelNames[1]
        switchToChannel(name)
    }

    init {
        modeDesc = ModeUtil.ModeDesc.TouchMode
        // For W3, the VAD energy threshold drops to a tenth of the default before startMode passes
        // it into each channel config.
        if (mProduct == TmkProductType.W3) {
            minVadEnergy = AudioChannel.defalutMinVadEnergy / 10
        }
    }

    /**
     * Each code flips between the two languages. With selfCode A and otherCode B, an A→B channel
     * becomes B→A, and any code that matches neither becomes selfCode or otherCode.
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

        // Only the exact Self string gives self-to-other codes; any other role string is treated
        // as Other.
        if (role == AudioChannel.Role.Self.toString()) {
            channel.srcCode = selfCode
            channel.dstCode = otherCode
        } else {
            channel.srcCode = otherCode
            channel.dstCode = selfCode
        }

        // Only the first earbud whose address equals the channel key is updated; with no match, no
        // earbud changes.
        for (peripheral in TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()) {
            val wt2Peripheral = peripheral
            if (wt2Peripheral.address == channel.key) {
                wt2Peripheral.workRole = role
                break
            }
        }
    }
}
