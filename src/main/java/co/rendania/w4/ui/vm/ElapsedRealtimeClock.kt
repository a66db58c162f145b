/*
 * A clock function that returns milliseconds since boot, including deep sleep, via
 * SystemClock.elapsedRealtime.
 */
package co.rendania.w4.ui.vm

import android.os.SystemClock

private object ElapsedRealtimeClock : () -> Long {
    override fun invoke(): Long = SystemClock.elapsedRealtime()
}
