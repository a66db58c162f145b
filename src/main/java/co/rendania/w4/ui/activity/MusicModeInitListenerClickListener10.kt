/*
 * Opens the settings screen from music mode. After the shared debounce check, it updates the
 * playing status when playback is active, logs the tap, starts SettingActivity with an origin
 * extra and records an analytics event.
 */
package co.rendania.w4.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * clickedView must be an ImageView, or the cast in onClick throws ClassCastException.
 */
class MusicModeInitListenerClickListener10(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: MusicModeActivity,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val clickTime = System.currentTimeMillis()
        // 距离上次点击时间已超过指定时间间隔，或者视图是 Checkable 时才响应
        if (clickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            // 更新上次点击时间
            ViewClickDelay.lastClickTime = clickTime
            // 在这里执行点击事件的操作
            clickedView as ImageView
            // updatePlayingStatus runs only while isPlaying is true, before the settings screen
            // starts.
            if (activity.isPlaying) {
                activity.updatePlayingStatus()
            }
            printPageLog(
                HomeServiceImplWrap.userProduct.productName,
                "点击了设置按钮",
                "MusicModeActivity",
                "翻译页"
            )
            val intent = Intent(activity, SettingActivity::class.java)
            // The extra key_page_from carries param_music_mode, so SettingActivity receives the
            // page it was opened from.
            intent.putExtra("key_page_from", "param_music_mode")
            activity.startActivity(intent)
            SensorsUtil.trackEvent("AudioVideoTranslationSettingsButton")
        }
    }
}
