/*
 * Behaves like the other single-argument listener: an accepted click calls
 * showLanguageDialog(true) and logs CallTranslationPageSelectLanguageButton. Clicks arriving
 * within delayTime of the shared ViewClickDelay.lastClickTime are dropped unless the target is
 * Checkable. Auto-track reporting happens before that check.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 初始化点击事件的辅助类
 */
class InitListenerClickListener3(
    private val delayTime: Long,
    private val target: View,
    private val activity: CallTransModeActivity
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        val currentTime = System.currentTimeMillis()
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || target is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            target as TextView
            activity.showLanguageDialog(true)
            SensorsUtil.trackEvent("CallTranslationPageSelectLanguageButton")
        }
    }
}
