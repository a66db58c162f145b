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

class InitListenerClickListener3(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            // With delayTime 300 and the last accepted tap at 2000, a tap at 2300 gives exactly
            // 300 and is dropped, because the gap must be strictly greater.
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                ViewClickDelay.lastClickTime = this

                activity.showLanguageDialog(true)
                // Tracked after the dialog opens; rejected clicks reach only SensorsDataAutoTrackHelper.
                SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
            }
        }
    }
}
