/*
 * Opens the activity's bottom dialog when the floating view is clicked, but only while the
 * activity is in the RESUMED state. Repeated clicks are throttled through the timestamp in
 * ViewClickDelay.lastClickTime, which every listener here shares.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.rendania.upup.base.ktx.ViewClickDelay
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 浮窗点击：页面处于前台时弹出底部弹窗
 */
class BindFloatViewClickListener1(
    private val delayTime: Long,
    private val target: View,
    private val activity: CallTransModeActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        val currentTime = System.currentTimeMillis()
        // With delayTime 500 and a last accepted click at 1000 ms, a click at 1400 is dropped and
        // one at 1600 runs. Exactly 500 is also dropped. Checkable targets skip the check.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || target is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            target as ImageView
            // If the activity is not resumed, the click still stamps lastClickTime but shows
            // nothing.
            if(activity.lifecycle.currentState == Lifecycle.State.RESUMED){
                activity.showBottomDialog()
            }
        }
    }
}
