/*
 * Opens a settings screen from the call translation page after a debounce shared through
 * ViewClickDelay.lastClickTime. Before navigating it calls updatePlayingStatus when isPlaying is
 * set, cancels the view model's TTS job, and, when an Up bubble exists, calls updateTtsMsg(true),
 * the same call the TTS finish callback makes.
 */
package co.rendania.w4.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.module_translate.bean.MsgDirection
import co.rendania.w4.util.W4Utils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * 避免多次点击相关Listener类
 */
class SettingsClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: CallTransModeLCActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentClickTime = System.currentTimeMillis()
        // With delayTime 500, a click 400 ms after the last accepted one does nothing; Checkable
        // views are exempt.
        if (currentClickTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentClickTime

            // updatePlayingStatus runs only while isPlaying is set.
            if (activity.isPlaying) {
                activity.updatePlayingStatus()
            }
            activity.mViewModel.cancelTtsJob()
            if (activity.w4MainAdapter.data.any { it.direction == MsgDirection.Up }) {
                activity.w4MainAdapter.updateTtsMsg(true)
            }

            // The IxleFen settings page opens if either this page or the user's product is
            // IxleFen. Otherwise the general settings page opens, told it came from call mode.
            if (activity.isIxleFenOwnedPage() || HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
                IxleFenSettingActivity.start(activity, W4Utils.getTranslateCallMode())
            } else {
                val intent = Intent(activity, SettingActivity::class.java)
                intent.putExtra("key_page_from", "param_call_mode")
                activity.startActivity(intent)
            }

            // Logged on both navigation paths.
            SensorsUtil.trackEvent("CallTranslationPageSettingsButton")
        }
    }
}
