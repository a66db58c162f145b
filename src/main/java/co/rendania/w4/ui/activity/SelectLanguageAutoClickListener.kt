/*
 * On click, opens the activity's language dialog via showLanguageDialog(true) and logs an
 * analytics event. The click is ignored when it comes too soon after the last accepted one.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class SelectLanguageAutoClickListener(
    private val delayTime: Long,
    private val target: View,
    private val activity: MusicModeActivity
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // The shared ViewClickDelay time means a recent click on any listener that updates it can
        // suppress this one.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || target is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            // target must be a TextView, or this cast throws.
            target as TextView
            activity.showLanguageDialog(true)
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
