/*
 * Compresses text to gzip and reads it back, and checks that bytes which are not gzip are refused
 * with an IOException.
 */
package co.rendania.agora.common.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.io.IOException

class GzipUtilTest {
    @Test
    fun roomMessageSurvivesCompressionPastOneReadBuffer() {
        // Two three-byte CJK characters and thirteen one-byte characters, repeated 200 times, give
        // 3,800 UTF-8 bytes that must come back unchanged.
        val text = "翻译 translation ".repeat(200)
        assertEquals(text, GzipUtil.decompressGzipText(GzipUtil.compressTextToGzip(text)))
    }

    @Test
    fun dataThatIsNotGzipIsRefused() {
        assertThrows(IOException::class.java) { GzipUtil.decompressGzipText("plain".toByteArray()) }
    }
}
