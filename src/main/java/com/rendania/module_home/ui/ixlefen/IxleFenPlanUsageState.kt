/*
 * Describes a plan's usage as one of three cases: Free and Pro carry remaining and total minutes,
 * and Unlimited carries only the minutes used.
 */
package com.rendania.module_home.ui.ixlefen

/**
 * Because the class is sealed, a when over it can cover all three cases without an else branch.
 */
sealed class IxleFenPlanUsageState {
    data class Free(
        val titleRes: Int,
        val remainingMinutes: Int,
        val totalMinutes: Int
    ) : IxleFenPlanUsageState()

    data class Pro(
        val titleRes: Int,
        val remainingMinutes: Int,
        val totalMinutes: Int
    ) : IxleFenPlanUsageState()

    data class Unlimited(
        val titleRes: Int,
        val totalUsedMinutes: Int
    ) : IxleFenPlanUsageState()
}
