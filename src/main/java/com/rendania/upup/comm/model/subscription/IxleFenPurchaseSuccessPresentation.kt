/*
 * Result of presentation(), which leaves minutes null only for UNLIMITED.
 */
package com.rendania.upup.comm.model.subscription

data class IxleFenPurchaseSuccessPresentation(
    val title: IxleFenSuccessTitle,
    val subtitle: IxleFenSuccessSubtitle,
    val minutes: Int?
)
