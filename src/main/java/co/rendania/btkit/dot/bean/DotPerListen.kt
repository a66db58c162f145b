/*
 * Records service listen operations per sn: start caches the file's counts and fills mac, tStart
 * and type from strArray. Success or failure sets tSuccess, or tFail plus desc, increments success
 * or fail, and hands the counts and record to LogFileUtils.writeLogLine for path. It then removes
 * the entry.
 */
package co.rendania.btkit.dot.bean

import co.rendania.btkit.dot.ConsumeData
import co.rendania.btkit.dot.LogFileUtils

class DotPerListen : BaseDot() {
    override fun dotStart(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]
        // Index 2 is the type on start but the description on failure.
        val type = strArray[2]

        if (mac.isNullOrBlank()) {
            return
        }
        log("服务监听开始 $mac")
        // Counts are loaded once and then reused until setFilePath clears them.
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
        consumeData.type = type
    }

    override fun dotSuccess(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]

        if (mac.isNullOrBlank()) {
            return
        }
        log("服务监听成功 $mac")
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }
        var rateData = rateData ?: getRatedDot(path)
        // The count rises before the success time is stamped; both go out in one write.
        rateData.success = rateData.success + 1

        consumeData.tSuccess = time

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
        log("服务监听失败 $mac")
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }
        var rateData = rateData ?: getRatedDot(path)
        consumeData.tFail = time
        consumeData.desc = desc

        rateData.fail = rateData.fail + 1
        LogFileUtils.writeLogLine(path, rateData.toString(), consumeData.toString())
        mapConsume.remove(sn)
    }
}
