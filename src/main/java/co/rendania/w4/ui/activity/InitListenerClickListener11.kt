/*
 * Handles a debounced tap on the start button. On IxleFen pages it first records a start-recording
 * event. It then asks for the floating-window permission, or, when that permission is already
 * granted, logs the tap and hands over to the activity's micClick.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

// 点击开始翻译
class InitListenerClickListener11(
    private val delayTime: Long,
    private val targetView: View,
    private val activity: MusicModeLCActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        with(System.currentTimeMillis()) {
            if (this - ViewClickDelay.lastClickTime > delayTime || targetView is Checkable) {
                ViewClickDelay.lastClickTime = this

                // IxleFen 开始录制埋点
                if (activity.isIxleFenOwnedPage()) {
                    // Only a tap made while not playing counts as a start. The event is sent
                    // before the permission check, so it fires even when the permission dialog
                    // appears instead.
                    if (!activity.isPlaying) {
                        SensorsUtil.trackEvent("IxleFenMultiMediaStartRecord")
                    }
                }
                // 检测悬浮窗权限
                if (!PermissionUtils.checkPermission(activity)) {
                    // The outcome goes to activity.onPermissionResult; micClick is not called on
                    // this path.
                    activity.showPermissionDialog(activity.onPermissionResult)
                } else {
                    // The log records isPlaying as it was before micClick runs.
                    printPageLog(
                        HomeServiceImplWrap.userProduct.productName,
                        "点击了开始按钮，当前播放状态：${activity.isPlaying}",
                        "MusicModeActivity",
                        "翻译页"
                    )
                    activity.micClick()
                }

            }
        }
    }
}
