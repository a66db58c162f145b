/*
 * Converts between Date, Calendar, epoch milliseconds and formatted strings, reads parts of the
 * current clock, and turns durations into display text. Each call builds its own SimpleDateFormat
 * or DateTimeFormatter, so no formatter state is shared between calls. Most parsing helpers catch
 * ParseException and fall back to the current time, so callers cannot tell a failed parse from a
 * real "now". getExcerptDate drives getSomedayDate with one shared Calendar.
 * convertStandardDateToString chains getDateFromDateString into getTimeShowText.
 */
package com.rendania.upup.base.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

object DateUtils {
    /**
     * 判断两个日历中的日期是否为同一天
     */
    fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        // Compares era, year and day-of-year, each read in its own calendar's time zone, so two
        // calendars in different zones can disagree about the same instant.
        return (cal1[Calendar.ERA]
                == cal2[Calendar.ERA] && cal1[Calendar.YEAR] == cal2[Calendar.YEAR] //同一年
                && cal1[Calendar.DAY_OF_YEAR] == cal2[Calendar.DAY_OF_YEAR])
        //同一天
    }

    fun isSameDay(date1: Date, date2: Date): Boolean {
        // Both dates are moved into the system default zone before comparison, so the result
        // depends on the device's zone.
        val localDate1 = date1.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        val localDate2 = date2.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()
        return localDate1.isEqual(localDate2)
    }

    /**
     * 根据语言，获取最合理的日期转换格式
     */
    private fun getDateFormatInLanguage(
        formatter: String,
        defFormatter: DateTimeFormatter
    ): DateTimeFormatter {
        // Only the slash date-time pattern and the dash or slash date patterns are recognised; a
        // dash date is rewritten to slashes, and any other string yields defFormatter.
        return when (formatter) {
            "yyyy/MM/dd HH:mm" -> {
                DateTimeFormatter.ofPattern(formatter)
            }

            "yyyy-MM-dd", "yyyy/MM/dd" -> {
                DateTimeFormatter.ofPattern("yyyy/MM/dd")
            }

            else -> {
                defFormatter
            }
        }
    }

    /**
     * 将标准日期字符串按 pattern 格式转换为显示文本
     */
    fun convertStandardDateToString(date: String?, pattern: String? = null): String {
        if (date.isNullOrEmpty()) {
            return ""
        }
        // Parses as UTC through getDateFromDateString, then renders in the system zone, so a value
        // near midnight UTC can show on a different day; a failed parse shows the current time.
        val converData = getTimeShowText(getDateFromDateString(date), pattern)
        logD("date = $date,pattern = $pattern, convertStandardDateToString: $converData")
        return converData
    }

    /**
     * 在日期上增加指定天数
     */
    fun addDaysToDate(date: Date, daysToAdd: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Adding to DAY_OF_MONTH carries into month and year, e.g. 31 January plus 1 gives 1
        // February; negative counts go backwards.
        calendar.add(Calendar.DAY_OF_MONTH, daysToAdd)
        return calendar.time
    }

    /**
     * 获取当前日期 MM-DD
     * @return
     */
    fun getCurDate(): String {
        val sdf = SimpleDateFormat("MM-dd", Locale.CHINA)
        return sdf.format(Date())
    }

    /**
     * 获取当前日期时间 MM-dd HH:mm
     * @return
     */
    fun getCurDateTime(): String {
        val sdf = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
        return sdf.format(Date())
    }

    /**
     * 获取当前时间 HH:mm
     * @return
     */
    fun getCurTime(): String {
        val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
        return sdf.format(Date())
    }

    /**
     * 获取当前星期
     * @return
     */
    fun getCurWeek(): String {
        val weekDays = arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val cal = Calendar.getInstance()
        cal.time = Date()

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index 0..6
        // into the Sunday-first array, e.g. Monday 2 maps to index 1.
        var w = cal[Calendar.DAY_OF_WEEK] - 1
        if (w < 0)
            w = 0

        return weekDays[w]
    }

    /**
     * 获取当前的星期数
     * @return
     */
    fun getCurWeekToInt(): Int {
        val cal = Calendar.getInstance()
        cal.time = Date()

        // Returns 0 for Sunday through 6 for Saturday, the same index getCurWeek uses.
        var w = cal[Calendar.DAY_OF_WEEK] - 1
        if (w < 0)
            w = 0

        return w
    }

    /**
     * 获取完成的日期时间格式化字符串
     *
     * @return 格式化后的日期时间字符串
     * @param timestamp
     * @param dateFormat
     */
    fun getDateFormatString(timestamp: Long, dateFormat: String): String {
        // Uses the device's default time zone; only the locale is fixed.
        val formatter = SimpleDateFormat(dateFormat, Locale.CHINESE)
        return formatter.format(Date(timestamp))
    }

    /**
     * 将标准时间字符串转换成Date
     *
     * @param dateString 需要转换的标准时间字符串
     * @param dateFormat 日期时间格式（时间类型）yyyy-MM-dd'T'HH:mm:ss.SSS'+'00:00
     * @return 返回Date
     */
    fun getDateFromDateString(
        dateString: String?, dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'+'00:00"
    ): Date {
        // A null or empty string yields the current time rather than an error.
        if (dateString.isNullOrEmpty())
            return Date()
        val dateFormatter = SimpleDateFormat(dateFormat)
        // The pattern quotes +00:00 as literal text, so the zone must be set to UTC here or the
        // wall-clock value would be read in the device zone.
        dateFormatter.timeZone = TimeZone.getTimeZone("UTC")
        var date = Date()
        try {
            date = dateFormatter.parse(dateString)
        } catch (e: ParseException) {
            // On failure the current time set above is returned.
            e.printStackTrace()
        }
        return date
    }

    /**
     * 将标准时间字符串转换成毫秒时间戳
     *
     * @param dateString 需要转换的标准时间
     * @param dateFormat 日期时间格式（时间类型）
     * @return 返回毫秒时间戳
     */
    fun getDateStringToDate(dateString: String, dateFormat: String): Long {
        val dateFormatter = SimpleDateFormat(dateFormat, Locale.getDefault())
        var date = Date()
        try {
            // Parsed in the default zone and locale; a failed parse returns the current time in
            // milliseconds.
            date = dateFormatter.parse(dateString)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date.time
    }

    /**
     * 获取当前日，格式为 02
     *
     * @return 日
     */
    fun getDay(): String {
        val sdf = SimpleDateFormat("dd", Locale.CHINA)
        return sdf.format(Date())
    }

    /**
     * 获取当前天已经过去多少秒
     *
     * @return Long
     */
    fun getDaySecondsPassed(): Long {
        val formatter = SimpleDateFormat("HH:mm:ss", Locale.CHINESE)
        // Formats the current wall clock as HH:mm:ss and converts it, e.g. 01:02:03 gives 3723
        // seconds.
        return hourMinuteAndSecond2Second(formatter.format(Date()))
    }

    /**
     * 获取播放时间
     *
     * @param millisecond 时长（毫秒）
     * @return
     */
    fun getElapsedTime(millisecond: Long): String {
        // Minutes and seconds are remainders after removing whole hours and whole minutes, e.g.
        // 3,725,000 ms gives 1 h, 62-60=2 min, 3725-3720=5 s, so "01:02:05"; under an hour,
        // 125,000 ms gives "02:05".
        val hours = TimeUnit.MILLISECONDS.toHours(millisecond)
        val min =
            TimeUnit.MILLISECONDS.toMinutes(millisecond) - TimeUnit.HOURS.toMinutes(hours) //获取分钟
        val sec =
            TimeUnit.MILLISECONDS.toSeconds(millisecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(
                millisecond)) //获取秒
        if (hours > 0)
            return "%02d:%02d:%02d".format(hours, min, sec)


        return "%02d:%02d".format(min, sec)
    }

    /**
     * 根据间隔天数获取连续的日期列表
     *
     * @param isFuture   true 向之后取日期，false 向之前取日期
     * @param interval   与今天间隔的天数
     * @param size       获取日期数量
     * @param dateFormat 日期时间格式（输出的日期格式）
     * @return 格式化后的日期字符串列表
     */
    fun getExcerptDate(
        isFuture: Boolean, interval: Int,
        size: Int, dateFormat: String
    ): List<String> {
        // These checks throw before any date work, so a negative interval or a size under 1 never
        // reaches the loops.
        if (interval < 0) throw RuntimeException("\"interval\" it can't be less than 0")
        if (size < 1) throw RuntimeException("\"size\" it can't be less than 1")
        val sdf = SimpleDateFormat(dateFormat, Locale.CHINESE)
        val calendar = Calendar.getInstance()
        // Day-of-year and year are captured once; getSomedayDate resets the shared calendar to
        // them before each offset, so offsets do not accumulate.
        val currentDayOfYear =
            calendar[Calendar.DAY_OF_YEAR] //get current day.(get days count since this year ris up)
        val currentYear = calendar[Calendar.YEAR]

        //Init Day array,include there are contains in this time cycle.
        val dayList: MutableList<String> = ArrayList()
        if (isFuture) {
            // Future offsets run from interval to interval+size-1, e.g. interval 1 and size 3 give
            // days +1, +2, +3.
            for (i in interval..<size + interval) {
                val formatDate = getSomedayDate(i, calendar, currentDayOfYear, currentYear)
                dayList.add(sdf.format(formatDate))
            }
        } else {
            // Past offsets count down from -interval for size days, e.g. interval 0 and size 3
            // give today, -1, -2.
            for (i in -interval downTo -interval - size + 1) {
                val formatDate = getSomedayDate(i, calendar, currentDayOfYear, currentYear)
                dayList.add(sdf.format(formatDate))
            }
        }

        return dayList
    }

    /**
     * 按指定格式格式化日期，格式错误时返回 "Format Error"
     */
    fun getFormatString(date: Date, dateFormatStr: String = "yyyy/MM/dd HH:mm:ss"): String {
        return try {
            // An invalid pattern makes the SimpleDateFormat constructor throw, which is caught and
            // reported as the fixed text.
            SimpleDateFormat(dateFormatStr).format(date)
        } catch (e: Exception) {
            logE("Format Error: $e")
            "Format Error"
        }
    }

    /**
     * 按 pattern 格式显示时间，pattern 为空时使用 yyyy/MM/dd HH:mm
     */
    fun getTimeShowText(date: Date, pattern: String? = null): String {
        val time = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
        // Unlike getFormatString, a bad pattern here propagates as an exception.
        return time.format(DateTimeFormatter.ofPattern(pattern ?: "yyyy/MM/dd HH:mm"))
    }

    /**
     * 时间从 时/分/秒 格式转成秒数
     */
    fun hourMinuteAndSecond2Second(date: String): Long {
        val array = date.split(":")
        // Expects at least three colon-separated numeric parts; fewer parts or non-digits throw.
        return array[0].toLong() * 60 * 60 + array[1].toLong() * 60 + array[2].toLong()
    }

    fun minutes2Days(minutes: Long): Float {
        // e.g. 2880 minutes gives 2.0 days.
        return minutes.toFloat() / 60 / 24
    }

    /**
     * String类型转换为Date类型
     *
     * @param str format格式的时间字符串
     * @param format 时间格式
     * @return
     */
    fun strToDate(str: String, format: String): Date {
        val formatter = SimpleDateFormat(format, Locale.getDefault())
        // On parse failure the current time is returned.
        var date = Date()
        try {
            date = formatter.parse(str)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return date
    }

    /**
     * 按照日期格式
     * 字符串转换成日期 将String类型转化到Calendar类型,
     *
     * @param string 需要转换的字符串
     * @param format 日期格式
     * @return Calendar对象，解析失败时为当前时间
     */
    fun stringToCalendar(string: String, format: String): Calendar {
        val sdf = SimpleDateFormat(format, Locale.CHINESE)
        val calendar: Calendar
        try {
            // Returns a fresh calendar at the current time when parsing fails.
            val date = sdf.parse(string)
            calendar = Calendar.getInstance()
            calendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
            return Calendar.getInstance()
        }
        return calendar
    }

    /**
     * 获取某一天的日期
     *
     * @param numberOfDaysBetween 按照当前日向之前或向之后的间隔
     * @param calendar calnedar对象
     * @param currentDayOfYear 当前是当年的第几天
     * @param currentYear 当前年份
     * @return long 从1970年以来到所获取的日期的毫秒
     */
    fun getSomedayDate(
        numberOfDaysBetween: Int,
        calendar: Calendar,
        currentDayOfYear: Int,
        currentYear: Int
    ): Long {
        //set the current date
        calendar[Calendar.DAY_OF_YEAR] = currentDayOfYear //set the current day
        // Resetting day and year first makes repeated calls on the same calendar independent; the
        // time of day is left as it was.
        calendar[Calendar.YEAR] = currentYear

        // Calendar is lenient by default, so a day beyond the year's range rolls into the next or
        // previous year, e.g. day 365 plus 3 in a 365-day year becomes 3 January of the next year.
        calendar[Calendar.DAY_OF_YEAR] = numberOfDaysBetween + calendar[Calendar.DAY_OF_YEAR]

        // Mutates the caller's calendar and returns its epoch milliseconds.
        return calendar.time.time
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间字符串转换为指定格式
     *
     * @param timestamp 时间字符串，格式：yyyy-MM-dd HH:mm:ss
     * @param dateFormat 输出的日期格式
     * @return 格式化后的字符串
     */
    fun getStringFormatString(timestamp: String?, dateFormat: String): String {
        if (timestamp.isNullOrEmpty())
            return ""
        val originalFormatter: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        var date = Date()
        try {
            // A parse failure leaves the current time, which is then formatted as if it were the
            // input.
            date = originalFormatter.parse(timestamp)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        val targetFormatter = SimpleDateFormat(dateFormat, Locale.CHINA)
        return targetFormatter.format(date)
    }

    fun getTimePair(time: Int): Pair<Int, Int> {
        // e.g. 135 minutes gives (2, 15); Kotlin division truncates toward zero, so -75 gives (-1,
        // -15).
        val hour: Int = time / 60
        val minute: Int = time % 60
        return hour to minute
    }

    fun getFormatTime(time: Long): String {
        val minute = time / 60
        val seconds = time % 60
        // Values are not zero-padded, e.g. 125 gives 2′5″.
        return "$minute′$seconds″"
    }

    fun getCurHour(): String {
        val formatter = SimpleDateFormat("HH", Locale.CHINA)
        val curDate = formatter.format(Date())
        val hour = curDate.toInt()
        // HH yields 0..23, and each hour falls into one bucket, e.g. 12 gives 中午 and 18 gives 晚上.
        return when (hour) {
            in 0..4 -> "夜间"
            in 5..8 -> "早上"
            in 9..10 -> "上午"
            in 11..12 -> "中午"
            in 13..17 -> "下午"
            in 18..24 -> "晚上"
            else -> ""
        }

    }

    fun getGapTime(millisecond: Long): String {
        // Hours are not wrapped at 24, e.g. 90,061,000 ms gives "25:01:01".
        val hours = TimeUnit.MILLISECONDS.toHours(millisecond)
        val min =
            TimeUnit.MILLISECONDS.toMinutes(millisecond) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisecond)
            ) //获取分钟
        val sec = (TimeUnit.MILLISECONDS.toSeconds(millisecond)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisecond)))

        return "%02d:%02d:%02d".format(hours, min, sec)
    }

    fun getGapTimeMS(millisecond: Long): String {
        // Subtracting and then adding back the whole-hour minutes leaves total minutes, so
        // 3,725,000 ms gives "62:05" with no hour field.
        val min =
            TimeUnit.MILLISECONDS.toMinutes(millisecond) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisecond)
            ) + TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisecond)
            )//获取分钟
        val sec = (TimeUnit.MILLISECONDS.toSeconds(millisecond)
                - TimeUnit.MINUTES.toSeconds(
            TimeUnit.MILLISECONDS.toMinutes(
                millisecond
            )
        )) //获取秒

        return "%02d:%02d".format(min, sec)
    }

    /**
     * 将毫秒时长向上取整，返回单位为分钟的数
     */
    fun getGapTimeMinutes(millisecond: Long): String {
        // Milliseconds are first truncated to whole seconds, then divided by 60 and rounded up,
        // e.g. 61,500 ms is 61 s, giving 2min, while 60,999 ms is 60 s, giving 1min.
        return "" + ceil(
            TimeUnit.MILLISECONDS.toSeconds(
                millisecond
            ).toDouble() / 60
        ).toInt() + "min"
    }

    /**
     * 获取月份的字符串，格式为01
     *
     * @return
     */
    fun getMonth(): String {
        // Two-digit current month in the device's default zone.
        val sdf = SimpleDateFormat("MM", Locale.CHINA)
        return sdf.format(Date())
    }

}
