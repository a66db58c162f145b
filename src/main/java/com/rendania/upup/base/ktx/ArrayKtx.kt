package com.rendania.upup.base.ktx

/**
 * 16-bit PCM samples to bytes, little-endian as Android's audio APIs take them.
 */
fun ShortArray.toByteArray(): ByteArray {
    val bytes = ByteArray(size * 2)
    forEachIndexed { i, sample ->
        bytes[i * 2] = (sample.toInt() and 0xFF).toByte()
        bytes[i * 2 + 1] = (sample.toInt() shr 8 and 0xFF).toByte()
    }
    return bytes
}
