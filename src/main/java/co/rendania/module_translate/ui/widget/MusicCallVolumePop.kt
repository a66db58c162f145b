/*
 * A centered, undimmed dialog with two volume bars: a read-only system volume bar that is set from
 * outside through updateVolumeUI, and a draggable translation playback bar that reports its value
 * to onTTSVolumeChanged. onCreate inflates the binding and sets the labels for the TranslateMode.
 * onStart then loads that mode's level from the product setting and starts a two-second
 * auto-dismiss. Dragging the bar pauses the auto-dismiss until the finger lifts. updateTopTip
 * re-checks the low-volume warnings whenever either bar changes.
 */
package co.rendania.module_translate.ui.widget

import co.rendania.module_translate.R
import co.rendania.module_translate.databinding.DialogCallVolumeBinding
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MusicCallVolumePop(context: Context, val translateMode: TranslateMode) :
    Dialog(context) {

    /**
     * Defaults to a no-op lambda so the safe call still runs when no listener is set; assigning
     * null skips the call entirely.
     */
    var onTTSVolumeChanged: ((volume: Int) -> Unit)? = { }


    private lateinit var binding: DialogCallVolumeBinding
    /**
     * Holds the pending auto-dismiss. resetTimer replaces it, and onStop clears it so a stopped
     * dialog is not dismissed later.
     */
    private var dismissJob: Job? = null
    /**
     * Uses the main dispatcher so dismiss() runs on the UI thread. Only individual jobs are
     * cancelled, never the scope itself.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)


    /**
     * Called only from the W4_PRO_CALL branch of updateTopTip. The false branch restores the plain
     * text, grey colour and normal typeface, replacing any red span set earlier.
     */
    private fun changeSystemSeekBarTips(tooLow: Boolean) {
        binding.systemVolumeSeekBar.progressDrawable = ContextCompat.getDrawable(
            BaseApp.context(),
            if (tooLow) {
                co.rendania.module_translate.R.drawable.w4_seekbar_alert_bg
            } else {
                co.rendania.module_translate.R.drawable.w4_seekbar_bg
            }
        )
        if (tooLow) {
            val fullText =
                BaseApp.context().getString(com.rendania.upup.comm.R.string.call_volume_adjustment) +
                        BaseApp.context().getString(com.rendania.upup.comm.R.string.low_volume_accuracy_warning)

            val highlightText =
                BaseApp.context().getString(com.rendania.upup.comm.R.string.low_volume_accuracy_warning)

            initHighLight(fullText, highlightText)
        } else {
            binding.tvCallIncreaseVolume.text =
                BaseApp.context().getString(com.rendania.upup.comm.R.string.call_volume_adjustment)
            binding.tvCallIncreaseVolume.setTextColor(
                Color.parseColor("#ff595959")
            )
            binding.tvCallIncreaseVolume.setTypeface(null, Typeface.NORMAL)
        }
    }


    /**
     * Leaves the text view unchanged when highlightText does not occur in fullText. indexOf uses
     * the first occurrence. For example, if fullText is A+B with A 10 and B 6 characters long, the
     * red span covers indices 10 to 16.
     */
    private fun initHighLight(fullText: String, highlightText: String) {
        val spannable = SpannableString(fullText)

        if (fullText.contains(highlightText)) {
            val startIndex = fullText.indexOf(highlightText)
            val endIndex = startIndex + highlightText.length

            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#EB3A3B")),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.tvCallIncreaseVolume.text = spannable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding must exist before any view access below. requestWindowFeature comes before
        // setContentView because window features cannot be requested after content is set.
        binding = DialogCallVolumeBinding.inflate(LayoutInflater.from(context))
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)

        // Sets full width, content height and centered placement on a transparent background.
        // FLAG_DIM_BEHIND with a dim amount of 0 keeps whatever is behind the dialog fully
        // visible.
        window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(android.R.color.transparent)
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0f)
        }
        // Only the three W4 modes change the labels; other modes keep the layout defaults.
        // W4_PRO_MUSIC never calls updateTopTip here, so it shows no low-volume warning at
        // creation.
        when (translateMode) {
            TranslateMode.W4_PRO_MUSIC -> {
                binding.callVolumeText.text =
                    context.getString(com.rendania.upup.comm.R.string.translate_video_original_volume)
            }

            TranslateMode.W4_PRO_CALL -> {
                binding.callVolumeText.text =
                    context.getString(com.rendania.upup.comm.R.string.translate_two_call_volume)
                binding.tvIncreaseVolume.gone()
                binding.tvCallIncreaseVolume.visible()

                // Evaluates the warnings against the bar values in the layout at this point,
                // before onStart loads any stored level.
                updateTopTip()
            }

            TranslateMode.W4_LISTEN -> {
                binding.callVolumeText.text =
                    context.getString(com.rendania.upup.comm.R.string.phone_playback_volume)
                binding.translateVolumeText.text =
                    context.getString(com.rendania.upup.comm.R.string.earbuds_playback_volume)

                updateTopTip()
            }

            else -> {
            }
        }

        // The system volume bar only shows the level; touches on it are consumed
        binding.systemVolumeSeekBar.setOnTouchListener { _, _ -> true }
        binding.translateVolumeSeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // fromUser is ignored, so the progress assigned in onStart also reaches the
                // listener and re-runs updateTopTip.
                onTTSVolumeChanged?.invoke(progress)

                updateTopTip()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Stops the auto-dismiss while the user drags. onStopTrackingTouch then restarts
                // the full delay.
                dismissJob?.cancel()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                resetTimer()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Read on every start, so the bar shows the setting current when the dialog is shown.
        // W4_LISTEN shares musicTtsVolume with W4_PRO_MUSIC.
        val productSetting =
            TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        when (translateMode) {
            TranslateMode.W4_PRO_MUSIC -> {
                binding.translateVolumeSeekBar.progress = productSetting.musicTtsVolume
            }

            TranslateMode.W4_PRO_CALL -> {
                binding.translateVolumeSeekBar.progress = productSetting.callTtsVolume
            }

            TranslateMode.W4_LISTEN -> {
                binding.translateVolumeSeekBar.progress = productSetting.musicTtsVolume
            }

            else -> {
            }
        }
        resetTimer()
    }

    override fun onStop() {
        super.onStop()
        dismissJob?.cancel()
        dismissJob = null
    }

    /**
     * Cancelling first keeps at most one dismiss pending, and each call restarts the full 2000 ms.
     */
    fun resetTimer() {
        dismissJob?.cancel()
        dismissJob = coroutineScope.launch {
            delay(2000)
            dismiss()
        }
    }

    /**
     * The thresholds are inclusive: a progress of 30 warns, 31 does not. In W4_LISTEN, a
     * translation bar at or below 30 shows the tip and skips the system bar check, leaving its
     * drawable as it was. Otherwise the system bar decides both the tip and the drawable.
     * W4_PRO_CALL looks only at the system bar, and other modes change nothing.
     */
    fun updateTopTip() {
        if (translateMode == TranslateMode.W4_LISTEN) {
            if (binding.translateVolumeSeekBar.progress <= 30) {
                binding.tvIncreaseVolume.visible()
            } else {
                binding.tvIncreaseVolume.gone()

                if (binding.systemVolumeSeekBar.progress <= 30) {
                    binding.tvIncreaseVolume.visible()
                    binding.systemVolumeSeekBar.progressDrawable = ContextCompat.getDrawable(
                        BaseApp.context(),
                        R.drawable.w4_seekbar_alert_bg
                    )
                } else {
                    binding.tvIncreaseVolume.gone()
                    binding.systemVolumeSeekBar.progressDrawable = ContextCompat.getDrawable(
                        BaseApp.context(),
                        R.drawable.w4_seekbar_bg
                    )
                }
            }
        } else if (translateMode == TranslateMode.W4_PRO_CALL) {
            if (binding.systemVolumeSeekBar.progress <= 30) {
                binding.tvIncreaseVolume.visible()
                binding.systemVolumeSeekBar.progressDrawable = ContextCompat.getDrawable(
                    BaseApp.context(),
                    R.drawable.w4_seekbar_alert_bg
                )
                changeSystemSeekBarTips(true)
            } else {
                binding.tvIncreaseVolume.gone()
                binding.systemVolumeSeekBar.progressDrawable = ContextCompat.getDrawable(
                    BaseApp.context(),
                    R.drawable.w4_seekbar_bg
                )
                changeSystemSeekBarTips(false)
            }
        }
    }

    fun updateVolumeUI(volume: Int) {
        // Volume updates that arrive before onCreate has built the binding are dropped, not stored
        // for later.
        if (this::binding.isInitialized) {
            binding.systemVolumeSeekBar.progress = volume
            updateTopTip()
        }
    }
}
