/*
 * Debounces taps on the mic button of CallTransModeActivity using the last-click timestamp held in
 * ViewClickDelay. An accepted tap records its time, resets the header and hides the intro. It then
 * opens the permission dialog with two tracking callbacks, or calls micClick when permission is
 * already granted.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.logD
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 防重复点击处理
 */
class DelayedClickListener(
    private val delayTime: Long,
    private val target: View,
    private val activity: CallTransModeActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentTime = System.currentTimeMillis()
        // Example with delayTime 500: a tap 300 ms after the last accepted one passes only when
        // target is Checkable, while a tap 600 ms after passes for any view.
        val flag: Boolean = if (currentTime - ViewClickDelay.lastClickTime <= delayTime) {
            if (target is Checkable) true else false
        } else {
            true
        }
        if (flag) {
            ViewClickDelay.lastClickTime = currentTime
            // target must be an ImageButton, because this cast throws ClassCastException for any
            // other view type.
            target as ImageButton
            activity.initHeader()
            activity.hideIntro()
            if (!PermissionUtils.checkPermission(activity)) {
                activity.showPermissionDialog(
                    activity.onPermissionStartResult,
                    GoToEnableTrackFirst,
                    GoToEnableTrackSecond
                )
            } else {
                logD("trace ----> mic click,isPlaying = ${activity.isPlaying}", activity.tag)
                activity.micClick()
            }
        }
    }
}
