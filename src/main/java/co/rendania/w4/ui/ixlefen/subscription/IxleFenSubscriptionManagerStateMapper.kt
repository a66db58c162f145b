/*
 * Turns an EntitlementOverview into screen state. The null-safe plan code and name decide tier and
 * period, and second counts are rounded up to whole minutes.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.model.subscription.EntitlementOverview
import com.rendania.upup.comm.service.subscription.IxleFenPlanLabels

object IxleFenSubscriptionManagerStateMapper {
    /**
     * Rounds up: 61 seconds becomes 2 minutes and 1 second becomes 1. Zero or negative input gives
     * 0.
     */
    private fun secondsToMinutes(sec: Int): Int{
        if(sec > 0) return kotlin.math.ceil(sec / 60.0).toInt()
        return 0
    }

    fun fromOverview(overview: EntitlementOverview): IxleFenSubscriptionManagerState {
        val planCode = overview.planCode.orEmpty()
        val planName = overview.planName.orEmpty()
        // A name marker can set the unlimited flag even when the overview's flag is false.
        // IxleFenPlanLabels makes the final call.
        val isUnlimited = IxleFenPlanLabels.isUnlimitedPlan(
            planCode = planCode,
            unlimited = overview.unlimited || planName.contains("无限")
        )
        // Any of the three hints marks the plan yearly. Everything else, including an empty code,
        // falls back to MONTHLY.
        val isYearly = planCode.endsWith("-y") || planCode.contains("year") || planName.contains("年")
        return IxleFenSubscriptionManagerState(
            tier = if (isUnlimited) {
                IxleFenSubscriptionTier.UNLIMITED
            } else {
                IxleFenSubscriptionTier.PRO
            },
            period = if (isYearly) {
                IxleFenBillingPeriod.YEARLY
            } else {
                IxleFenBillingPeriod.MONTHLY
            },
            planTitle = planName.ifBlank { planCode },
            planCode = planCode,
            remainingMinutes = secondsToMinutes(overview.remainingSeconds),
            totalMinutes = secondsToMinutes(overview.totalSeconds),
            usedMinutes = secondsToMinutes(overview.usedSeconds),
            remainingSeconds = overview.remainingSeconds,
            hasTopup = overview.hasTopup,
            channel = overview.channel,
            status = overview.status,
            expiresAt = overview.expiresAt
        )
    }
}
