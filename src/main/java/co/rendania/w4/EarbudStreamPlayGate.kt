package co.rendania.w4

/**
 * EarbudStream 推流前门控。
 *
 * 规则：
 * - 静音且已发送包数为 0 或 \> [MIN_PACKETS_EXCLUSIVE]：丢弃静音，并重置发送计数。
 * - 否则（非静音、或静音但已发送包数未超过阈值）：发送音频，由调用方通过 [markSent] 递增发送计数。
 */
internal class EarbudStreamPlayGate(
    private val minPacketsExclusive: Int = MIN_PACKETS_EXCLUSIVE,
) {
    var sentCount: Int = 0
        private set

    companion object {
        /** 20ms 单声道 16k 静音 PCM：16000 * 0.02 * 1 声道 * 2 字节 = 640 字节 */
        const val SILENCE_20MS_MONO_16K_BYTES = 640

        /** 20ms 单声道 16k 静音包 */
        val SILENCE_20MS_MONO_16K: ByteArray = ByteArray(SILENCE_20MS_MONO_16K_BYTES)

        /** 静音包仍可放行时已发送包数的上限（不含） */
        const val MIN_PACKETS_EXCLUSIVE = 26
    }

    fun markSent() {
        sentCount++
    }

    fun reset() {
        sentCount = 0
    }

    /** 是否应该发送当前音频包，[isSilent] 表示该包是否为静音 */
    fun shouldSend(isSilent: Boolean): Boolean {
        // Non-silent audio always passes; the caller still has to call markSent.
        if (!isSilent) return true
        // With the default 26, silence is dropped before any packet was sent or from the 27th on;
        // the reset keeps dropping silence until audio is sent again.
        if (sentCount == 0 || sentCount > minPacketsExclusive) {
            sentCount = 0
            return false
        }
        return true
    }
}
