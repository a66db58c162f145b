/*
 * Collects per-device diagnostics for Opus audio packets and writes a small number of error logs.
 * A caller claims a session with startSession, gets a DeviceSession per device from forDevice, and
 * attaches it to a Decoder. For each raw packet, the Decoder must first get onPacket, then
 * onDecoded or onDecodeException once for each Opus frame taken from that packet. DeviceSession
 * keeps the counters and logs detail lines for the first few issues. It logs a summary when it is
 * finished, either by endSession or by a different owner starting a new session.
 */
package co.rendania.blemanager.device.w_series.focusme

import android.os.SystemClock
import co.rendania.ble.util.LogUtil
import io.github.jaredmdobson.concentus.OpusPacketInfo

internal object FocusMeAudioDiagnostics {
    private const val TAG = "FocusMeAudioDiag"
    /**
     * Caps detail lines per device session across all issue kinds; later issues are only counted
     * and appear as suppressed in the summary.
     */
    private const val MAX_DETAILS = 3

    /**
     * Each ordinal indexes issueCounts and sets one bit of the loggedKinds Int mask.
     */
    enum class Issue {
        BAD_LENGTH,
        CORRUPTED_STREAM,
        BUFFER_TOO_SMALL,
        DECODE_EXCEPTION,
        DECODE_RESULT,
    }

    private var sessionId = 0L
    private var owner: Any? = null
    /**
     * Keyed by device id; side and firmware are kept from the first forDevice call for that id.
     */
    private val devices = HashMap<String, DeviceSession>()

    @Synchronized
    fun startSession(sessionOwner: Any) {
        // Owners are compared by identity, so a repeat call from the current owner keeps the
        // running device sessions.
        if (owner === sessionOwner) return
        // Finishing before clearing writes the summary of each device that saw an error in the old
        // session.
        devices.values.forEach { it.finish() }
        devices.clear()
        owner = sessionOwner
        sessionId += 1
    }

    @Synchronized
    fun endSession(sessionOwner: Any) {
        // Only the owner that started the session can end it, so a stale owner cannot close a
        // newer session.
        if (owner !== sessionOwner) return
        devices.values.forEach { it.finish() }
        devices.clear()
        owner = null
    }

    @Synchronized
    fun forDevice(
        deviceId: String,
        side: String?,
        firmware: String?,
    ): DeviceSession? {
        // Null when no session is active, so callers skip all diagnostics work.
        if (owner == null) return null
        return devices.getOrPut(deviceId) {
            DeviceSession(sessionId, deviceId, side, firmware)
        }
    }

