/*
 * Handles taps on the landscape play control. A shared debounce gate drops fast repeat taps. If
 * the activity allows a status change, the listener records a start or pause analytics event based
 * on the current playing state. It then logs the tap and asks the activity to update the playing
 * status.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import androidx.room.g_2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.airbnb.lottie.LottieAnimationView
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil

internal class LandViewPlayClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: SimulLCModeActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        val currentTime = System.currentTimeMillis()
        // ViewClickDelay.lastClickTime is also used by the rotate listener, so a recent tap on
        // either one blocks this tap. With a delayTime of 500 and a last tap 300 ms ago, the tap
        // is ignored. Checkable views skip the check.
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            (clickedView as LottieAnimationView).apply {
                if (activity.canUpdateStatus()) {
                    // The event is chosen from the state before updatePlayingStatus runs: playing
                    // sends the pause event and idle sends the start event.
                    if (activity.isPlaying) {
                        SensorsUtil.trackEvent(
                            "ShareEarbudsConversationPauseSpeakingButton",
                            hashMapOf(
                                g_2.r(HomeServiceImplWrap, "ProductModel")
                            )
                        )
                    } else {
                        SensorsUtil.trackEvent(
                            "ShareEarbudsConversationStartSpeakingButton",
                            hashMapOf(
                                g_2.r(HomeServiceImplWrap, "ProductModel")
                            )
                        )
                    }

                    logD(
                        activity.commonTag + " 横屏模式点击了开始按钮，当前的播放状态 isPlaying = " + activity.isPlaying,
                        "SimulModeActivity"
                    )
                    activity.updatePlayingStatus()
                }
            }
        }
    }
}
