/*
 * Checks getSimulTipsByLang: position 0 gives the listen tip and position 1 the speak tip, in the
 * given language. A mainland Chinese code gets simplified characters, and a Taiwan code
 * traditional ones.
 */
package co.rendania.w4.constant

import org.junit.Assert.assertEquals
import org.junit.Test

/** The simultaneous mode's listen (position 0) and speak (position 1) tips. */
class W4ConstantsTest {

    @Test
    fun mainlandCodeGetsSimplifiedTipsAndOthersTraditional() {
        assertEquals("倾听", W4Constants.getSimulTipsByLang(0, "zh-CN"))
        assertEquals("发言", W4Constants.getSimulTipsByLang(1, "zh-CN"))
        assertEquals("傾聽", W4Constants.getSimulTipsByLang(0, "zh-TW"))
        assertEquals("發言", W4Constants.getSimulTipsByLang(1, "zh-TW"))
    }

    @Test
    fun otherLanguagesListenAtZeroAndSpeakAtOne() {
        // Only one position is checked per language, which is enough to show the position-to-tip
        // order holds beyond Chinese.
        assertEquals("リスニング", W4Constants.getSimulTipsByLang(0, "ja-JP"))
        assertEquals("Sprechen", W4Constants.getSimulTipsByLang(1, "de-DE"))
    }
}
