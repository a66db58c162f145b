/*
 * On click, opens the activity's language dialog via showLanguageDialog(false, false) and logs an
 * analytics event. It uses the same debounce as the other click listeners.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class SelectLanguageClickListener(
    private val delayTime: Long,
    private val target: View,
    private val activity: MusicModeActivity
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || target is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            target as TextView
            // Differs from SelectLanguageAutoClickListener only in these arguments; both log the
            // same event name, so analytics cannot tell the two apart.
            activity.showLanguageDialog(false, false)
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
