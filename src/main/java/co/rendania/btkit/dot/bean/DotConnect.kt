/*
 * Times connection attempts per sn, with strArray giving mac and sn, plus a failure description at
 * index 2. The start hook loads the counts once and records mac and tStart. The outcome hooks
 * stamp tSuccess or tFail, add one to success or fail, pass counts and record to
 * LogFileUtils.writeLogLine for path, and remove the entry.
 */
package co.rendania.btkit.dot.bean

import co.rendania.btkit.dot.ConsumeData
import co.rendania.btkit.dot.LogFileUtils

/**
 * 连接埋点
 */
class DotConnect : BaseDot() {
    override fun dotStart(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]
        // A blank mac skips the event, so no record or count changes.
        if (mac.isNullOrBlank()) {
            return
        }
        log("开始连接 $mac")
        if (rateData == null) {
            rateData = getRatedDot(path)
        }
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }

        consumeData.tStart = time
        consumeData.mac = mac

    }

    override fun dotSuccess(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]

        if (mac.isNullOrBlank()) {
            return
        }
        log("连接成功 $mac")
        // Read before the record lookup; uses the cached counts or rereads the file.
        var rateData = rateData ?: getRatedDot(path)
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }

        consumeData.tSuccess = time
        rateData.success = rateData.success + 1

        LogFileUtils.writeLogLine(path, rateData.toString(), consumeData.toString())
        mapConsume.remove(sn)
    }

    override fun dotFail(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]
        val desc = strArray[2]

        if (mac.isNullOrBlank()) {
            return
        }
        log("连接失败 $mac")
        var rateData = rateData ?: getRatedDot(path)
        var consumeData = mapConsume[sn.toString()]
        // A failure with no matching start still gets a fresh record.
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }

        consumeData.tFail = time
        consumeData.desc = desc
        rateData.fail = rateData.fail + 1
        LogFileUtils.writeLogLine(path, rateData.toString(), consumeData.toString())
        mapConsume.remove(sn)
    }

}
