/*
 * Debounced click listener for the microphone ImageButton. If PermissionUtils reports the
 * permission missing, it requests it and passes activity.onPermissionResult as the callback,
 * without calling micClick. Only when the permission is already granted does it log the playing
 * state and call activity.micClick.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import com.lzf.easyfloat.permission.PermissionUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay

class W4LiteMusicModeActivityInitListenerClick12(
    private val delayTime: Long, private val clickedView: View, private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val viewPlayToggle = clickedView as ImageButton

            // The request branch and the micClick branch are exclusive, so a click made without
            // permission never reaches micClick directly.
            if (!PermissionUtils.checkPermission(activity)) {
                PermissionUtils.requestPermission(
                    activity,
                    activity.onPermissionResult
                )
            } else {
                androidx.concurrent.futures.c_2.i("trace ----> mic click,isPlaying = ", activity.isPlaying, null, 2, null)
                // Reached only on the granted branch, after the trace line that records isPlaying
                // at click time.
                activity.micClick()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
