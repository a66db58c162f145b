/*
 * Tracks how long each device has had a weak signal and decides which headset sides should raise a
 * prompt. A device counts as weak when it has data, did not reset, and lost more than five
 * packets. It must stay weak across consecutive evaluate calls for more than three seconds before
 * its side qualifies. A result is returned only if sixty seconds have passed since the last
 * returned prompt. With test status on, evaluate keeps its latest inputs and outcomes for
 * testStatus.
 */
package co.rendania.w4.signal

class HeadsetSignalStateMachine {
    enum class Side { LEFT, RIGHT }

    data class Input(
        val deviceId: String,
        val side: Side,
        val lostPackets: Int,
        val hasData: Boolean,
        val didReset: Boolean
    )

    companion object {
        private const val WEAK_CONTINUOUS_MS = 3_000L
        private const val PROMPT_COOLDOWN_MS = 60_000L
        private const val LOST_PACKET_THRESHOLD = 5
    }

    private val weakSince = mutableMapOf<String, Long>()
    private var lastPromptAtMs: Long? = null
    private var testStatusEnabled = false
    private var testInputs: List<Input> = emptyList()
    private var testQualified: Set<Side> = emptySet()
    private var testPrompted: Set<Side> = emptySet()

    fun evaluate(inputs: List<Input>, nowMs: Long): Set<Side> {
        if (testStatusEnabled) {
            testInputs = inputs.toList()
            testPrompted = emptySet()
        }
        // Drops streaks for devices missing from this call, so a device that reappears starts
        // timing from zero.
        weakSince.keys.retainAll(inputs.map { it.deviceId }.toSet())

        val qualified = linkedSetOf<Side>()
        inputs.forEach { input ->
            val isWeak = input.hasData && !input.didReset && input.lostPackets > LOST_PACKET_THRESHOLD
            if (!isWeak) {
                weakSince.remove(input.deviceId)
                return@forEach
            }

            // The first weak sample stores nowMs. For example, a device weak at 1000 and again at
            // 4001 gives 3001 > 3000, so its side qualifies; at 4000 it would not.
            val start = weakSince.getOrPut(input.deviceId) { nowMs }
            if (nowMs - start > WEAK_CONTINUOUS_MS) {
                qualified += input.side
            }
        }
        if (testStatusEnabled) testQualified = qualified.toSet()

        if (qualified.isEmpty()) return emptySet()
        lastPromptAtMs?.let { last ->
            if (nowMs - last < PROMPT_COOLDOWN_MS) return emptySet()
        }

        // The cooldown restarts only when a prompt is actually returned, not when the cooldown
        // suppresses one.
        lastPromptAtMs = nowMs
        if (testStatusEnabled) testPrompted = qualified.toSet()
        return qualified
    }

    /**
     * Keeps lastPromptAtMs, so the prompt cooldown survives a continuity reset.
     */
    fun resetContinuity() {
        weakSince.clear()
        testInputs = emptyList()
        testQualified = emptySet()
        testPrompted = emptySet()
    }

    fun setTestStatusEnabled(enabled: Boolean) {
        testStatusEnabled = enabled
        if (!enabled) {
            testInputs = emptyList()
            testQualified = emptySet()
            testPrompted = emptySet()
        }
    }

    /**
     * weakForMs and cooldownRemainingMs are clamped at zero when nowMs is earlier than the stored
     * times.
     */
    fun testStatus(nowMs: Long): HeadsetSignalTestStatus {
        return HeadsetSignalTestStatus(
            sampledAtMs = nowMs,
            ears = testInputs.map { input ->
                HeadsetSignalTestStatus.Ear(
                    side = input.side,
                    lostPackets = input.lostPackets,
                    hasData = input.hasData,
                    didReset = input.didReset,
                    weakForMs = weakSince[input.deviceId]?.let { since -> (nowMs - since).coerceAtLeast(0L) } ?: 0L,
                    deviceId = input.deviceId
                )
            },
            qualifiedSides = testQualified,
            promptedSides = testPrompted,
            cooldownRemainingMs = lastPromptAtMs?.let { last ->
                (PROMPT_COOLDOWN_MS - (nowMs - last)).coerceAtLeast(0L)
            } ?: 0L,
            lastPromptAtMs = lastPromptAtMs
        )
    }
}
