/*
 * Handles taps on the floating window's TextView. After the shared debounce check, it brings the
 * app to the front with this activity's class when the app is not in the foreground, and does
 * nothing otherwise.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.device.util.DeviceUtils
import com.rendania.upup.base.ktx.ViewClickDelay

/**
 * 点击悬浮窗 回到音乐模式界面
 */
class MusicModeBindFloatViewClickListener2(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: MusicModeActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val clickTime = System.currentTimeMillis()
        // 距离上次点击时间已超过指定时间间隔，或者视图是 Checkable 时才响应
        if (clickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            // 更新上次点击时间
            ViewClickDelay.lastClickTime = clickTime
            // 在这里执行点击事件的操作
            clickedView as TextView
            // The cast above throws ClassCastException unless clickedView is a TextView; when the
            // app is already in the foreground, the tap has no effect.
            if (!DeviceUtils.isAppForeground(activity)){
                DeviceUtils.bringAppToFront(activity,activity.javaClass)
            }
        }
    }
}
