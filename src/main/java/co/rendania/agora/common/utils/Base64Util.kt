/*
 * Decodes Base64 text to bytes with Android's Base64; flags default to zero.
 */
package co.rendania.agora.common.utils

import android.util.Base64

object Base64Util {
    fun decode(input: String, flags: Int = 0): ByteArray = Base64.decode(input, flags)
}
