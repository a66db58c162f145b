/*
 * Maps subscription plan codes to Android string resource ids for plan titles, and decides whether
 * a plan counts as unlimited. Codes are trimmed and lowercased, then matched against a fixed table
 * of known codes. Any code outside the table goes to a private heuristic that reads substrings of
 * the code along with the caller's unlimited and isCard flags. durationTitleRes checks the free
 * and top-up flags before any code lookup.
 */
package com.rendania.upup.comm.service.subscription

import com.rendania.upup.comm.R

object IxleFenPlanLabels {
    fun titleRes(planCode: String?, unlimited: Boolean = false, isCard: Boolean = false): Int {
        // Because of the trim and lowercase, " LT-PRO-Y " maps to pro yearly. A null code matches
        // no branch and falls through.
        when (planCode?.trim()?.lowercase()) {
            "lt-free" -> return R.string.w4plus_sub_plan_free
            "lt-pro-m" -> return R.string.ixlefen_subscribe_page_plan_pro_monthly
            "lt-pro-y" -> return R.string.ixlefen_subscribe_page_plan_pro_yearly
            "lt-unlim-m" -> return R.string.w4plus_paywall_v2_plan_label
            "lt-unlim-y" -> return R.string.ixlefen_subscribe_page_plan_unlimited_yearly
            "lt-wc-pro-m" -> return R.string.ixlefen_plan_wc_pro_monthly
            "lt-wc-pro-y" -> return R.string.ixlefen_plan_wc_pro_yearly
            "lt-wc-unlim-m" -> return R.string.ixlefen_plan_wc_unlimited_monthly
            "lt-wc-unlim-y" -> return R.string.ixlefen_plan_wc_unlimited_yearly
            "lt-topup" -> return R.string.ai_feature_booster_pack
        }

        // The unlimited and isCard flags only affect codes missing from the table, so "lt-pro-m"
        // with unlimited = true still returns the pro monthly label. The fallback receives the
        // raw, untrimmed code.
        return fallbackRes(planCode, unlimited, isCard)
    }

    fun durationTitleRes(
        isFree: Boolean,
        isTopup: Boolean,
        planCode: String?,
        unlimited: Boolean = false,
        isCard: Boolean = false
    ): Int {
        // Branch order decides the result: isFree wins over isTopup, and neither branch looks at
        // planCode.
        return when {
            isFree -> R.string.ixlefen_sub_manage_free_duration
            isTopup -> R.string.ai_feature_booster_pack
            else -> titleRes(planCode, unlimited, isCard)
        }
    }

    fun isUnlimitedPlan(planCode: String?, unlimited: Boolean = false): Boolean {
        // Known codes ignore the unlimited flag, so "lt-pro-m" with unlimited = true returns
        // false. An unknown code returns true when the flag is set or the lowercased raw code
        // contains "unlim". A null code depends on the flag alone.
        return when (planCode?.trim()?.lowercase().orEmpty()) {
            "lt-unlim-m", "lt-unlim-y", "lt-wc-unlim-m", "lt-wc-unlim-y" -> true
            "lt-pro-m", "lt-pro-y", "lt-free", "lt-topup", "lt-wc-pro-m", "lt-wc-pro-y" -> false
            else -> unlimited || planCode.orEmpty().lowercase().contains("unlim")
        }
    }

    // Guesses the label from parts of an unknown plan code.
    private fun fallbackRes(planCode: String?, unlimited: Boolean, isCard: Boolean): Int {
        val normalized = planCode.orEmpty().lowercase()
        val yearly = normalized.endsWith("-y") || "year" in normalized
        val walletChat = isCard || "wc" in normalized
        val unlimitedPlan = unlimited || "unlim" in normalized
        // The first matching branch wins, and "free" beats every other part. Example:
        // "x-wc-unlim-y" sets yearly, walletChat and unlimitedPlan, giving the wallet-chat
        // unlimited yearly label. A null code with both flags false gives pro monthly.
        return when {
            "free" in normalized -> R.string.w4plus_sub_plan_free
            unlimitedPlan && walletChat && yearly -> R.string.ixlefen_plan_wc_unlimited_yearly
            unlimitedPlan && walletChat -> R.string.ixlefen_plan_wc_unlimited_monthly
            unlimitedPlan && yearly -> R.string.ixlefen_subscribe_page_plan_unlimited_yearly
            unlimitedPlan -> R.string.w4plus_paywall_v2_plan_label
            walletChat && yearly -> R.string.ixlefen_plan_wc_pro_yearly
            walletChat -> R.string.ixlefen_plan_wc_pro_monthly
            yearly -> R.string.ixlefen_subscribe_page_plan_pro_yearly
            else -> R.string.ixlefen_subscribe_page_plan_pro_monthly
        }
    }
}
