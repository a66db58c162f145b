package co.rendania.w4.ui.facetoface.dualearbud

/** 麦克风 PCM 去向。 */
enum class DualEarbudsPcmSink {
    /**
     * PCM goes to SpeechManager.pushData.
     */
    LINGCAST,
    /**
     * PCM is written into AiSpeechManager audio channels.
     */
    OFFLINE_CHANNEL,
}
