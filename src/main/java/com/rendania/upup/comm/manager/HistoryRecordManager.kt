/*
 * Encodes recorded audio into one AAC file through RawAACEncoder, held as a singleton. Call init
 * first to create the encoder and the output folder. PCM then comes in through one of three
 * entries: input2ChannelData mixes two arrays at once, inputDataNeed2Mix buffers data per source
 * and mixes in 256-sample blocks, and inputMixData passes bytes straight to the encoder. Both
 * mixing entries go through mixStereoForMonitor, which writes interleaved stereo with the same
 * value on left and right. Without init, the entries only log, and the null-safe encode calls do
 * nothing. release finishes the file and clears the buffers.
 */
package com.rendania.upup.comm.manager

import com.rendania.upup.base.ktx.toByteArray
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.utils.RawAACEncoder
import java.io.File

object HistoryRecordManager {
    private val TAG = "HistoryRecordManager"
    private var aacEncoder: RawAACEncoder? = null
    private var isAacEncoderInitialized = false
    var audioRecordFilePath : String = ""  // AAC文件路径

    // 单Map缓存机制（key为数据来源标识，ShortArray为缓存数据）
    // 使用LinkedHashMap确保按插入顺序获取
    private val pcmCacheShortMap = LinkedHashMap<String, ShortArray>()

    // 锁对象，确保所有Map操作都同步，避免并发问题
    private val lock = Any()

    // 每次混音消费的样本数
    private const val CONSUME_SIZE = 256


    // 初始化编码器
    fun init(
        outputPath: String,
        sampleRate: Int = 16000,   // 输入采样率
        channelCount: Int = 2,     // 输入双声道
        bitRate: Int = 64000       // 码率
    )  {
        try {
            // Set before the encoder is created; cleared again if a later step throws.
            isAacEncoderInitialized = true
            // The encoder object exists before its init call, so a failure in init is cleaned up
            // by the catch below.
            aacEncoder = RawAACEncoder()
            audioRecordFilePath = outputPath

            //初始化输出路径
            val outputFileNameFile = File(outputPath)
            // For a bare file name the parent is null, null == false is false, and no folder is
            // created.
            if (outputFileNameFile.parentFile?.exists() == false) {
                outputFileNameFile.parentFile?.mkdirs()
            }

            aacEncoder?.init(outputPath, sampleRate, channelCount, bitRate)
            logD("初始化成功", TAG)
        } catch (e: Exception) {
            isAacEncoderInitialized = false
            aacEncoder = null
            logE(" AAC编码器初始化失败: ${e.message}", TAG)
        }
    }

    // 小端读取 16 位采样：低字节在前，高字节在后
    private fun readInt16LE(src: ByteArray, offset: Int): Short {
        val lo = src[offset].toInt() and 0xFF
        val hi = src[offset + 1].toInt() and 0xFF
        // Bytes 0x34, 0x12 give 0x1234; a high byte of 0xFF makes toShort wrap to a negative
        // sample.
        return ((hi shl 8) or lo).toShort()
    }

    // 小端写入 16 位采样：低字节在前，高字节在后
    private fun writeInt16LE(dst: ByteArray, offset: Int, value: Short) {
        val v = value.toInt()
        dst[offset] = (v and 0xFF).toByte()                 // 低字节
        dst[offset + 1] = ((v shr 8) and 0xFF).toByte()      // 高字节
    }


    fun input2ChannelData(
        data1: ShortArray,
        data2: ShortArray,

    ) {
        // Without init this only logs; mixing still runs, but encode is skipped because aacEncoder
        // is null.
        if(!isAacEncoderInitialized) {
            logD("没有init",TAG)
        }

        try {
            val monoMixedData = mixStereoForMonitor(data1.toByteArray(), data2.toByteArray())
            // Null comes back only when one input has fewer than two bytes.
            if (monoMixedData == null) return

            // 编码双声道数据
            aacEncoder?.encode(monoMixedData, monoMixedData.size)

        } catch (e: Exception) {
            logE("AAC编码出错: ${e.message}", TAG)
        }
    }



