/*
 * Turns device audio packets into processed PCM blocks after a 16-byte handshake with the native
 * FocusMeJni library. generateAuthParam fills the shared plaintext buffer, and auth then builds a
 * native handle from that plaintext and the device's cipher; processFrame returns nothing until
 * that handle exists. Each packet loses its 4-byte header, and the rest is split into 80-byte Opus
 * subframes. The subframes are decoded into interleaved 16-bit samples, gathered in pending,
 * pushed once per packet through putData and read back with getData. A vadEnd flag flushes the
 * remaining output and closes the speech segment whose timing is logged for diagnostics.
 */
package co.rendania.blemanager.device.w_series.focusme

import opus.OpusEncoder

import android.os.SystemClock

import co.rendania.algo.FocusMeJni
import co.rendania.algo.TmkAlgo
import co.rendania.ble.util.LogUtil

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.Utils

/**
 * dumpSide names the channel side in logs and, when non-null, turns on PCM dump files.
 */
class W4FocusMeProcessor(
    private val deviceTag: String,
    private val sampleRate: Int = 16_000,
    private val channels: Int = 2,
    private val dumpSide: String? = null,
) {

    companion object {
        private const val TAG = "W4FocusMeProcessor"
        const val AUTH_BYTES = 16
        private const val HEADER_LEN = 4
        private const val OPUS_SUBFRAME_BYTES = 80
        private const val DECODE_SAMPLES_PER_CHANNEL = 320
        private const val INPUT_SAMPLES = 2048
        private const val VAD_DIAG = "FocusMeVadDiag"


        /**
         * Runs once, when the companion is first used; a load failure is only logged, and later
         * native calls sit inside runCatching.
         */
        init {
            runCatching { TmkAlgo.load() }.onFailure {
                LogUtil.e(TAG, "TmkAlgo.load 失败: ${it.message}")
            }
        }


        /**
         * Shared by every instance: non-null turns on VAD diagnostic logs, and together with
         * dumpSide it names the dump folder.
         */
        @Volatile
        var dumpSessionTs: String? = null
    }

    /**
     * Volatile so isAuthed can read it without taking the lock.
     */
    @Volatile
    private var handle: Long = 0L
    /**
     * Filled by generateAuthParam and read by auth, so generateAuthParam must run first.
     */
    private val plaintext = ByteArray(AUTH_BYTES)
    private val opusDecoder = OpusEncoder(sampleRate, channels)
    internal val audioDiagnostics = FocusMeAudioDiagnostics.Decoder(
        sampleRate = sampleRate,
        channels = channels,
        frameSize = DECODE_SAMPLES_PER_CHANNEL,
    )

    /**
     * Holds pendingCount valid interleaved shorts; it grows by doubling and never shrinks.
     */
    private var pending = ShortArray(8192)
    private var pendingCount = 0
    /**
     * Reused for every getData call; each result is copied to length n so callers never share it.
     */
    private val outBuf = ShortArray(INPUT_SAMPLES)

    private var vadInSpeech = false
    private var vadBeginAtMs = 0L
    private var vadSegIndex = 0

    private var vadLastAudioAtMs = 0L
    /**
     * Counts shorts across all channels, so one stereo subframe of 320 samples per channel adds
     * 640.
     */
    private var vadStereoShorts = 0L

    @Synchronized
    fun auth(cipher: ByteArray): Boolean {
        if (cipher.size != AUTH_BYTES) {
            LogUtil.e(TAG, "$deviceTag 密文长度异常: ${cipher.size}")
            return false
        }
        // Any earlier handle is destroyed before a new one is created, so a failed re-auth leaves
        // the processor unauthed.
        destroyHandleLocked()
        val result = runCatching { FocusMeJni.create(plaintext, cipher) }.getOrElse {
            LogUtil.e(TAG, "$deviceTag FocusMeJni.create 异常: ${it.message}")
            return false
        }
        // Success needs both a nonzero handle and decryptOk == 0; a handle created alongside a
        // failed decrypt is destroyed here.
        if (result.handle == 0L || result.decryptOk != 0) {
            LogUtil.e(
                TAG,
                "$deviceTag 联合加密鉴权失败 status=${result.status} decryptOk=${result.decryptOk}",
            )
            if (result.handle != 0L) {
                runCatching { FocusMeJni.destroy(result.handle) }
            }
            return false
        }
        handle = result.handle
        // State is cleared without logging a VAD_END for an open segment.
        pendingCount = 0
        vadInSpeech = false
        vadStereoShorts = 0L
        LogUtil.e(
            TAG, "$deviceTag 联合加密鉴权通过, algoVersion=${
                runCatching { FocusMeJni.getVersion() }.getOrNull()
            }"
        )

        return true
    }

    fun generateAuthParam(): ByteArray? {
        val ret = runCatching { FocusMeJni.generatePlaintext(plaintext) }.getOrElse {
            LogUtil.e(TAG, "$deviceTag generatePlaintext 异常: ${it.message}")
            return null
        }
        if (ret != 0) {
            LogUtil.e(TAG, "$deviceTag generatePlaintext 失败 ret=$ret")
            return null
        }
        // Returns 17 bytes: a leading 0, then the 16 plaintext bytes.
        return ByteArray(1 + AUTH_BYTES).also {
            it[0] = 0
            System.arraycopy(plaintext, 0, it, 1, AUTH_BYTES)
        }
    }

    val isAuthed: Boolean get() = handle != 0L

    @Synchronized
    fun processFrame(value: ByteArray, vadEnd: Boolean): List<ShortArray> {
        // Packets that arrive before auth are dropped without touching diagnostics or VAD state.
        if (handle == 0L) return emptyList()

        val now = SystemClock.elapsedRealtime()

        audioDiagnostics.onPacket(value, vadEnd)
        // A packet of 4 bytes or fewer carries no audio and only matters as a VAD end marker.
        if (value.size <= HEADER_LEN) {
            if (!vadEnd) return emptyList()
            if (dumpOn()) LogUtil.e(VAD_DIAG, "${sideTag()} 收到VAD_END标记帧(仅帧头)")
            val rest = flushTail()
            onVadEndLocked(now, fromHeaderOnly = true)
            return rest
        }

        val payloadLen = value.size - HEADER_LEN
        // Integer division drops a partial subframe, so a 174-byte packet gives 170 payload bytes,
        // 2 subframes and 10 bytes ignored.
        val packetCount = payloadLen / OPUS_SUBFRAME_BYTES
        val out = mutableListOf<ShortArray>()
        var pktStereoShorts = 0
        for (idx in 0 until packetCount) {
            val start = HEADER_LEN + idx * OPUS_SUBFRAME_BYTES
            val payload = value.copyOfRange(start, start + OPUS_SUBFRAME_BYTES)
            // Sized for 320 samples per channel at 2 bytes each, which is 1280 bytes for stereo.
            val pcm = ByteArray(DECODE_SAMPLES_PER_CHANNEL * channels * 2)
            val n = try {
                opusDecoder.decode(payload, pcm, DECODE_SAMPLES_PER_CHANNEL)
            } catch (e: Throwable) {
                audioDiagnostics.onDecodeException(value, payload, e)
                // A failed decode skips only this subframe; the rest of the packet is still
                // decoded.
                continue
            }
            audioDiagnostics.onDecoded(value, payload, n)
            if (n > 0) {
                // n is samples per channel, so the interleaved short count is n times channels.
                val shortCount = n * channels
                appendInterleaved(pcm, shortCount)
                pktStereoShorts += shortCount
            }
        }

        if (pktStereoShorts > 0) {
            // The first packet that yields audio opens a segment, stamped with this packet's
            // arrival time.
            if (!vadInSpeech) onVadBeginLocked(now)
            vadStereoShorts += pktStereoShorts
            vadLastAudioAtMs = now
        }

        drain(out)

        if (vadEnd) {
            if (dumpOn()) {
                LogUtil.e(VAD_DIAG, "${sideTag()} 收到VAD_END(含OPUS尾包) payloadBytes=$payloadLen")
            }
            // Runs after drain, so pending is already empty and only output still held by the
            // native side is collected.
            flushTail().let { out.addAll(it) }
            onVadEndLocked(now, fromHeaderOnly = false)
        }
        return out
    }

    @Synchronized
    fun reset() {
        // Discards buffered PCM but keeps the native handle, so processing can go on without a new
        // auth.
        pendingCount = 0
        if (vadInSpeech) {
            onVadEndLocked(SystemClock.elapsedRealtime(), fromHeaderOnly = false)
        }
    }

    @Synchronized
    fun release() {
        if (vadInSpeech) {
            onVadEndLocked(SystemClock.elapsedRealtime(), fromHeaderOnly = false)
        }
        // Afterwards isAuthed is false, and auth must succeed again before frames are processed.
        destroyHandleLocked()
        pendingCount = 0
    }


    private fun onVadBeginLocked(now: Long) {
        vadInSpeech = true
        // Keeps rising for the instance's lifetime, so segment numbers in the logs never repeat.
        vadSegIndex++
        vadBeginAtMs = now
        vadLastAudioAtMs = now
        vadStereoShorts = 0L
        if (dumpOn()) LogUtil.e(VAD_DIAG, "${sideTag()} VAD_BEGIN seg=$vadSegIndex")
    }

    private fun onVadEndLocked(now: Long, fromHeaderOnly: Boolean) {
        if (!vadInSpeech) {
            if (dumpOn()) LogUtil.e(VAD_DIAG, "${sideTag()} VAD_END(无匹配BEGIN) headerOnly=$fromHeaderOnly")
            return
        }
        if (dumpOn()) {
            val wallMs = now - vadBeginAtMs
            val audioMs = stereoShortsToAudioMs(vadStereoShorts)
            // The gap is wall time not covered by decoded audio: 1200 ms of wall time with 1000 ms
            // of audio gives a gap of 200.
            val gapMs = wallMs - audioMs
            LogUtil.e(
                VAD_DIAG,
                "${sideTag()} VAD_END seg=$vadSegIndex headerOnly=$fromHeaderOnly " +
                        "wallMs=$wallMs(%.2fs) audioMs=%.1f(%.2fs) gapMs=%.1f".format(
                            wallMs / 1000.0, audioMs, audioMs / 1000.0, gapMs
                        ),
            )
        }
        vadInSpeech = false
        vadStereoShorts = 0L
    }

    /** interleave 立体声 short 总数 → 该段 PCM 实际时长（毫秒）。 */
    private fun stereoShortsToAudioMs(stereoShorts: Long): Double {
        if (channels <= 0 || sampleRate <= 0) return 0.0
        // For example, 32000 shorts / 2 channels / 16000 Hz × 1000 gives 1000 ms.
        return stereoShorts.toDouble() / channels / sampleRate * 1000.0
    }


    private fun appendInterleaved(pcmBytes: ByteArray, shortCount: Int) {
        ensureCapacity(pendingCount + shortCount)
        var p = pendingCount
        var i = 0
        while (i < shortCount) {
            // Little-endian: the low byte is masked to stop sign extension, and the high byte
            // keeps the sign.
            val lo = pcmBytes[i * 2].toInt() and 0xFF
            val hi = pcmBytes[i * 2 + 1].toInt()
            pending[p++] = ((hi shl 8) or lo).toShort()
            i++
        }
        pendingCount = p
    }

    private fun drain(out: MutableList<ShortArray>) {
        val h = handle
        if (h == 0L || pendingCount == 0) return
        dumpPcm("input", pending, pendingCount)
        // putData gets exactly pendingCount shorts; the buffer is passed uncopied only when it is
        // completely full.
        val input = if (pendingCount == pending.size) pending else pending.copyOf(pendingCount)
        val putRet = runCatching { FocusMeJni.putData(h, input) }.getOrElse {
            LogUtil.e(TAG, "$deviceTag FocusMeJni.putData 异常: ${it.message}")
            -1
        }
        // When putData fails, no output is read, but pending is still discarded below.
        if (putRet >= 0) {
            while (true) {
                val n = runCatching { FocusMeJni.getData(h, outBuf) }.getOrElse {
                    LogUtil.e(TAG, "$deviceTag FocusMeJni.getData 异常: ${it.message}")
                    -1
                }
                // Reads until getData reports zero or an error, collecting every block that is
                // ready.
                if (n <= 0) break
                out.add(outBuf.copyOf(n))
            }
        }
        pendingCount = 0
    }

    private fun flushTail(): List<ShortArray> {
        val h = handle
        if (h == 0L) {
            pendingCount = 0
            return emptyList()
        }
        val out = mutableListOf<ShortArray>()
        while (true) {
            val n = runCatching { FocusMeJni.getData(h, outBuf) }.getOrElse {
                LogUtil.e(TAG, "$deviceTag FocusMeJni.getData(flush) 异常: ${it.message}")
                -1
            }
            if (n <= 0) break
            out.add(outBuf.copyOf(n))
        }
        pendingCount = 0
        return out
    }

    private fun ensureCapacity(need: Int) {
        if (need <= pending.size) return
        var newSize = pending.size
        // Doubles until large enough, so a need of 9000 grows 8192 to 16384.
        while (newSize < need) newSize *= 2
        pending = pending.copyOf(newSize)
    }

    private fun destroyHandleLocked() {
        if (handle != 0L) {
            runCatching { FocusMeJni.destroy(handle) }
            handle = 0L
        }
    }

    private fun dumpOn(): Boolean = dumpSessionTs != null

    private fun sideTag(): String = dumpSide ?: deviceTag

    private fun cachePath(): String {
        val externalCache = Utils.getApp().externalCacheDirs
        // Uses the second external cache directory when one exists, and falls back to the first.
        return (externalCache.getOrNull(1) ?: externalCache[0]).absolutePath
    }

    private fun dumpPcm(prefix: String, data: ShortArray, count: Int) {
        // Dumping needs both a side label and an active session stamp.
        val side = dumpSide ?: return
        val ts = dumpSessionTs ?: return
        val out = ByteArray(count * 2)
        var p = 0
        for (i in 0 until count) {
            val v = data[i].toInt()
            out[p++] = (v and 0xFF).toByte()
            out[p++] = ((v shr 8) and 0xFF).toByte()
        }
        val path = "${cachePath()}/focusme_pcm/$ts/${prefix}_$side.pcm"
        // Writes in append mode, so each drain adds to one continuous file per side and session.
        FileIOUtils.writeFileFromBytesByStream(path, out, true)
    }
}
