/*
 * Handles a debounced tap on the settings button. It stops playback when needed, logs the tap,
 * opens either the IxleFen settings screen or the generic SettingActivity, and then sends an
 * analytics event. The two checks differ: the playback stop looks only at the page, while the
 * choice of screen also looks at the user's product.
 */
package co.rendania.w4.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import co.rendania.w4.util.W4Utils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

class InitListenerClickListener10(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                ViewClickDelay.lastClickTime = this

                // IxleFen-owned pages keep playing while settings are open; other pages stop
                // playback first.
                if (activity.isPlaying && !activity.isIxleFenOwnedPage()) {
                    // 进入设置前先结束播放
                    activity.updatePlayingStatus()
                }
                // Logged for every accepted tap, with the user's product name, before either
                // screen is started.
                printPageLog(
                    HomeServiceImplWrap.userProduct.productName,
                    "点击了设置按钮",
                    "MusicModeActivity",
                    "翻译页"
                )

                // If either the page or the user's product is IxleFen, the IxleFen settings
                // screen opens.
                if (activity.isIxleFenOwnedPage() || HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
                    // Passes the music translation mode from W4Utils and sets isShowAddressBook to
                    // true.
                    IxleFenSettingActivity.start(
                        activity, W4Utils.getTranslateMusicMode(),
                        isShowAddressBook = true
                    )
                } else {
                    val intent = Intent(activity, SettingActivity::class.java)
                    // The extra key_page_from = param_music_mode is the only data passed to
                    // SettingActivity.
                    intent.putExtra("key_page_from", "param_music_mode")
                    activity.startActivity(intent)
                }

                // Sent after whichever screen was started.
                SensorsUtil.trackEvent("AudioVideoTranslationSettingsButton")
            }
        }
    }
}
