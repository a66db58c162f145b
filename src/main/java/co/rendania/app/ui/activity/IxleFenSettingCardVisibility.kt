/*
 * Holds one show-or-hide flag per settings card; ixleFenSettingCardVisibility builds all nine
 * flags together in one call.
 */
package co.rendania.app.ui.activity

data class IxleFenSettingCardVisibility(
    val aiModel: Boolean,
    val aiRefine: Boolean,
    val customTrans: Boolean,
    val greeting: Boolean,
    val speechInterval: Boolean,
    val speed: Boolean,
    val volume: Boolean,
    val voice: Boolean,
    val fontSize: Boolean
)
