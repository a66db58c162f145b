/*
 * Debounced click listener that shows the activity's bottom dialog while its lifecycle is RESUMED
 * and calls changeFloatTextSize in any other state.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay

class W4LiteMusicModeActivityBindFloatViewClick1(
    private val delayTime: Long, private val clickedView: View, private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // With delayTime 500 and a last click at 1000 ms, a click at 1400 is dropped and one at
        // 1600 runs. A gap of exactly 500 is also dropped, because the test uses a strict
        // greater-than.
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val viewPlayToggle = clickedView as ImageView

            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.apply {
                    showBottomDialog()
                }
            } else {
                activity.changeFloatTextSize()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
