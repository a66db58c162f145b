/*
 * Debounced click listener for a TextView that opens the activity's language dialog with its first
 * flag set to true and records the select-language analytics event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class W4LiteMusicModeActivityInitListenerClick3(
    private val delayTime: Long, private val clickedView: View, private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            // clickedView must be a TextView, or this cast throws ClassCastException before the
            // dialog opens. The shared timestamp has already been stored by then.
            val viewPlayToggle = clickedView as TextView

            activity.apply {
                showLanguageDialog(true)
                SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
            }
        }
        // Reported even for clicks the debounce dropped.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
