/*
 * Records one timed device operation and formats it as a log line. The duration runs from tStart
 * to tSuccess, or to tFail when tSuccess is zero, so a zero tSuccess marks a failure.
 */
package co.rendania.blemanager.dot

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

data class ConsumeData(
    var mac: String = "",
    var type: String? = "",// 设备类型
    var tStart: Long = 0, // 起始时间
    var tSuccess: Long = 0, // 完成时间 (成功)
    var tFail: Long = 0, // 错误时间 (失败)
    var desc: String? = "",
) {
    /**
     * Example: tStart 1000, tSuccess 0, tFail 1450 gives 450.
     */
    val consumeTime: Long
        get() = (if (tSuccess == 0L) tFail else tSuccess) - tStart

    override fun toString(): String {
        // The 耗时:<n>ms piece is the pattern LogFileUtils averages. A negative value, as when both
        // end times are zero, does not match it.
        val ct = if(tSuccess == 0L) (tFail - tStart) else (tSuccess - tStart) // 整个过程用时
        return "开始时间:" + timeStamp2Date(tStart) +
                ", ${if(tSuccess == 0L) "失败时间:" + timeStamp2Date(tFail) else "成功时间:" + timeStamp2Date(tSuccess)}" +
                ", mac:$mac," + "${
                    if (type.isNullOrEmpty().not()) {
                        " type:$type,"
                    } else {
                        ""
                    }
                }" + " 耗时:$ct" + "ms," + "${
                    if (desc.isNullOrEmpty().not()) {
                        " desc:$desc,"
                    } else {
                        ""
                    }
                }" + " 是否成功：${tSuccess != 0L}"
    }

    companion object {
        /**
         * Formats only the time of day in the default time zone. A new formatter is made on each
         * call, since SimpleDateFormat is not thread-safe.
         */
        @SuppressLint("SimpleDateFormat")
        fun timeStamp2Date(timeStamp: Long): String =
            SimpleDateFormat(
                "HH:mm:ss.SSS",
            ).format(Date(timeStamp))
    }
}
