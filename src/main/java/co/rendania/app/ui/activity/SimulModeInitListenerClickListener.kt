/*
 * Builds the portrait rotate-button listener. It throttles clicks through the shared
 * ViewClickDelay timestamp, toggles the screen orientation and tracks a rotate event with the
 * product model.
 */
package co.rendania.app.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.room.g_2
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

internal fun ImageView.rotateScreenClickListener(activity: SimulModeActivity, delayTime: Long) = View.OnClickListener {
    // Ignore repeated clicks within delayTime, except for checkable views
    val currentTimeMillis = System.currentTimeMillis()
    // The timestamp is shared with the other listeners in this package, so a recent click on any
    // of them also blocks this one.
    if (currentTimeMillis - ViewClickDelay.lastClickTime > delayTime || this is Checkable) {
        ViewClickDelay.lastClickTime = currentTimeMillis
        activity.changeOrientation() // 手动按钮
        SensorsUtil.trackEvent(
            "ShareEarbudsConversationRotateScreenButton",
            hashMapOf(g_2.r(HomeServiceImplWrap, "ProductModel"))
        )
    }
}
