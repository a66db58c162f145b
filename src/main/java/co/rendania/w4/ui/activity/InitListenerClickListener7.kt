/*
 * Toggles the floating window tagged CallModeActivity. An accepted click dismisses the window when
 * it is showing and otherwise shows it. When the overlay permission is missing, the click first
 * opens the activity's permission dialog instead. CallTranslationPageWindowPlayButton is logged on
 * every accepted click, whichever branch runs.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 初始化点击事件的辅助类
 */
class InitListenerClickListener7(
    private val delayTime: Long,
    private val target: View,
    private val activity: CallTransModeActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        val currentTime = System.currentTimeMillis()
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || target is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            target as ImageView
            if (EasyFloat.isShow("CallModeActivity")) {
                EasyFloat.dismiss("CallModeActivity")
            } else {
                // Without permission, activity.floatViewPermissionResult is passed to the dialog,
                // and the two empty lambdas do nothing. The view is not shown directly in this
                // branch.
                if (!PermissionUtils.checkPermission(activity)) {
                    activity.showPermissionDialog(
                        activity.floatViewPermissionResult,
                        { },
                        { }
                    )
                } else {
                    activity.showFloatView()
                }
            }
            SensorsUtil.trackEvent("CallTranslationPageWindowPlayButton")
        }
    }
}
