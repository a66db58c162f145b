/*
 * Times service discovery per sn: start loads the success and fail counts from the file at path if
 * none are cached, and opens a record with mac and tStart. Success or failure, whether or not a
 * start came first, sets the outcome time, adds one to the matching count, writes counts and
 * record through LogFileUtils, and removes the entry.
 */
package co.rendania.btkit.dot.bean

import co.rendania.btkit.dot.ConsumeData
import co.rendania.btkit.dot.LogFileUtils

/***
 * 服务发现埋点
 */
class DotDiscover :BaseDot(){
    override fun dotStart(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        // strArray needs at least two entries here and three in dotFail, or indexing throws.
        val sn = strArray[1]

        if (mac.isNullOrBlank()) {
            return
        }
        log("服务发现开始 $mac")
        if (rateData == null) {
            rateData = getRatedDot(path)
        }
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }

        consumeData.mac = mac
        consumeData.tStart = time
    }

    override fun dotSuccess(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]

        if (mac.isNullOrBlank()) {
            return
        }
        log("服务发现成功 $mac")
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }
        // Counts are read from the file when nothing is cached.
        var rateData = rateData ?: getRatedDot(path)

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
        log("服务发现失败 $mac")
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }

        var rateData = rateData ?: getRatedDot(path)
        consumeData.tFail = time
        consumeData.desc = desc
        // A cached fail count of 1 becomes 2, and this count travels with the record.
        rateData.fail = rateData.fail + 1
        LogFileUtils.writeLogLine(path, rateData.toString(), consumeData.toString())
        mapConsume.remove(sn)
    }
}
