/*
 * Formats a millisecond timestamp as MMdd_HHmmss in the default time zone for log file names, so 5
 * March 14:07:09 becomes 0305_140709.
 */
package co.rendania.agora.common.utils

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

/**
 * 格式化日志文件时间
 * @param timestamp 时间戳
 * @return 格式化后的时间值
 */
object FormatUtils {
    @SuppressLint("SimpleDateFormat")
    fun formatLogFileTime(timestamp: Long): String {
        val date = Date(timestamp)
        val format = SimpleDateFormat("MMdd_HHmmss")
        return format.format(date)
    }
}
