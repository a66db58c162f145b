package co.rendania.speech.synthesizer.tmk

/**
 * Character-class regexes for the characters allowed in each language,
 * chosen by ISO 639-1 language code.
 */
object TmkTextRegexUtils {

    /**
     * Punctuation
     */
    private const val PUNCTUATION = "\\p{Punct}"

    /**
     * Digits
     */
    private const val DIGITS = "0-9"

    /**
     * Chinese
     */
    private const val CHINESE = "\\u4E00-\\u9FFF"

    /**
     * English
     */
    private const val ENGLISH = "a-zA-Z"

    /**
     * Arabic
     */
    private const val ARABIC = "\\u0600-\\u06FF"

    /**
     * French
     */
    private const val FRENCH = "a-zA-Z\u00e0\u00e2\u00e7\u00e9\u00e8\u00ea\u00eb\u00ee\u00ef\u00f4\u00fb\u00f9\u00fc\u00ff\u0153\u00c0\u00c2\u00c7\u00c9\u00c8\u00ca\u00cb\u00ce\u00cf\u00d4\u00db\u00d9\u00dc\u0178\u0152"

    /**
     * German
     */
    private const val GERMAN = "a-zA-Z\u00e4\u00f6\u00fc\u00df\u00c4\u00d6\u00dc"

    /**
     * Italian
     */
    private const val ITALIAN = "a-zA-Z\u00e0\u00e8\u00e9\u00ec\u00ee\u00f2\u00f9\u00c0\u00c8\u00c9\u00cc\u00ce\u00d2\u00d9"

    /**
     * Russian
     */
    private const val RUSSIAN = "\\u0400-\\u04FF"

    /**
     * Spanish
     */
    private const val SPANISH = "a-zA-Z\u00e1\u00e9\u00ed\u00f1\u00f3\u00fa\u00fc\u00c1\u00c9\u00cd\u00d1\u00d3\u00da\u00dc"

    /**
     * Thai
     */
    private const val THAI = "\\u0E00-\\u0E7F"

    /**
     * Japanese
     * Contains Hiragana, Katakana and Kanji
     */
    private const val JAPANESE = "\\u3040-\\u309F\\u30A0-\\u30FF\\u4E00-\\u9FFF"

    /**
     * Korean
     * Contains Hangul Jamo, compatibility Jamo and syllables
     */
    private const val KOREAN = "\\u1100-\\u11FF\\u3130-\\u318F\\uAC00-\\uD7AF"

    /**
     * Norwegian
     */
    private const val NORWEGIAN = "a-zA-Z\u00e6\u00f8\u00e5\u00c6\u00d8\u00c5"

    /**
     * Swedish
     */
    private const val SWEDISH = "a-zA-Z\u00e5\u00e4\u00f6\u00c5\u00c4\u00d6"

    /**
     * Urdu
     */
    private const val URDU = "\\u0600-\\u06FF"

    /**
     * Malay
     */
    private const val MALAY = "a-zA-Z"

    /**
     * Indonesian
     */
    private const val INDONESIAN = "a-zA-Z"

    /**
     * Hindi
     */
    private const val HINDI = "\\u0900-\\u097F"

    /**
     * Portuguese
     */
    private const val PORTUGUESE = "a-zA-Z\u00e1\u00e9\u00ed\u00f3\u00fa\u00e2\u00ea\u00ee\u00f4\u00fb\u00e3\u00f5\u00e7\u00c1\u00c9\u00cd\u00d3\u00da\u00c2\u00ca\u00ce\u00d4\u00db\u00c3\u00d5\u00c7"

    /**
     * Dutch
     */
    private const val DUTCH = "a-zA-Z\u00e4\u00eb\u00ef\u00f6\u00fc\u00c4\u00cb\u00cf\u00d6\u00dc"

