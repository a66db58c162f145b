/*
 * Debounced click listener that calls d_2.c with the activity and its runtime class, unless d_2.b
 * returns true for the activity.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.lzf.easyfloat.utils.d_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay

class W4LiteMusicModeActivityBindFloatViewClick2(
    private val delayTime: Long, private val clickedView: View, private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            // The shared timestamp is stored before the d_2 calls, so it counts as a click even
            // when d_2.b returns true and nothing else happens.
            ViewClickDelay.lastClickTime = currentTime
            val viewPlayToggle = clickedView as TextView

            if (!d_2.b(activity)) {
                d_2.c(activity, activity.javaClass)
            }
        }
        // Analytics tracking sits outside the debounce check, so dropped clicks are still
        // reported.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
