/*
 * Click handler that opens the activity's language dialog, with the same shared-timestamp debounce
 * as the picture-in-picture listener.
 */
package co.rendania.app.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class MusicModeLcSelectLanguageClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Auto-tracking runs before the debounce, so rejected clicks are tracked too.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentTime = System.currentTimeMillis()
        // ViewClickDelay.lastClickTime is shared with other listeners; Checkable views bypass the
        // time check.
        if ((currentTime - ViewClickDelay.lastClickTime) > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            activity.showLanguageDialog(true)
            // This event is logged only for clicks that passed the debounce.
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }
    }
}
