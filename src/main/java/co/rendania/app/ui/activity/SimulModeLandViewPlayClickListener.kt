/*
 * Builds the landscape play-button listener. After the shared click throttle, it requires two
 * connected earbuds, tracks a pause or start event based on the current state, logs it and toggles
 * recording.
 */
package co.rendania.app.ui.activity

import android.view.View
import android.widget.Checkable
import com.airbnb.lottie.LottieAnimationView
import androidx.room.g_2
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

internal fun LottieAnimationView.landPlayClickListener(activity: SimulModeActivity, delayTime: Long) = View.OnClickListener {
    // Ignore repeated clicks within delayTime, except for checkable views
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - ViewClickDelay.lastClickTime > delayTime || this is Checkable) {
        ViewClickDelay.lastClickTime = currentTimeMillis
        if (activity.canUpdateStatus()) {
            // isPlaying is read before updatePlayingStatus flips it, so the event names the action
            // being taken.
            if (activity.isPlaying)
                SensorsUtil.trackEvent(
                    "ShareEarbudsConversationPauseSpeakingButton",
                    hashMapOf(g_2.r(HomeServiceImplWrap, "ProductModel"))
                )
            else
                SensorsUtil.trackEvent(
                    "ShareEarbudsConversationStartSpeakingButton",
                    hashMapOf(g_2.r(HomeServiceImplWrap, "ProductModel"))
                )
            printPageLog(
                activity.sku,
                " 横屏模式点击了开始按钮，当前的播放状态 " + "isPlaying = " + activity.isPlaying,
                "SimulModeActivity", "双人对话"
            )
            // Goes through updatePlayingStatus, so the notification check and the record-service
            // start run just as on the portrait button.
            activity.updatePlayingStatus()

        }
    }
}
