package com.rendania.module_mine.constant

/**
 * The Google Play one-time products of the fish packs; each id is the mark of the backend's goods
 * item that it pays for.
 */
enum class PayProductSku(private val productId: String) {
    Fish5("fish_100"),
    Fish10("fish_500"),
    Fish15("fish_1000");

    fun getProductId(): String = productId
}
