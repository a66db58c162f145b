/*
 * Filters a product's purchased "source-target" pairs down to those the callback reports ready,
 * keeping the original strings. A missing map or product gives an empty list.
 */
package co.rendania.module_translate.tools

object OfflineLanPairs {

    fun downloaded(
        productCode: String,
        purchasedByProduct: Map<String, List<String>>?,
        isPairReady: (src: String, tgt: String) -> Boolean,
    ): List<String> {
        return (purchasedByProduct?.get(productCode) ?: emptyList())
            .mapNotNull { pair ->
                val parts = pair.split("-")
                if (parts.size >= 2 && isPairReady(parts[0], parts[1])) pair else null
            }
    }
}
