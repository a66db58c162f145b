/*
 * Times authentication per device address: the start hook stamps tStart on a record keyed by mac,
 * and the end hook stamps tSuccess, writes the record with an empty rate line and removes it.
 */
package co.rendania.btkit.dot.bean

import co.rendania.btkit.dot.ConsumeData
import co.rendania.btkit.dot.LogFileUtils

/**
 * 鉴权埋点
 */
class DotAuth : BaseDot() {
    override fun dotStart(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        if (mac.isNullOrBlank()) {
            return
        }
        log("鉴权开始 $mac")
        var consumeData = mapConsume[mac]
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[mac] = consumeData
        }
        consumeData.tStart = time
    }

    override fun dotEnd(strArray: Array<String?>, time: Long) {
        val mac = strArray[0]
        if (mac.isNullOrBlank()) {
            return
        }
        log("鉴权结束 $mac")
        var consumeData = mapConsume[mac]
        // An end with no matching start still writes a record, with tStart left at its default.
        if (consumeData == null) {
            consumeData = ConsumeData()
            mapConsume[mac] = consumeData
        }

        consumeData.mac = mac
        consumeData.tSuccess = time
        LogFileUtils.writeLogLine(path, "", consumeData.toString())
        mapConsume.remove(mac)
    }
}
