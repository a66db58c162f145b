/*
 * Handles taps on the rotate button. If the shared debounce gate passes, it asks the activity to
 * change orientation and then records the rotate analytics event.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.room.g_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

internal class RotateScreenClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: SimulLCModeActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentTime = System.currentTimeMillis()
        // This check shares lastClickTime with the play listener, so a tap on either button within
        // delayTime of the other is dropped. Checkable views always pass.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            (clickedView as ImageView).apply {
                activity.changeOrientation()
                SensorsUtil.trackEvent(
                    "ShareEarbudsConversationRotateScreenButton",
                    hashMapOf(g_2.r(HomeServiceImplWrap, "ProductModel"))
                )
            }
        }
    }
}
