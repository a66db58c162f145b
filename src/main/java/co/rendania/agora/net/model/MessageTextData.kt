/*
 * Links text to a bubble_id; only text is var, so it can change after construction.
 */
package co.rendania.agora.net.model

data class MessageTextData(
    val bubble_id: String,
    var text: String
)
