/*
 * Shows the disabled exchange icon for one second, then restores the normal icon; cancelling
 * during the wait skips the restore.
 */
package co.rendania.app.ui.activity

import android.widget.ImageView
import com.rendania.upup.comm.R
import kotlinx.coroutines.delay

internal suspend fun startTimerBlink(view: ImageView) {
    view.setImageResource(R.mipmap.online_language_icon_exchange02_disable)
    delay(1000L)
    view.setImageResource(R.mipmap.online_language_icon_exchange02)
}
