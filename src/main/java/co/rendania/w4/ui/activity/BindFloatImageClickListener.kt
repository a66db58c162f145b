/*
 * Handles a debounced tap on a floating-window image. It either opens the activity's bottom dialog
 * or changes the floating text size, depending on the activity's lifecycle state.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay

class BindFloatImageClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeActivity
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A tap proceeds only if it comes more than delayTime ms after the last recorded tap, or
        // if the target is Checkable. A passing tap resets the shared timestamp.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val imageView = targetView as ImageView
            // Only a RESUMED activity shows the bottom dialog. In every other lifecycle state the
            // text size is changed instead.
            if(activity.lifecycle.currentState == Lifecycle.State.RESUMED){
                activity.showBottomDialog()
            }else{
                activity.changeFloatTextSize()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
