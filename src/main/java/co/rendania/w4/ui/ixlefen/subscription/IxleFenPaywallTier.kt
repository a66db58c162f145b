/*
 * Paywall tiers; fromOrdinal maps any out-of-range index, such as -1 or 3, to UNLIMITED.
 */
package co.rendania.w4.ui.ixlefen.subscription

enum class IxleFenPaywallTier {
    UNLIMITED,
    PRO,
    REFILL,
    ;

    companion object {
        fun fromOrdinal(value: Int): IxleFenPaywallTier {
            return entries.getOrElse(value) { UNLIMITED }
        }
    }
}
