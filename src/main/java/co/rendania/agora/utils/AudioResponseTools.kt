/*
 * Measures first-play and last-play timing of response audio in a test directory by passing PCM
 * recordings to AudioDecibelMeter and reporting what it finds. The 1v1 path reads a synthesized
 * and an original recording, takes per-channel first and last timestamps from processStereoTTS,
 * and returns the synthesized-minus-original differences as text. The new-engine path pairs one
 * synthesized file with its original through processSingleResponse. The old-engine path analyses
 * synthesized files alone through processStereoResponse. Both engine paths write one text file per
 * language-pair prefix and return nothing.
 */
package co.rendania.agora.utils

import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.Logger2

object AudioResponseTools {
    const val TAG = "AudioResponseTools"

    /**
     * 处理1v1场景的音频文件，计算左右声道的首播和尾播时间差
     * @param directory 包含原始音频和合成音频的目录
     * @return 包含左右声道首播尾播时间差的结果字符串
     */
    suspend fun process1V1AudioFiles(directory: File): String {
        // The file reads block, so the work runs on the IO dispatcher while the caller suspends.
        return withContext(Dispatchers.IO) {
            val originFile = File(directory, "原始音频.pcm")
            val synFile = File(directory, "合成音频.pcm")
            // Neither file is checked for existence before it is processed; existence appears only
            // in the log line below.
            val synResult = AudioDecibelMeter.processStereoTTS(synFile.absolutePath)
            val originResult = AudioDecibelMeter.processStereoTTS(originFile.absolutePath)
            Logger2.log(TAG,"originFile exists = ${originFile.exists()} synFile exists = ${synFile.exists()} process1V1AudioFiles originResult${Gson().toJson(originResult)} " + "synResult:${Gson().toJson(synResult)}, synFile.absolutePath = ${synFile.absolutePath}, " +"originFile.absolutePath = ${originFile.absolutePath}, directory = ${directory}")
            // The synthesized recording is treated as the sender side and the original as the
            // receiver side.
            val senderLeft = synResult.left
            val senderRight = synResult.right
            val receiverLeft = originResult.left
            val receiverRight = originResult.right
            // 时间差 = 合成 - 原始
            val leftFirstDiff = senderLeft.firstMs - receiverLeft.firstMs
            val leftLastDiff = senderLeft.lastMs - receiverLeft.lastMs
            val rightFirstDiff = senderRight.firstMs - receiverRight.firstMs
            val rightLastDiff = senderRight.lastMs - receiverRight.lastMs
            // The text has two lines, left then right, and each gives the first-play difference
            // followed by the last-play difference.
            StringBuilder().apply {
                append("left 首播时间: ${leftFirstDiff}ms")
                append(" 尾播时间: ${leftLastDiff}ms\n")
                append("right 首播时间: ${rightFirstDiff}ms")
                append(" 尾播时间: ${rightLastDiff}ms")
            }.toString()
        }
    }

    /**
     * 处理新引擎场景的音频文件，计算首播和尾播时间
     * @param directory 包含合成音频和原始音频的目录
     */
    fun processNewEngineAudioFiles(directory: File) {
        // The Pair holds the synthesized file name first and the original second; the key becomes
        // the result file prefix.
        val fileMappings = mapOf(
            "en-US-en-GB" to Pair(
                "en-US-en-GB-合成音频.pcm",
                "en-US-en-GB-原始音频.pcm"
            )
        )
        for ((key, files) in fileMappings) {
            val originFile = File(directory, files.second)
            val synFile = File(directory, files.first)
            // If either file of a pair is absent, that pair is skipped without a log entry or a
            // result file.
            if (synFile.exists() && originFile.exists()) {
                Logger2.log(TAG, "处理文件夹: ${directory.name}")
                Logger2.log(TAG, "找到文件对: ${originFile.name} 和 ${synFile.name}")
                // The result may be null, and then both the log and the result file show "null"
                // for each time; first is the first-play time and second is the last-play time.
                val result = AudioDecibelMeter.processSingleResponse(
                    originFile, 
                    synFile
                )
                Logger2.log(TAG, "${synFile.name} | ${originFile.name} 首播时间: ${result?.first}ms 尾播时间: ${result?.second}ms")
                
                // 生成结果文件
                val resultFileName = "$key-首播尾播.txt"
                val resultFile = File(directory, resultFileName)
                if (resultFile.exists()) {
                    resultFile.delete()
                }
                // The result file holds the same times as the log line, without the file names.
                resultFile.writeText("首播时间: ${result?.first}ms 尾播时间: ${result?.second}ms")
            }
        }
    }

    /**
     * 处理旧引擎场景的音频文件，计算首播和尾播时间
     * @param directory 包含合成音频的目录
     */
    fun processOldEngineAudioFiles(directory: File) {
        // Each prefix is a language direction, and only its synthesized file is needed.
        val fileMappings = listOf(
            "en-US-zh-CN",
            "zh-CN-en-US"
        )
        
        for (prefix in fileMappings) {
            val synFileName = "$prefix-合成音频.pcm"
            val synFile = File(directory, synFileName)
            
            if (synFile.exists()) {
                Logger2.log(TAG, "处理文件夹: ${directory.name}")
                Logger2.log(TAG, "找到文件对: ${synFile.name}")

                // A null result is written as "null" for both times, as on the new-engine path.
                val stereoResult = AudioDecibelMeter.processStereoResponse(
                    synFile
                )
                Logger2.log(TAG, "${synFile.name} 首播时间: ${stereoResult?.first}ms 尾播时间: ${stereoResult?.second}ms")
                
                // 生成结果文件
                val resultFileName = "$prefix-首播尾播.txt"
                val resultFile = File(directory, resultFileName)
                if (resultFile.exists()) {
                    resultFile.delete()
                }
                resultFile.writeText("首播时间: ${stereoResult?.first}ms 尾播时间: ${stereoResult?.second}ms")
            }
        }
    }
}
