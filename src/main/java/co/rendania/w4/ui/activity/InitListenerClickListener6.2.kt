/*
 * Debounced click handler that opens the activity's language dialog with true as its first
 * argument and records the language-button event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class InitListenerClickListener6(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            // With delayTime 1000 and the last accepted tap at 5000, taps up to 6000 are dropped,
            // and the first tap after 6000 opens the dialog.
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                ViewClickDelay.lastClickTime = this

                activity.showLanguageDialog(true)
                // Rejected clicks are tracked by SensorsDataAutoTrackHelper but send no event.
                SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
            }
        }
    }
}
