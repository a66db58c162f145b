package com.rendania.upup.comm.utils

import co.rendania.speech.utils.VolumeUtil

/**
 * 声音通路切换混音算法
 */
object AudioMixUtils {

    /**
     * 将左声道和右声道的原始数据按 Byte 级别合并成双声道数据
     * @param leftData 左声道数据（Byte数组）
     * @param rightData 右声道数据（Byte数组）
     * @return 合并后的双声道数据（Byte数组）
     */
    fun mixPcmData(leftData: ByteArray, rightData: ByteArray): ByteArray {
        // Each sample is 2 bytes, so this counts frames of the shorter input. The longer input's
        // extra bytes and any odd trailing byte are dropped. For example, inputs of 10 and 7 bytes
        // give 3 frames and 12 output bytes.
        val minLength = minOf(leftData.size, rightData.size) / 2
        val mixedData = ByteArray(minLength * 4)
        var index = 0
        for (i in 0 until minLength) {
            // Each output frame is 4 bytes: the left sample, then the right sample. Byte order
            // within a sample is copied unchanged.
            mixedData[index] = leftData[i * 2]
            mixedData[index + 1] = leftData[i * 2 + 1]
            mixedData[index + 2] = rightData[i * 2]
            mixedData[index + 3] = rightData[i * 2 + 1]
            index += 4
        }
        return mixedData
    }

    /**
     * 将左声道和右声道的 Short 数据按 Short 级别合并成双声道数据
     * @param leftData 左声道数据（Short数组）
     * @param rightData 右声道数据（Short数组）
     * @return 合并后的双声道数据（Short数组）
     */
    fun mixPcmData(leftData: ShortArray, rightData: ShortArray): ShortArray {
        // Samples past the shorter array's length are dropped, and the output alternates left,
        // right.
        val minLength = minOf(leftData.size, rightData.size)
        val mixedData = ShortArray(minLength * 2)
        var index = 0
        for (i in 0 until minLength) {
            mixedData[index] = leftData[i]
            mixedData[index + 1] = rightData[i]
            index += 2
        }
        return mixedData
    }

    /**
     * 计算两个 Short 数组中的最大音量
     * @param data1 第一个 Short 数组
     * @param data2 第二个 Short 数组
     * @return 两个数组中的最大音量
     */
    fun getHighVolume(data1: ShortArray, data2: ShortArray): Float {
        val volume = VolumeUtil.computeVolume(data1, data1.size)
        val volumeRight = VolumeUtil.computeVolume(data2, data2.size)
        // On a tie the right-hand volume is returned.
        return if (volume > volumeRight) volume.toFloat() else volumeRight.toFloat()
    }

    /**
     * 将给定 PCM 数据的右声道设置为静音
     * @param data PCM 数据（Byte数组）
     * @return 右声道设置为静音后的 PCM 数据
     */
    fun muteRightVoice(data: ByteArray): ByteArray {
        // For a length not divisible by 4, the same array instance is returned rather than a copy.
        if (data.size % 4 != 0) {
            println("警告: 输入的PCM数据长度不是4的倍数，将返回原始数据")
            return data
        }

        val mutedData = data.copyOf()

        // Each frame is assumed to be 16-bit stereo with left first, so bytes 2 and 3 of every
        // frame hold the right sample.
        for (i in 0 until data.size step 4) {
            // 将右声道的数据置零
            mutedData[i + 2] = 0
            mutedData[i + 3] = 0
        }

        return mutedData
    }

    /**
     * 从双声道 PCM 数据中分离出左声道和右声道的数据
     * @param data 双声道 PCM 数据（Byte数组）
     * @return 一个包含左声道和右声道数据的 Pair
     */
    fun splitPcmData(data: ByteArray): Pair<ByteArray, ByteArray> {
        if (data.size % 4 != 0) {
            println("警告: 输入的PCM数据长度不是4的倍数，将返回空数据")
            return Pair(ByteArray(0), ByteArray(0)) // 返回两个空数组
        }

        // Each channel is half the input, so 8 input bytes give 4 bytes per channel. Pooled arrays
        // may hold old data, and the loop overwrites every byte.
        val leftChannel = ByteArrayPool.getByteArray(data.size / 2)
        val rightChannel = ByteArrayPool.getByteArray(data.size / 2)

        for (i in 0 until data.size step 4) {
            // 提取左声道数据（前2个字节）
            leftChannel[i / 2] = data[i]
            leftChannel[i / 2 + 1] = data[i + 1]
            // 提取右声道数据（后2个字节）
            rightChannel[i / 2] = data[i + 2]
            rightChannel[i / 2 + 1] = data[i + 3]
        }

        // Not put back in the pool: the caller keeps them (an earbud queues its channel to play)
        val result = Pair(leftChannel, rightChannel)

        return result
    }

}
