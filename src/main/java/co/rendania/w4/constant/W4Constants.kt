/*
 * Supplies localized "listening" and "speaking" tip labels for simultaneous translation, keyed by
 * a language code such as "zh-CN" or "fr-FR". getSimulTipsByLang uses a position to choose between
 * the listen table and the speak table. Both tables branch on the part of the code before the
 * first hyphen. getSimulTipsCode keeps codes whose language those tables name apart from English,
 * and replaces every other code with "en-US".
 */
package co.rendania.w4.constant

object W4Constants {

    /**单次翻译支持的语种监听提示 */
    private fun getSimulLinstenTipsByLang(code: String): String {
        // split always returns at least one element, so index 0 works even for an empty code or
        // one with no hyphen. Matching is case-sensitive, so "ZH-cn" falls through to the English
        // label.
        val lang = code.split("-")[0]
        return when(lang){
            "zh" -> {
                // The whole code is tested, not just the language part: "zh-CN" gives simplified
                // characters, while "zh-TW" or plain "zh" gives traditional ones.
                if (code.contains("CN")){
                    "倾听"
                }else{
                    "傾聽"
                }
            }
            "en" ->{
                "Listening"
            }
            "ja" ->{
                "リスニング"
            }
            "ko" ->{
                "듣기"
            }
            "th" ->{
                "ฟัง"
            }
            "ru" ->{
                "Слушать"
            }
            "es" ->{
                "Escuchando"
            }
            "fr" ->{
                "Écouter"
            }
            "de" ->{
                "Zuhören"
            }
            "it" ->{
                "Ascolto"
            }
            "pt" ->{
                "A escutar"
            }
            "sk" ->{
                "Počúvanie"
            }
            "cs" ->{
                "Poslech"
            }
            "sl" ->{
                "Poslušanje"
            }
            else -> {
                "Listening"
            }
        }
    }

    /**单次翻译支持的语种发言提示 */
    private fun getSimulSpeakTipsByLang(code: String): String {
        val lang = code.split("-")[0]
        return when(lang){
            "zh" -> {
                if (code.contains("CN")){
                    "发言"
                }else{
                    "發言"
                }
            }
            "en" ->{
                "Speaking"
            }
            "ja" ->{
                "発言"
            }
            "ko" ->{
                "발언"
            }
            "th" ->{
                "พูด"
            }
            "ru" ->{
                "Говорить"
            }
            "es" ->{
                "Hablando"
            }
            "fr" ->{
                "Parler"
            }
            "de" ->{
                "Sprechen"
            }
            "it" ->{
                "Parlato"
            }
            "pt" ->{
                "A falar"
            }
            "sk" ->{
                "Hovoriť"
            }
            "cs" ->{
                "Mluvení"
            }
            "sl" ->{
                "Govor"
            }
            else -> {
                "Speaking"
            }
        }
    }

    /**
     * 是否是代表对话发言方
     * 0 A语言对应的语种
     * 1 B语言对应的语种
     */
    fun getSimulTipsByLang(position: Int,code: String): String {
        // Position 0 gives the listen label; every other value, negatives included, gives the
        // speak label.
        return if (position == 0){
            getSimulLinstenTipsByLang(code)
        }else{
            getSimulSpeakTipsByLang(code)
        }
    }

    // 获取对于不支持的语种用英文
    fun getSimulTipsCode(code: String):String{
        val lang = code.split("-")[0]
        return when(lang){
            "zh", "ja", "ko", "th", "ru", "es", "fr", "de", "it", "pt", "cs", "sk", "sl"->{
                code
            }
            else->{
                "en-US"
            }
        }
    }

}
