/*
 * Records BLE command sends, each tracked in mapConsume under strArray[1]. Start fills in the MAC,
 * the command type and the start time. Success or fail stamps its time, bumps the matching count,
 * writes a log line, reports the elapsed time to each TmkBleManager.commonListener entry, and
 * drops the entry. dotEnd only discards the entry and writes nothing.
 */
package co.rendania.blemanager.dot.bean

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.dot.ConsumeData
import co.rendania.blemanager.dot.LogFileUtils

class DotCmd : BaseDot() {

    override fun dotStart(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        val cmdType = strArray[2]
        if(key.isNullOrBlank()) return
        log("指令发送开始 $key")
        // Counts are read from the file only while rateData is null, that is, before the first
        // start or after setFilePath.
        if(rateData == null){
            rateData =  getRatedDot(path)
        }
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        consumeData.let {
            it.mac = strArray[0].toString()
            it.type  = cmdType
            it.tStart = time
        }
    }

    override fun dotFail(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        val desc =  strArray[2]
        if(key.isNullOrBlank()) return
        log("指令发送失败 $key")
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        // When no start has loaded the counts, a fresh copy is read from the file and used for
        // this call only; it is not stored in the field.
        val rateData = this.rateData ?: getRatedDot(path)
        consumeData.let {
            it.tFail = time
            it.desc = desc
            rateData.apply { fail += 1 }
        }
        TmkBleManager.commonListener.forEach {
            // Example: a start at 1000 and a fail at 1250 report 250 with false and the stored
            // command type.
            val elapsedRealtime = time - consumeData.tStart
            it.onBleCmdSendResult(false,consumeData.type.toString(),elapsedRealtime)
        }
        LogFileUtils.writeLogLine(path,rateData.toString(),consumeData.toString())
        mapConsume.remove(keyIndex)
    }

    override fun dotSuccess(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        if(key.isNullOrBlank()) return
        log("指令发送成功 $key")
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        val rateData = this.rateData ?: getRatedDot(path)
        consumeData.let {
            it.tSuccess = time
            rateData.apply { success += 1 }
        }
        LogFileUtils.writeLogLine(path,rateData.toString(),consumeData.toString())
        TmkBleManager.commonListener.forEach {
            val elapsedRealtime = time - consumeData.tStart
            it.onBleCmdSendResult(true,consumeData.type.toString(),elapsedRealtime)
        }
        mapConsume.remove(keyIndex)
    }
    override fun dotEnd(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        if(key.isNullOrBlank()) return
        log("指令发送结束 $key")
        mapConsume.remove(keyIndex)
    }

}
