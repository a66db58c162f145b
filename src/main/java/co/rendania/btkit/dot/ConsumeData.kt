/*
 * Records the start and the success or failure timestamps of one operation on a device address,
 * and renders them as a one-line log entry with the elapsed milliseconds.
 */
package co.rendania.btkit.dot

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

data class ConsumeData(
    var mac: String = "",
    var type: String? = "",
    var tStart: Long = 0L,
    var tSuccess: Long = 0L,
    var tFail: Long = 0L,
    var desc: String? = ""
) {
    companion object {
        @SuppressLint("SimpleDateFormat")
        fun timeStamp2Date(timeStamp: Long): String {
            // A new formatter is built on each call, so no SimpleDateFormat instance is shared
            // between callers.
            val sdf = SimpleDateFormat("HH:mm:ss.SSS")
            return sdf.format(Date(timeStamp))
        }
    }

    override fun toString(): String {
        // A zero tSuccess counts as failure, so elapsed time comes from tFail; e.g. tStart 1000,
        // tSuccess 0, tFail 1250 gives 250.
        val consume = if (tSuccess == 0L) tFail - tStart else tSuccess - tStart
        val endTime =
            if (tSuccess == 0L) "失败时间:${timeStamp2Date(tFail)}" else "成功时间:${
                timeStamp2Date(
                    tSuccess
                )
            }"
        val result = tSuccess != 0L
        // An empty or null type or desc is left out of the line entirely.
        return "开始时间:${timeStamp2Date(tStart)}, $endTime, mac:${mac}," +
                "${type?.takeIf { it.isNotEmpty() }?.let { " type:${it},"} ?: ""}" +
                " 耗时:$consume" +
                "ms,${desc?.takeIf { it.isNotEmpty() }?.let { " desc:${it},"} ?: ""} 是否成功：${result}"
    }
}
