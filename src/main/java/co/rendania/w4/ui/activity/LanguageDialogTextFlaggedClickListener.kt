/*
 * Handles a click by opening the activity's language dialog with showLanguageDialog(true) and
 * tracking the shared Sensors event. It rejects clicks that come too soon after the last accepted
 * click recorded in ViewClickDelay by any listener here.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

internal class LanguageDialogTextFlaggedClickListener(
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
            activity.showLanguageDialog(true)
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }
        // Always reported to auto-tracking, whether or not the click was accepted.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
