/*
 * Builds the landscape rotate-button listener. After the shared click throttle, it toggles the
 * orientation and passes the portrait list with 0 and Int.MAX_VALUE to g_2.t.
 */
package co.rendania.app.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.room.g_2
import com.rendania.upup.base.ktx.ViewClickDelay

internal fun ImageView.landRotateClickListener(activity: SimulModeActivity, delayTime: Long) = View.OnClickListener {
    // Ignore repeated clicks within delayTime, except for checkable views
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - ViewClickDelay.lastClickTime > delayTime || this is Checkable) {
        ViewClickDelay.lastClickTime = currentTimeMillis
        activity.changeOrientation() // 手动按钮
        g_2.t(activity.mBinding.rvData, 0, Int.MAX_VALUE)
    }
}
