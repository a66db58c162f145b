/*
 * Opens the activity's language dialog with showLanguageDialog(false) and logs a Sensors event.
 * Clicks are throttled against the lastClickTime stored in ViewClickDelay, which the other
 * language listeners here also read and write.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

internal class LanguageDialogImageClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()

        // Ignore repeated clicks within delayTime, except on checkable views
        if (currentTimeMillis - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTimeMillis
            activity.showLanguageDialog(false)
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }
        // The auto-track report runs for every click, even throttled ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
