/*
 * Handles a debounced tap on a language image. It opens MusicModeActivity's language dialog with
 * true, then records the select-language analytics event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class LanguageImageTrueClickListener(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeActivity
) : View.OnClickListener {

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // A tap within delayTime ms of the last one recorded in ViewClickDelay is ignored unless
        // the target is Checkable. For example, with delayTime 300 a 250 ms gap is dropped and a
        // 350 ms gap runs.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val tvTitle = targetView as ImageView
            // The custom event is logged only after the dialog call returns normally.
            activity.showLanguageDialog(true)
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
