package co.rendania.w4.util

import co.rendania.speech.utils.VolumeUtil

object AudioMixUtils {


    /**
     * Returns the louder of the two volumes. Each is computed over its whole buffer, and on a tie
     * the second is returned.
     */
    fun getHighVolume(data1: ShortArray, data2: ShortArray): Float {
        val v1: Float = VolumeUtil.computeVolume(data1, data1.size).toFloat()
        val v2 = VolumeUtil.computeVolume(data2, data2.size).toFloat()
        return if (v1 > v2) {
            v1
        } else {
            v2
        }
    }

    /**
     * 将左声道和右声道的pcm 音频数据合并成立体声数据
     * @param leftData 左声道数据
     * @param rightData 右声道数据
     * @return 混合后的立体PCM数据（S16LE格式）
     */
    fun mixPcmData(leftData: ByteArray, rightData: ByteArray): ByteArray {
        // 确保两个输入数组长度相同，取较短的长度
        val minSamples = minOf(leftData.size, rightData.size) / 2 // 除以2因为每个样本是16位（2字节）

        // 创建输出数组，大小是输入的两倍（因为是立体声）
        val stereoData = ByteArray(minSamples * 2 * 2) // 每个样本2字节，两个声道

        var outputIndex = 0
        // The longer input's extra samples and any odd trailing byte are dropped. Inputs of 10 and
        // 7 bytes give 3 frames, or 12 output bytes.
        for (i in 0 until minSamples) {
            // 左声道
            stereoData[outputIndex] = leftData[i * 2]     // 低字节
            stereoData[outputIndex + 1] = leftData[i * 2 + 1] // 高字节

            // 右声道
            stereoData[outputIndex + 2] = rightData[i * 2]     // 低字节
            stereoData[outputIndex + 3] = rightData[i * 2 + 1] // 高字节

            // Each frame is 4 bytes: left low, left high, right low, right high.
            outputIndex += 4
        }

        return stereoData
    }

    /**
     * 将左声道和右声道的pcm 音频数据合并成立体声数据
     * @param leftData 左声道数据
     * @param rightData 右声道数据
     * @return 混合后的立体PCM数据（S16LE格式）
     */
    fun mixPcmData(leftData: ShortArray, rightData: ShortArray): ShortArray {
        // 确保两个输入数组长度相同，取较短的长度
        val minSamples = minOf(leftData.size, rightData.size)

        // 创建输出数组，大小是输入的两倍（因为是立体声）
        val stereoData = ShortArray(minSamples * 2)

        // The output is L0 R0 L1 R1 and so on. Inputs of 3 and 5 samples give 6 shorts.
        for (i in 0 until minSamples) {
            // 交错存储左右声道数据
            stereoData[i * 2] = leftData[i]        // 左声道
            stereoData[i * 2 + 1] = rightData[i]   // 右声道
        }

        return stereoData
    }

    /**
     * 立体声pcm静音右声道数据
     * @param data 立体声PCM数据
     * @return 静音后的PCM数据（S16LE格式）
     */
    fun muteRightVoice(data: ByteArray): ByteArray {
        // 确保输入数据长度是4的倍数（2字节左声道 + 2字节右声道）
        if (data.size % 4 != 0) {
            println("警告: 输入的PCM数据长度不是4的倍数，将返回原始数据")
            // Misaligned input comes back as the same array, not as a copy.
            return data
        }

        // Zeroing a copy leaves the caller's buffer unchanged.
        val result = data.copyOf()

        // 每4个字节处理一组数据（2字节左声道 + 2字节右声道）
        for (i in data.indices step 4) {
            // 右声道数据位于每组4字节中的第3和第4个字节
            result[i + 2] = 0
            result[i + 3] = 0
        }

        return result
    }

    /**
     * 将立体声 PCM 数据拆分为左右声道数据
     * @param data 立体声 PCM 数据（S16LE 格式）
     * @return Pair<左声道数据, 右声道数据>
     */
    fun splitPcmData(data: ByteArray): Pair<ByteArray, ByteArray> {
        // 确保输入数据长度是4的倍数（2字节左声道 + 2字节右声道）
        if (data.size % 4 != 0) {
            println("警告: 输入的PCM数据长度不是4的倍数，将返回空数据")
            return Pair(ByteArray(0), ByteArray(0))
        }

        // 每个声道占用数据的一半长度
        val leftChannel = ByteArrayPool.getByteArray(data.size / 2)
        val rightChannel= ByteArrayPool.getByteArray(data.size / 2)

        for (i in data.indices step 4) {
            // The frame at byte 8 fills bytes 4 and 5 of each channel.
            val index = i / 2
            // 左声道：直接复制前两个字节
            leftChannel[index] = data[i]
            leftChannel[index + 1] = data[i + 1]

            // 右声道：复制后两个字节
            rightChannel[index] = data[i + 2]
            rightChannel[index + 1] = data[i + 3]
        }

        // The caller keeps both channels, so neither goes back to the pool, where the next split
        // would write over them
        return Pair(leftChannel, rightChannel)
    }

}
