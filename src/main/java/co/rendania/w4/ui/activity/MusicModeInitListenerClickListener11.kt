/*
 * Handles the start button. After the shared debounce check, it requires floating-window
 * permission: when the permission is missing, it shows the activity's permission dialog and stops;
 * otherwise it logs the playing state and calls micClick.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageButton
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.lzf.easyfloat.permission.PermissionUtils
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

class MusicModeInitListenerClickListener11(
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
            clickedView as ImageButton

            // Without permission, micClick is never reached, yet lastClickTime has already been
            // updated; the dialog gets activity.onPermissionResult to handle the outcome.
            if (!PermissionUtils.checkPermission(activity)){
                activity.showPermissionDialog(activity.onPermissionResult)
                return
            }

            // isPlaying is read before micClick runs, so the log shows the state the tap acts on.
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
