/*
 * Debounced click listener that toggles the EasyFloat window tagged MusicModeActivity. It
 * dismisses the window when EasyFloat reports it shown and otherwise asks the activity to
 * showFloatView.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.lzf.easyfloat.EasyFloat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.comm.utils.SensorsUtil

class W4LiteMusicModeActivityInitListenerClick10(
    private val delayTime: Long, private val clickedView: View, private val activity: W4LiteMusicModeActivity
) : View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime; checkable views always pass
        if (currentTime - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTime
            val viewPlayToggle = clickedView as ImageView

            // isShow and dismiss both find the window by this tag string, so the two calls must
            // use the same value.
            if (EasyFloat.isShow(tag = "MusicModeActivity")) {
                EasyFloat.dismiss(tag = "MusicModeActivity")
            } else {
                activity.apply {
                    showFloatView()
                }
            }
            // Sent on either branch, but only for clicks that pass the debounce.
            SensorsUtil.trackEvent("AudioVideoTranslationPictureInPicturePlayButton")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
