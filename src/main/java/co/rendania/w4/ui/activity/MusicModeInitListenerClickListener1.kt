/*
 * Handles a tap on a language TextView. After the shared debounce check, it opens the activity's
 * language dialog with both flags false, then records the select-language analytics event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

//点击选中语言
class MusicModeInitListenerClickListener1(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: MusicModeActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // With delayTime 500 and lastClickTime 1000, a tap at 1400 is dropped because 400 is not
        // above 500, while a tap at 1501 is handled.
        val clickTime = System.currentTimeMillis()
        // 距离上次点击时间已超过指定时间间隔，或者视图是 Checkable 时才响应
        if (clickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            // 更新上次点击时间
            ViewClickDelay.lastClickTime = clickTime
            // 在这里执行点击事件的操作
            clickedView as TextView
            activity.showLanguageDialog(false, false)
            SensorsUtil.trackEvent("AudioVideoTranslationSelectLanguageButton")
        }
    }
}
