/*
 * Turns a possibly null entitlements summary into one of the three plan usage states the bar
 * binder renders. A null summary yields Free with 0 of the default 200 minutes. Otherwise the
 * overview is preferred, and the legacy capability-based entitlements are the fallback. Both paths
 * check unlimited first, then paid, then Free, and convert seconds to whole minutes by rounding
 * up.
 */
package com.rendania.module_home.ui.ixlefen

import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.model.subscription.EntitlementCapability
import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.model.subscription.EntitlementsSummary
import com.rendania.upup.comm.service.subscription.IxleFenPlanLabels
import kotlin.math.ceil

object IxleFenPlanUsageMapper {

    /**
     * Used as the total for a null summary and for every legacy Pro or Free state, since the
     * legacy path reads no total.
     */
    private const val DEFAULT_FREE_TOTAL_MINUTES = 200

    fun fromSummary(
        summary: EntitlementsSummary?,
        quotaMinutesHint: Int? = null
    ): IxleFenPlanUsageState {
        if (summary == null) {
            return IxleFenPlanUsageState.Free(
                titleRes = CommR.string.w4plus_sub_plan_free,
                remainingMinutes = 0,
                totalMinutes = DEFAULT_FREE_TOTAL_MINUTES
            )
        }
        val overview = summary.overview
        return if (overview != null) {
            fromOverview(overview)
        } else {
            fromLegacyEntitlements(summary)
        }
    }

    private fun fromOverview(overview: EntitlementOverview): IxleFenPlanUsageState {
        val titleRes = IxleFenPlanLabels.titleRes(
            planCode = overview.planCode,
            unlimited = overview.unlimited,
            isCard = overview.isCard()
        )
        val remainingMinutes = overview.remainingSeconds.secondsToMinutes()
        val totalUsedMinutes = overview.usedSeconds.secondsToMinutes()
        val totalMinutes = overview.totalSeconds.secondsToMinutes()

        // Checked before the subscription/card split so an unlimited subscription renders as
        // Unlimited rather than Pro.
        if (IxleFenPlanLabels.isUnlimitedPlan(overview.planCode, overview.unlimited)) {
            return IxleFenPlanUsageState.Unlimited(
                titleRes = titleRes,
                totalUsedMinutes = totalUsedMinutes
            )
        }

        return if (overview.isSubscription() || overview.isCard()) {
            IxleFenPlanUsageState.Pro(
                titleRes = titleRes,
                remainingMinutes = remainingMinutes,
                totalMinutes = totalMinutes
            )
        } else {
            IxleFenPlanUsageState.Free(
                titleRes = titleRes,
                remainingMinutes = remainingMinutes,
                totalMinutes = totalMinutes
            )
        }
    }

    private fun fromLegacyEntitlements(summary: EntitlementsSummary): IxleFenPlanUsageState {
        // The largest remaining duration among the three capabilities is shown, not their sum; for
        // 600, 1200 and 0 seconds that is 1200 seconds, or 20 minutes.
        val remainingSeconds = maxOf(
            summary.remainingDuration(EntitlementCapability.IXLEFEN_DURATION),
            summary.remainingDuration(EntitlementCapability.AUDIO_VIDEO_TRANSLATION),
            summary.remainingDuration(EntitlementCapability.VOICE_CALL_TRANSLATION)
        )
        val remainingMinutes = remainingSeconds.secondsToMinutes()
        // A subscription's plan code wins over an active grant's; with both missing it is null.
        val subscribedPlanCode = summary.subscription?.planCode ?: summary.activeGrant?.planCode
        val unlimited = summary.isUnlimited(EntitlementCapability.IXLEFEN_DURATION) ||
            summary.isUnlimited(EntitlementCapability.AUDIO_VIDEO_TRANSLATION) ||
            summary.isUnlimited(EntitlementCapability.VOICE_CALL_TRANSLATION)
        val effectiveUnlimited = IxleFenPlanLabels.isUnlimitedPlan(subscribedPlanCode, unlimited)
        val titleRes = IxleFenPlanLabels.titleRes(
            planCode = subscribedPlanCode,
            unlimited = effectiveUnlimited,
            isCard = summary.hasMonthlyCard
        )

        if (effectiveUnlimited) {
            // Used minutes are reported as 0 here because this path reads no usage figure from the
            // summary.
            return IxleFenPlanUsageState.Unlimited(titleRes = titleRes, totalUsedMinutes = 0)
        }

        // A plan code containing "pro" in any case counts as paid even without a subscription or
        // active-grant flag.
        val hasPaidPlan = summary.isSubscribed() || summary.hasActiveGrant ||
            (subscribedPlanCode?.contains("pro", ignoreCase = true) == true)
        return if (hasPaidPlan) {
            IxleFenPlanUsageState.Pro(
                titleRes = titleRes,
                remainingMinutes = remainingMinutes,
                totalMinutes = DEFAULT_FREE_TOTAL_MINUTES
            )
        } else {
            IxleFenPlanUsageState.Free(
                titleRes = titleRes,
                remainingMinutes = remainingMinutes,
                totalMinutes = DEFAULT_FREE_TOTAL_MINUTES
            )
        }
    }

    /**
     * Rounds up to whole minutes so a partial minute still shows: 61 s gives 2, 60 s gives 1, and
     * 0 or negative gives 0.
     */
    private fun Int.secondsToMinutes(): Int {
        if (this <= 0) return 0
        return ceil(this / 60.0).toInt()
    }
}