    /**
     * Vietnamese
     */
    private const val VIETNAMESE =
        "a-zA-Z\u00e0\u00e1\u1ea1\u1ea3\u00e3\u00e2\u1ea7\u1ea5\u1ead\u1ea9\u1eab\u0103\u1eb1\u1eaf\u1eb7\u1eb3\u1eb5\u00e8\u00e9\u1eb9\u1ebb\u1ebd\u00ea\u1ec1\u1ebf\u1ec7\u1ec3\u1ec5\u00ec\u00ed\u1ecb\u1ec9\u0129\u00f2\u00f3\u1ecd\u1ecf\u00f5\u00f4\u1ed3\u1ed1\u1ed9\u1ed5\u1ed7\u01a1\u1edd\u1edb\u1ee3\u1edf\u1ee1\u00f9\u00fa\u1ee5\u1ee7\u0169\u01b0\u1eeb\u1ee9\u1ef1\u1eed\u1eef\u1ef3\u00fd\u1ef5\u1ef7\u1ef9\u00c0\u00c1\u1ea0\u1ea2\u00c3\u00c2\u1ea6\u1ea4\u1eac\u1ea8\u1eaa\u0102\u1eb0\u1eae\u1eb6\u1eb2\u1eb4\u00c8\u00c9\u1eb8\u1eba\u1ebc\u00ca\u1ec0\u1ebe\u1ec6\u1ec2\u1ec4\u00cc\u00cd\u1eca\u1ec8\u0128\u00d2\u00d3\u1ecc\u1ece\u00d5\u00d4\u1ed2\u1ed0\u1ed8\u1ed4\u1ed6\u01a0\u1edc\u1eda\u1ee2\u1ede\u1ee0\u00d9\u00da\u1ee4\u1ee6\u0168\u01af\u1eea\u1ee8\u1ef0\u1eec\u1eee\u1ef2\u00dd\u1ef4\u1ef6\u1ef8"

    /**
     * Finnish
     */
    private const val FINNISH = "a-zA-Z\u00e4\u00f6\u00e5\u00c4\u00d6\u00c5"

    /**
     * Tamil
     */
    private const val TAMIL = "\\u0B80-\\u0BFF"

    /**
     * Telugu
     */
    private const val TELUGU = "\\u0C00-\\u0C7F"

    /**
     * Danish
     */
    private const val DANISH = "a-zA-Z\u00e6\u00f8\u00e5\u00c6\u00d8\u00c5"

    /**
     * Catalan
     */
    private const val CATALAN = "a-zA-Z\u00e0\u00e8\u00e9\u00ed\u00ef\u00f2\u00f3\u00fa\u00fc\u00e7\u00c0\u00c8\u00c9\u00cd\u00cf\u00d2\u00d3\u00da\u00dc\u00c7"

    /**
     * Hebrew
     */
    private const val HEBREW = "\\u0590-\\u05FF"

    /**
     * Greek
     */
    private const val GREEK = "\\u0370-\\u03FF"

    /**
     * Hungarian
     */
    private const val HUNGARIAN = "a-zA-Z\u00e1\u00e9\u00ed\u00f3\u00f6\u0151\u00fa\u00fc\u0171\u00c1\u00c9\u00cd\u00d3\u00d6\u0150\u00da\u00dc\u0170"

    /**
     * Polish
     */
    private const val POLISH = "a-zA-Z\u0105\u0107\u0119\u0142\u0144\u00f3\u015b\u017a\u017c\u0104\u0106\u0118\u0141\u0143\u00d3\u015a\u0179\u017b"

    /**
     * Czech
     */
    private const val CZECH = "a-zA-Z\u00e1\u010d\u010f\u00e9\u011b\u00ed\u0148\u00f3\u0159\u0161\u0165\u00fa\u016f\u00fd\u017e\u00c1\u010c\u010e\u00c9\u011a\u00cd\u0147\u00d3\u0158\u0160\u0164\u00da\u016e\u00dd\u017d"

