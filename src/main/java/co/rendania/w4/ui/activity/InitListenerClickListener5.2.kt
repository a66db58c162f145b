/*
 * Debounced click handler that opens the language dialog with only its first argument given, as
 * false, then sends the language-button event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class InitListenerClickListener5(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                ViewClickDelay.lastClickTime = this

                // Unlike the two-argument calls in the other listeners, any further parameters
                // keep their defaults here.
                activity.showLanguageDialog(false)
                SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
            }
        }
    }
}
