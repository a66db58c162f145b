/*
 * Debounced click handler: when an accepted tap finds the app in the background, it brings the app
 * back to the front using the activity's own class. A tap while the app is in the foreground only
 * updates the shared click time.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.device.util.DeviceUtils
import com.rendania.upup.base.ktx.ViewClickDelay

class BindFloatViewClickListener2(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                // The time is stored in ViewClickDelay, so a tap here also holds back taps on the
                // other listeners that read it.
                ViewClickDelay.lastClickTime = this

                if (!DeviceUtils.isAppForeground(activity)) {
                    DeviceUtils.bringAppToFront(activity, activity.javaClass)
                }
            }
        }
    }
}