    /**
     * Slovak
     */
    private const val SLOVAK = "a-zA-Z\u00e1\u00e4\u010d\u010f\u00e9\u00ed\u013a\u013e\u0148\u00f3\u00f4\u0155\u0161\u0165\u00fa\u00fd\u017e\u00c1\u00c4\u010c\u010e\u00c9\u00cd\u0139\u013d\u0147\u00d3\u00d4\u0154\u0160\u0164\u00da\u00dd\u017d"

    /**
     * Romanian
     */
    private const val ROMANIAN = "a-zA-Z\u0103\u00e2\u00ee\u0219\u021b\u0102\u00c2\u00ce\u0218\u021a"

    /**
     * Slovenian
     */
    private const val SLOVENIAN = "a-zA-Z\u010d\u0161\u017e\u010c\u0160\u017d"

    /**
     * Croatian
     */
    private const val CROATIAN = "a-zA-Z\u010d\u0107\u0111\u0161\u017e\u010c\u0106\u0110\u0160\u017d"

    /**
     * Bulgarian
     */
    private const val BULGARIAN = "\\u0400-\\u04FF"

    /**
     * Turkish
     */
    private const val TURKISH = "a-zA-Z\u00e7\u011f\u0131\u00f6\u015f\u00fc\u00c7\u011e\u0130\u00d6\u015e\u00dc"

    /**
     * Ukrainian
     */
    private const val UKRAINIAN = "\\u0400-\\u04FF\\u0500-\\u052F"

    /**
     * Icelandic
     */
    private const val ICELANDIC = "a-zA-Z\u00e1\u00f0\u00e9\u00ed\u00f3\u00fa\u00fd\u00fe\u00e6\u00f6\u00c1\u00d0\u00c9\u00cd\u00d3\u00da\u00dd\u00de\u00c6\u00d6"

    /**
     * Swahili
     */
    private const val SWAHILI = "a-zA-Z"

    /**
     * Farsi
     */
    private const val FARSI = "\\u0600-\\u06FF"

    /**
     * Kazakh
     */
    private const val KAZAKH = "\\u0400-\\u04FF\\u0490-\\u04FF"

    /**
     * Uzbek
     */
    private const val UZBEK = "A-Za-z"

    /**
     * Arabic
     */
    val arabicRegex: Regex
        get() = "[$ARABIC$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Bulgarian
     */
    val bulgarianRegex: Regex
        get() = "[$BULGARIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Catalan
     */
    val catalanRegex: Regex
        get() = "[$CATALAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Chinese (no whitespace)
     */
    val chineseRegex: Regex
        get() = "[$CHINESE$PUNCTUATION$DIGITS]".toRegex()

    /**
     * Croatian
     */
    val croatianRegex: Regex
        get() = "[$CROATIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Czech
     */
    val czechRegex: Regex
        get() = "[$CZECH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Danish
     */
    val danishRegex: Regex
        get() = "[$DANISH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Dutch
     */
    val dutchRegex: Regex
        get() = "[$DUTCH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * English
     */
    val englishRegex: Regex
        get() = "[$ENGLISH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Farsi
     */
    val farsiRegex: Regex
        get() = "[$FARSI$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Finnish
     */
    val finnishRegex: Regex
        get() = "[$FINNISH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * French
     */
    val frenchRegex: Regex
        get() = "[$FRENCH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * German
     */
    val germanRegex: Regex
        get() = "[$GERMAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Greek
     */
    val greekRegex: Regex
        get() = "[$GREEK$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Hebrew
     */
    val hebrewRegex: Regex
        get() = "[$HEBREW$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Hindi
     */
    val hindiRegex: Regex
        get() = "[$HINDI$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Hungarian
     */
    val hungarianRegex: Regex
        get() = "[$HUNGARIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Icelandic
     */
    val icelandicRegex: Regex
        get() = "[$ICELANDIC$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Indonesian
     */
    val indonesianRegex: Regex
        get() = "[$INDONESIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Italian
     */
    val italianRegex: Regex
        get() = "[$ITALIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Japanese (no whitespace)
     */
    val japaneseRegex: Regex
        get() = "[$JAPANESE$PUNCTUATION$DIGITS]".toRegex()

