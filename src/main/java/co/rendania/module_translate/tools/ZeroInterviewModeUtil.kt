/*
 * Sets up a two-microphone interview recording mode on the USB array: an Up and a Down channel,
 * both Self with one language and angle value 1. The start sequence matches the meeting mode: add
 * channels, start the USB recorder with a timestamp file name and quiet-preset options, disable
 * translation and synthesis, enable single wakeup, then pause. fileName links startMode to
 * getRecordFilePath.
 */
package co.rendania.module_translate.tools

import co.rendania.speech.AiSpeechManager
import co.rendania.speech.AudioChannel
import co.rendania.speech.ISpeechConstant
import co.rendania.speech.RecordManager
import co.rendania.speech.save.RecordWaveTextureView

/**
 * 0触零面版本
 * 0触间隙的两边的mic
 */
class ZeroInterviewModeUtil : ZeroModeUtil() {

    /**
     * Null until startMode sets a millisecond timestamp. Each start replaces it.
     */
    var fileName: String? = null

    init {
        modeDesc = ModeDesc.ZeroInterviewMode
        chkeys = arrayOf("Up", "Down")
        iAngleLoc = 1
    }

    /**
     * otherCode is dropped, and the base two-argument start runs twice: directly and inside the
     * call below.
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
            "recordAudioFilename" to fileName!!,
        )
        // The quiet preset is always used, so the noisy thresholds never apply in this mode.
        recordOption.putAll(getDefaultNoisyModeOptions(false))
        RecordManager.shareInstance().start(ISpeechConstant.RECORDER.USB.toString(), recordOption)
        AiSpeechManager.shareInstance().setTranslateDisabled(true)
        AiSpeechManager.shareInstance().isSynthesizeDisabled = true
        AiSpeechManager.shareInstance().setSingleWakeup(true)
        // The recorder is left paused after it starts; resuming it is up to the caller.
        RecordManager.shareInstance().pauseRecorder(ISpeechConstant.RECORDER.USB.toString())
    }

    /**
     * Returns the path for the last started recording. Before startMode, fileName is null.
     */
    fun getRecordFilePath(): String {
        return RecordManager.shareInstance().getRecordFilePath(fileName)
    }

    /**
     * Unlike the meeting mode, the wave view comes from RecordManager rather than RecordClient.
     */
    fun getWaveView(): RecordWaveTextureView? = RecordManager.shareInstance().waveView

    override fun isSupportOffline(): Boolean {
        // 录制模式  不支持离线
        return false
    }

}
