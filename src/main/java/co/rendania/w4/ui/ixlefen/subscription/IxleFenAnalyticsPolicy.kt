package co.rendania.w4.ui.ixlefen.subscription

/**
 * The plan name the IxleFen paywall reports to analytics: the backend's plan code, or "无" when
 * the option has none (the paywall then names the plan from its tier).
 */
object IxleFenAnalyticsPolicy {
    fun plan(planCode: String?): String = if (planCode.isNullOrBlank()) "无" else planCode
}
