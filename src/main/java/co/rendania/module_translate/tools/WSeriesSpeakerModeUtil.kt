/*
 * Sets up a speaker mode in which each connected W-series earbud records its wearer over BLE with
 * results played on the phone speaker, while the phone microphone records the other party with
 * results sent to the earbuds. startMode adds one BLE channel per connected W-series device and
 * starts the BLE recorder. It then tells each device to start recording, and only after that
 * starts the phone recorder and adds its channel. stopMode tells the devices to stop before the
 * base teardown. The inherited minVadEnergy is the earbud threshold and phoneVadEnergy is the
 * phone one; setSensitivity scales both.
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
import com.rendania.upup.comm.service.trans.TransServiceImplWrap

class WSeriesSpeakerModeUtil : BaseWSeriesModeUtil() {
    init {
        modeDesc = ModeDesc.SpeakerMode
        // On W3 the earbud VAD threshold is cut to one tenth of the library default; other
        // products keep whatever value the base class set.
        if (mProduct == TmkProductType.W3) {
            minVadEnergy = AudioChannel.defalutMinVadEnergy / 10
        }
    }

    /**
     * The phone channel always starts from the library default, even on W3, so it is never lowered
     * along with the earbud threshold.
     */
    private val phoneVadEnergy = AudioChannel.defalutMinVadEnergy

    /**
     * Scales the stored base thresholds, not the channels' current values, so repeated calls do
     * not compound; with sen 0.5 each threshold halves, and toLong truncates the product toward
     * zero.
     */
    override fun setSensitivity(sen: Float) {
        getChannelsByRole(AudioChannel.Role.Other).forEach {
            it.setMinVadEnergy((phoneVadEnergy * sen).toLong())
        }
        getChannelsByRole(AudioChannel.Role.Self).forEach {
            it.setMinVadEnergy((minVadEnergy * sen).toLong())
        }
    }

    override fun startMode(
        selfCode: String,
        otherCode: String,
        listener: AiSpeechManager.Listener
    ) {
        super.startMode(selfCode, otherCode, listener)

        // Only WT2 takes the streaming TTS path, which also lowers the BLE engine gain from 6.0 to
        // 3.0 and sets stream TTS at the end.
        val mUseOnlineStreamTts = if (mProduct == TmkProductType.WT2) true else false
        // Shared by both recorders; only W3 may keep recording while speech is playing.
        val commonOptions = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to (mProduct == TmkProductType.W3),
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
            "bleNeedMakeup" to true,
        )

        // A snapshot taken at start, so a device that connects later gets no channel and no
        // record-start command from this call.
        val bleDevices = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()

        bleDevices.forEach {
            val peripheral = it
            peripheral.workRole = AudioChannel.Role.Self.toString()
            val map = hashMapOf<String, Any>(
                "key" to peripheral.address,
                "srcCode" to selfCode,
                "dstCode" to otherCode,
                "role" to AudioChannel.Role.Self.toString(),
                "recorder" to ISpeechConstant.RECORDER.BLE.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 16,
                "vadEnd" to 60,
                "GainToEngine" to (if (mUseOnlineStreamTts) 3.0f else 6.0f),
                "canHearEcho" to false,
                "writeToFile" to ModeUtil.enableDebugAudioFile,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
            )
            // Each channel is keyed by the device address, so two earbuds get two separate Self
            // channels.
            RecordManager.shareInstance()
                .addChannel(ISpeechConstant.RECORDER.BLE.toString(), map)
        }

        // 开启蓝牙录音
        RecordManager.shareInstance()
            .start(ISpeechConstant.RECORDER.BLE.toString(), commonOptions)

        // Devices are told to start only after the BLE recorder is running, so their audio has a
        // consumer.
        bleDevices.forEach { it.setRecordStart() }

        // The phone channel uses reversed languages: it hears the other party in otherCode and
        // sends the results to the earbuds.
        val otherMap = hashMapOf<String, Any>(
            "key" to "Phone",
            "srcCode" to otherCode,// 外放反向
            "dstCode" to selfCode,
            "role" to AudioChannel.Role.Other.toString(),
            "recorder" to ISpeechConstant.RECORDER.PHONE.toString(),
            "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
            "minVadEnergy" to phoneVadEnergy,
            "vadBegin" to 16,
            "vadEnd" to 60,
            "canHearEcho" to false,
            "writeToFile" to ModeUtil.enableDebugAudioFile,
            "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
        )

        // 开启手机录音
        RecordManager.shareInstance()
            .start(ISpeechConstant.RECORDER.PHONE.toString(), commonOptions)
        RecordManager.shareInstance()
            .addChannel(ISpeechConstant.RECORDER.PHONE.toString(), otherMap)

        // Every channel added above is disabled at once, and nothing in this method enables them
        // again.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        // Passes the offline flag from the translation service to setStreamTts, and only on WT2.
        if (mUseOnlineStreamTts) {
            AiSpeechManager.shareInstance()
                .setStreamTts(TransServiceImplWrap.isOfflineMode())
        }
        listenEarbudButtons()
    }

    /**
     * Devices are stopped before the base class tears down the recorders and channels.
     */
    override fun stopMode() {
        val bleDevices = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()
        bleDevices.forEach { it.setRecordStop() }
        super.stopMode()
    }

}
