/*
 * Sets up a listen mode in which the phone's own recorder captures the other party, with speech
 * recognized from otherCode and translated into selfCode. startMode runs the base setup, gives
 * every connected W-series earbud the Self role and registers a single phone channel keyed
 * "Phone". It then starts RecordService on the phone recorder and disables all channels, so
 * nothing is recognized until enableCurrentAudioChannel switches the phone channel back on.
 * stopMode stops the service and earbud recording before the base teardown.
 */
package co.rendania.module_translate.tools

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.module_translate.service.RecordService
import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager


class WSeriesListenModeUtil : BaseWSeriesModeUtil() {

    companion object{
        /**
         * Key of the only channel this mode registers; enableCurrentAudioChannel looks the channel
         * up by this same string.
         */
        const val PHONE_CHANNEL_NAME  = "Phone"
    }
    init {
        modeDesc = ModeUtil.ModeDesc.ListenMode
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode,listener)

        val peripherals = TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>()
        // Earbuds get no channel of their own here; they only take the Self role.
        peripherals.forEach {
            it.workRole = AudioChannel.Role.Self.toString()
        }

        val recorderPhone = ISpeechConstant.RECORDER.PHONE
        // The codes run other-to-self and the role is Other, because the phone is recording the
        // other speaker.
        RecordManager.shareInstance().addChannel(
            recorderPhone.toString(), hashMapOf(
                "key" to PHONE_CHANNEL_NAME,
                "srcCode" to otherCode,
                "dstCode" to selfCode,
                "role" to AudioChannel.Role.Other.toString(),
                "recorder" to recorderPhone.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.BLE.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 16,
                "vadEnd" to 60,
                "writeToFile" to ModeUtil.enableDebugAudioFile,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
            )
        )

        RecordService.start(
            recorderPhone.toString(), hashMapOf(
                "canRecordWhenSpeaking" to true,
                "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
                "bleNeedMakeup" to true
            )
        )

        // The channel starts disabled, so recognition waits for enableCurrentAudioChannel.
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

    override fun stopMode() {
        // Recording stops before the base teardown runs.
        RecordService.stop()
        TmkBleManager.getConnectedDevices().filterIsInstance<WSeriesBleDevice>().forEach { it.setRecordStop() }
        super.stopMode()
    }

    fun disableAllAudioChannel() {
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

    fun enableCurrentAudioChannel(){
        AiSpeechManager.shareInstance().enableAudioChannel(PHONE_CHANNEL_NAME)
    }
}
