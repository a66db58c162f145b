/*
 * Picks localized phrases for the app's current language. One method gives a single right-earbud
 * phrase, and the other gives a list of highlight phrases about the right earbud and speaking
 * loudly and slowly. Both read LanguageUtil.getLangCode(), keep only the part before the first
 * "-", and switch on that base code. The two differ for unknown codes: the keyword method returns
 * an empty string, while the list falls back to the English phrases.
 */
package co.rendania.new_user.tools

import com.rendania.upup.comm.utils.LanguageUtil

object Utils {
    fun getRightEarBudKeyword(): String {
        val language = LanguageUtil.getLangCode()
        // A tag such as "zh-TW" reduces to "zh", and a tag with no dash, such as "en", is used as
        // is.
        val languageCode = language.split("-").firstOrNull() ?: return ""
        // Codes mapped to "" (el, ro, sv) get the same empty result as unknown languages, so
        // callers must handle an empty keyword.
        return when (languageCode) {
            "en" -> "right earbud"
            "zh" -> "右耳"
            "fr" -> "l’écouteur de droite"
            "de" -> "den rechten Ohrhörer"
            "ja" -> "右耳"
            "ru" -> "правую гарнитуру"
            "th" -> "หูขวา"
            "it" -> "l'auricolare destro"
            "sk" -> "pravé slúchadlo"
            "el" -> ""
            "cs" -> "pravé sluchátko"
            "ro" -> ""
            "sl" -> "desno slušalko"
            "es" -> "el auricular derecho"
            "sv" -> ""
            "pt" -> "o auricular direito"
            "ko" -> "오른쪽"
            else -> ""
        }
    }

    //  获取语种提示词
    fun getHighLightKeyword(): List<String> {
        // A new list is built on every call, so callers may change it without affecting later
        // results.
        val list = mutableListOf<String>()
        val highLights = LanguageUtil.getLangCode()
        val languageCode = highLights.split("-").firstOrNull() ?: return list

        // Both simplified and traditional Chinese phrasings are added because every "zh" region
        // variant reaches this branch.
        when (languageCode) {
            "en" -> {
                list.add("right earbud")
                list.add("speak up")
                list.add("slow down")
            }
            "zh" -> {
                list.add("右耳耳机")
                list.add("右耳耳機")
                list.add("大声说话、语速放慢")
                list.add("大聲說話、語速放慢")
            }
            "fr" -> {
                list.add("l'écouteur droit")
                list.add("à haute voix")
                list.add("à vitesse lente")
                list.add("écouteur droit")
            }
            "de" -> {
                list.add("sprechen Sie lauter und langsamer")
                list.add("dem rechten Ohrhörer")
                list.add("rechten Ohrhörer")
            }
            "ja" -> {
                list.add("右側のイヤホン")
                list.add("大声でゆっくり話してください")
                list.add("右耳のイヤホン")
            }
            "ru" -> {
                list.add("говорите громко и медленно")
                list.add("правую гарнитуру")
                list.add("гарнитуру для правого уха")
            }
            "th" -> {
                list.add("หูฟังข้างขวา")
                list.add("พูดดังๆ ช้าๆ")
                list.add("พหูฟังข้างขวา")
            }
            "it" -> {
                list.add("Alza un po' la voce")
                list.add("parla più lentamente")
                list.add("auricolare destro")

            }
            "es" -> {
                list.add("Hable lentamente")
                list.add("con voz fuerte")
                list.add("el auricular derecho")
                list.add("auricular derecho")
            }
            "pt" -> {
                list.add("Fale mais alto e devagar com")
                list.add("auricular direito")
            }
            "ko" -> {
                list.add("오른쪽 이어폰")
                list.add("큰 소리로 천천히 얘기해주세요")
                list.add("오른쪽 귀의 이어폰")
            }
            else -> {
                list.add("right earbud")
                list.add("speak up")
                list.add("slow down")
            }
        }
        // "+3Fish" is appended after the when, so it ends up in every list, including the English
        // fallback.
        list.add("+3Fish")
        return list
    }


}
