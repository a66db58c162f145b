/*
 * Base for the BLE event recorders: callers report start, success, fail and end through the do*
 * methods, which hand the matching dot* hook to runWithExceptionHandling. Subclasses override the
 * hooks, track each in-flight operation as a ConsumeData in mapConsume, and may keep running
 * success and fail counts in rateData, loaded from the file at path.
 */
package co.rendania.blemanager.dot.bean

import app.log.Logger2
import co.rendania.blemanager.dot.ConsumeData
import co.rendania.blemanager.dot.DotExceptionHandle
import co.rendania.blemanager.dot.LogFileUtils
import co.rendania.blemanager.dot.RateData
import java.util.Hashtable

abstract class BaseDot : DotExceptionHandle() {
    val TAG = "BleAnalyzer"
    private var openLog = true

    fun log(msg: String) {
        if (openLog) Logger2.log(TAG, msg)
    }

    var path : String = ""
    /**
     * Clearing rateData makes the next start hook reload the counts from the new file.
     */
    fun setFilePath(path: String) {
        this.path = path
        rateData = null
    }

    /**
     * Splits the whole text on commas and takes the part after the full-width colon in fields 1
     * and 2. For example, "a,b：3,c：1" gives success 3 and fail 1. Blank text returns a default
     * RateData, and non-blank text with fewer than three fields throws.
     */
    fun getRatedDot(fileName: String) : RateData {
        // 内容为空时返回默认值
        val textLines = LogFileUtils.readFile(fileName).removeSuffix("\n")
        log("文件第一行内容："+textLines)
        val rateData = RateData()
        if(textLines.trim().isEmpty()) return rateData
        val lines = textLines.split(",")
        rateData.success = lines[1].split("：")[1].toInt()
        rateData.fail = lines[2].split("：")[1].toInt()
        return rateData
    }

    var rateData : RateData? = null

    var mapConsume = Hashtable<String, ConsumeData>()

    fun doStart(strArray: Array<String?>,time: Long) {
        runWithExceptionHandling { dotStart(strArray,time) }
    }

    fun doSuccess(strArray: Array<String?>,time: Long) {
        runWithExceptionHandling { dotSuccess(strArray,time) }
    }

    fun doFail(strArray: Array<String?>,time: Long) {
        runWithExceptionHandling { dotFail(strArray,time) }
    }

    fun doEnd(strArray: Array<String?>,time: Long) {
        runWithExceptionHandling { dotEnd(strArray,time) }
    }


    open fun dotStart(strArray: Array<String?>,time: Long) {}

    open fun dotSuccess(strArray: Array<String?>,time: Long) {}

    open fun dotFail(strArray: Array<String?>,time: Long) {}

    open fun dotEnd(strArray: Array<String?>,time: Long) {}
}