    /**
     * Kazakh
     */
    val kazakhRegex: Regex
        get() = "[$KAZAKH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Korean (no whitespace)
     */
    val koreanRegex: Regex
        get() = "[$KOREAN$PUNCTUATION$DIGITS]".toRegex()

    /**
     * Malay
     */
    val malayRegex: Regex
        get() = "[$MALAY$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Norwegian
     */
    val norwegianRegex: Regex
        get() = "[$NORWEGIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Polish
     */
    val polishRegex: Regex
        get() = "[$POLISH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Portuguese
     */
    val portugueseRegex: Regex
        get() = "[$PORTUGUESE$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Romanian
     */
    val romanianRegex: Regex
        get() = "[$ROMANIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Russian
     */
    val russianRegex: Regex
        get() = "[$RUSSIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Slovak
     */
    val slovakRegex: Regex
        get() = "[$SLOVAK$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Slovenian
     */
    val slovenianRegex: Regex
        get() = "[$SLOVENIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Spanish
     */
    val spanishRegex: Regex
        get() = "[$SPANISH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Swahili
     */
    val swahiliRegex: Regex
        get() = "[$SWAHILI$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Swedish
     */
    val swedishRegex: Regex
        get() = "[$SWEDISH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Tamil
     */
    val tamilRegex: Regex
        get() = "[$TAMIL$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Telugu
     */
    val teluguRegex: Regex
        get() = "[$TELUGU$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Thai
     */
    val thaiRegex: Regex
        get() = "[$THAI$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Turkish
     */
    val turkishRegex: Regex
        get() = "[$TURKISH$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Ukrainian
     */
    val ukrainianRegex: Regex
        get() = "[$UKRAINIAN$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Urdu
     */
    val urduRegex: Regex
        get() = "[$URDU$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Uzbek
     */
    val uzbekRegex: Regex
        get() = "[$UZBEK$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Vietnamese
     */
    val vietnameseRegex: Regex
        get() = "[$VIETNAMESE$PUNCTUATION$DIGITS\\s]".toRegex()

    /**
     * Returns the character-class regex for a language.
     *
     * @param language ISO 639-1 language code
     * @return the language's regex, or the English one for unknown codes
     */
    fun initRegex(language: String): Regex {
        return when (language) {
            "ar" -> arabicRegex
            "bg" -> bulgarianRegex
            "ca" -> catalanRegex
            "zh" -> chineseRegex
            "cs" -> czechRegex
            "da" -> danishRegex
            "nl" -> dutchRegex
            "en" -> englishRegex
            "fr" -> frenchRegex
            "de" -> germanRegex
            "el" -> greekRegex
            "he" -> hebrewRegex
            "hi" -> hindiRegex
            "hu" -> hungarianRegex
            "it" -> italianRegex
            "ja" -> japaneseRegex
            "ko" -> koreanRegex
            "nb" -> norwegianRegex
            "pl" -> polishRegex
            "pt" -> portugueseRegex
            "ro" -> romanianRegex
            "ru" -> russianRegex
            "sk" -> slovakRegex
            "es" -> spanishRegex
            "sv" -> swedishRegex
            "ta" -> tamilRegex
            "th" -> thaiRegex
            "tr" -> turkishRegex
            "uk" -> ukrainianRegex
            "ur" -> urduRegex
            "uz" -> uzbekRegex
            "fi" -> finnishRegex
            "te" -> teluguRegex
            "hr" -> croatianRegex
            "id" -> indonesianRegex
            "ms" -> malayRegex
            "sl" -> slovenianRegex
            "is" -> icelandicRegex
            "sw" -> swahiliRegex
            "fa" -> farsiRegex
            "kk" -> kazakhRegex
            "vi" -> vietnameseRegex
            else -> englishRegex
        }
    }

}
