package co.rendania.blemanager.util

/**
 * Byte conversions of the earbud layer: hex text for logs and command tags, and 16-bit PCM
 * samples, little-endian as Android records them.
 */
object DataTransferUtil {

    /**
     * Two upper-case hex digits a byte, joined by separator: {0x74, 0x6B} with "-" gives "74-6B".
     */
    @JvmStatic
    fun bytes2HexString(bytes: ByteArray, separator: String): String =
        bytes.joinToString(separator) { formatByte(it) }

    @JvmStatic
    fun formatByte(b: Byte): String = String.format("%02X", b.toInt() and 0xFF)

    /**
     * An odd last byte is dropped.
     */
    @JvmStatic
    fun bytes2Shorts(bytes: ByteArray): ShortArray {
        val shorts = ShortArray(bytes.size / 2)
        for (i in shorts.indices) {
            shorts[i] = ((bytes[2 * i].toInt() and 0xFF) or (bytes[2 * i + 1].toInt() shl 8)).toShort()
        }
        return shorts
    }

    @JvmStatic
    fun shorts2Bytes(shorts: ShortArray): ByteArray {
        val bytes = ByteArray(shorts.size * 2)
        for (i in shorts.indices) {
            bytes[2 * i] = (shorts[i].toInt() and 0xFF).toByte()
            bytes[2 * i + 1] = (shorts[i].toInt() shr 8 and 0xFF).toByte()
        }
        return bytes
    }
}
