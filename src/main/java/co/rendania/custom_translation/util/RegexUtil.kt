/*
 * String and Map extension checks used to validate custom translation words: banned characters,
 * digits, case-insensitive mutual containment against existing keys, and whether the text is made
 * up entirely of Spanish/English letters or entirely of Chinese.
 */
package co.rendania.custom_translation.util

import com.rendania.upup.base.utils.logD
import java.util.regex.Pattern
import kotlin.text.Regex

//是否包含不允许的字符
//    \u4e00-\u9fa5   中文
//    a-z,A-Z,\u00d1\u00f1\u00e1\u00e9\u00ed\u00f3\u00fa\u00fc\u00c1\u00cd\u00d3\u00da\u00dc\u00c9   西语字母，以及 "."
//    \s 空白字符，仅在 isTranslateText 为 true 时允许
fun String.isContainBannedChar(isTranslateText: Boolean = false): Boolean{
    val pattern =
        if (isTranslateText) {
            "[^" +
                    "\\u4e00-\\u9fa5" +
                    "\\sa-z" +
                    "A-Z" +
                    "\\u00d1\\u00f1" +
                    "\\u00e1\\u00e9\\u00ed\\u00f3\\u00fa" +
                    "\\u00fc\\u00c1\\u00cd\\u00d3\\u00da\\u00dc\\u00c9" +
                    "." +
                    "]"
        } else {
            "[^" +
                    "\\u4e00-\\u9fa5" +
                    "a-z" +
                    "A-Z" +
                    "\\." +
                    "\\u00d1\\u00f1" +
                    "\\u00e1\\u00e9\\u00ed\\u00f3\\u00fa" +
                    "\\u00fc\\u00c1\\u00cd\\u00d3\\u00da\\u00dc\\u00c9" +
                    "]"
        }

    val regex = Regex(pattern)
    // True as soon as one character falls outside the allowed set; an empty string gives false.
    return regex.containsMatchIn(this)
}

//是否包含数字
fun String.isContainDigit(): Boolean{
    val regex = Regex("[0-9]")
    return regex.containsMatchIn(this)
}

//是否有 key 与 text 互相包含（忽略大小写）
fun Map<String, String>.isContainText(text: String): Boolean{
    for (key in this.keys) {
        val contains = text.contains(key)
        logD("key = $key,text = $text,contains = $contains")
        // Matching ignores case and runs both ways: key "Hello" and text "hello world" give true.
        // An empty key matches any text, and an empty map gives false.
        if (text.lowercase().contains(key.lowercase()) || key.lowercase().contains(text.lowercase())){
            return true
        }
    }
    return false
}

fun String.isEnEs(): Boolean{
    val p: Pattern = Pattern.compile(
                "[a-z" +
                "A-Z" +
                "\\u00d1\\u00f1" +
                "\\u00e1\\u00e9\\u00ed\\u00f3\\u00fa" +
                "\\u00fc\\u00c1\\u00cd\\u00d3\\u00da\\u00dc\\u00c9" +
                "." +
                " \n" +
                "]+"
    )
    val m = p.matcher(this)
    // matches requires the whole string to be letters, dots, spaces or newlines; the + makes an
    // empty string false.
    return m.matches()
}

fun String.isZh():Boolean {
    // Unlike isEnEs, this pattern does not allow newlines.
    val p = Pattern.compile("[\\u4e00-\\u9fa5. ]+")
    val m = p.matcher(this)
    return m.matches()
}
