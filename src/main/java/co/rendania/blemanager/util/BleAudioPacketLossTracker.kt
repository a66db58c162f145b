/*
 * Counts received, lost, duplicate and invalid audio packets per device within one session id.
 * beginSession and updateDevices must run before record, because record drops packets when no
 * session is set or the device is not registered. record decodes a little-endian index from each
 * header and compares it with the last accepted index kept in streams, accumulating counters in
 * samples. snapshotAndReset hands out and clears only samples, so gap detection continues across
 * snapshots. Every public method locks the instance.
 */
package co.rendania.blemanager.util

/**
 * BLE 音频包丢失统计。
 *
 * 只跟踪当前会话中登记的设备：sequence 协议的序号占 4 字节，VAD 协议为两字节序号。
 */
internal class BleAudioPacketLossTracker {

    data class Sample(
        val receivedPackets: Int = 0,
        val lostPackets: Int = 0,
        val didReset: Boolean = false,
        val lastIndex: Long? = null,
        val format: HeaderFormat? = null,
        val duplicatePackets: Int = 0,
        val invalidPackets: Int = 0,
        val resetReason: String? = null,
        val channel0Packets: Int = 0,
        val channel1Packets: Int = 0
    )

    enum class HeaderFormat {
        SEQUENCE_32,
        VAD_16
    }

    private data class Stream(
        val index: Long,
        val format: HeaderFormat,
        val receivedAtMs: Long
    )

    private var sessionId: String? = null
    private var devices: Set<String> = emptySet()
    private val streams = mutableMapOf<String, Stream>()
    private val samples = mutableMapOf<String, Sample>()

    @Synchronized
    fun beginSession(id: String) {
        // Re-beginning the current session keeps its state; any other id wipes everything.
        if (sessionId == id) return
        sessionId = id
        devices = emptySet()
        streams.clear()
        samples.clear()
    }

    @Synchronized
    fun endSession(id: String) {
        if (sessionId != id) return
        sessionId = null
        devices = emptySet()
        streams.clear()
        samples.clear()
    }

    @Synchronized
    fun updateDevices(ids: Set<String>, session: String) {
        if (sessionId != session) return
        devices = ids.toSet()
        // Devices removed from the set lose their stream position and counters.
        streams.keys.retainAll(devices)
        samples.keys.retainAll(devices)
    }

    /**
     * @param reset 为 true 时先清空该设备的流状态与统计。
     */
    @Synchronized
    fun record(
        deviceId: String,
        data: ByteArray,
        format: HeaderFormat,
        reset: Boolean,
        nowMs: Long,
        channel: Int = -1
    ) {
        if (sessionId == null || deviceId !in devices) return

        // After resetDevice there is no previous stream, so the packet below takes the reset path
        // and its reason is the stream-reset one.
        if (reset) {
            resetDevice(deviceId)
        }

        val current = samples[deviceId] ?: Sample()
        // Packets shorter than 4 bytes are invalid in both formats, and VAD_16 also needs byte 2
        // to be 0x55 or 0xAA; stream state stays untouched.
        if (data.size < 4 || (format == HeaderFormat.VAD_16 && data[2].toInt() and 0xFF !in listOf(0x55, 0xAA))) {
            samples[deviceId] = current.copy(format = format, invalidPackets = current.invalidPackets + 1)
            return
        }

        // Little-endian: bytes 34 12 give 0x1234 for VAD_16, while SEQUENCE_32 adds bytes 2 and 3
        // as the high half.
        val index = data[0].toLong().and(0xFF) or
            (data[1].toLong().and(0xFF) shl 8) or
            if (format == HeaderFormat.SEQUENCE_32) {
                (data[2].toLong().and(0xFF) shl 16) or (data[3].toLong().and(0xFF) shl 24)
            } else {
                0L
            }
        val modulo = if (format == HeaderFormat.VAD_16) 0x10000L else 0x100000000L

        val previous = streams[deviceId]
        val next = current.copy(
            receivedPackets = current.receivedPackets + 1,
            lastIndex = index,
            format = format,
            channel0Packets = current.channel0Packets + if (channel == 0) 1 else 0,
            channel1Packets = current.channel1Packets + if (channel == 1) 1 else 0
        )
        // A first packet, a format switch, a clock going backwards or a pause over 2000 ms
        // restarts counting from this index without charging any loss.
        val updated = if (
            previous == null
            || previous.format != format
            || nowMs < previous.receivedAtMs
            || nowMs - previous.receivedAtMs > 2000L
        ) {
            next.copy(
                didReset = true,
                resetReason = when {
                    reset -> "录音流重置"
                    previous == null -> "首包/断连后首包"
                    previous.format != format -> "协议切换"
                    nowMs < previous.receivedAtMs -> "时间回退"
                    else -> "收包间隔>2秒"
                }
            )
        } else {
            // Modular difference handles wraparound: VAD_16 previous 0xFFFF and index 1 give (1 +
            // 0x10000 - 0xFFFF) % 0x10000 = 2, so one packet is counted lost.
            val gap = ((index + modulo - previous.index) % modulo)
            when {
                gap == 0L -> {
                    // 重复包只计数，不更新流状态
                    samples[deviceId] = next.copy(duplicatePackets = next.duplicatePackets + 1)
                    return
                }
                // Gaps of 2 to 1001 add gap - 1 lost packets; larger jumps count as a restart
                // instead of loss.
                gap <= 1001L -> next.copy(lostPackets = next.lostPackets + (gap - 1L).toInt())
                else -> next.copy(didReset = true, resetReason = "跳号超界($gap)")
            }
        }
        // Stored even after an out-of-range jump, so the next gap is measured from this index.
        streams[deviceId] = Stream(index = index, format = format, receivedAtMs = nowMs)
        samples[deviceId] = updated
    }

    @Synchronized
    fun resetDevice(deviceId: String) {
        streams.remove(deviceId)
        samples.remove(deviceId)
    }

    @Synchronized
    fun snapshotAndReset(session: String): Map<String, Sample> {
        // Clears counters only; streams keep their last index and time.
        if (sessionId != session) return emptyMap()
        val snapshot = samples.toMap()
        samples.clear()
        return snapshot
    }

    companion object {
        val shared = BleAudioPacketLossTracker()
    }
}
