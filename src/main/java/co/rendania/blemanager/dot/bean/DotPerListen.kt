/*
 * Records listener setup per service. dotStart keys an entry by strArray[1] with the MAC, the
 * start time and the type from strArray[2]. dotSuccess or dotFail stamps the end time, adds one to
 * success or fail, writes the counts and entry to path, and removes the entry. dotEnd is not
 * overridden, so doEnd leaves entries in place.
 */
package co.rendania.blemanager.dot.bean

import co.rendania.blemanager.dot.ConsumeData
import co.rendania.blemanager.dot.LogFileUtils

class DotPerListen : BaseDot() {

    override fun dotFail(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        val desc = strArray[2]
        if(key.isNullOrBlank()) return
        log("服务监听失败 $key")
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        // rateData is null only if no start has run since the last setFilePath; the counts then
        // come from the file for this call only.
        val rateData = this.rateData ?: getRatedDot(path)
        consumeData.let {
            it.tFail = time
            it.desc = desc
            rateData.apply { fail += 1 }
        }
        LogFileUtils.writeLogLine(path,rateData.toString(),consumeData.toString())
        mapConsume.remove(keyIndex)
    }

    override fun dotStart(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        val type = strArray[2]
        if(key.isNullOrBlank()) return
        log("服务监听开始 $key")
        if(rateData == null){
            rateData =  getRatedDot(path)
        }
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        consumeData.let {
            it.mac = strArray[0].toString()
            it.tStart = time
            it.type = type
        }
    }

    override fun dotSuccess(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        if(key.isNullOrBlank()) return
        log("服务监听成功 $key")
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        val rateData = this.rateData ?: getRatedDot(path)
        rateData.apply { success += 1 }
        consumeData.tSuccess = time
        // The rate column carries the updated totals; for example, a success count of 3 is written
        // as 4.
        LogFileUtils.writeLogLine(path,rateData.toString(),consumeData.toString())
        mapConsume.remove(keyIndex)
    }
}
