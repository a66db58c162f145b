package com.rendania.module_home.ui.ixlefen

/**
 * One row per duration bucket. Minute counts are whole minutes, rounded up from seconds by
 * IxleFenDurationDetailMapper.
 */
sealed class IxleFenDurationBucket {
    data class Free(
        val title: String,
        val remainingMinutes: Int,
        val totalMinutes: Int,
        val validityText: String? = null,
    ) : IxleFenDurationBucket()

    data class Subscription(
        val title: String,
        val validityText: String? = null,
        val unlimited: Boolean = false,
        val remainingMinutes: Int = 0,
        val totalMinutes: Int = 0,
    ) : IxleFenDurationBucket()

    data class Refill(
        val title: String,
        val remainingMinutes: Int,
        val totalMinutes: Int = 0,
        val validityText: String? = null,
    ) : IxleFenDurationBucket()
}
