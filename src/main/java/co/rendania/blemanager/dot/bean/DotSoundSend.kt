/*
 * Records timing and outcome statistics for sound commands sent to a BLE device. dotStart stamps a
 * task's start time and opens a ConsumeData entry in mapConsume. dotFail and dotSuccess close that
 * entry. They also add the elapsed time to the shared counters in BleSoundTrackHelper and bump the
 * rate object loaded from PATH_SOUND_LOG_RATE. Each call reads strArray[0] as the device MAC and
 * strArray[1] as the task id that keys both maps.
 */
package co.rendania.blemanager.dot.bean

import co.rendania.blemanager.dot.BleDotAnalyzer
import co.rendania.blemanager.dot.ConsumeData
import co.rendania.blemanager.dot.LogFileUtils
import co.rendania.blemanager.dot.RateData
import co.rendania.blemanager.util.BleSoundTrackHelper

class DotSoundSend : BaseDot() {

    /**
     * strArray[2] is the command type here. A blank or null MAC makes the whole call a no-op.
     */
    override fun dotStart(strArray: Array<String?>, time: Long) {
        if (!strArray[0].isNullOrBlank()) {
            // This wall-clock start is read back by dotFail and dotSuccess to measure duration. A
            // null id skips tracking.
            strArray[1]?.let { id -> BleSoundTrackHelper.trackMap[id] = System.currentTimeMillis() }

            log("指令发送开始 " + strArray[0])
            // rateData is loaded once and kept here. The fail and success paths fall back to
            // loading it without storing it.
            if (rateData == null) {
                rateData = getRatedDot(BleDotAnalyzer.PATH_SOUND_LOG_RATE)
            }
            // An existing entry for the same id is reused, so a repeated start overwrites its
            // earlier fields.
            var consumeData = mapConsume.getOrPut(strArray[1]) {
                ConsumeData()
            }
            consumeData.mac = strArray[0].toString()
            consumeData.type = strArray[2]
            consumeData.tStart = time
        }

    }

    override fun dotFail(strArray: Array<String?>, time: Long) {
        if (!strArray[0].isNullOrBlank()) {
            strArray[1]?.let { taskId ->
                if (BleSoundTrackHelper.trackMap.containsKey(taskId)) {
                    // Example: a start at 1000 ms and a failure at 1350 ms add 350 to
                    // failedAvgTime and 1 to failedTotalCount. failedAvgTime keeps the running
                    // total of durations.
                    val startTime = BleSoundTrackHelper.trackMap[taskId]!!
                    val totalTime = System.currentTimeMillis() - startTime
                    BleSoundTrackHelper.failedTotalCount ++
                    BleSoundTrackHelper.failedAvgTime += totalTime
                    BleSoundTrackHelper.trackMap.remove(taskId)
                }
            }

            var consumeData = mapConsume.getOrPut(strArray[1].toString()) { ConsumeData() }
            val ratedDot = rateData ?: getRatedDot(BleDotAnalyzer.PATH_SOUND_LOG_RATE)
            consumeData.tFail = time
            // On failure, strArray[2] is the failure description.
            consumeData.desc = strArray[2]
            // Both the per-task line and the rate totals are written before the entry is dropped.
            ratedDot.fail++
            LogFileUtils.writeLogLine(
                path,
                ratedDot.toString(),
                consumeData.toString()
            )
            LogFileUtils.writeToFile(
                BleDotAnalyzer.PATH_SOUND_LOG_RATE,
                ratedDot.toString(),
                false
            )
            // Removing the entry ends the task, so a later report with the same id starts from a
            // fresh ConsumeData.
            mapConsume.remove(strArray[1])
        }
    }

    override fun dotSuccess(strArray: Array<String?>, time: Long) {
        if (!strArray[0].isNullOrBlank()) {
            strArray[1]?.let { taskId ->
                if (BleSoundTrackHelper.trackMap.containsKey(taskId)) {
                    val startTime = BleSoundTrackHelper.trackMap[taskId]!!
                    // This follows the failure path: 1000 ms to 1350 ms adds 350 to successAvgTime
                    // and 1 to successTotalCount.
                    val totalTime = System.currentTimeMillis() - startTime
                    BleSoundTrackHelper.successTotalCount ++
                    BleSoundTrackHelper.successAvgTime += totalTime
                    BleSoundTrackHelper.trackMap.remove(taskId)
                }
            }

            log("指令发送成功 " + strArray[0])
            var consumeData = mapConsume.getOrPut(strArray[1]) { ConsumeData() }
            val dotRateData = rateData ?: getRatedDot(BleDotAnalyzer.PATH_SOUND_LOG_RATE)
            consumeData.tSuccess = time
            dotRateData.success++
            LogFileUtils.writeToFile(
                BleDotAnalyzer.PATH_SOUND_LOG_RATE,
                dotRateData.toString(),
                false
            )
            // Success writes only the rate totals, with no per-task log line.
            mapConsume.remove(strArray[1])
        }
    }

}
