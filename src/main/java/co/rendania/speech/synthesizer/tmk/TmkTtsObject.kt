package co.rendania.speech.synthesizer.tmk

import co.rendania.tmkoffline.GeneratedAudio
import co.rendania.tmkoffline.OfflineTts

/**
 * TTS voice engine instance object
 */
class TmkTtsObject(
    /**
     * ISO 639-1 language code
     */
    var langCode: String,
    /**
     * Offline TTS engine instance
     */
    var offlineTts: OfflineTts,
    /**
     * The regex for text
     */
    var languageRegex: Regex,
    /**
     * Speaker ID
     */
    var speakerId: Int
) {

    /**
     * Generate text voice
     *
     * @param text text to generate voice
     * @param speed speaker speed, 1.0 is the original speed
     */
    fun generate(
        text: String,
        speed: Float = 1.0f
    ): GeneratedAudio {
        // speakerId is a var read at each call, so changing it affects the next generation.
        return offlineTts.generate(text, speakerId, speed)
    }

    /**
     * Generate text voice, reporting samples through [onProgress];
     * returning false from [onProgress] asks the engine to stop.
     */
    fun generateWithCallback(
        text: String,
        speed: Float = 1.0f,
        onProgress: (FloatArray, Float) -> Boolean
    ) {
        // A true result from onProgress is passed to the engine as 0 and false as 1; per the
        // contract above, false stops generation.
        offlineTts.generateWithCallback(
            text,
            speakerId,
            speed
        ) { samples, progress ->
            if (onProgress(samples, progress)) 0 else 1
        }
    }

    fun getSampleRate(): Int {
        return offlineTts.sampleRate()
    }

    fun isValid(): Boolean {
        return offlineTts.valid()
    }

}
