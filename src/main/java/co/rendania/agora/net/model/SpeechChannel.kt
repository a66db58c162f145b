/*
 * Maps LEFT, RIGHT and NONE each to a lowercase channelName string.
 */
package co.rendania.agora.net.model

enum class SpeechChannel(val channelName: String) {
    LEFT("left"),
    RIGHT("right"),
    NONE("none")
}
