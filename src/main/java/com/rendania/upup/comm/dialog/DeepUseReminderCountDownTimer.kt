/*
 * A twenty-second countdown that ticks once a second and rewrites the rest button's label as the
 * rest text plus a grey hint showing the seconds left. When time runs out, it hands the shared
 * settled flag, the timer reference and the dialog to DialogFactory's settle method, with a
 * callback that calls onRest(true). The flag and timer reference are Ref holders, so they stay
 * shared with whoever created them.
 */
package com.rendania.upup.comm.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.databinding.CommDialogDeepUseReminderBinding

import kotlin.jvm.internal.Ref

class DeepUseReminderCountDownTimer(
    private val context: Context,
    private val restText: String,
    private val binding: CommDialogDeepUseReminderBinding,
    private val onRest: (Boolean) -> Unit,
    private val settled: Ref.BooleanRef,
    private val countDownTimer: Ref.ObjectRef<CountDownTimer>,
    private val dialog: Dialog
) : CountDownTimer(20000L, 1000) {
    // When the countdown runs out, the rest option is chosen automatically
    override fun onFinish() = DialogFactory.createDeepUseReminderDialogSettle(settled, countDownTimer, dialog) { onRest(true) }
    /**
     * Integer division truncates, so 19,600 ms left shows as 19 seconds.
     */
    override fun onTick(millisUntilFinished: Long) {
        // 更新倒计时字
        val restSeconds = context.getString(
            AppResources.string.deep_user_popup_auto_select_hint,
            (millisUntilFinished / 1000).toString()
        )
        // The hint is appended after restText, so the grey span can start exactly at
        // restText.length.
        val text = restText + " (" + restSeconds + ")"
        val span = SpannableString(text)
        // Only the appended part is grey; for example, with a restText of length 4, indices 4 up
        // to text.length are coloured and restText keeps its own colour.
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#999999")),
            restText.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.btnRest.text = span
    }
}
