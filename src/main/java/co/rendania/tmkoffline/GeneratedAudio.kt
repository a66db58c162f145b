/*
 * Holds float samples with their sample rate and writes both to a named file through native code.
 */
package co.rendania.tmkoffline

class GeneratedAudio(
    val samples: FloatArray,
    val sampleRate: Int,
) {
    fun save(filename: String): Boolean {
        return saveImpl(filename = filename, samples = samples, sampleRate = sampleRate)
    }

    private external fun saveImpl(
        filename: String,
        samples: FloatArray,
        sampleRate: Int
    ): Boolean
}
