/*
 * Sets up the zero touch mode and lets the caller move between its two channels. startMode runs
 * the base setup and registers one USB channel per key in chkeys, with languages mirrored by role.
 * It then starts the USB recorder, disables all audio channels and sets streaming TTS according to
 * whether the translation service is offline. switchToChannelDown and switchToChannelUp pick the
 * second and first key, so chkeys needs at least two entries before either is called.
 */
package co.rendania.module_translate.tools

import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import com.rendania.upup.comm.service.trans.TransServiceImplWrap

/**
 * 触摸模式
 */
class ZeroTouchModeUtil : ZeroModeUtil() {

    init {
        modeDesc = ModeUtil.ModeDesc.ZeroTouchMode
        iAngleLoc = 1
    }

    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, otherCode, listener)
        // 1.Add usb audio channels
        chkeys.forEach {
            // The mapping is the same as in the simultaneous mode. Key Self translates selfCode
            // into otherCode, and any other key translates otherCode into selfCode with role
            // Other.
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
        // Entries from the noisy-mode defaults override the two keys above when they share a name.
        zippedRecorderConfigs.putAll(getDefaultNoisyModeOptions(false))
        RecordManager.shareInstance()
            .start(ISpeechConstant.RECORDER.USB.toString(), zippedRecorderConfigs)
        // 3.Disable all audio channels
        AiSpeechManager.shareInstance().disableAllAudioChannel()
        // 4.Initialize TTS parameters
        AiSpeechManager.shareInstance().setStreamTts(TransServiceImplWrap.isOfflineMode())
    }

    /**
     * 切换到第二个通道
     */
    fun switchToChannelDown() {
        // Index 1 fails with an index error if chkeys holds fewer than two keys.
        switchToChannel(chkeys[1])
    }

    /**
     * 切换到第一个通道
     */
    fun switchToChannelUp() {
        switchToChannel(chkeys[0])
    }

}
