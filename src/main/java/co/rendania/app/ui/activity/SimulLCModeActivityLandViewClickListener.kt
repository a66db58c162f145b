/*
 * Debounces clicks using the shared ViewClickDelay.lastClickTime. Each click is reported to
 * SensorsDataAutoTrackHelper. A click counts only if it comes more than delayTime ms after the
 * last accepted one. An accepted click makes the activity change orientation and passes rvData to
 * g_2.t.
 */
package co.rendania.app.ui.activity

import android.view.View
import android.widget.Checkable
import androidx.room.g_2
import com.rendania.upup.base.ktx.ViewClickDelay
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SimulLCModeActivityLandViewClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: SimulLCModeActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ViewClickDelay.lastClickTime

        // Debounce repeated clicks; checkable views always pass through
        if (currentClickTime - lastClickTime > delayTime || targetView is Checkable) {
            // The time is stored before acting, so other listeners sharing this field are also
            // held off for delayTime.
            ViewClickDelay.lastClickTime = currentClickTime
            targetView.run {
                activity.changeOrientation()
                g_2.t(activity.mBinding.rvData, 0, Integer.MAX_VALUE)
            }
        }
    }
}
