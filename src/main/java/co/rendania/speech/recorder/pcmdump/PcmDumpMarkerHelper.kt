/*
 * Builds fixed 16-bit PCM frames filled with a single constant sample value. It also runs a
 * one-second timer on its own HandlerThread that calls registered callbacks on every sixtieth
 * tick. All timer state and the callback list are guarded by this object's monitor.
 * startMarkerTimer first calls stopMarkerTimer, which clears the callbacks, so callbacks must be
 * added after the timer is started.
 */
package co.rendania.speech.recorder.pcmdump

import android.os.Handler
import android.os.HandlerThread

object PcmDumpMarkerHelper {

    private const val MARKER_SHORT: Short = 21845 // 0x5555
    private const val VAD_END_SHORT: Short = -32768 // 0x8000

    @JvmStatic
    fun createMonoMarkerFrame(): ByteArray {
        // 256 samples become 512 bytes after shortsToLeBytes.
        val frameSamples = 256
        val pcm = ShortArray(frameSamples)
        var i = 0
        while (i < frameSamples) {
            pcm[i] = MARKER_SHORT
            i++
        }
        return shortsToLeBytes(pcm)
    }

    @JvmStatic
    fun createMonoSilencePadStartFrame(): ByteArray {
        val frameSamples = 256
        val pcm = ShortArray(frameSamples)
        var i = 0
        while (i < frameSamples) {
            pcm[i] = (-0x4000).toShort()
            i++
        }
        return shortsToLeBytes(pcm)
    }

    @JvmStatic
    fun createMonoVadEndFrame(): ByteArray {
        val frameSamples = 256
        val pcm = ShortArray(frameSamples)
        var i = 0
        while (i < frameSamples) {
            pcm[i] = VAD_END_SHORT
            i++
        }
        return shortsToLeBytes(pcm)
    }

    @JvmStatic
    fun createStereoMarkerFrame(): ByteArray {
        val frameSamplesPerChannel = 256
        // Both channels of all 256 frames carry the same value, so channel order does not matter;
        // the result is 1024 bytes.
        val pcmStereo = ShortArray(frameSamplesPerChannel * 2)
        var i = 0
        while (i < pcmStereo.size) {
            pcmStereo[i] = MARKER_SHORT
            i++
        }
        return shortsToLeBytes(pcmStereo)
    }

    /**
     * Writes each sample low byte first: 0x5555 gives 0x55, 0x55, and -32768 (0x8000) gives 0x00,
     * 0x80.
     */
    private fun shortsToLeBytes(shorts: ShortArray): ByteArray {
        val bytes = ByteArray(shorts.size * 2)
        var j = 0
        for (s in shorts) {
            val sv = s.toInt()
            bytes[j++] = (sv and 0xFF).toByte()
            bytes[j++] = ((sv shr 8) and 0xFF).toByte()
        }
        return bytes
    }

    private var timerHandler: Handler? = null
    private var timerThread: HandlerThread? = null
    private var elapsedSeconds: Int = 0
    private val callbacks: MutableList<Runnable> = mutableListOf()

    @Synchronized
    fun addMinuteCallback(r: Runnable) {
        callbacks.add(r)
    }

    @Synchronized
    fun removeMinuteCallback(r: Runnable) {
        callbacks.remove(r)
    }

    @Synchronized
    fun startMarkerTimer() {
        stopMarkerTimer()
        elapsedSeconds = 0
        val t = HandlerThread("pcm-marker-timer")
        t.start()
        timerThread = t
        val h = Handler(t.looper)
        timerHandler = h
        // The first run is posted without delay, so elapsedSeconds reaches 60 and the callbacks
        // run about 59 seconds after start, then every 60 seconds after that.
        h.post(object : Runnable {
            override fun run() {
                val n = synchronized(this@PcmDumpMarkerHelper) {
                    // A run left over from an earlier start, or after stop, sees a different or
                    // null handler and ends without rescheduling itself.
                    if (timerHandler !== h) return
                    ++elapsedSeconds
                }
                if (n % 60 == 0) {
                    synchronized(this@PcmDumpMarkerHelper) {
                        // Callbacks run on the timer thread while holding the lock, so add, remove
                        // and stop calls from other threads wait until they return.
                        for (cb in callbacks) {
                            cb.run()
                        }
                    }
                }
                h.postDelayed(this, 1000)
            }
        })
    }

    @Synchronized
    fun stopMarkerTimer() {
        timerHandler?.removeCallbacksAndMessages(null)
        // Nulling the handler makes any later run fail the identity check in startMarkerTimer's
        // loop.
        timerHandler = null
        timerThread?.quitSafely()
        timerThread = null
        elapsedSeconds = 0
        callbacks.clear()
    }
}
