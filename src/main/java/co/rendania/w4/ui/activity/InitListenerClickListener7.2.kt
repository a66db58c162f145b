/*
 * Debounced click handler that opens the activity's language dialog with both flags false, then
 * sends the language-button analytics event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class InitListenerClickListener7(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                // This time now marks the start of the next delay window for every listener that
                // reads ViewClickDelay.
                ViewClickDelay.lastClickTime = this

                activity.showLanguageDialog(false, false)
                SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
            }
        }
    }
}