    /**
     * 外部接口
     * */
    fun inputDataNeed2Mix(pcmData: ShortArray?, key: String? ) {
        if(!isAacEncoderInitialized) {
            logD("没有init",TAG)
        }
        if (key.isNullOrEmpty() || pcmData == null || pcmData.isEmpty()) {
            return
        }

        //先缓存起来
        synchronized(lock) {
            //放入
            var newData: ShortArray = pcmData
            // New samples go after the earlier ones for the same source, so each buffer keeps
            // arrival order.
            pcmCacheShortMap[key]?.let {
                val mergedData = ShortArray(it.size + pcmData.size)
                System.arraycopy(it, 0, mergedData, 0, it.size)
                System.arraycopy(pcmData, 0, mergedData, it.size, pcmData.size)
                newData = mergedData
            }
            // Reassigning a key that is already in a LinkedHashMap keeps its original position, so
            // source order stays fixed by first arrival.
            pcmCacheShortMap[key] = newData

            // Mixing waits until at least two sources have data.
            if(pcmCacheShortMap.size < 2) {
                return
            }

            // 转换为列表，按插入顺序取前两个
            val mapOrder = pcmCacheShortMap.keys.toList()
            //外层获取首个
            val key1 = mapOrder[0]
            val shortArr1 = pcmCacheShortMap[key1]
            if (shortArr1 == null) {
                return
            }
            //外层获取第二个
            val key2 = mapOrder[1]
            val shortArr2 = pcmCacheShortMap[key2]
            if (shortArr2 == null) {
                return
            }

            //如果没到CONSUME_SIZE则啥都不做
            if(shortArr1.size < CONSUME_SIZE || shortArr2.size < CONSUME_SIZE) {
                return
            }
            var offset = 0
            // For example, 600 and 300 buffered samples give one block, so offset ends at 256 and
            // 344 and 44 samples are left over.
            while (shortArr1.size - offset >= CONSUME_SIZE && shortArr2.size - offset >= CONSUME_SIZE) {
                //正好CONSUME_SIZE的数据
                val shortPop1 = shortArr1.copyOfRange(offset, offset + CONSUME_SIZE)
                // Each block holds 256 samples per source; with 2 bytes per sample this
                // gives 1024 output bytes. All complete blocks buffered are mixed.
                val shortPop2 = shortArr2.copyOfRange(offset, offset + CONSUME_SIZE)
                // 混音处理
                val monoMixedData = mixStereoForMonitor(shortPop1.toByteArray(), shortPop2.toByteArray())
                if (monoMixedData != null) {
                    // 编码双声道数据
                    aacEncoder?.encode(monoMixedData, monoMixedData.size)
                }
                offset += CONSUME_SIZE
            }

            //删除前面的
            pcmCacheShortMap[key1] = shortArr1.copyOfRange(offset, shortArr1.size)
            pcmCacheShortMap[key2] = shortArr2.copyOfRange(offset, shortArr2.size)
        }
    }

    /**
     * The bytes go to the encoder as they are, so they must already be PCM in the format given to
     * init.
     */
    fun inputMixData(pcmData: ByteArray) {
        if(!isAacEncoderInitialized) {
            logD("没有init",TAG)
        }

        try {
            // 编码双声道数据
            aacEncoder?.encode(pcmData, pcmData.size)

        } catch (e: Exception) {
            logE("AAC编码出错: ${e.message}", TAG)
        }
    }

    /**
     * 为人工监听生成“近似单声道”的双声道PCM
     * 输入：两路单声道左右声道，均为PCM16 LE、等长、偶数长度
     * 输出：交错双声道PCM16 LE，左右声道数据一致（单声道源）
     * 专门用他看监听，不用来后端识别
     * */
    fun mixStereoForMonitor(leftData: ByteArray, rightData: ByteArray): ByteArray? {
        // 使用两路可用的最小长度作为基准，并对齐到2字节边界
        val minBytes = minOf(leftData.size, rightData.size)
        // An odd byte is dropped; 7 bytes become 6, which gives 3 samples and 12 output bytes.
        val monoBytes = minBytes and 1.inv() // 向下对齐到偶数
        if (monoBytes <= 0) return null

        val sampleCount = monoBytes / 2 // PCM16 样本数（单声道）
        val stereoData = ByteArray(sampleCount * 2 * 2) // 左右各2字节 × 样本数

        var srcOffset = 0
        var dstOffset = 0
        for (i in 0 until sampleCount) {
            // 读取单声道采样并混音
            val s1 = readInt16LE(leftData, srcOffset)
            val s2 = readInt16LE(rightData, srcOffset)
            // Short plus Short is computed as Int, so the sum cannot overflow; 20000 and 20000
            // give 40000 × 0.707 = 28280.
            var sum = ((s1 + s2) * 0.707f).toInt()

            // 限幅到 [-32768, 32767]
            if (sum > 32767) sum = 32767
            // Two full-scale 32767 samples give 46332, which is clipped to 32767.
            if (sum < -32768) sum = -32768

            // 写入到双声道（左右相同）
            writeInt16LE(stereoData, dstOffset, sum.toShort()) // Left
            writeInt16LE(stereoData, dstOffset + 2, sum.toShort()) // Right

            srcOffset += 2
            // Each input sample takes 2 bytes, and each output frame takes 4 bytes for left plus
            // right.
            dstOffset += 4
        }

        return stereoData
    }



    // 释放资源
    fun release() {
        try {
            // If finish throws, the catch leaves the encoder, the flag and the buffers as they
            // were.
            aacEncoder?.finish()
            aacEncoder = null
            isAacEncoderInitialized = false

            // 清空缓存
            pcmCacheShortMap.clear()
            logD("释放AAC编码器资源成功",TAG)
        } catch (e: Exception) {
            logE("释放AAC编码器资源出错: ${e.message}",TAG)
        }
    }
}
