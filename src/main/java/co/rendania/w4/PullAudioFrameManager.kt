package co.rendania.w4

import com.rendania.upup.base.utils.logE
import io.agora.rtc2.RtcEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Pulls the room's speech (the remote audio the engine renders to its external sink) in fixed
 * frames and hands each frame to the mode, which plays it on the earbuds.
 */
object PullAudioFrameManager {

    /** Receives each pulled frame: 16-bit PCM, the channels interleaved. */
    interface LcDataCallback {
        fun onLcPullData(pullDataArray: ByteArray)
    }

    private var callback: LcDataCallback? = null
    private var job: Job? = null
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun setDataCallBack(callback: LcDataCallback?) {
        this.callback = callback
    }

    /**
     * Pulls a frame of [intervalMs] at [sampleRate] Hz and [channels] channels every [intervalMs]
     * until [stop]; [keepSilence] false skips frames the engine could not fill.
     */
    fun start(engine: RtcEngine, intervalMs: Int, sampleRate: Int, channels: Int, keepSilence: Boolean) {
        stop()
        val frame = ByteArray(sampleRate * intervalMs / 1000 * channels * 2)
        job = scope.launch {
            while (isActive) {
                val startedAt = System.currentTimeMillis()
                val result = engine.pullPlaybackAudioFrame(frame, frame.size)
                if (result == 0 || keepSilence) {
                    callback?.onLcPullData(frame.copyOf())
                } else {
                    logE("pullPlaybackAudioFrame failed: $result", "PullAudioFrameManager")
                }
                delay((intervalMs - (System.currentTimeMillis() - startedAt)).coerceAtLeast(1L))
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
