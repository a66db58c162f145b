/*
 * On click, brings the app to the front with this activity's class when it is in the background; a
 * click while already in the foreground only updates the shared debounce time.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.device.util.DeviceUtils
import com.rendania.upup.base.ktx.ViewClickDelay

/**
 * 避免多次点击相关Listener类
 */
class FloatViewPermissionClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: CallTransModeLCActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentClickTime = System.currentTimeMillis()
        // Passes when more than delayTime has elapsed, e.g. 800 ms against 500, or always for a
        // Checkable view.
        if (currentClickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentClickTime
            if (!DeviceUtils.isAppForeground(activity)) {
                DeviceUtils.bringAppToFront(activity, activity::class.java)
            }
        }
    }
}
