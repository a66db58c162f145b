/*
 * Marks speech as original or translated, using lowercase string tags.
 */
package co.rendania.agora.common.enums

enum class SpeechType(val type: String) {
    ORIGIN("origin"),
    TRANSLATION("translation")
}
