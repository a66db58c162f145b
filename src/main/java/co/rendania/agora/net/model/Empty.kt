/*
 * Data class whose one field defaults to empty, so Empty() builds without arguments.
 */
package co.rendania.agora.net.model

data class Empty(
    val placeholder: String = ""
)
