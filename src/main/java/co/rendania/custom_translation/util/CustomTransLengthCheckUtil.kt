package co.rendania.custom_translation.util

object CustomTransLengthCheckUtil {

    /**
     * 自定义翻译长度校验
     * @param content String ，输入的内容
     * @param langCode String
     * @return Boolean
     */
    fun check(content: String, langCode: String): Boolean{
        // Only exactly "zh" gets the Chinese rule (2 to 30 chars); "zh-CN" and every other code
        // need 4 to 30 chars.
        if (langCode == "zh") {
            //中文
            if (2 <= content.length && content.length < 31) {
                return true
            }
        } else {
            if (4 <= content.length && content.length < 31) {
                return true
            }
        }
        return false
    }
}
