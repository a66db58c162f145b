/*
 * Turns a DurationDetail into display rows, one IxleFenDurationBucket per bucket that can be
 * shown. fromDetail walks detail.displayBuckets() in order and hands each bucket to mapBucket,
 * which resolves a title, converts second counts to whole minutes and picks the row type.
 * validityText supplies each row's date line, using parseIsoDateParts to pull year, month and day
 * from the reset timestamp. The object holds no state, so calls need no ordering.
 */
package com.rendania.module_home.ui.ixlefen

import android.content.Context
import com.rendania.upup.comm.R
import com.rendania.upup.comm.model.subscription.DurationDetail
import com.rendania.upup.comm.model.subscription.DurationDetailBucket
import com.rendania.upup.comm.service.subscription.IxleFenPlanLabels
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object IxleFenDurationDetailMapper {

    fun fromDetail(context: Context, detail: DurationDetail): List<IxleFenDurationBucket> {
        val out = mutableListOf<IxleFenDurationBucket>()
        // Output keeps the order of displayBuckets(), and buckets that mapBucket rejects are
        // dropped rather than leaving gaps.
        for (b in detail.displayBuckets()) {
            mapBucket(context, b)?.let { out.add(it) }
        }
        return out
    }

    private fun mapBucket(context: Context, b: DurationDetailBucket): IxleFenDurationBucket? {
        val title = context.getString(
            IxleFenPlanLabels.durationTitleRes(
                b.isFree, b.isTopup, b.planCode, b.unlimited, b.isCard
            )
        )
        // A blank title drops the row, but unlimited buckets are kept even without a title.
        if (title.isBlank() && !b.unlimited) {
            return null
        }
        val totalMinutes = secondsToMinutes(b.totalSeconds)
        val remainingMinutes = secondsToMinutes(b.remainingSeconds)
        val validityText = validityText(context, b)
        // Branches are checked in order, so a bucket flagged as both free and top-up becomes Free.
        return when {
            b.isFree -> IxleFenDurationBucket.Free(
                title = title,
                remainingMinutes = remainingMinutes,
                totalMinutes = totalMinutes.coerceAtLeast(1),
                validityText = validityText,
            )
            // A top-up row with no permanent flag and no parseable reset date falls back to the
            // permanently valid text.
            b.isTopup -> IxleFenDurationBucket.Refill(
                title = title,
                remainingMinutes = remainingMinutes,
                totalMinutes = totalMinutes,
                validityText = validityText ?: context.getString(
                    R.string.ixlefen_subscribe_page_permanently_valid,
                ),
            )
            // Unlimited rows may keep a total of 0, while every other non-refill row is raised to
            // at least 1 minute, so a 0-second total shows as 1.
            b.isSubscription || b.isCard || b.unlimited -> IxleFenDurationBucket.Subscription(
                title = title,
                validityText = validityText,
                unlimited = b.unlimited,
                remainingMinutes = remainingMinutes,
                totalMinutes = totalMinutes.coerceAtLeast(if (b.unlimited) 0 else 1),
            )
            else -> IxleFenDurationBucket.Subscription(
                title = title,
                validityText = validityText,
                unlimited = b.unlimited,
                remainingMinutes = remainingMinutes,
                totalMinutes = totalMinutes.coerceAtLeast(1),
            )
        }
    }

    private fun validityText(context: Context, b: DurationDetailBucket): String? {
        // The permanent flag wins over any reset date.
        if (b.permanent) {
            return context.getString(R.string.ixlefen_subscribe_page_permanently_valid)
        }
        val d = parseIsoDateParts(b.resetAt) ?: return null
        // The parts are joined as year/month/day without zero padding.
        return context.getString(
            R.string.ixlefen_sub_manage_reset_date,
            "${d.first}/${d.second}/${d.third}",
        )
    }

    private fun secondsToMinutes(seconds: Int): Int {
        if (seconds <= 0) {
            return 0
        }
        // Partial minutes round up: 61 seconds gives ceil(1.017) = 2, and 60 seconds gives 1.
        return kotlin.math.ceil(seconds / 60.0).toInt()
    }

    private fun parseIsoDateParts(raw: String?): Triple<Int, Int, Int>? {
        if (raw.isNullOrBlank()) {
            return null
        }
        val patterns = listOf(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd",
        )
        // Patterns are tried in turn and the first that parses wins. Lenient parsing lets
        // out-of-range fields roll over instead of failing.
        for (pattern in patterns) {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                sdf.isLenient = true
                val date = sdf.parse(raw.trim())
                if (date != null) {
                    // Fields are read in UTC to match the parser, and Calendar months are
                    // zero-based, hence the +1.
                    val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    cal.time = date
                    return Triple(
                        cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH) + 1,
                        cal.get(Calendar.DAY_OF_MONTH),
                    )
                }
            } catch (ignored: Exception) {
            }
        }
        // Fallback: read "yyyy-MM-dd" from the first ten characters by hand
        val head = raw.trim().take(10).split("-")
        // This path only checks that each part is an integer, so the values are not range-checked.
        if (head.size == 3) {
            val y = head[0].toIntOrNull() ?: return null
            val m = head[1].toIntOrNull() ?: return null
            val d = head[2].toIntOrNull() ?: return null
            return Triple(y, m, d)
        }
        return null
    }
}
