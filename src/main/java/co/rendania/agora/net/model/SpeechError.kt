/*
 * Pairs an integer code with a message; toString puts the code in brackets before the message, so
 * code 5 with "x" gives "[5]x".
 */
package co.rendania.agora.net.model

data class SpeechError(val code: Int, val message: String) {
    override fun toString(): String {
        return "[" + code + "]" + message
    }
}
