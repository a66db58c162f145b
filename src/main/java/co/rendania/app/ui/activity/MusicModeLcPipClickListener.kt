/*
 * Click handler for the picture-in-picture button that toggles a floating window tagged
 * "MusicModeActivity". Clicks are debounced through the shared ViewClickDelay.lastClickTime, so a
 * recent accepted click on any other listener using that timestamp also drops this one. When no
 * window is showing, overlay permission is checked first, and the handler either asks for it
 * through the activity's dialog or shows the window.
 */
package co.rendania.app.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 画中画点击监听器
 */
class MusicModeLcPipClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Reported to analytics before the debounce check, so dropped clicks are still
        // auto-tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentTime = System.currentTimeMillis()
        // Example: with delayTime 500 and the last accepted click 300 ms ago, the click is
        // ignored; a Checkable target skips the debounce entirely.
        if ((currentTime - ViewClickDelay.lastClickTime) > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            if (EasyFloat.isShow("MusicModeActivity")) {
                EasyFloat.dismiss("MusicModeActivity")
            } else {
                val permissionResult = PermissionUtils.checkPermission(activity)
                if (!permissionResult) {
                    activity.showPermissionDialog(activity.floatViewPermissionResult)
                } else {
                    activity.showFloatView()
                }
            }
            // Logged on every accepted click, whether the window was dismissed, shown or
            // permission was requested.
            SensorsUtil.trackEvent("AudioVideoTranslationPictureInPicturePlayButton")
        }
    }
}
