/*
 * Tracks each sound-send command through start, success and failure callbacks, keeping one
 * ConsumeData per command in mapConsume, keyed by the command id from strArray[1]. dotStart
 * records the mac, type and start time, and loads the shared rateData if it is not yet set.
 * Success or failure then stamps its time, adds one to the matching counter, rewrites the rate
 * file and removes the entry. Only the failure path also appends a log line holding both the rate
 * and the command record.
 */
package co.rendania.btkit.dot.bean

import co.rendania.btkit.dot.BleDotAnalyzer
import co.rendania.btkit.dot.ConsumeData
import co.rendania.btkit.dot.LogFileUtils
import co.rendania.btkit.dot.RateData

/**
 * 场景：发声
 *
 */
class DotSoundSend : BaseDot() {
    override fun dotFail(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val xId = strArray[1]
        val type = strArray[2]
        // A null or blank mac turns the callback into a no-op, so neither the map nor the counters
        // change.
        if (mac.isNullOrBlank()) return
        log("指令发送失败 $mac")
        val consumeData =
            mapConsume.getOrPut("$xId") { ConsumeData() }
        // If dotStart has not loaded rateData yet, it is read from the rate file for this call
        // only and is not stored in the field.
        val rateData: RateData = this.rateData ?: getRatedDot(BleDotAnalyzer.PATH_SOUND_LOG_RATE)
        consumeData.tFail = time
        consumeData.desc = type
        rateData.fail += 1
        LogFileUtils.writeLogLine(path, rateData.toString(), consumeData.toString())
        LogFileUtils.writeToFile(BleDotAnalyzer.PATH_SOUND_LOG_RATE, rateData.toString(), false)
        mapConsume.remove(xId)
    }

    override fun dotStart(strArray: Array<String?>, time: Long) {
        //设备mac  & 设备 type & id
        val mac = strArray[0]
        val xId = strArray[1]
        val type = strArray[2]
        if (mac.isNullOrBlank()) return
        log("指令发送开始 $mac")
        if (rateData == null) {
            rateData = getRatedDot(BleDotAnalyzer.PATH_SOUND_LOG_RATE)
        }
        val consumeData =
            mapConsume.getOrPut(xId) { ConsumeData() }
        consumeData.mac = "$mac"
        consumeData.type = type
        consumeData.tStart = time
    }

    override fun dotSuccess(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val xId = strArray[1]
        if (mac.isNullOrBlank()) return
        log("指令发送成功 $mac")
        val consumeData =
            mapConsume.getOrPut(xId) { ConsumeData() }
        // Same fallback as in dotFail: a rate read here is not kept in the field.
        val rateData: RateData = this.rateData ?: getRatedDot(BleDotAnalyzer.PATH_SOUND_LOG_RATE)
        consumeData.tSuccess = time
        rateData.success += 1
        LogFileUtils.writeToFile(BleDotAnalyzer.PATH_SOUND_LOG_RATE, rateData.toString(), false)
        mapConsume.remove(xId)
    }

}
