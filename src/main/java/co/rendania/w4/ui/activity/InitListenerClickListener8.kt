/*
 * Leaves the call translation page for SettingActivity. An accepted click first calls
 * updatePlayingStatus when isPlaying is true, then cancels the view model's TTS job. It resets the
 * prompt bubble's TTS state if one exists. Finally it starts the settings screen with the
 * key_page_from extra and logs the settings event.
 */
package co.rendania.w4.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import co.rendania.module_translate.bean.MsgDirection
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 初始化点击事件的辅助类
 */
class InitListenerClickListener8(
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
            target as ImageView
            if (activity.isPlaying) {
                activity.updatePlayingStatus()
            }
            // The TTS job is cancelled on every accepted click. updateTtsMsg(true) runs only when
            // an item with direction Up is in the adapter data.
            activity.mViewModel.cancelTtsJob()
            if (!activity.w4MainAdapter.data.isNullOrEmpty() && activity.w4MainAdapter.data.any {
                    it.direction == MsgDirection.Up
                }) {
                activity.w4MainAdapter.updateTtsMsg(true)
            }
            val intent = Intent(activity, SettingActivity::class.java)
            // The extra is set to param_call_mode.
            intent.putExtra("key_page_from", "param_call_mode")
            activity.startActivity(intent)
            SensorsUtil.trackEvent("CallTranslationPageSettingsButton")
        }
    }
}
