/*
 * Base for the event recorders: callers use the do* methods, which run the matching dot* hook
 * (empty by default) inside runWithExceptionHandling. Subclasses keep open records in mapConsume
 * and cache counts in rateData, read back from the first line of the file at path.
 */
package co.rendania.btkit.dot.bean

import app.log.Logger2
import co.rendania.btkit.dot.ConsumeData
import co.rendania.btkit.dot.DotExceptionHandle
import co.rendania.btkit.dot.LogFileUtils
import co.rendania.btkit.dot.RateData
import java.util.Hashtable

abstract class BaseDot : DotExceptionHandle() {

    val TAG = "BleAnalyzer"
    private var openLog: Boolean = false
    /**
     * Open records between a start and its outcome; Hashtable accepts no null key or value.
     */
    var mapConsume = Hashtable<String, ConsumeData>()
    var rateData: RateData? = null
    var path: String = ""


    open fun dotStart(strArray: Array<String?>, time: Long) {}
    open fun dotFail(strArray: Array<String?>, time: Long) {}
    open fun dotSuccess(strArray: Array<String?>, time: Long) {}
    open fun dotEnd(strArray: Array<String?>, time: Long) {}

    fun doStart(strArray: Array<String?>, time: Long) {
        runWithExceptionHandling {
            dotStart(strArray, time)
        }
    }

    fun doFail(strArray: Array<String?>, time: Long) {
        runWithExceptionHandling {
            dotFail(strArray, time)
        }
    }

    fun doSuccess(strArray: Array<String?>, time: Long) {
        runWithExceptionHandling {
            dotSuccess(strArray, time)
        }
    }

    fun doEnd(strArray: Array<String?>, time: Long) {
        runWithExceptionHandling {
            dotEnd(strArray, time)
        }
    }

    fun setFilePath(path: String) {
        this.path = path
        // Drops the cached counts so the next start rereads them from the new file.
        rateData = null
    }

    fun getRatedDot(fileName: String): RateData {
        var content = LogFileUtils.readFile(fileName).substringBefore("\n")
        log("文件第一行内容：$content")
        var rateData = RateData()
        if (content.trim().isNullOrEmpty()) {
            return rateData
        }
        var split = content.split(",")
        // Takes the number after the full-width colon in the second and third comma fields: a
        // first line "x,a：5,b：2" gives success 5, fail 2. Fewer fields or a non-numeric count
        // throws.
        rateData.success = split[1].split("：")[1].toInt()
        rateData.fail = split[2].split("：")[1].toInt()
        return rateData
    }


    fun log(msg: String) {
        if (openLog) {
            Logger2.log(this.TAG, msg)
        }
    }
}
