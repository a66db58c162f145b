/*
 * Sets up a recording-only meeting mode on a USB microphone array, with four directional channels
 * (Up, Right, Down, Left), all in the Self role with one source language. startMode adds a channel
 * per key and starts the USB recorder with a timestamped file name plus the quiet-preset array
 * options. It then disables translation and synthesis, turns on single wakeup and leaves the
 * recorder paused. fileName is set only in startMode, and getRecordFilePath depends on it.
 */
package co.rendania.module_translate.tools

import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.save.RecordClient
import co.rendania.speech.save.RecordWaveTextureView

class ZeroConferenceModeUtil : ZeroModeUtil() {

    init {
        modeDesc = ModeDesc.ZeroMeetingMode
        chkeys = arrayOf("Up", "Right", "Down", "Left")
        // Value 2 reaches the recorder as the iAngleLoc array option through
        // getDefaultNoisyModeOptions.
        iAngleLoc = 2
    }

    var fileName: String? = null

    /**
     * otherCode is ignored here. The base two-argument start runs once directly and once more
     * inside this class's own two-argument start.
     */
    override fun startMode(selfCode: String, otherCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, listener)
        startMode(selfCode, listener)
    }

    override fun startMode(selfCode: String, listener: AiSpeechManager.Listener) {
        super.startMode(selfCode, listener)

        chkeys.forEach { micKey ->
            val map = hashMapOf<String, Any>(
                "key" to micKey,
                "srcCode" to selfCode,
                "role" to AudioChannel.Role.Self.toString(),
                "recorder" to ISpeechConstant.RECORDER.USB.toString(),
                "speakerType" to ISpeechConstant.SPEAKER.PHONE.toString(),
                "minVadEnergy" to minVadEnergy,
                "vadBegin" to 16,
                "vadEnd" to 60,
                "canHearEcho" to false,
                "writeToFile" to ModeUtil.enableDebugAudioFile,
                "shouldGenVadTag" to ModeUtil.enableDebugAudioFile,
            )
            RecordManager.shareInstance().addChannel(ISpeechConstant.RECORDER.USB.toString(), map)
        }

        // 开启录音获取文件
        fileName = "${System.currentTimeMillis()}"
        val recordOption:HashMap<String, Any?>  = hashMapOf(
            "canRecordWhenSpeaking" to false,
            "recordWriteToFile" to ModeUtil.enableDebugAudioFile,
            "recordAudioFilename" to fileName!!
        )

        // The quiet preset is always used. Its keys do not overlap the three options above.
        recordOption.putAll(getDefaultNoisyModeOptions(false))

        RecordManager.shareInstance().start(ISpeechConstant.RECORDER.USB.toString(), recordOption)
        AiSpeechManager.shareInstance().setTranslateDisabled(true)
        AiSpeechManager.shareInstance().isSynthesizeDisabled = true
        AiSpeechManager.shareInstance().setSingleWakeup(true)
        // The recorder is paused right after it starts, and nothing here resumes it.
        RecordManager.shareInstance().pauseRecorder(ISpeechConstant.RECORDER.USB.toString())
    }


    /**
     * The path is resolved from fileName, which stays null until startMode runs.
     */
    fun getRecordFilePath():String {
        return  RecordManager.shareInstance().getRecordFilePath(fileName)
    }

    /**
     * Read from the RecordClient singleton and may be null.
     */
    fun getWaveView(): RecordWaveTextureView? {
        return RecordClient.getInstance().waveView
    }

    override fun isSupportOffline(): Boolean {
        return false
    }
}
