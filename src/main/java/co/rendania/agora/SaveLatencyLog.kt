/*
 * Runs AudioResponseTools.process1V1AudioFiles on the input file and writes the latency info it
 * returns to outputPath.
 */
package co.rendania.agora

import co.rendania.agora.speech.ext.saveLatencyLogToFile
import co.rendania.agora.utils.AudioResponseTools
import java.io.File

private suspend fun saveLatencyLog(inputPath: String, outputPath: String) {
    val file = File(inputPath)
    val latencyInfo = AudioResponseTools.process1V1AudioFiles(file)
    saveLatencyLogToFile(outputPath, latencyInfo)
}
