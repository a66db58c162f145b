/*
 * Records service discovery with entries in mapConsume keyed by strArray[1]. dotStart stores the
 * MAC and start time. dotSuccess or dotFail adds the end time (and, on fail, the description from
 * strArray[2]), bumps the matching count, writes the counts and entry to path, and removes the
 * entry.
 */
package co.rendania.blemanager.dot.bean

import co.rendania.blemanager.dot.ConsumeData
import co.rendania.blemanager.dot.LogFileUtils

class DotDiscover : BaseDot() {

    override fun dotStart(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        if(key.isNullOrBlank()) return
        log("服务发现开始 $key")
        // Loading here lets later success and fail calls update and write one running count
        // instead of rereading the file each time.
        if(rateData == null){
            rateData =  getRatedDot(path)
        }
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        consumeData.let {
            it.mac = strArray[0].toString()
            it.tStart = time
        }
    }

    override fun dotFail(strArray: Array<String?>,time: Long) {
        val key = strArray[0]
        val keyIndex = strArray[1]
        val desc = strArray[2]
        if(key.isNullOrBlank()) return
        log("服务发现失败 $key")
        // A fail with no start creates a fresh entry and is still counted and written.
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        val rateData = this.rateData ?: getRatedDot(path)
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
        log("服务发现成功 $key")
        val consumeData =
            mapConsume.getOrPut(keyIndex!!) { ConsumeData() }
        val rateData = this.rateData ?: getRatedDot(path)
        consumeData.let {
            it.tSuccess = time
            rateData.apply { success += 1 }
        }
        LogFileUtils.writeLogLine(path,rateData.toString(),consumeData.toString())
        mapConsume.remove(keyIndex)
    }
}
