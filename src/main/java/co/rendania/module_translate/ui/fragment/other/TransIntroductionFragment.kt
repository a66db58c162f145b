package co.rendania.module_translate.ui.fragment.other

import android.os.SystemClock
import android.view.View

/**
 * Shared by every view, so the interval throttles clicks across the whole app.
 */
var lastClickTime: Long = 0

/**
 * Returns true only if the click was performed; the view stays disabled for the interval.
 */
fun View.setClickInterval(interval: Long = 500): Boolean {
    if (SystemClock.elapsedRealtime() - lastClickTime >= interval) {
        lastClickTime = SystemClock.elapsedRealtime()
        isEnabled = false
        postDelayed({ isEnabled = true }, interval)
        performClick()
        return true
    }
    return false
}
