/*
 * Brings the app back to the front when the floating view is clicked and the app is not already in
 * the foreground. It uses the same shared click throttle as the other listeners.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.rendania.upup.base.ktx.ViewClickDelay
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.device.util.DeviceUtils

/**
 * 浮窗点击：应用不在前台时切回前台
 */
class BindFloatViewClickListener2(
    private val delayTime: Long,
    private val target: View,
    private val activity: CallTransModeActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        val currentTime = System.currentTimeMillis()
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || target is Checkable) {
            // The timestamp is stamped before the foreground check, so a click while the app is
            // already in front still starts a new throttle window.
            ViewClickDelay.lastClickTime = currentTime
            // The cast throws if target is not a TextView.
            target as TextView
            if (!DeviceUtils.isAppForeground(activity)) {
                DeviceUtils.bringAppToFront(activity, activity::class.java)
            }
        }
    }
}
