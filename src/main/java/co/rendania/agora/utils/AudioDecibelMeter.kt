/*
 * Measures the loudness of 16-bit PCM audio and finds when sound starts and stops, assuming 16000
 * samples per second. calculateAudioLevelDbFs turns a byte frame into a root-mean-square level in
 * dBFS. processTTS walks a mono file frame by frame, while processStereoTTS first splits each
 * stereo frame into left and right channels. The two process*Response methods subtract start and
 * end times between two tracks, giving the right channel's offset from the left, or the result
 * file's offset from the origin file. hasSound applies the same level measure to a single buffer
 * against a threshold.
 */
package co.rendania.agora.utils

import com.blankj.utilcode.util.FileIOUtils
import app.log.Logger2
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10
import kotlin.math.min
import kotlin.math.sqrt

/**
 * 音频分贝计算和音频数据分析工具类
 *
 * 主要功能:
 * 1. 计算单聲道音频数据的分贝值(dBFS)
 * 2. 处理双声道音频数据
 * 3. 处理音频文件以识别音频段落的开始和结束时间
 */
object AudioDecibelMeter {

    // -----------------------------------------------------------------------------
    // 区域: 核心计算逻辑
    // -----------------------------------------------------------------------------

    /**
     * 计算单聲道簡單的 PCM 音频帧数据的音频级别（分貝FS）。
     *
     * @param audioData 代表音频帧的字节数组。
     * 假设为 16 位 PCM 数据，单聲道（每个样本2字节）。
     * @return 音频级别（dBFS，范围从负无穷到0）。
     * 如果超出最大振幅，返回 0.0。
     * 对于静音或无效输入，返回 Double.NEGATIVE_INFINITY。
     */
    private fun calculateAudioLevelDbFs(audioData: ByteArray): Double {
        // An odd byte count cannot hold whole 16-bit samples, so such input is treated the same as
        // silence.
        if (audioData.isEmpty() || audioData.size % 2 != 0) {
            // 如果输入为空或长度不是2的倍数（对于16位PCM），则返回负无穷大。
            return Double.NEGATIVE_INFINITY
        }

        val sampleCount = audioData.size / 2
        if (sampleCount == 0) return Double.NEGATIVE_INFINITY // 避免被零除

        var sumOfSquares = 0.0

        // Samples are always decoded as little-endian signed 16-bit values.
        val buffer = ByteBuffer.wrap(audioData).order(ByteOrder.LITTLE_ENDIAN)

        for (i in 0 until sampleCount) {
            // 读取16位短整型 (原始样本值)
            val sample = buffer.short.toDouble()
            // Squaring removes the sign, so negative and positive swings add equally; a full-scale
            // sample of -32768 contributes 32768 squared.
            sumOfSquares += sample * sample
        }

        // 计算均方根 (RMS)
        val rms = sqrt(sumOfSquares / sampleCount)

        // 16位PCM的满量程参考值 32768.0 (2^15)
        val maxSampleValue = 32768.0

        return if (rms == 0.0) {
            Double.NEGATIVE_INFINITY
        } else {
            // Example: an RMS of 3277 gives 20 * log10(3277 / 32768), about 20 * -1.0 = -20 dBFS;
            // an RMS of 1 gives about -90.3 dBFS.
            val dBFS = 20 * log10(rms / maxSampleValue)
            // dBFS 的最大值通常是0。如果RMS > maxSampleValue，
            // 其值会是正数。将其限制在0。
            val ret = min(dBFS, 0.0)
            Logger2.log("AudioUtils", "ret:$ret")
            ret
        }
    }


