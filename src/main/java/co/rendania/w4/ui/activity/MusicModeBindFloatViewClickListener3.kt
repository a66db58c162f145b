/*
 * Handles taps on a floating-window ImageView that switch the floating text display. After the
 * shared debounce check, it hands the divider, both floating recycler views and the tapped image
 * to the activity's changeFloatText.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.google.android.material.divider.MaterialDivider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.module_translate.ui.widget.AutoScrollRecyclerView
import com.rendania.upup.base.ktx.ViewClickDelay

/**
 * 悬浮窗 改变文本显示
 */
class MusicModeBindFloatViewClickListener3(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: MusicModeActivity,
    private val divider: MaterialDivider?,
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
            val imageView = clickedView as ImageView
            // A visible groupNoDuration ignores the tap after lastClickTime has already been
            // updated; a null groupNoDuration falls through to the text change.
            if (activity.groupNoDuration?.visibility == View.VISIBLE) return
            // divider, rvFloatSource and rvFloatTarget must be non-null here, or the !! operators
            // throw NullPointerException.
            val floatSource: AutoScrollRecyclerView = activity.rvFloatSource!!
            activity.changeFloatText(
                divider!!,
                floatSource,
                activity.rvFloatTarget!!,
                imageView
            )
        }
    }
}
