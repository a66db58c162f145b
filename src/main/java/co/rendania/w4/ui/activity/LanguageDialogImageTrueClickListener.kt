/*
 * Opens the language dialog with showLanguageDialog(true) and logs the select-language event, once
 * the shared ViewClickDelay.lastClickTime debounce allows the click.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 避免多次点击相关Listener类
 */
class LanguageDialogImageTrueClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: CallTransModeLCActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentClickTime = System.currentTimeMillis()
        // With delayTime 1000, a click 300 ms after the last accepted one is dropped; Checkable
        // views always pass and reset the shared time.
        if (currentClickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentClickTime
            activity.showLanguageDialog(true)
            SensorsUtil.trackEvent("CallTranslationPageSelectLanguageButton")
        }
    }
}