    class Decoder(
        private val sampleRate: Int,
        private val channels: Int,
        private val frameSize: Int,
    ) {
        internal var session: DeviceSession? = null
        /**
         * Byte position of the next Opus frame inside the packet, which starts after the 4-byte
         * header.
         */
        private var nextOffset = 4

        fun onPacket(value: ByteArray, vadEnd: Boolean) {
            // Reset before the session check so offsets stay aligned even while no session is
            // attached.
            nextOffset = 4
            val deviceSession = session ?: return
            // A 4-byte packet with the VAD end flag counts as a VAD marker rather than a packet;
            // any other length except 84 is reported as BAD_LENGTH.
            val headerOnly = value.size == 4 && vadEnd
            deviceSession.onPacket(value.size, headerOnly)
            if (value.size != 84 && !headerOnly) {
                deviceSession.report(
                    Issue.BAD_LENGTH,
                    SystemClock.elapsedRealtime(),
                ) { describePacket(value, null, 4) }
            }
        }

        fun onDecodeException(value: ByteArray, opus: ByteArray, error: Throwable) {
            // Each decode callback consumes one frame; two 40-byte frames in one packet are
            // described at offsets 4 and 44.
            val packetOffset = nextOffset
            nextOffset += opus.size
            val deviceSession = session ?: return
            deviceSession.onDecodeException()
            deviceSession.report(error.issue(), SystemClock.elapsedRealtime()) {
                "${describePacket(value, opus, packetOffset)} " +
                    "error=${error.javaClass.simpleName}:${error.message?.take(240)?.replace('\n', ' ')?.replace('\r', ' ')}"
            }
        }

        fun onDecoded(value: ByteArray, opus: ByteArray, decoded: Int) {
            val packetOffset = nextOffset
            nextOffset += opus.size
            val deviceSession = session ?: return
            val nowMs = SystemClock.elapsedRealtime()
            // Only a full-length packet decoding to exactly frameSize samples may mark recovery
            // from an earlier error.
            deviceSession.onDecoded(
                samples = decoded,
                nowMs = nowMs,
                expectedPacket = value.size == 84 && decoded == frameSize,
            )
            // Zero or negative counts are reported here as well, and DeviceSession also counts
            // them as failures.
            if (decoded != frameSize) {
                deviceSession.report(Issue.DECODE_RESULT, nowMs) {
                    "${describePacket(value, opus, packetOffset)} decoded=$decoded"
                }
            }
        }

        private fun describePacket(value: ByteArray, opus: ByteArray?, offset: Int): String {
            // Little-endian: bytes 0x34 0x12 give 4660; packets shorter than two bytes show -1.
            val sequence = if (value.size >= 2) {
                (value[0].toInt() and 0xFF) or ((value[1].toInt() and 0xFF) shl 8)
            } else {
                -1
            }
            // A null frame prints notDecoded; a parse exception prints parseFailed instead of
            // escaping the error path.
            val opusInfo = opus
                ?.takeIf { it.isNotEmpty() }
                ?.let { frame ->
                    runCatching {
                        val frames = OpusPacketInfo.getNumFrames(frame, 0, frame.size)
                        var samples = frames
                        if (samples >= 0) {
                            samples *= OpusPacketInfo.getNumSamplesPerFrame(frame, 0, sampleRate)
                            // More than 120 ms of audio marks the packet as invalid
                            if (samples * 25 > sampleRate * 3) {
                                // At 16000 Hz the limit is 1920 samples: two 960-sample frames
                                // pass, three become -4.
                                samples = -4
                            }
                        }
                        // For example, 320 samples at 16000 Hz give 20.0 ms.
                        val durationMs = if (samples > 0) samples * 1000.0 / sampleRate else -1.0
                        // Bit 2 of the Opus TOC byte is the stereo flag.
                        val channelFlag = if ((frame[0].toInt() and 4) != 0) 2 else 1
                        "toc=${frame[0].toInt() and 0xFF},frames=$frames,samplesPerChannel=$samples," +
                            "durationMs=$durationMs,encodedChannels=$channelFlag"
                    }.getOrElse { "parseFailed:${it.javaClass.simpleName}" }
                }
                ?: "notDecoded"
            // pcmCapacityBytes assumes two bytes per sample per channel, so frameSize 320 with one
            // channel gives 640. The dump shows up to 80 bytes of the frame, or of the payload
            // after the header when no frame is given.
            return "seq=$sequence authed=true packetLen=${value.size} payloadLen=${(value.size - 4).coerceAtLeast(0)} " +
                "headerHex=${value.hex(0, 4)} decodeOffset=$offset decodeLen=${opus?.size ?: 0} " +
                "sampleRate=$sampleRate outputChannels=$channels frameSize=$frameSize " +
                "pcmCapacityBytes=${frameSize * channels * 2} opusHeader=[$opusInfo] " +
                "${if (opus != null) "decodeHex" else "payloadPrefixHex"}=${(opus ?: value).hex(if (opus != null) 0 else 4, 80)}"
        }

        /**
         * The buffer-too-small text is checked first; a null message falls through to
         * DECODE_EXCEPTION.
         */
        private fun Throwable.issue(): Issue = when {
            message?.contains("buffer too small") == true -> Issue.BUFFER_TOO_SMALL
            message?.contains("corrupted stream") == true -> Issue.CORRUPTED_STREAM
            else -> Issue.DECODE_EXCEPTION
        }
    }

