/*
 * Toggles the activity's playing flag on click. Clicks are throttled by the
 * ViewClickDelay.lastClickTime timestamp. When playback is resumed after it has finished, the
 * player, progress bar and list are also rewound to the start.
 */
package co.rendania.w4.ui.activity

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import co.rendania.app.ui.activity.TranslateHistoryDetailActivity
import co.rendania.module_translate.databinding.TranslateHistoryDetailActivityBinding
import com.rendania.upup.base.ktx.ViewClickDelay
import instrumentation.ClickHook

class PlayToggleClickListener(
    private val delayTime: Long,
    private val clickedView: View,
    private val activity: TranslateHistoryDetailActivity,
    private val binding: TranslateHistoryDetailActivityBinding
) : View.OnClickListener {
    override fun onClick(v: View) {
        ClickHook.onViewClicked(v)
        // Example: with delayTime 500, a last accepted click at 1000 ms and this click at 1300 ms,
        // the gap of 300 is not above 500, so the click is dropped.
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore repeated clicks within delayTime, except on checkable views
        if (currentTimeMillis - ViewClickDelay.lastClickTime > delayTime || clickedView is Checkable) {
            ViewClickDelay.lastClickTime = currentTimeMillis
            val iv_play = clickedView as ImageView
            activity.isPlaying = !activity.isPlaying
            // The rewind happens only when playback is being turned on after a completed run and
            // the position is at the very end.
            if (activity.isPlaying && activity.playComplete && activity.mediaPlayer.currentPosition == activity.mediaPlayer.duration) {
                activity.mediaPlayer.seekTo(0)
                binding.sbProgress.setCurrent(0)
                binding.vRecycleView.scrollToPosition(0)
                activity.playComplete = false
            }
            // This runs on every accepted click, after any rewind.
            activity.updatePlayingStatus()
        }
    }
}
