/*
 * Debounced click listener with the same body as the other showLanguageDialog(true) listener. It
 * opens the language dialog with its first flag true and logs the select-language event, so the
 * two bound views behave alike.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class W4LiteMusicModeActivityInitListenerClick4(
    private val delayTime: Long, private val clickedView: View, private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // lastClickTime is shared, so tapping this view within delayTime of a tap on the other
        // language view does nothing.
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val viewPlayToggle = clickedView as TextView

            activity.apply {
                showLanguageDialog(true)
                SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
