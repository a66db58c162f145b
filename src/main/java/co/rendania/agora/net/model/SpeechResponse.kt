/*
 * Reports success or failure; code and message default to 0 and empty when not given.
 */
package co.rendania.agora.net.model

data class SpeechResponse(
    val isSuccess: Boolean,
    val code: Int = 0,
    val message: String = ""
)
