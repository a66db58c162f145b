/*
 * Handles taps on the microphone button. It drops taps that come too soon, resets the activity's
 * header and intro, then checks permission through PermissionUtils. With permission it calls
 * micClick; without it, it shows the permission dialog with the activity's start-result callback
 * and two tracking objects.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.logD

internal class MicClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: CallTransModeLCActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        val nowTime = System.currentTimeMillis()
        // lastClickTime is shared through ViewClickDelay, so this gap counts from the last
        // accepted tap anywhere. For example, with delayTime 500, taps at 1000 and 1300 are 300
        // apart and the second is ignored. A Checkable target always passes.
        if (nowTime - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = nowTime
            // targetView must be an ImageButton, or this cast throws before any of the later steps
            // run.
            val micIv = targetView as ImageButton
            activity.initHeader()
            activity.hideIntro()
            val isOpenPermission = PermissionUtils.checkPermission(activity)
            if (!isOpenPermission) {
                activity.showPermissionDialog(
                    activity.onPermissionStartResult,
                    PermissionGuideTrackerA,
                    PermissionGuideTrackerB
                )
            } else {
                logD("trace ----> mic click,isPlaying = ${activity.isPlaying}", activity.tag)
                activity.micClick()
            }
        }
    }
}
