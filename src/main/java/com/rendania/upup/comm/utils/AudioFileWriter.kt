/*
 * Appends 16-bit samples to two files in parallel. The constructor opens both files in append
 * mode. writeToFile encodes each ShortArray little-endian through one shared direct buffer, then
 * writes and flushes it. close releases both streams.
 */
package com.rendania.upup.comm.utils

import com.rendania.upup.base.utils.logE
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AudioFileWriter(path1: String, path2: String, bufferSize: Int = 2048) {
    private var outputStream1: FileOutputStream? = null
    private var outputStream2: FileOutputStream? = null
    /**
     * Two bytes per sample: the default 2048 samples give a 4096-byte buffer. A longer array
     * overflows it, and that write is logged and skipped.
     */
    private val buffer = ByteBuffer.allocateDirect(bufferSize * 2).order(ByteOrder.LITTLE_ENDIAN)

    init {
        try {
            // If the second open fails, the first stream stays open and only the first file
            // receives data.
            outputStream1 = FileOutputStream(path1, true)
            outputStream2 = FileOutputStream(path2, true)
        } catch (e: Exception) {
            e.logE("init AudioFileWriter error :")
        }
    }

    private fun writeShortArray(outputStream: FileOutputStream, data: ShortArray) {
        // 转换short数组到byte数组
        try {
            buffer.clear()
            for (sample in data) {
                buffer.putShort(sample)
            }
            buffer.flip()
            // Copies the encoded bytes out of the direct buffer because write takes a heap array.
            val byteArray = ByteArray(buffer.limit())
            buffer[byteArray]
            // 写入文件
            outputStream.write(byteArray)
            outputStream.flush()
        } catch (e: Exception) {
            e.logE("writeShortArray error :")
        }
    }

    fun close() {
        outputStream1?.close()
        outputStream2?.close()
    }

    fun writeToFile(data1: ShortArray, data2: ShortArray) {
        outputStream1?.apply { writeShortArray(this, data1) }
        outputStream2?.apply { writeShortArray(this, data2) }
    }
}
