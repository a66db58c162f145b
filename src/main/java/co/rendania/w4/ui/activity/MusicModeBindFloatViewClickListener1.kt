/*
 * Handles taps on a floating-window ImageView. After a debounce check that it shares with the
 * other click listeners through ViewClickDelay.lastClickTime, it opens the activity's bottom
 * dialog when the activity is resumed, and otherwise changes the floating text size.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay

/**
 * 悬浮窗按钮：页面可见时弹出底部对话框，否则改变悬浮窗字体大小
 */
class MusicModeBindFloatViewClickListener1(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: MusicModeActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Because lastClickTime is shared, a tap on any other debounced button within delayTime
        // also blocks this one.
        val clickTime = System.currentTimeMillis()
        // 距离上次点击时间已超过指定时间间隔，或者视图是 Checkable 时才响应
        if (clickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            // 更新上次点击时间
            ViewClickDelay.lastClickTime = clickTime
            // 在这里执行点击事件的操作
            clickedView as ImageView
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED){
                activity.showBottomDialog()
            }else{
                activity.changeFloatTextSize()
            }
        }
    }
}
