/*
 * Converts between 16-bit sample arrays and byte buffers, writing and reading two bytes per sample
 * with the low byte first.
 */
package com.renronia.main;

/**
 * 类型转换工具类
 */
public class TypeUtils {
    /**
     * 把字节流转换为短整型数组
     */
    public static short[] bytes2Shorts(byte[] byteSampleBuffer, int byteResultBufferNum) {
        short[] shortResultBuffer = new short[byteResultBufferNum];

        int i = 0, j = 0;
        while (i < byteResultBufferNum) {
            // The byte at j+1 is the high byte and keeps its sign, while the low byte is masked to
            // 0..255. For example, bytes 0x34, 0x12 give 0x1234. The input needs at least twice
            // the requested count of bytes, or indexing fails.
            int iHigh = byteSampleBuffer[j + 1] << 8;
            int iLow = 0x00FF & byteSampleBuffer[j];
            shortResultBuffer[i] = (short) (iHigh | iLow);
            ++i;
            j += 2;
        }

        return shortResultBuffer;
    }

    /**
     * 短整型数组 -> 字节流
     */
    public static byte[] shortsToBytes(short[] shortSampleBuffer,
                                       int shortResultBufferNum) {
        // A null input gives null rather than an exception.
        if (null == shortSampleBuffer) {
            return null;
        }

        byte[] byteResultBuffer = new byte[shortResultBufferNum * 2];

        int i = 0, j = 0;
        while (i < shortResultBufferNum) {
            byteResultBuffer[j] = (byte) (0x00FF & shortSampleBuffer[i]);
            // For example, sample -2 (0xFFFE) writes 0xFE and then 0xFF.
            byteResultBuffer[j + 1] = (byte) (0x00FF & (shortSampleBuffer[i] >> 8));
            i++;
            j += 2;
        }

        return byteResultBuffer;
    }
}
