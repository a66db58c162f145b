/*
 * Records command sends keyed by sn; strArray holds mac, then sn, then the command byte on start
 * or a description on failure. Start caches the file's counts and opens a record. Success or
 * failure stamps its time, bumps the matching count, hands counts and record to
 * LogFileUtils.writeLogLine for path, then removes the entry.
 */
package co.rendania.btkit.dot.bean

import co.rendania.btkit.dot.ConsumeData
import co.rendania.btkit.dot.LogFileUtils

/**
 * 发送指令埋点
 */
class DotCmd : BaseDot() {
    override fun dotStart(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]
        val cmdByte = strArray[2]
        if (mac.isNullOrBlank()) {
            return
        }
        log("指令发送开始 $mac")
        // Counts are read from the file once, then reused until setFilePath clears them.
        if (rateData == null) {
            rateData = getRatedDot(path)
        }
        // Keys use sn.toString(), so a null sn becomes the key "null".
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }
        consumeData.mac = mac
        consumeData.type = cmdByte
        consumeData.tStart = time
    }

    override fun dotSuccess(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        val sn = strArray[1]

        if (mac.isNullOrBlank()) {
            return
        }
        log("指令发送成功 $mac")
        var consumeData = mapConsume[sn.toString()]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[sn.toString()] = consumeData
        }
        // Falls back to counts read from the file when none are cached.
        var rateData = rateData ?: getRatedDot(path)

        consumeData.tSuccess = time
        // A cached success count of 4 becomes 5 and is written with this record.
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
        log("指令发送失败 $mac")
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
