/*
 * Returns the two highlight tip labels; a "zh" prefix and any other code give the same list.
 */
package co.rendania.w4.util

object StringUtils {

    fun getHighLightTips(code: String): List<String> {
        val prefix = code.split("-").first()
        val result = if (prefix == "zh") mutableListOf("音频", "播放翻译") else mutableListOf("音频", "播放翻译")
        return result
    }
}
