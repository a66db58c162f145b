/*
 * Holds a snapshot of a headset signal test taken at one time, combining per-ear packet and signal
 * figures with which sides qualified, were prompted or are in cooldown.
 */
package co.rendania.w4.signal

data class HeadsetSignalTestStatus(
    val sampledAtMs: Long,
    val ears: List<Ear>,
    val qualifiedSides: Set<HeadsetSignalStateMachine.Side>,
    val promptedSides: Set<HeadsetSignalStateMachine.Side>,
    val cooldownRemainingMs: Long,
    val lastPromptAtMs: Long?,
    val lastBlockedAtMs: Long? = null,
    val lastBlockedSides: Set<HeadsetSignalStateMachine.Side> = emptySet(),
    val monitoringEnabled: Boolean = true,
) {
    /**
     * Qualified sides count as blocked only while cooldown is running and no side was prompted:
     * with 500 ms remaining the whole qualified set is returned, but at 0 ms, or with any prompted
     * side, the result is empty.
     */
    val blockedSides: Set<HeadsetSignalStateMachine.Side>
        get() = if (promptedSides.isEmpty() && cooldownRemainingMs > 0L) qualifiedSides else emptySet()

    data class Ear(
        val side: HeadsetSignalStateMachine.Side,
        val lostPackets: Int,
        val hasData: Boolean,
        val didReset: Boolean,
        val weakForMs: Long,
        val deviceId: String = "",
        val receivedPackets: Int = 0,
        val lastIndex: Long? = null,
        val format: String = "—",
        val duplicatePackets: Int = 0,
        val invalidPackets: Int = 0,
        val resetReason: String? = null,
        val channel0Packets: Int = 0,
        val channel1Packets: Int = 0,
    )
}
