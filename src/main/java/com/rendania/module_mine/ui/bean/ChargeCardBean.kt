/*
 * Immutable holder pairing a product id with its name and preformatted price text.
 */
package com.rendania.module_mine.ui.bean

data class ChargeCardBean(
    val productId: String,
    val name:String,
    val formattedPrice:String
)
