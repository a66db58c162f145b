/*
 * Defines the intent extra names for the subscription manager screen and opens that screen through
 * TheRouter. openManager flattens an entitlement overview into primitive extras, using defaults
 * for any missing field.
 */
package com.rendania.upup.comm.service.subscription

import com.therouter.TheRouter
import com.rendania.upup.comm.model.subscription.EntitlementOverview

object IxleFenSubscriptionManagerArgs {
    const val TYPE = "ixlefen_manager_type"
    const val PLAN_CODE = "ixlefen_manager_plan_code"
    const val PLAN_NAME = "ixlefen_manager_plan_name"
    const val CHANNEL = "ixlefen_manager_channel"
    const val STATUS = "ixlefen_manager_status"
    const val UNLIMITED = "ixlefen_manager_unlimited"
    const val REMAINING_SECONDS = "ixlefen_manager_remaining_seconds"
    const val TOTAL_SECONDS = "ixlefen_manager_total_seconds"
    const val USED_SECONDS = "ixlefen_manager_used_seconds"
    const val RESET_AT = "ixlefen_manager_reset_at"
    const val EXPIRES_AT = "ixlefen_manager_expires_at"
    const val HAS_TOPUP = "ixlefen_manager_has_topup"
    const val DEDUCTION_SOURCE = "ixlefen_manager_deduction_source"

    /**
     * A null overview still navigates, sending type "subscription", empty strings, zero seconds
     * and false flags. A non-null unlimitedOverride replaces the overview's flag: passing false
     * sends false even when overview.unlimited is true.
     */
    fun openManager(overview: EntitlementOverview?, unlimitedOverride: Boolean? = null) {
        // Nullable booleans are compared with true, so a null unlimited or hasTopup is sent as
        // false.
        TheRouter.build("/module_translate/IxleFenSubscriptionManagerActivity")
            .withString(TYPE, overview?.type ?: "subscription")
            .withString(PLAN_CODE, overview?.planCode.orEmpty())
            .withString(PLAN_NAME, overview?.planName.orEmpty())
            .withString(CHANNEL, overview?.channel.orEmpty())
            .withString(STATUS, overview?.status.orEmpty())
            .withBoolean(UNLIMITED, unlimitedOverride ?: (overview?.unlimited == true))
            .withInt(REMAINING_SECONDS, overview?.remainingSeconds ?: 0)
            .withInt(TOTAL_SECONDS, overview?.totalSeconds ?: 0)
            .withInt(USED_SECONDS, overview?.usedSeconds ?: 0)
            .withString(RESET_AT, overview?.resetAt.orEmpty())
            .withString(EXPIRES_AT, overview?.expiresAt.orEmpty())
            .withBoolean(HAS_TOPUP, overview?.hasTopup == true)
            .withString(DEDUCTION_SOURCE, overview?.deductionSource.orEmpty())
            .navigation()
    }
}
