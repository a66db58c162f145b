/*
 * Toggles the floating window tagged "CallModeActivity": an open one is dismissed; otherwise it is
 * shown directly or, without overlay permission, a permission dialog is opened with
 * activity.floatViewPermissionResult as its result handler. Clicks are debounced through the
 * shared ViewClickDelay.lastClickTime, and each accepted click records an analytics event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 避免多次点击相关Listener类
 */
class FloatWindowPlayClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: CallTransModeLCActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentClickTime = System.currentTimeMillis()
        // A click within delayTime of the last accepted one does nothing unless the view is
        // Checkable.
        if (currentClickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentClickTime
            if (EasyFloat.isShow("CallModeActivity")) {
                EasyFloat.dismiss("CallModeActivity")
            } else {
                if (!PermissionUtils.checkPermission(activity)) {
                    // 没有悬浮窗权限时先弹窗申请权限
                    activity.showPermissionDialog(activity.floatViewPermissionResult, {}, {})
                } else {
                    activity.showFloatView()
                }
            }
            // Tracked on both the dismiss and show paths.
            SensorsUtil.trackEvent("CallTranslationPageWindowPlayButton")
        }
    }
}
