/*
 * Renders a plan-usage bar for one of three plan states by writing into the views held in Views.
 * bind dispatches on the state, and each branch sets the background, icon, title style, usage text
 * and help/upgrade visibility. Free and Pro share usageFraction and bindLimitedProgress. Unlimited
 * shows a used-minutes line and hides the progress bar. Pro and Unlimited titles get a horizontal
 * gradient on a posted callback, and Free resets shader and color so a reused bar drops the
 * previous look.
 */
package com.rendania.module_home.ui.ixlefen

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.rendania.module_home.R
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommR

object IxleFenPlanUsageBarBinder {

    /**
     * Bundles every view the binder touches so one instance can be rebound for any state;
     * topupHint is hidden by all three branches, and progressBar only by Unlimited.
     */
    data class Views(
        val root: View,
        val barBackground: View,
        val planIcon: ImageView,
        val planName: TextView,
        val topupHint: TextView,
        val usageText: TextView,
        val helpIcon: ImageView,
        val upgradeButton: View,
        val progressBar: ProgressBar
    )

    fun bind(views: Views, state: IxleFenPlanUsageState) {
        when (state) {
            is IxleFenPlanUsageState.Free -> bindFree(views, state)
            is IxleFenPlanUsageState.Pro -> bindPro(views, state)
            is IxleFenPlanUsageState.Unlimited -> bindUnlimited(views, state)
        }
        /**
         * Making the root visible last means a bar first hidden by hide reappears already holding
         * the new state's content.
         */
        views.root.visible()
    }

    fun hide(views: Views) {
        views.root.gone()
    }

    private fun bindFree(views: Views, state: IxleFenPlanUsageState.Free) {
        views.apply {
            barBackground.setBackgroundResource(R.drawable.home_ixlefen_plan_bar_bg_free)
            planIcon.gone()
            planName.text = planName.context.getString(state.titleRes)
            // Clears a gradient left by an earlier Pro or Unlimited bind on the same view; without
            // this the shader would keep painting over the blue color.
            planName.paint.shader = null
            planName.typeface = Typeface.DEFAULT
            planName.setTextColor(0xFF0A85FF.toInt())
            topupHint.gone()
            usageText.text = usageFraction(views, state.remainingMinutes, state.totalMinutes)
            helpIcon.visible()
            upgradeButton.visible()
            bindLimitedProgress(this, state.remainingMinutes, state.totalMinutes, R.drawable.home_ixlefen_plan_progress_free)
        }
    }

    private fun bindPro(views: Views, state: IxleFenPlanUsageState.Pro) {
        views.apply {
            barBackground.setBackgroundResource(R.drawable.home_ixlefen_plan_bar_bg_pro)
            planIcon.visible()
            planIcon.setImageResource(R.mipmap.home_ixlefen_plan_icon_pro)
            val rawTitle = planName.context.getString(state.titleRes)
            planName.text = styledPlanName(rawTitle)
            applyTextGradient(planName, "#2E48C7", "#03576C")
            topupHint.gone()
            usageText.text = usageFraction(views, state.remainingMinutes, state.totalMinutes)
            helpIcon.gone()
            upgradeButton.gone()
            bindLimitedProgress(this, state.remainingMinutes, state.totalMinutes, R.drawable.home_ixlefen_plan_progress_pro)
        }
    }

    private fun bindUnlimited(views: Views, state: IxleFenPlanUsageState.Unlimited) {
        views.apply {
            barBackground.setBackgroundResource(R.drawable.home_ixlefen_plan_bar_bg_unlimited)
            planIcon.visible()
            planIcon.setImageResource(R.mipmap.home_ixlefen_plan_icon_unlimited)
            val rawTitle = root.context.getString(state.titleRes)
            planName.text = styledPlanName(rawTitle)
            applyTextGradient(planName, "#2A23B3", "#6B2D3B")
            topupHint.gone()
            usageText.text = styledUnlimitedUsage(
                root.context.getString(
                    CommR.string.ixlefen_sub_manage_total_used,
                    state.totalUsedMinutes
                ),
                state.totalUsedMinutes
            )
            helpIcon.gone()
            upgradeButton.gone()
            // With no quota there is nothing to fill, so the bar is hidden rather than bound.
            progressBar.gone()
        }
    }

