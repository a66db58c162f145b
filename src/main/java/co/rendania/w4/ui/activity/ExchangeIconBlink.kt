/*
 * Swaps the exchange icon to its disabled image for one second, then restores the normal image.
 */
package co.rendania.w4.ui.activity

import android.widget.ImageView
import com.rendania.upup.comm.R
import kotlinx.coroutines.delay

internal suspend fun blinkExchangeIcon(view: ImageView) {
    view.setImageResource(R.mipmap.online_language_icon_exchange02_disable)
    // If the coroutine is cancelled here, the icon is left on the disabled image.
    delay(1000)
    view.setImageResource(R.mipmap.online_language_icon_exchange02)
}
