/*
 * Debounced click handler for the floating-window button. It records a Sensors Data auto-track
 * click and drops clicks that come too soon after the last accepted one. It then toggles the
 * EasyFloat window tagged "MusicModeActivity" and logs an analytics event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 浮窗按钮点击：浮窗已显示则关闭，否则申请悬浮窗权限或显示浮窗
 */
class MusicModeActivityInitListenerInlinedSetOnSingleClickListenerDefault9(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        val currentTimeStamp = System.currentTimeMillis()
        // ViewClickDelay.lastClickTime is a single timestamp on that object. For example, with
        // delayTime 500, a click 300 ms after an accepted click is dropped. Checkable views skip
        // the delay check.
        if (currentTimeStamp - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTimeStamp
            val binding = targetView as ImageView
            if (EasyFloat.isShow("MusicModeActivity")) {
                EasyFloat.dismiss("MusicModeActivity");
            }else {
                // When the overlay permission is missing, a dialog is shown instead of the window;
                // otherwise the window is shown right away.
                if (!PermissionUtils.checkPermission(activity)) {
                    activity.showPermissionDialog(
                        activity.floatViewPermissionResult
                    );
                } else {
                    activity.showFloatView();
                }
            }
            // Sent on every accepted click, whether the window was dismissed, shown, or a
            // permission dialog opened.
            SensorsUtil.trackEvent("AudioVideoTranslationPictureInPicturePlayButton");
        }
    }
}
