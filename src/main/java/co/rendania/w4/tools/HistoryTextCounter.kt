/*
 * Normalizes text to NFC and walks it code point by code point. The result is the number of
 * counted CJK-script code points plus the number of runs of other letters and digits.
 */
package co.rendania.w4.tools

import java.text.Normalizer

/**
 * Counts text length.
 * Han, Hiragana, Katakana and Hangul count per code point; other letters and digits count per word.
 */
object HistoryTextCounter {
    /** Han, Hiragana, Katakana, Hangul and the prolonged sound marks count once per code point. */
    private fun isCharacterCounted(codePoint: Int): Boolean {
        return when (Character.UnicodeScript.of(codePoint)) {
            Character.UnicodeScript.HAN,
            Character.UnicodeScript.HIRAGANA,
            Character.UnicodeScript.KATAKANA,
            Character.UnicodeScript.HANGUL,
                -> true
            else -> false
        } || codePoint == 0x30FC || codePoint == 0xFF70
    }

    fun count(text: String): Int {
        // NFC merges a letter with a following combining mark where a composed form exists, so e
        // followed by U+0301 counts as one letter.
        val normalized = Normalizer.normalize(text, Normalizer.Form.NFC)
        var characters = 0
        var words = 0
        var inWord = false

        var index = 0
        while (index < normalized.length) {
            val codePoint = normalized.codePointAt(index)
            // Steps past both halves of a surrogate pair, so a supplementary Han character counts
            // once.
            index += Character.charCount(codePoint)

            if (isCharacterCounted(codePoint)) {
                characters += 1
                // A counted character ends any word, so abc漢def gives 1 character plus 2 words =
                // 3.
                inWord = false
                continue
            }

            if (Character.isLetterOrDigit(codePoint)) {
                if (!inWord) words += 1
                inWord = true
                continue
            }

            val type = Character.getType(codePoint)
            val attachesToPreviousWord = type == Character.NON_SPACING_MARK.toInt() ||
                    type == Character.COMBINING_SPACING_MARK.toInt() ||
                    type == Character.ENCLOSING_MARK.toInt()
            // Leftover marks neither start nor end a word.
            if (attachesToPreviousWord) continue

            val intraWordPunctuation = codePoint == '\''.code || codePoint == 0x2019
            // An apostrophe inside a word, followed by a letter or digit that is not counted per
            // code point, keeps the word going, so don't is 1 word; a trailing apostrophe ends it.
            if (intraWordPunctuation && inWord && index < normalized.length &&
                Character.isLetterOrDigit(normalized.codePointAt(index)) &&
                !isCharacterCounted(normalized.codePointAt(index))
            ) {
                continue
            }

            // Spaces, punctuation and symbols end the word, so hello world counts 2.
            inWord = false
        }

        return characters + words
    }
}
