/*
 * Opens the activity's language dialog through showLanguageDialog(false, false), the only listener
 * here that passes two arguments, and logs the shared Sensors event. Acceptance follows the same
 * throttle as the other listeners, based on the shared ViewClickDelay timestamp.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

internal class LanguageDialogTextSecondClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()

        // Ignore repeated clicks within delayTime, except on checkable views
        if (currentTimeMillis - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            // Only accepted clicks move the timestamp, so a burst of rejected clicks never extends
            // the blocking window.
            ViewClickDelay.lastClickTime = currentTimeMillis
            activity.showLanguageDialog(false,false)
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }
        // Runs for every click, including throttled ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
