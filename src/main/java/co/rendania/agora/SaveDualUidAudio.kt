package co.rendania.agora

import com.blankj.utilcode.util.c

private fun saveDualUidAudio(path: String, array: ByteArray) {
    // Path and bytes are passed through unchanged.
    c.D(path, array)
}
