/*
 * Appends the byte array to the file at path rather than overwriting it.
 */
package co.rendania.agora

import com.blankj.utilcode.util.FileIOUtils

private fun saveDualUidAudio(path: String, array: ByteArray) {
    FileIOUtils.writeFileFromBytesByStream(path, array, true)
}
