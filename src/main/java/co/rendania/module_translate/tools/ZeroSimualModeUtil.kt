/*
 * Sets up the zero simultaneous interpretation mode. startMode runs the base setup, then registers
 * one USB recording channel for each key in chkeys and starts the USB recorder. It then turns off
 * TTS synthesis and disables all audio channels. Each channel's languages are mirrored by its
 * role.
 */
package co.rendania.module_translate.tools

import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager

class ZeroSimualModeUtil : ZeroModeUtil() {

    init {
        modeDesc = ModeUtil.ModeDesc.ZeroSimultaneousInterpretationMode
        iAngleLoc = 1
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        // 1.Add usb audio channels
        chkeys.forEach {
            // The key is compared with the Self role string. For key Self, srcCode is selfCode,
            // dstCode is otherCode and the role is Self. Any other key gets the swapped pair and
            // role Other, so a key that is neither role string still becomes Other.
            val izippedConfigs = hashMapOf<String, Any>(
                "key" to it,
                "srcCode" to if (it == AudioChannel.Role.Self.toString()) selfCode else otherCode,
                "dstCode" to if (it == AudioChannel.Role.Self.toString()) otherCode else selfCode,
                "role" to if (it == AudioChannel.Role.Self.toString()) AudioChannel.Role.Self.toString() else AudioChannel.Role.Other.toString(),
                "recorder" to ISpeechConstant.RECORDER.USB.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 16,
                "vadEnd" to 60,
                "canHearEcho" to false,
                "writeToFile" to ModeUtil.enableDebugAudioFile,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile
            )
            RecordManager.shareInstance().addChannel(ISpeechConstant.RECORDER.USB.toString(), izippedConfigs)
        }
        // 2.Start usb recorder
        val zippedRecorderConfigs = hashMapOf<String, Any>(
            "canRecordWhenSpeaking" to false, // AEC
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile
        )
        // putAll overwrites matching keys, so any entry in the noisy-mode defaults replaces the
        // two values set just above.
        zippedRecorderConfigs.putAll(getDefaultNoisyModeOptions(false))
        RecordManager.shareInstance()
            .start(ISpeechConstant.RECORDER.USB.toString(), zippedRecorderConfigs)

        // 3.Disable TTS synthesis
        AiSpeechManager.shareInstance().setSynthesizeDisabled(true)
        // 4.Disable all audio channels
        AiSpeechManager.shareInstance().disableAllAudioChannel()
    }

}
