/*
 * Classifies 16-bit little-endian PCM packets as silent when their RMS is below a threshold and
 * counts quiet packets in a row. Quiet packets before silentThresholdCount is reached are still
 * reported as sound, but they are faded out in place so the audio tapers off before it is cut. Any
 * loud packet resets the count.
 */
package co.rendania.w4

import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.sqrt

/**
 * PCM 静音检测
 */
internal class PcmSilenceTracker(
    private val silentThresholdCount: Int = 3,
) {
    private var consecutiveSilentCount = 0

    /**
     * 淡出（连续静音未达到阈值前，对当前包做线性渐弱）
     */
    private fun applyFadeOut(
        data: ByteArray,
        samples: ShortArray,
    ) {
        val buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN)
        for (i in samples.indices) {
            // Gain falls linearly toward zero: with 4 samples it is 1, 0.75, 0.5 and 0.25.
            val t = 1f - i.toFloat() / samples.size
            buf.putShort(i * 2, (samples[i] * t).toInt().coerceIn(-32768, 32767).toShort())
        }
    }

    /**
     * 静音检测
     */
    fun isSilent(
        data: ByteArray,
        threshold: Double = 25.0,
    ): Boolean {
        if (data.isEmpty()) {
            return true
        }
        // A trailing odd byte is ignored.
        val samples = ShortArray(data.size / 2)
        ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples)

        var sumSquares = 0.0
        for (s in samples) {
            sumSquares += s * s
        }
        val rms = sqrt(sumSquares / samples.size)

        if (rms < threshold) {
            consecutiveSilentCount++
            if (consecutiveSilentCount >= silentThresholdCount) {
                return true
            }
            // Changes the caller's array directly.
            applyFadeOut(data, samples)
            return false
        }
        consecutiveSilentCount = 0
        return false
    }
}
