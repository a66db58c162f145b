/*
 * Shows a centered dialog with one row per duration bucket, each holding a plan title, an optional
 * validity line and a remaining-minutes bar. show filters the buckets, inflates the dialog, adds a
 * row per bucket through bindBucket with 16dp spacers between rows, then sizes the window.
 * bindBucket picks a title style by bucket kind. It picks the usage text by the unlimited,
 * positive-total or fallback case, relying on the validityText and secondsToMinutes helpers.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import co.rendania.module_translate.R
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.model.subscription.DurationDetail
import com.rendania.upup.comm.model.subscription.DurationDetailBucket
import com.rendania.upup.comm.service.subscription.IxleFenPlanLabels
import kotlin.math.ceil

object IxleFenSubscriptionDurationDialog {

    /**
     * Sets a horizontal gradient spanning the view's width on the text paint; Color.parseColor
     * throws on a malformed color string.
     */
    private fun applyGradient(textView: TextView, startColor: String, endColor: String) {
        // Posted so the view's measured width is available for the gradient.
        textView.post {
            // coerceAtLeast(1f) keeps the gradient from having zero length when the view has no
            // width yet.
            val width = textView.width.toFloat().coerceAtLeast(1f)
            textView.paint.shader = LinearGradient(
                0f,
                0f,
                width,
                0f,
                Color.parseColor(startColor),
                Color.parseColor(endColor),
                Shader.TileMode.CLAMP,
            )
            textView.invalidate()
        }
    }

    fun show(context: Context, detail: DurationDetail) {
        // Keeps buckets that are free, top-up or unlimited, or that have a non-blank name or plan
        // code; if none remain, no dialog is shown.
        val buckets = detail.displayBuckets().filter { bucket ->
            bucket.isFree || bucket.isTopup || !bucket.name.isNullOrBlank() ||
                !bucket.planCode.isNullOrBlank() || bucket.unlimited
        }
        if (buckets.isEmpty()) return

        val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_ixlefen_subscription_manager_duration, null, false)
        dialog.setContentView(contentView)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)

        val itemsContainer = contentView.findViewById<LinearLayout>(R.id.llIxleFenManagerDurationItems)
        buckets.forEachIndexed { index, bucket ->
            if (index > 0) {
                val spacing = android.widget.Space(context).apply {
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        context.dp(16),
                    )
                }
                itemsContainer.addView(spacing)
            }

            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_ixlefen_subscription_manager_duration, itemsContainer, false)
            bindBucket(itemView, bucket)
            itemsContainer.addView(itemView)
        }
        contentView.findViewById<View>(R.id.ivIxleFenManagerDurationClose).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
        // Width is 320dp, capped at the screen width minus 32dp; at density 2 on a 600px-wide
        // screen, min(640, 600 - 64) gives 536px.
        val widthPx = minOf(context.dp(320), context.resources.displayMetrics.widthPixels - context.dp(32))
        dialog.window?.apply {
            // The window background is made transparent and the content behind is dimmed by 0.5.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setLayout(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
            attributes = attributes.also {
                it.width = widthPx
                it.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.gravity = Gravity.CENTER
                it.dimAmount = 0.5f
            }
        }
    }

    private fun bindBucket(itemView: View, bucket: DurationDetailBucket) {
        val planView = itemView.findViewById<TextView>(R.id.tvIxleFenManagerDurationPlan)
        val validityView = itemView.findViewById<TextView>(R.id.tvIxleFenManagerDurationValidity)
        val usageView = itemView.findViewById<TextView>(R.id.tvIxleFenManagerDurationUsage)
        val progressView = itemView.findViewById<ProgressBar>(R.id.pbIxleFenManagerDurationUsage)

        planView.text = itemView.context.getString(
            IxleFenPlanLabels.durationTitleRes(
                bucket.isFree,
                bucket.isTopup,
                bucket.planCode,
                bucket.unlimited,
                bucket.isCard,
            )
        )
        when {
            // Free buckets clear any shader on the paint so the solid text color shows; every
            // other bucket gets a gradient title.
            bucket.isFree -> {
                planView.paint.shader = null
                planView.setTextColor(Color.parseColor("#0A85FF"))
            }

            bucket.isTopup -> applyGradient(planView, "#B45500", "#722900")
            else -> applyGradient(planView, "#2A23B3", "#6B2D3B")
        }

        val validity = itemView.context.validityText(bucket)
        // The line is hidden when validityText returns null, such as when there is no reset date
        // or it cannot be parsed.
        validityView.visibility = if (validity == null) View.GONE else View.VISIBLE
        validityView.text = validity

        val totalMinutes = bucket.totalSeconds.secondsToMinutes()
        val remainingMinutes = bucket.remainingSeconds.secondsToMinutes()
        when {
            bucket.unlimited -> {
                usageView.setText(CommR.string.sub_manage_unlimited_duration)
                // Unlimited buckets show a full bar of 1 out of 1.
                progressView.max = 1
                progressView.progress = 1
            }

            totalMinutes > 0 -> {
                // The bar max is the largest of total, remaining and 1, so a remaining value above
                // the total still fits; total 30 and remaining 45 give max 45 and a full bar.
                val max = listOf(totalMinutes, remainingMinutes, 1).max()
                usageView.text = itemView.context.getString(
                    CommR.string.ixlefen_sub_manage_usage_progress,
                    remainingMinutes,
                    totalMinutes,
                )
                progressView.max = max
                progressView.progress = remainingMinutes.coerceIn(0, max)
            }

            else -> {
                // With no positive total, the remaining minutes replace the XX placeholder and the
                // bar is drawn full.
                usageView.text = itemView.context.getString(CommR.string.xx_minutes)
                    .replace("XX", bucket.remainingSeconds.secondsToMinutes().toString())
                progressView.max = 1
                progressView.progress = 1
            }
        }
    }

    private fun Context.validityText(bucket: DurationDetailBucket): String? {
        if (bucket.permanent) {
            return getString(CommR.string.ixlefen_subscribe_page_permanently_valid)
        }

        val resetAt = bucket.resetAt ?: return null
        // Splits the first ten characters on '-' and expects three numeric parts; toIntOrNull
        // drops leading zeros, so a month of 03 prints as 3, and any other shape yields null.
        val date = resetAt.take(10).split("-")
        if (date.size != 3) return null
        val year = date[0].toIntOrNull() ?: return null
        val month = date[1].toIntOrNull() ?: return null
        val day = date[2].toIntOrNull() ?: return null
        return getString(CommR.string.ixlefen_sub_manage_reset_date, "$year/$month/$day")
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel; 15dp at density 1.5 gives 22.5 + 0.5,
     * which is 23.
     */
    private fun Context.dp(value: Int): Int =
        (value * resources.displayMetrics.density + 0.5f).toInt()

    private fun Int.secondsToMinutes(): Int =
        if (this <= 0) 0 else ceil(this / 60.0).toInt()
}
