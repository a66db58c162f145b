/*
 * Loads a product's duration detail, turns it into usage buckets and shows them in a centered
 * dialog, one card per bucket with a title, an optional validity line, a remaining/total text and
 * a progress bar. show fetches the detail asynchronously and passes it to showWithDetail, which
 * can also be called directly when the detail is already in hand. showWithDetail inflates the
 * dialog, fills the item list through bindBucket and sizes the window. bindBucket picks colours,
 * drawables and progress handling for each bucket variant, using the shared helpers usageFraction
 * and bindRemainingProgress. Nothing is kept between calls, and each call builds a new Dialog.
 */
package com.rendania.module_home.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_home.R
import com.rendania.module_home.ui.ixlefen.IxleFenDurationBucket
import com.rendania.module_home.ui.ixlefen.IxleFenDurationDetailMapper
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.model.subscription.DurationDetail
import com.rendania.upup.comm.service.subscription.SubscriptionManager

object IxleFenDurationDetailDialog {

    /**
     * The shader is set inside post so the width is read after layout. The width is kept at least
     * 1 so the gradient never has a zero span; if the view is still unmeasured, the span is 1px
     * and CLAMP paints the rest of the text in the end colour.
     */
    private fun applyGradient(textView: TextView, startColor: String, endColor: String) {
        textView.post {
            val width = textView.width.toFloat().coerceAtLeast(1f)
            val paint = textView.paint
            paint.shader = LinearGradient(
                0f, 0f, width, 0f,
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP
            )
            textView.invalidate()
        }
    }

    fun show(
        context: Context,
        productCode: String = "009",
        sn: String? = null
    ) {
        // The callback gives up silently when the context is an Activity that is finishing or
        // destroyed, so no dialog is attached to a dead window. Any other kind of context is not
        // checked. A null detail shows a retry toast instead.
        SubscriptionManager.fetchDurationDetail(productCode, sn) { detail: DurationDetail? ->
            if ((context as? Activity)?.let { it.isFinishing || it.isDestroyed } == true) return@fetchDurationDetail
            if (detail == null) {
                showToast(context.getString(CommR.string.common_network_error_need_retry))
                return@fetchDurationDetail
            }
            showWithDetail(context, detail)
        }
    }

