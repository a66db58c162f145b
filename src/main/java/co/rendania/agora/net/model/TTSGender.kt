/*
 * Maps each gender option to the lowercase string used in the gender-switch request's gender
 * field.
 */
package co.rendania.agora.net.model

enum class TTSGender(val gender: String) {
    MALE("male"),
    FEMALE("female"),
    NONE("none"),
}
