package co.rendania.tmkoffline

/**
 * Offline text to speech of one voice model, in the native tmk_offline_jni library. Samples come
 * back as floats in [-1, 1] at [sampleRate].
 */
class OfflineTts(var config: OfflineTtsConfig) {
    /**
     * Native engine handle; 0 means none was created or it has already been deleted.
     */
    private var ptr: Long = 0

    init {
        ptr = newTts(config)
    }

    fun sampleRate(): Int = getSampleRate(ptr)

    fun generate(text: String, sid: Int = 0, speed: Float = 1.0f): GeneratedAudio {
        return generateImpl(ptr, text, sid, speed)
    }

    /**
     * [callback] gets each chunk of samples as it is made, with the share of the text done; a
     * non-zero return stops the generation.
     */
    fun generateWithCallback(
        text: String,
        sid: Int = 0,
        speed: Float = 1.0f,
        callback: (samples: FloatArray, progress: Float) -> Int
    ): GeneratedAudio {
        return generateWithCallbackImpl(ptr, text, sid, speed, callback)
    }

    fun finalize() {
        if (ptr != 0L) {
            deleteTts(ptr)
            ptr = 0
        }
    }

    fun release() = finalize()

    fun valid() = ptr != 0L

    private external fun newTts(config: OfflineTtsConfig): Long
    private external fun deleteTts(ptr: Long)
    private external fun getSampleRate(ptr: Long): Int
    private external fun generateImpl(ptr: Long, text: String, sid: Int, speed: Float): GeneratedAudio
    private external fun generateWithCallbackImpl(
        ptr: Long,
        text: String,
        sid: Int,
        speed: Float,
        callback: (samples: FloatArray, progress: Float) -> Int
    ): GeneratedAudio

    companion object {
        init {
            System.loadLibrary("tmk_offline_jni")
        }
    }
}