    /**
     * 将16位立体声音频数据解交织为两个单独的16位单声道字节数组。
     *
     * 输入的 stereoBytes 数组应按帧交织。
     * 每帧包含2个样本（左、右），每个样本需要2字节（16位）。
     * 因此，每帧需要4字节。
     *
     * @param stereoBytes 包含交织的16位立体声PCM数据的字节数组。
     * @param byteOrder 用于解释16位样本的字节顺序（例如，ByteOrder.LITTLE_ENDIAN）。
     *
     * @return 一个 Pair，其中 first 是左声道字节数组，second 是右声道字节数组。
     *
     * @throws IllegalArgumentException 如果输入数组长度不是4的倍数以容纳完整的立体声帧。
     */
    private fun deinterleaveStereo16bit(
        stereoBytes: ByteArray,
        byteOrder: ByteOrder
    ): Pair<ByteArray, ByteArray> {

        val bytesPerFrameForStereo16bit = 2 * 2 // 2声道 * 2字节/样本 = 4
        // This check guarantees that every frame holds both a left and a right short, so the reads
        // in the loop never run out of data.
        require(stereoBytes.size % bytesPerFrameForStereo16bit == 0) {
            "Input stereoBytes length (${stereoBytes.size}) is not divisible by bytes per stereo sample frame ($bytesPerFrameForStereo16bit)."
        }

        val frameCount = stereoBytes.size / bytesPerFrameForStereo16bit
        // Each output holds one 16-bit sample per frame, which is half the input length. For
        // example, 1280 stereo bytes make 320 frames and two 640-byte arrays.
        val leftChannelBytes = ByteArray(frameCount * 2) // 每个样本2字节
        val rightChannelBytes = ByteArray(frameCount * 2)

        // 使用 ByteBuffer 以便正确处理字节顺序和短整型读取
        val inputBB = ByteBuffer.wrap(stereoBytes).order(byteOrder)
        val leftBB = ByteBuffer.wrap(leftChannelBytes).order(byteOrder)
        val rightBB = ByteBuffer.wrap(rightChannelBytes).order(byteOrder)

        for (i in 0 until frameCount) {
            // Within each 4-byte frame the left sample comes first and the right second. Samples
            // are copied unchanged using the given byte order.
            val leftSample = inputBB.short
            val rightSample = inputBB.short

            leftBB.putShort(leftSample)
            rightBB.putShort(rightSample)
        }

        return Pair(leftChannelBytes, rightChannelBytes)
    }


    /**
     * 检查给定音频数据是否包含声音。
     *
     * 这是基于提供的音频级别测量值。
     *
     * @param audioData 16位PCM单声道音频数据。
     * @param thresholdDbFs 一个 Double，表示声音存在的最小dBFS阈值，默认为-45.0dBFS。
     * @return 如果声音存在则返回 `true`，否则返回 `false`。
     */
    fun hasSound(audioData: ByteArray, thresholdDbFs: Double = -45.0): Boolean {
        val audioLevel = calculateAudioLevelDbFs(audioData)
        // Negative infinity marks empty, odd-length or all-zero input, so that input always counts
        // as silent. Otherwise the level must be strictly above the threshold: -40 dBFS passes the
        // default -45, but exactly -45 does not.
        return audioLevel > Double.NEGATIVE_INFINITY && audioLevel > thresholdDbFs
    }



    // -----------------------------------------------------------------------------
    // 区域: 音频分段检测功能
    // -----------------------------------------------------------------------------

    /**
     * 单个声道的时间戳信息
     * @param firstMs 第一个高于阈值的毫秒数，无则为-1
     * @param lastMs 最后一个高于阈值的毫秒数，无则为-1
     */
    data class ChannelTimestamps(val firstMs: Long = -1L, val lastMs: Long = -1L)

    /**
     * 立体声音频的时间戳结果
     * @param left 左声道时间戳信息
     * @param right 右声道时间戳信息
     */
    data class StereoTimestamps(val left: ChannelTimestamps, val right: ChannelTimestamps)

