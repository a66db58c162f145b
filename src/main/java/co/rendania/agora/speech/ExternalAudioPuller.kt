/*
 * Pulls 16-bit PCM frames of 20 ms on a coroutine once a join signal completes, and calls a
 * callback whenever the pull result changes. Both startWhenJoined and stop use one lock, so once
 * stop has returned no further pull begins.
 */
package co.rendania.agora.speech

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class ExternalAudioPuller(
    private val scope: CoroutineScope,
    private val sampleRate: Int,
    private val pull: (ByteArray) -> Int,
    private val onResult: (Int) -> Unit,
    private val onError: (Exception) -> Unit = {},
) {

    private companion object {
        const val FRAME_MS = 20L
    }

    private val lock = Any()
    private var job: Job? = null
    private var stopped = false

    fun startWhenJoined(joined: Deferred<Unit>) {
        synchronized(lock) {
            // The loop can start only once; a second call is ignored, and so is any call after
            // stop().
            if (stopped || job != null) return

            job = scope.launch {
                try {
                    joined.await()
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    // If the join signal fails for any reason other than cancellation, the
                    // coroutine ends quietly without pulling.
                    return@launch
                }

                try {
                    // 16-bit PCM, two bytes per sample, one frame of FRAME_MS
                    val pcm = ByteArray((sampleRate / 1000) * FRAME_MS.toInt() * 2)
                    var lastResult: Int? = null

                    while (isActive) {
                        val loopStartedAt = System.nanoTime()
                        synchronized(lock) {
                            if (stopped) return@launch
                            val result = pull(pcm)
                            // The first result is always reported, and after that only changes are
                            // reported. For example, the results 0, 0, 5, 5, 0 produce three
                            // calls: 0, 5, 0.
                            if (lastResult == null || result != lastResult) {
                                lastResult = result
                                onResult(result)
                            }
                        }

                        val elapsedMs = (System.nanoTime() - loopStartedAt) / 1_000_000
                        val keepGapMs = FRAME_MS - elapsedMs
                        // This sleeps for the rest of the frame. A pull that takes 5 ms is
                        // followed by a 15 ms wait, and one that takes 25 ms still waits 1 ms.
                        delay(keepGapMs.coerceAtLeast(1))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // An exception from pull or onResult ends the loop. Any non-cancellation
                    // exception that onError itself throws is swallowed.
                    try {
                        onError(e)
                    } catch (ce: CancellationException) {
                        throw ce
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    fun stop() {
        synchronized(lock) {
            // The job is never reset to allow a restart, so a puller that has been stopped stays
            // stopped.
            stopped = true
            job?.cancel()
            job = null
        }
    }
}
