/*
 * On click, toggles the activity's floating view, which is tagged "MusicModeActivity". A float
 * window that is showing is dismissed. Otherwise the activity either asks for the float-window
 * permission or shows the float view. Clicks are debounced through a last-click time that other
 * listeners also update.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView

import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.permission.PermissionUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class PipPlayClickListener(
    private val delayTime: Long,
    private val target: View,
    private val activity: MusicModeActivity
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A click within delayTime of the last accepted one is dropped unless target is Checkable;
        // e.g. delayTime 500, last 1000, click at 1300 is skipped, click at 1600 passes.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || target is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            // target must be an ImageView, or this cast throws ClassCastException.
            target as ImageView
            if (EasyFloat.isShow("MusicModeActivity")) {
                EasyFloat.dismiss("MusicModeActivity")
            } else {
                if (!PermissionUtils.checkPermission(activity)) {
                    activity.showPermissionDialog(activity.floatViewPermissionResult)
                } else {
                    activity.showFloatView()
                }
            }
            SensorsUtil.trackEvent("AudioVideoTranslationPictureInPicturePlayButton")
        }

        // Sits outside the debounce check, so every click is reported, even dropped ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
