/*
 * The two tiers the mapper picks from. Any plan it does not judge unlimited becomes PRO.
 */
package co.rendania.w4.ui.ixlefen.subscription

enum class IxleFenSubscriptionTier {
    PRO,
    UNLIMITED,
}
