/*
 * Times authentication per device: dotStart stamps the start time on an entry keyed by
 * strArray[0], and dotEnd adds the mac and end time, writes the entry with an empty rate column,
 * and removes it.
 */
package co.rendania.blemanager.dot.bean

import co.rendania.blemanager.dot.ConsumeData
import co.rendania.blemanager.dot.LogFileUtils

class DotAuth : BaseDot() {

    override fun dotStart(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        if(key.isNullOrBlank()) return
        log("鉴权开始 $key")
        val consumeData =
            mapConsume.getOrPut(key) { ConsumeData() }
        consumeData.let {
            it.tStart = time
        }
    }

    override fun dotEnd(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        if(key.isNullOrBlank()) return
        log("鉴权结束 $key")
        // An end with no matching start still creates, writes and removes an entry.
        val consumeData =
            mapConsume.getOrPut(key) { ConsumeData() }
        consumeData.let {
            it.mac = key
            it.tSuccess = time
            LogFileUtils.writeLogLine(path,"",consumeData.toString())
        }
        mapConsume.remove(key)
    }

}