    /**
     * Each method is synchronized on the instance and does nothing once finish has closed it.
     */
    class DeviceSession internal constructor(
        private val session: Long,
        private val device: String,
        private val side: String?,
        private val firmware: String?,
    ) {
        private var packets = 0L
        private var vadMarkers = 0L
        /**
         * Starts at Int.MAX_VALUE so the first packet sets it; the summary prints 0 when no
         * packets were counted.
         */
        private var minLength = Int.MAX_VALUE
        private var maxLength = 0
        private var attempts = 0L
        private var successes = 0L
        private var failures = 0L
        private val issueCounts = LongArray(Issue.entries.size)
        private var firstErrorMs = -1L
        private var lastErrorMs = -1L
        private var consecutiveFailures = 0L
        private var maxConsecutiveFailures = 0L
        /**
         * Cleared by each report and set by the next expected success, so the summary shows
         * whether decoding recovered after the last error.
         */
        private var recoveredAfterLastError = false
        private var recoveredAtMs = -1L
        private var details = 0
        /**
         * Bit mask of the issue kinds already logged in detail.
         */
        private var loggedKinds = 0
        private var closed = false

        @Synchronized
        fun onPacket(length: Int, headerOnlyVad: Boolean) {
            if (closed) return
            if (headerOnlyVad) {
                vadMarkers += 1
                return
            }
            packets += 1
            minLength = minOf(minLength, length)
            maxLength = maxOf(maxLength, length)
        }

        @Synchronized
        fun onDecodeException() {
            if (closed) return
            attempts += 1
            countDecodeFailure()
        }

        @Synchronized
        fun onDecoded(samples: Int, nowMs: Long, expectedPacket: Boolean = true) {
            if (closed) return
            attempts += 1
            if (samples > 0) {
                successes += 1
                consecutiveFailures = 0
                // The flag lets only the first such decode after each error set recoveredAtMs.
                if (expectedPacket && firstErrorMs >= 0 && !recoveredAfterLastError) {
                    recoveredAtMs = nowMs
                    recoveredAfterLastError = true
                }
            } else {
                countDecodeFailure()
            }
        }

        private fun countDecodeFailure() {
            failures += 1
            // Reset only by a successful decode, so the maximum is the longest run of failures.
            consecutiveFailures += 1
            maxConsecutiveFailures = maxOf(maxConsecutiveFailures, consecutiveFailures)
        }

        @Synchronized
        fun report(issue: Issue, nowMs: Long, describe: () -> String) {
            if (closed) return
            issueCounts[issue.ordinal] += 1
            if (firstErrorMs < 0) firstErrorMs = nowMs
            lastErrorMs = nowMs
            recoveredAfterLastError = false
            // Reporting BAD_LENGTH, BAD_LENGTH, then CORRUPTED_STREAM logs details 1 and 2 and
            // skips the second BAD_LENGTH, though all three are counted.
            val kindMask = 1 shl issue.ordinal
            if (details >= MAX_DETAILS || loggedKinds and kindMask != 0) return
            details += 1
            loggedKinds = loggedKinds or kindMask
            // describe runs only when a line is written, and runCatching keeps logging failures
            // from reaching the caller.
            runCatching {
                LogUtil.e(
                    TAG,
                    "DETAIL session=$session device=$device side=$side firmware=$firmware " +
                        "detail=$details kind=$issue atElapsedMs=$nowMs ${describe()}",
                )
            }
        }

        @Synchronized
        internal fun finish() {
            if (closed) return
            closed = true
            // Devices that never reported an issue close without a summary.
            if (firstErrorMs < 0) return
            runCatching {
                LogUtil.e(
                    TAG,
                    "SUMMARY session=$session device=$device side=$side " +
                        "packets=$packets vadMarkers=$vadMarkers minLength=${if (packets == 0L) 0 else minLength} " +
                        "maxLength=$maxLength attempts=$attempts successes=$successes failures=$failures " +
                        "badLength=${issueCounts[Issue.BAD_LENGTH.ordinal]} " +
                        "corruptedStream=${issueCounts[Issue.CORRUPTED_STREAM.ordinal]} " +
                        "bufferTooSmall=${issueCounts[Issue.BUFFER_TOO_SMALL.ordinal]} " +
                        "otherExceptions=${issueCounts[Issue.DECODE_EXCEPTION.ordinal]} " +
                        "unexpectedResult=${issueCounts[Issue.DECODE_RESULT.ordinal]} " +
                        "firstErrorElapsedMs=$firstErrorMs lastErrorElapsedMs=$lastErrorMs " +
                        "maxConsecutiveFailures=$maxConsecutiveFailures " +
                        "recoveredAfterLastError=$recoveredAfterLastError recoveredElapsedMs=$recoveredAtMs " +
                        "details=$details suppressed=${issueCounts.sum() - details}",
                )
            }
        }
    }

    /**
     * Writes two lowercase hex digits per byte, at most limit bytes, clamped to the array end; an
     * offset past the end gives an empty string.
     */
    private fun ByteArray.hex(offset: Int, limit: Int): String {
        val hexadecimal = "0123456789abcdef"
        return buildString {
            for (i in offset until minOf(size, offset + limit)) {
                val unsigned = this@hex[i].toInt() and 0xff
                append(hexadecimal[unsigned ushr 4])
                append(hexadecimal[unsigned and 0x0f])
            }
        }
    }

}
