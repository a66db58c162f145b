/*
 * Debounced click listener that asks the activity to change its floating text, passing the
 * divider, both float lists and the clicked ImageView. Nothing happens while groupNoDuration is
 * visible. A null groupNoDuration counts as not visible, so the change goes ahead.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.google.android.material.divider.MaterialDivider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay

class W4LiteMusicModeActivityBindFloatViewClick3(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: W4LiteMusicModeActivity,
    private val divider: MaterialDivider?
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val viewPlayToggle = clickedView as ImageView

            activity.apply {
                if (groupNoDuration?.visibility != View.VISIBLE) {
                    // divider, rvFloatSource and rvFloatTarget are force-unwrapped. Each must be
                    // non-null once a click gets past both checks, or a NullPointerException is
                    // thrown.
                    changeFloatText(
                        divider!!, rvFloatSource!!, rvFloatTarget!!,viewPlayToggle
                    )
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
