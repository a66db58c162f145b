/*
 * Checks that toByteArray writes each short low byte first. 0x0102 becomes 0x02, 0x01, and -2,
 * which is 0xFFFE, becomes 0xFE, 0xFF.
 */
package com.rendania.upup.base.ktx

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class ArrayKtxTest {

    @Test
    fun pcmSamplesBecomeLittleEndianBytes() {
        val bytes = shortArrayOf(0x0102, -2).toByteArray()

        assertArrayEquals(byteArrayOf(0x02, 0x01, 0xFE.toByte(), 0xFF.toByte()), bytes)
    }
}
