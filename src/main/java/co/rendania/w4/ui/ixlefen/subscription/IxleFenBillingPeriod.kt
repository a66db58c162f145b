/*
 * Enumerates the two billing periods, monthly and yearly, for a subscription.
 */
package co.rendania.w4.ui.ixlefen.subscription

enum class IxleFenBillingPeriod {
    MONTHLY,
    YEARLY,
    ;

}
