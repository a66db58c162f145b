/*
 * Records BLE connection attempts in mapConsume under strArray[1]. Start loads the counts if
 * needed and stamps the MAC and start time. Success or fail stamps its time, bumps success or
 * fail, writes the counts and the entry to path, and drops the entry.
 */
package co.rendania.blemanager.dot.bean

import co.rendania.blemanager.dot.ConsumeData
import co.rendania.blemanager.dot.LogFileUtils

class DotConnect : BaseDot() {

    override fun dotStart(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        if(key.isNullOrBlank()) return
        log("开始连接 $key")
        if(rateData == null){
            rateData =  getRatedDot(path)
        }
        val consumeData = mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        consumeData.let {
            it.tStart = time
            it.mac = strArray[0].toString()
        }
    }

    override fun dotFail(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        val desc =  strArray[2]
        if(key.isNullOrBlank()) return
        log("连接失败 $key")
        val rateData = this.rateData ?: getRatedDot(path)
        // A fail with no matching start returns here, so nothing is counted or written; a success
        // without a start instead creates an entry.
        val consumeData = mapConsume.getOrPut(keyIndex!!) { return }
        consumeData.let {
            it.tFail = time
            it.desc = desc
            rateData.apply { fail += 1 }
        }
        LogFileUtils.writeLogLine(path,rateData.toString(),consumeData.toString())
        mapConsume.remove(keyIndex)
    }

    override fun dotSuccess(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        if(key.isNullOrBlank()) return
        log("连接成功 $key")
        // The file is read here only when no start has set rateData, and that copy is not kept.
        val rateData = this.rateData ?: getRatedDot(path)
        val consumeData = mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        consumeData.let {
            it.tSuccess = time
            rateData.apply { success += 1 }
        }
        LogFileUtils.writeLogLine(path,rateData.toString(),consumeData.toString())
        mapConsume.remove(keyIndex)
    }


}
