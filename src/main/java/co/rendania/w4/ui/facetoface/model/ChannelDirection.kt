/*
 * Assigns the self and other language codes to the left and right sides, trading them when
 * swapped.
 */
package co.rendania.w4.ui.facetoface.model

data class ChannelDirection(
    val isSwapped: Boolean = false
) {
    fun getLeftLanguage(selfCode: String, otherCode: String): String = if (!isSwapped) otherCode else selfCode
    fun getRightLanguage(selfCode: String, otherCode: String): String = if (isSwapped) otherCode else selfCode
}
