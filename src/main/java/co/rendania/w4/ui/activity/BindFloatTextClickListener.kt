/*
 * Handles a debounced tap on a floating-window title. It calls d_2.c with MusicModeActivity and
 * its class, but only when d_2.b(activity) returns false.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.lzf.easyfloat.utils.d_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay

class BindFloatTextClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeActivity
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Passes when more than delayTime ms have elapsed since ViewClickDelay.lastClickTime, or
        // when the target is Checkable. The timestamp then moves to now.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val tvTitle = targetView as TextView
            if (!d_2.b(activity)){
                d_2.c(activity, activity::class.java)
            }
        }
        // Tracked on every tap, including taps the debounce dropped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
