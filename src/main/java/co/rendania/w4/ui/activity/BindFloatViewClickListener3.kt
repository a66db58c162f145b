/*
 * Debounced click handler that asks the activity to change the floating text, passing the divider,
 * both floating lists and the tapped view. It does nothing while the activity's groupNoDuration
 * view is visible.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.google.android.material.divider.MaterialDivider
import com.rendania.upup.base.ktx.ViewClickDelay

class BindFloatViewClickListener3(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity,
    private val dividerView: MaterialDivider?
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                ViewClickDelay.lastClickTime = this

                // The click time is stored before this check, so a tap blocked here still starts a
                // new delay window.
                if (activity.groupNoDuration?.visibility == View.VISIBLE) {
                    return
                } else {
                    // Requires dividerView, rvFloatSource and rvFloatTarget to be set and
                    // targetView to be an ImageView; otherwise the !! or the cast throws.
                    activity.changeFloatText(
                        dividerView!!,
                        activity.rvFloatSource!!,
                        activity.rvFloatTarget!!,
                        targetView as ImageView
                    )
                }
            }
        }
    }
}
