/*
 * Forwards a debounced tap on a drawer icon to MusicModeActivity.changeFloatText, along with the
 * divider and the activity's two floating lists.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView
import com.google.android.material.divider.MaterialDivider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay

class BindFloatDividerClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeActivity,
    private val divider: MaterialDivider
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // The debounce window is shared through ViewClickDelay.lastClickTime. With delayTime 500
        // and a last click at 1000, a tap at 1300 is dropped and a tap at 1600 runs. Checkable
        // targets always pass.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val drawerIcon = targetView as ImageView
            if (activity.groupNoDuration?.visibility != View.VISIBLE){
                // This point is reached only when groupNoDuration is null or not visible. Both
                // float lists must be non-null here, or !! throws.
                val rvTextSource: AutoScrollRecyclerView = activity.rvFloatSource!!
                val rvTextTarget: AutoScrollRecyclerView = activity.rvFloatTarget!!
                activity.changeFloatText(divider,rvTextSource,rvTextTarget,drawerIcon)
            }
        }
        // Analytics tracking runs for every tap, whether or not the debounce dropped it.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
