/*
 * Navigates to the paywall screen through TheRouter, passing a fixed analytics source label as a
 * string extra.
 */
package co.rendania.w4.ui.vm

import com.therouter.TheRouter

internal class OpenIxleFenPaywall {
    operator fun invoke() {
        TheRouter.build("/module_translate/IxleFenPaywallActivity")
            .withString("ixlefen_analytics_paywall_source", "开启翻译模式（无可用时长）")
            .navigation()
    }
}
