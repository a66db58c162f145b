/*
 * Opens the activity's bottom dialog on click, debounced through ViewClickDelay.lastClickTime,
 * which every listener here shares, so a recent accepted click on another button also blocks this
 * one.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import androidx.lifecycle.Lifecycle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay

/**
 * 避免多次点击相关Listener类
 */
class FloatViewBottomDialogClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: CallTransModeLCActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentClickTime = System.currentTimeMillis()
        // With delayTime 500 and a last click at 1000 ms, a click at 1300 ms is dropped; Checkable
        // views skip the check.
        if (currentClickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentClickTime
            if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
                activity.showBottomDialog()
            }
        }
    }
}
