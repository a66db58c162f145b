/*
 * Turns per-device packet counts from the shared loss tracker into weak-signal decisions from the
 * state machine. Each tick opens a tracker window under this instance's id if none is open,
 * registers the current device ids, then takes and resets the counts since the last tick. It feeds
 * those counts to the machine. An invisible or empty tick, a gap over two seconds, or close ends
 * the window and resets the machine's continuity, so counts never span an interruption.
 */
package co.rendania.w4.signal

import co.rendania.blemanager.util.BleAudioPacketLossTracker
import java.util.UUID

/**
 * Coordinates omitted-index accounting with the reducer. Start and stop are explicit:
 * every continuous observation window resets both the interval and all continuity state.
 */
internal class HeadsetSignalSession(
    private val tracker: BleAudioPacketLossTracker = BleAudioPacketLossTracker.shared,
) {
    data class Device(
        val id: String,
        val side: HeadsetSignalStateMachine.Side,
    )

    private val sessionId = UUID.randomUUID().toString()
    private val machine = HeadsetSignalStateMachine()
    private var sampling = false
    private var previousTickMs: Long? = null
    var lastSamples: Map<String, BleAudioPacketLossTracker.Sample> = emptyMap()
        private set

    fun setTestStatusEnabled(enabled: Boolean) {
        machine.setTestStatusEnabled(enabled)
    }

    /**
     * Merges the machine's per-ear status with the latest samples by device id; an ear with no
     * sample gets zero counts, a null index and an em dash as format.
     */
    fun testStatus(nowMs: Long): HeadsetSignalTestStatus {
        val status = machine.testStatus(nowMs)
        return status.copy(
            ears = status.ears.map { ear ->
                val sample = lastSamples[ear.deviceId]
                ear.copy(
                    receivedPackets = sample?.receivedPackets ?: 0,
                    lastIndex = sample?.lastIndex,
                    format = sample?.format?.name ?: "\u2014",
                    duplicatePackets = sample?.duplicatePackets ?: 0,
                    invalidPackets = sample?.invalidPackets ?: 0,
                    resetReason = sample?.resetReason,
                    channel0Packets = sample?.channel0Packets ?: 0,
                    channel1Packets = sample?.channel1Packets ?: 0,
                )
            },
        )
    }

    fun tick(
        devices: List<Device>,
        visible: Boolean,
        nowMs: Long,
    ): Set<HeadsetSignalStateMachine.Side> {
        if (!visible || devices.isEmpty()) {
            suspendSampling()
            return emptySet()
        }
        val previous = previousTickMs
        // Example: previous 10,000 and now 12,500 give a 2,500 ms gap, so the window restarts; a
        // gap of exactly 2,000 ms continues it.
        if (previous != null && nowMs - previous > 2_000L) suspendSampling()
        if (!sampling) {
            tracker.beginSession(sessionId)
            sampling = true
        }
        previousTickMs = nowMs

        tracker.updateDevices(devices.map { it.id }.toSet(), sessionId)
        // These counts cover only the interval since the previous snapshot in this window.
        val samples = tracker.snapshotAndReset(sessionId)
        lastSamples = samples
        // A device with no sample reports zero loss, no data and no reset.
        val inputs = devices.map { device ->
            val sample = samples[device.id]
            HeadsetSignalStateMachine.Input(
                deviceId = device.id,
                side = device.side,
                lostPackets = sample?.lostPackets ?: 0,
                hasData = (sample?.receivedPackets ?: 0) > 0,
                didReset = sample?.didReset ?: false,
            )
        }
        // The caller shows a reminder for whatever sides the machine returns here.
        return machine.evaluate(inputs, nowMs)
    }

    fun close() = suspendSampling()

    /**
     * Also runs on every invisible or empty tick, so endSession can be called for a window that is
     * already ended.
     */
    private fun suspendSampling() {
        tracker.endSession(sessionId)
        sampling = false
        previousTickMs = null
        lastSamples = emptyMap()
        machine.resetContinuity()
    }
}
