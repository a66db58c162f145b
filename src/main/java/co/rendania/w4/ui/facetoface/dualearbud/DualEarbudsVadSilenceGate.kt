/*
 * Tracks silence after voice activity ends: onVadEnd records the time, onVadBegin or reset clears
 * it, and shouldFire compares the elapsed time with the mutable timeoutMs.
 */
package co.rendania.w4.ui.facetoface.dualearbud

class DualEarbudsVadSilenceGate(
    timeoutMs: Long = timeoutMsOf(DEFAULT_INTERVAL_SECONDS),
    private val nowMs: () -> Long = { System.currentTimeMillis() },
) {
    var timeoutMs: Long = timeoutMs

    private var vadEndAtMs: Long? = null

    fun onVadBegin() {
        vadEndAtMs = null
    }

    fun onVadEnd() {
        vadEndAtMs = nowMs()
    }

    fun shouldFire(): Boolean {
        // With no recorded end, the gate never fires.
        val endAt = vadEndAtMs ?: return false
        return nowMs() - endAt >= timeoutMs
    }

    fun reset() {
        vadEndAtMs = null
    }

    companion object {
        const val DEFAULT_INTERVAL_SECONDS: Float = 1.5f

        /**
         * For example, 1.5f gives 1500 ms; fractions below a millisecond are truncated.
         */
        fun timeoutMsOf(seconds: Float): Long = (seconds * 1000).toLong()
    }
}
