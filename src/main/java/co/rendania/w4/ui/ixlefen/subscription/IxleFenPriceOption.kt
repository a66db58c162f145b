/*
 * Describes one paywall price entry; id, label resource and current price are required, and every
 * other field defaults to null.
 */
package co.rendania.w4.ui.ixlefen.subscription

data class IxleFenPriceOption(
    val id: String,
    val labelRes: Int,
    val currentPrice: String,
    val originalPrice: String? = null,
    val subtitleRes: Int? = null,
    val labelFormatArg: Int? = null,
    val planCode: String? = null,
    val storeProductId: String? = null,
    val basePlanId: String? = null,
    val validityRes: Int? = null,
    val validMinutes: Int? = null
)