    /**
     * Bolds the title up to and including the first middle-dot separator, either '·' or '・'; for
     * example "Pro·Annual" bolds "Pro·". A title with no separator is returned unstyled.
     */
    private fun styledPlanName(title: String): SpannableString {
        val spannable = SpannableString(title)
        val separatorIndex = title.indexOfFirst { it == '·' || it == '・' }
        if (separatorIndex >= 0) {
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                separatorIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Draws the whole line at 11sp and enlarges the first occurrence of the used-minutes number to
     * 13sp, so for 42 only "42" grows. If those digits are absent from the formatted string, only
     * the 11sp span applies.
     */
    private fun styledUnlimitedUsage(text: String, totalUsedMinutes: Int): SpannableString {
        return SpannableString(text).apply {
            setSpan(
                AbsoluteSizeSpan(11, true),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val numberText = totalUsedMinutes.toString()
            val numberIndex = text.indexOf(numberText)
            if (numberIndex >= 0) {
                setSpan(
                    AbsoluteSizeSpan(13, true),
                    numberIndex,
                    numberIndex + numberText.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }

    private fun bindLimitedProgress(
        views: Views,
        remainingMinutes: Int,
        totalMinutes: Int,
        progressDrawableRes: Int
    ) {
        val safeRemaining = remainingMinutes.coerceAtLeast(0)
        val safeTotal = totalMinutes.coerceAtLeast(0)
        views.progressBar.apply {
            visible()
            progressDrawable = context.getDrawable(progressDrawableRes)
            // Max is at least 1 so an empty quota never gives a zero max, and grows to the
            // remaining minutes when they exceed the total: remaining 250 with total 200 gives max
            // 250 and a full bar, while remaining 0 with total 0 gives max 1 and progress 0.
            max = maxOf(safeTotal, 1).let { value ->
                if (safeRemaining > value) safeRemaining else value
            }
            progress = safeRemaining.coerceIn(0, max)
        }
    }

    /**
     * Formats remaining and total with negatives floored at 0, then sizes the text before the
     * first '/' at 13sp and the rest, slash included, at 11sp; "30/200" gives "30" large and
     * "/200" small. A slash at index 0, or none, leaves the text unsized.
     */
    private fun usageFraction(
        views: Views,
        remainingMinutes: Int,
        totalMinutes: Int
    ): SpannableString {
        val text = views.root.context.getString(
            CommR.string.ixlefen_sub_manage_usage_progress,
            remainingMinutes.coerceAtLeast(0),
            totalMinutes.coerceAtLeast(0)
        )
        val spannable = SpannableString(text)
        val slashIndex = text.indexOf('/')
        if (slashIndex > 0) {
            spannable.setSpan(
                AbsoluteSizeSpan(13, true),
                0,
                slashIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                AbsoluteSizeSpan(11, true),
                slashIndex,
                text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    private fun applyTextGradient(textView: TextView, startColor: String, endColor: String) {
        // Black is the marker the posted check reads to tell whether the view was rebound to a
        // non-gradient state before the callback ran.
        textView.setTextColor(Color.BLACK)
        // Set the shader after layout so the gradient spans the measured width.
        textView.post {
            // A later Free bind replaces the opaque color, so the gradient is skipped for it.
            if (textView.currentTextColor == Color.BLACK) {
                applyTextGradientShader(textView, startColor, endColor)
            }
        }
    }

    private fun applyTextGradientShader(textView: TextView, startColor: String, endColor: String) {
        // The gradient runs left to right across the view's width, clamped to the end colors; the
        // width is floored at 1 because a view not yet laid out reports 0.
        textView.paint.shader = LinearGradient(
            0f,
            0f,
            textView.width.toFloat().coerceAtLeast(1f),
            0f,
            Color.parseColor(startColor),
            Color.parseColor(endColor),
            Shader.TileMode.CLAMP
        )
        textView.invalidate()
    }
}
