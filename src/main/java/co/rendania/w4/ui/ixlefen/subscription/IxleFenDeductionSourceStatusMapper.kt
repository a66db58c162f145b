/*
 * Turns a deduction-source string into the resource id of the status text shown for that source.
 */
package co.rendania.w4.ui.ixlefen.subscription

import com.rendania.upup.comm.R

/**
 * 扣费来源对应的状态文案资源。
 */
object IxleFenDeductionSourceStatusMapper {
    /**
     * Matching ignores case and surrounding spaces, so " TopUp " gives the booster-in-use text.
     * Null, blank or any other value gives null, so callers must handle having no text.
     */
    fun stringRes(source: String?): Int? =
        when (source?.trim()?.lowercase()) {
            "subscription" -> R.string.ixlefen_subscription_manager_pro_time_in_use
            "unlimited" -> R.string.ixlefen_subscription_manager_unlimited_time_in_use
            "topup" -> R.string.ixlefen_sub_manage_booster_using
            "free" -> R.string.ixlefen_subscription_manager_free_time_in_use
            "exhausted" -> R.string.ixlefen_subscription_manager_exhausted
            else -> null
        }
}