    /**
     * @param file 立体声音频文件
     * @return 右声道与左声道的 first 和 last 毫秒数之差，出错时为 null
     */
    fun processStereoResponse(file: File): Pair<Long, Long>? {
        /**
         * processStereoTTS does not throw when a channel stays quiet or the file cannot be read;
         * it returns -1, and those -1 values enter the subtraction unchanged. Example: left first
         * 200 ms and right first 560 ms give 360; left last 4000 ms and right last 4380 ms give
         * 380.
         */
        return try {
            // 处理文件并获取音频分段信息
            val stats = processStereoTTS(file.absolutePath)
            val firstMs = stats.right.firstMs - stats.left.firstMs
            val lastMs = stats.right.lastMs - stats.left.lastMs

            return Pair(firstMs, lastMs)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Compares two mono recordings. Each part of the result is the result file's time minus the
     * origin file's time, for the first frame and for the last frame at or above processTTS's
     * default -60.1 dBFS. processTTS reports unreadable, empty or too-short files as -1 rather
     * than throwing, so null comes only from an exception.
     */
    fun processSingleResponse(originFile: File, resultFile: File): Pair<Long, Long>? {
        return try {
            // 处理文件并获取音频分段信息
            val statsOrigin = processTTS(originFile.absolutePath)
            val statsResult = processTTS(resultFile.absolutePath)
            val firstMs = statsResult.first - statsOrigin.first
            val lastMs = statsResult.second - statsOrigin.second

            Pair(firstMs, lastMs)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 处理立体声音频文件，识别每声道的开始和结束时间。
     *
     * 此函数打开指定的音频文件，将其分割为帧，并计算
     * 每帧的音频级别。然后识别哪些声道是活跃的（即
     * 音频级别达到或超过指定阈值），并记录
     * 每个声道的第一个和最后一个活跃帧的相应时间。
     *
     * @param filePath 要处理的音频文件的路径。
     * @param frameDurationMs 音频文件被分割为的每帧的持续时间
     * 以毫秒为单位。
     * @param thresholdDbFs 视为有声活动的音频级别阈值（dBFS）。
     *
     * @return 一个 [StereoTimestamps] 对象，包含
     * 表示左右声道活跃音频的时间戳。
     * 时间值以毫秒为单位。出错时各时间戳为-1。
     */
    fun processStereoTTS(
        filePath: String,
        frameDurationMs: Long = 20,
        thresholdDbFs: Double = -50.1,
        byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
    ): StereoTimestamps {
        var frameCount: Long = 0

        // -1 means no frame of that channel has reached the threshold yet. The first-time
        // assignment checks for it, so only the earliest loud frame sets the start.
        var leftCh_first_ms: Long = -1
        var rightCh_first_ms: Long = -1
        var leftCh_last_ms: Long = -1
        var rightCh_last_ms: Long = -1

        if (frameDurationMs <= 0) {
            Logger2.log("AudioUtils", "Error: Frame duration must be positive.")
            return StereoTimestamps(ChannelTimestamps(), ChannelTimestamps()) // Return empty timestamps
        }

        // Frame size assumes 16000 samples per second per channel. At 20 ms that is 320 samples
        // per channel, so bytesPerStereoFrame is 320 * 2 channels * 2 bytes = 1280.
        val samplesPerChannelPerFrame = (16000 * frameDurationMs / 1000.0).toInt()
        if (samplesPerChannelPerFrame <=0 ) {
            Logger2.log("AudioUtils", "Error: Invalid frame size.")
            return StereoTimestamps(ChannelTimestamps(), ChannelTimestamps()) // Return empty timestamps
        }
        val bytesPerStereoFrame = samplesPerChannelPerFrame * 2 * 2 // (samples per ch per frame * 2 channels * 2 bytes/16bit_sample)

        val file = File(filePath)
        // A missing or unreadable file yields all -1 timestamps instead of an exception.
        if (!file.exists() || !file.canRead()) {
            Logger2.log("AudioUtils", "Error: File does not exist or is not readable: $filePath")
            return StereoTimestamps(ChannelTimestamps(), ChannelTimestamps())
        }

        try {
            FileInputStream(file).use { fileInputStream ->
                BufferedInputStream(fileInputStream).use { bufferedInputStream ->

                    val stereoFrameBuffer = ByteArray(bytesPerStereoFrame)

                    while (true) {
                        // Any read shorter than one full stereo frame ends the scan, so a trailing
                        // partial frame is never measured.
                        val bytesRead = bufferedInputStream.read(stereoFrameBuffer)
                        if (bytesRead < bytesPerStereoFrame) {
                            // Not enough data for a full frame, or end of file
                            break
                        }

                        var leftChannelAudioData: ByteArray
                        var rightChannelAudioData: ByteArray

                        try {
                            val (left, right) = deinterleaveStereo16bit(stereoFrameBuffer, byteOrder)
                            leftChannelAudioData = left
                            rightChannelAudioData = right
                        } catch (e: Exception) {
                            Logger2.log("AudioUtils", "Error deinterleaving frame $frameCount: ${e.message}")
                            // frameCount still advances for a skipped frame, so later frames keep
                            // their correct timestamps.
                            frameCount++
                            continue // Skip this frame if deinterleaving fails
                        }

                        val leftChannelDbLevel = calculateAudioLevelDbFs(leftChannelAudioData)
                        val rightChannelDbLevel = calculateAudioLevelDbFs(rightChannelAudioData)

                        // A timestamp marks the start of its frame: with 20 ms frames, the third
                        // frame (frameCount 2) maps to 40 ms.
                        val timeMs = frameCount * frameDurationMs

                        // 声道左处理
                        if (leftChannelDbLevel >= thresholdDbFs) {
                            // Only the first qualifying frame sets the start, while every
                            // qualifying frame moves the end, so quiet gaps between sounds do not
                            // shorten the span.
                            if (leftCh_first_ms == -1L) {
                                leftCh_first_ms = timeMs
                            }
                            leftCh_last_ms = timeMs
                        }

                        // 声道右处理
                        if (rightChannelDbLevel >= thresholdDbFs) {
                            if (rightCh_first_ms == -1L) {
                                rightCh_first_ms = timeMs
                            }
                            rightCh_last_ms = timeMs
                        }

                        frameCount++
                    }
                }
            }

        } catch (e: Exception) {
            // Handle file reading errors
            println("Exception while processing audio: ${e.message}")
            // Return empty timestamps
            return StereoTimestamps(ChannelTimestamps(), ChannelTimestamps())
        }

        // Each channel is reported on its own. A channel that never reaches the threshold (-50.1
        // dBFS by default) keeps -1 for both values.
        return StereoTimestamps(
            left = ChannelTimestamps(leftCh_first_ms, leftCh_last_ms),
            right = ChannelTimestamps(rightCh_first_ms, rightCh_last_ms)
        )
    }

    /**
     * Mono counterpart of processStereoTTS. It reads the whole file into memory, cuts it into
     * frames of frameDurationMs at 16000 samples per second, and returns the start times of the
     * first and last frames at or above thresholdDbFs. It returns -1 when there is no such frame
     * and (-1, -1) on a read, size or frame-size problem.
     */
    fun processTTS(
        filePath: String,
        frameDurationMs: Long = 20,
        thresholdDbFs: Double = -60.1,
    ): Pair<Long, Long> {
        var first_ms: Long = -1
        var last_ms: Long = -1
        var frameCount: Long = 0

        val audioData =
            try {
                // Read failures are caught and turned into null, so they are handled together with
                // the empty-file case below.
                FileIOUtils.readFile2BytesByStream(filePath)
            } catch (e: Exception) {
                println("Error reading file: $filePath - ${e.message}")
                null
            }

        if (audioData == null || audioData.isEmpty()) {
            println("Audio data is null or empty for file: $filePath")
            return Pair(-1, -1)
        }

        // At the default 20 ms this is 320 samples, or 640 bytes per frame.
        val samplesPerFrame = (16000 / 1000.0 * frameDurationMs).toInt()
        if (samplesPerFrame <= 0) {
            println("Error: Calculated samplesPerFrame is zero or negative. Check sampleRate and frameDurationMs.")
            return Pair(-1, -1)
        }
        val bytesPerFrame = samplesPerFrame * 2 // 16-bit PCM is 2 bytes per sample

        if (audioData.size < bytesPerFrame) {
            println("Warning: Audio data length (${audioData.size} bytes) is shorter than a single frame ($bytesPerFrame bytes).")
            return Pair(-1, -1)
        }

        var i = 0
        // The condition stops before a trailing partial frame. For example, 1500 bytes at 640
        // bytes per frame gives two frames, at 0 and 20 ms, and the last 220 bytes are ignored.
        while (i + bytesPerFrame <= audioData.size) {
            val frame = audioData.copyOfRange(i, i + bytesPerFrame)
            val frameDbLevel = calculateAudioLevelDbFs(frame)

            val timeMs = frameCount * frameDurationMs

            // This uses >=, unlike the strict comparison in hasSound, so a frame exactly at the
            // threshold counts. Silent frames measure negative infinity and never qualify.
            if (frameDbLevel >= thresholdDbFs) {
                if (first_ms == -1L) {
                    first_ms = timeMs
                }
                last_ms = timeMs
            }

            frameCount++
            i += bytesPerFrame
        }

        return Pair(first_ms, last_ms)
    }
}
