/*
 * Groups a paywall tier with the container, star and label views of its tab.
 */
package co.rendania.w4.ui.ixlefen.subscription

import android.widget.LinearLayout
import android.widget.TextView

private data class TabSlot(
    val tabTier: IxleFenPaywallTier,
    val container: LinearLayout,
    val star: TextView,
    val label: TextView,
)
