/*
 * Debounced click listener for a ConstraintLayout. If the activity is playing, it first calls
 * updatePlayingStatus, then navigates through i1.a_2 to the /module_mine/DurationPayActivity route
 * and records an AudioVideoDurationRedemptionPage event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class W4LiteMusicModeActivityInitListenerClick1(
    private val delayTime: Long, private val clickedView: View, private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val viewPlayToggle = clickedView as ConstraintLayout

            activity.apply {
                // updatePlayingStatus runs before the navigation call, so the playing state is
                // handled before the new screen is requested.
                if (activity.isPlaying) {
                    updatePlayingStatus()
                }
                i1.a_2.k().c("/module_mine/DurationPayActivity").navigation()
                // Same event name as the duration-tips dialog handler but with a different
                // Entrance value, so the two entry points report separately.
                SensorsUtil.trackEvent(
                    "AudioVideoDurationRedemptionPage",
                    hashMapOf(Pair("Entrance", "\u97f3\u89c6\u9891\u65f6\u957f\u9875\u72b6\u6001\u680f"))
                )
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
