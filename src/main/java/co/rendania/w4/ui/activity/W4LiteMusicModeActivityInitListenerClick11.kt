/*
 * Debounced click listener that opens SettingActivity with a key_page_from extra set to
 * param_music_mode. If the activity is playing, it first calls updatePlayingStatus. It then writes
 * a debug log line, starts the intent and records the settings-button analytics event.
 */
package co.rendania.w4.ui.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.rendania.upup.base.ktx.ViewClickDelay
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.SensorsUtil

class W4LiteMusicModeActivityInitListenerClick11(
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

            activity.apply {
                if (activity.isPlaying) {
                    updatePlayingStatus()
                }
                logD("music click setting")
                // Extras are kept as key-value pairs and copied onto the intent in the loop below,
                // so another extra needs only one more Pair in this array.
                val pairs = arrayOf(Pair("key_page_from", "param_music_mode"))
                val intent = Intent(activity, SettingActivity::class.java)
                for (pair in pairs) {
                    intent.putExtra(pair.first, pair.second)
                }
                // Starting from the activity context places SettingActivity in the current task,
                // so no new-task flag is needed.
                activity.startActivity(intent)
                SensorsUtil.trackEvent("AudioVideoTranslationSettingsButton")
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
