/*
 * Debounced click handler: an accepted tap opens the activity's bottom dialog while the activity
 * is resumed, and otherwise changes the floating text size.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import androidx.lifecycle.Lifecycle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay

class BindFloatViewClickListener1(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            // The gap must exceed delayTime: with delayTime 500 and the last accepted tap at 1000,
            // a tap at 1400 is dropped and one at 1600 passes. Checkable targets always pass.
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                ViewClickDelay.lastClickTime = this

                // Only exactly RESUMED counts; STARTED or any lower state takes the text-size
                // path.
                if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                    activity.showBottomDialog()
                } else {
                    activity.changeFloatTextSize()
                }

            }
        }
    }
}