    /**
     * 使用指定的 DurationDetail 显示对话框
     * 
     * @param context 上下文
     * @param detail 时长详情数据
     */
    fun showWithDetail(
        context: Context,
        detail: com.rendania.upup.comm.model.subscription.DurationDetail
    ) {
        val buckets = IxleFenDurationDetailMapper.fromDetail(context, detail)
        // With no buckets, no dialog appears and no message is shown.
        if (buckets.isEmpty()) {
            return
        }
        val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ixlefen_duration_detail, null, false)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val container = view.findViewById<LinearLayout>(R.id.ll_ixlefen_duration_items)
        // This clears any children the layout declares, so the container holds only the generated
        // items.
        container.removeAllViews()
        // A 16dp spacer goes before every item except the first. For example, 3 buckets give item,
        // space, item, space, item, which is 5 children.
        buckets.forEachIndexed { index, bucket ->
            if (index > 0) {
                container.addView(Space(context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dp(context, 16)
                    )
                })
            }
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_ixlefen_duration_usage, container, false)
            bindBucket(itemView, bucket)
            container.addView(itemView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        }

        // The click is reported to the analytics helper before the dialog closes.
        view.findViewById<View>(R.id.iv_ixlefen_duration_close).setOnClickListener { clicked ->
            SensorsDataAutoTrackHelper.trackViewOnClick(clicked)
            dialog.dismiss()
        }

        val metrics = context.resources.displayMetrics
        val horizontalMargin = dp(context, 32)
        // The width is the smaller of 320dp and the screen width minus 32dp. At density 3 on a
        // 1080px screen this is min(960, 984) = 960. On a 900px screen it is min(960, 804) = 804.
        val dialogWidth = minOf(dp(context, 320), metrics.widthPixels - horizontalMargin)

        // If the dialog has no window, none of this sizing or dimming is applied.
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            val params = attributes.apply {
                width = dialogWidth
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
                x = 0
                y = 0
                dimAmount = 0.5f
            }
            // Assigning attributes again makes the window pick up the changed width, gravity,
            // offsets and dim amount.
            attributes = params
        }

        dialog.show()
    }

    private fun bindBucket(root: View, bucket: IxleFenDurationBucket) {
        val title = root.findViewById<TextView>(R.id.tv_ixlefen_duration_plan)
        val validity = root.findViewById<TextView>(R.id.tv_ixlefen_duration_validity)
        val usage = root.findViewById<TextView>(R.id.tv_ixlefen_duration_usage)
        val usageProgress = root.findViewById<ProgressBar>(R.id.pb_ixlefen_duration_usage)

        when (bucket) {
            is IxleFenDurationBucket.Free -> {
                // A shader on the paint takes precedence over the text colour, so it is cleared
                // here to let the solid blue show.
                title.paint.shader = null
                title.text = bucket.title
                title.setTextColor(Color.parseColor("#0A85FF"))
                setValidity(validity, bucket.validityText)
                usage.text = usageFraction(root.context, bucket.remainingMinutes, bucket.totalMinutes)
                usageProgress.progressDrawable = root.context.getDrawable(R.drawable.home_ixlefen_plan_progress_free)
                bindRemainingProgress(usageProgress, bucket.remainingMinutes, bucket.totalMinutes)
            }

            is IxleFenDurationBucket.Subscription -> {
                title.text = bucket.title
                applyGradient(title, "#2A23B3", "#6B2D3B")
                setValidity(validity, bucket.validityText)
                // An unlimited subscription shows a fixed label and a full bar, with max and
                // progress both set to 1.
                if (bucket.unlimited) {
                    usage.setText(CommR.string.sub_manage_unlimited_duration)
                    usageProgress.progressDrawable = root.context.getDrawable(R.drawable.home_ixlefen_duration_progress_unlimited)
                    usageProgress.max = 1
                    usageProgress.progress = 1
                } else {
                    usage.text = usageFraction(root.context, bucket.remainingMinutes, bucket.totalMinutes)
                    usageProgress.progressDrawable = root.context.getDrawable(R.drawable.home_ixlefen_plan_progress_pro)
                    bindRemainingProgress(usageProgress, bucket.remainingMinutes, bucket.totalMinutes)
                }
            }

            is IxleFenDurationBucket.Refill -> {
                title.text = bucket.title
                applyGradient(title, "#B45500", "#722900")
                setValidity(validity, bucket.validityText)
                // A refill with a known total shows the same fraction and proportional bar as the
                // other variants. Without a total it shows only the remaining minutes in the "XX"
                // template and a full bar. Negative minutes are shown as 0, so -5 becomes "0".
                if (bucket.totalMinutes > 0) {
                    usage.text = usageFraction(root.context, bucket.remainingMinutes, bucket.totalMinutes)
                    usageProgress.progressDrawable = root.context.getDrawable(R.drawable.home_ixlefen_duration_progress_refill)
                    bindRemainingProgress(usageProgress, bucket.remainingMinutes, bucket.totalMinutes)
                } else {
                    val minutes = root.context.getString(CommR.string.xx_minutes)
                        .replace("XX", bucket.remainingMinutes.coerceAtLeast(0).toString())
                    usage.text = minutes
                    usageProgress.progressDrawable = root.context.getDrawable(R.drawable.home_ixlefen_duration_progress_refill)
                    usageProgress.max = 1
                    usageProgress.progress = 1
                }
            }
        }
    }

    private fun setValidity(textView: TextView, text: String?) {
        // The line is hidden for null, empty or whitespace-only text, so the card collapses.
        if (text.isNullOrBlank()) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    /**
     * Negative values are formatted as 0. The text before the first '/' is sized at 13sp and the
     * text from the slash onward at 11sp. For example, if the formatted text were "30/60", then
     * "30" is 13sp and "/60" is 11sp. With no slash, or a slash at index 0, no spans are set.
     */
    private fun usageFraction(context: Context, remaining: Int, total: Int): SpannableString {
        val text = context.getString(
            CommR.string.ixlefen_sub_manage_usage_progress,
            remaining.coerceAtLeast(0),
            total.coerceAtLeast(0),
        )
        val spannable = SpannableString(text)
        val start = text.indexOf('/')
        if (start > 0) {
            spannable.setSpan(AbsoluteSizeSpan(13, true), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(AbsoluteSizeSpan(11, true), start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    private fun bindRemainingProgress(progress: ProgressBar, remainingMinutes: Int, totalMinutes: Int) {
        val remaining = remainingMinutes.coerceAtLeast(0)
        // The total is raised to at least the remaining value and to at least 1, so max is never 0
        // and progress never exceeds max. Remaining 90 with total 60 gives max 90 and progress 90,
        // a full bar. Remaining 0 with total 0 gives max 1 and progress 0.
        val total = totalMinutes.coerceAtLeast(0).coerceAtLeast(remaining).coerceAtLeast(1)
        progress.max = total
        progress.progress = remaining.coerceIn(0, total)
    }

    private fun dp(context: Context, value: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 16dp at density
        // 1.5 gives 24 + 0.5 = 24.5, which truncates to 24.
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
