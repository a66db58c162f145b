/*
 * Native bindings around a handle built from a sample rate and threshold; isVoice classifies a
 * short sample buffer, and begin frames, end frames and minimum energy are set per handle.
 */
package co.rendania.algo

object VadJni {
    @JvmStatic external fun create(sampleRate: Int, threshold: Float): Long
    @JvmStatic external fun destroy(handle: Long)
    @JvmStatic external fun setVadBegin(handle: Long, frames: Int)
    @JvmStatic external fun setVadEnd(handle: Long, frames: Int)
    @JvmStatic external fun setMinEnergy(handle: Long, energy: Int)
    @JvmStatic external fun isVoice(handle: Long, samples: ShortArray, energy: LongArray): Boolean
}
