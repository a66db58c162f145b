/*
 * Samples this app's CPU and memory use on a background HandlerThread at a fixed interval and
 * appends each time-stamped sample to text files in a perf_logs folder under LogUtil.LOG_DIR. init
 * must run first: it creates the folder and picks the newest existing log file, or a new one.
 * Until then, log does nothing. start posts a Runnable that reposts itself, and stop clears the
 * queue and quits the thread. A file is replaced once it passes 10 MB, and older files beyond ten
 * are deleted.
 */
package com.rendania.upup.comm.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.log.LogUtil
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 性能日志
 */
object PerformanceLogger {
    /**
     * Lazy so the context is read on first use; the safe cast can leave null, and callers reach it
     * only through ?. calls.
     */
    private val activityManager by lazy {
        BaseApp.context().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
    }
    private lateinit var logDir: File
    private var currentLogFile: File? = null
    /**
     * One Date is reused by log, with its time reset before each format, instead of allocating one
     * per line.
     */
    private val date = Date()
    private val formatter = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    private var handlerThread = HandlerThread("PerfLogger").apply { start() }
    /**
     * Volatile because start can replace the handler from a caller thread while the reposting task
     * reads it on the logger thread.
     */
    @Volatile
    private var handler = Handler(handlerThread.looper)
    private val coreSize by lazy { Runtime.getRuntime().availableProcessors() }

    private const val LOG_FILE_PREFIX = "perf_log_"
    private const val LOG_FILE_SUFFIX = ".txt"
    private const val LOG_DIR_NAME = "perf_logs"
    /**
     * Byte count, compared against File.length().
     */
    private const val MAX_FILE_SIZE = 10 * 1024 * 1024
    private const val MAX_FILE_COUNT = 10


    /**
     * 创建新的日志文件
     */
    private fun createNewLogFile(): File {
        // Names have one-second resolution, so two calls in the same second give the same name,
        // and createNewFile then leaves the existing file as is.
        val timestamp = SimpleDateFormat(
            "yyyyMMdd_HHmmss",
            Locale.getDefault()
        ).format(java.util.Date())
        return File(logDir, "$LOG_FILE_PREFIX$timestamp$LOG_FILE_SUFFIX").apply {
            createNewFile()
        }
    }

    /**
     * 删除过期的日志文件
     */
    private fun deleteOldLogsIfNeeded() {
        // Oldest first by modification time; a null listing (missing folder or I/O error) ends the
        // method.
        val files = logDir.listFiles { file ->
            file.name.startsWith(LOG_FILE_PREFIX) && file.name.endsWith(LOG_FILE_SUFFIX)
        }?.sortedBy { it.lastModified() } ?: return

        if (files.size > MAX_FILE_COUNT) {
            // For example, 12 matching files gives take(2), deleting the two oldest and leaving
            // 10.
            files.take(files.size - MAX_FILE_COUNT).forEach { it.delete() }
        }
    }

    /**
     * 统计 CPU 使用率
     */
    private fun getCpuUsageByTop(): Float {
        val pid = Process.myPid().toString()
        var process: java.lang.Process? = null
        try {
            // Runs top once and scans for the row whose first column equals this process id.
            process = Runtime.getRuntime().exec("top -n 1")
            process.inputStream.bufferedReader().useLines { lines ->
                for (line in lines) {
                    val cols = line.trim().split(Regex("\\s+"))
                    if (cols[0] == pid) {
                        // Typically CPU% column is at index 8
                        if (cols.size >= 9) {
                            return cols[8].replace("%", "").toFloatOrNull() ?: -1f
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Also runs on the early return from inside useLines, so the top process is ended on
            // every path.
            process?.destroy()
        }
        return -1f
    }

    /**
     * 从已有的日志文件夹获取最新的一个
     */
    private fun getLatestLogFile(): File? {
        // Newest by modification time, or null when there are no matching files or listing fails.
        return logDir.listFiles { file ->
            file.name.startsWith(LOG_FILE_PREFIX) && file.name.endsWith(LOG_FILE_SUFFIX)
        }?.sortedByDescending { it.lastModified() }?.firstOrNull()
    }


    private fun getSystemMemoryUsage(): String {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(memoryInfo)
        // Bytes to MB as a float.
        val totalMem = memoryInfo.totalMem / (1024 * 1024f)
        val availMem = memoryInfo.availMem / (1024 * 1024f)
        return "使用内存半分比：${(totalMem - availMem) / totalMem * 100}%，可用内存百分比：${availMem / totalMem * 100}%，总内存：${totalMem}"
    }

    /**
     * 初始化
     */
    fun init() {
        logDir = File(LogUtil.LOG_DIR, LOG_DIR_NAME).apply {
            if (!exists()) mkdirs()
        }
        // Lets a new launch keep appending to the last file instead of starting another.
        currentLogFile = getLatestLogFile() ?: createNewLogFile()
    }

    /**
     * 记录日志
     * @param content
     */
    fun log(content: String) {
        if (!::logDir.isInitialized) return
        val file = currentLogFile ?: createNewLogFile().also { currentLogFile = it }

        // The size is checked before writing; once over the limit, later calls use the new file
        // and the folder is pruned.
        if (file.length() > MAX_FILE_SIZE) {
            currentLogFile = createNewLogFile()
            deleteOldLogsIfNeeded()
        }

        date.time = System.currentTimeMillis()
        file.appendText("${formatter.format(date)} $content\n")
    }

    /**
     * 获取 APP 内存使用信息
     */
    private fun logPerformance() {
        val cpuUsage = getCpuUsageByTop()
        val memInfos = activityManager?.getProcessMemoryInfo(intArrayOf(Process.myPid()))
        if (memInfos != null) {
            // totalPss is in KB, so dividing by 1024 gives MB.
            val memUsage = memInfos[0].totalPss / 1024f // 返回kb
            val timeStamp = formatter.format(Date())
            val sb = StringBuilder()
            sb.append(timeStamp).append(" ")
            // Each core counts as 100%, so 8 cores gives 800%.
            sb.append("CPU总百分比:").append("${coreSize * 100}%").append(" ")
            sb.append("APP CPU占用百分比:").append("%.2f".format(cpuUsage)).append("%").append(" ")
            sb.append("APP 内存使用:").append(memUsage).append("MB").append(" ")
            sb.append("系统内存情况[${getSystemMemoryUsage()}]\n")
            // Write errors are caught here so one failure does not stop the repeating task.
            try {
                log(sb.toString())
            } catch (e: Exception) {
                "写性能日志失败".logE()
            }
        }
    }

    /**
     * 开启日志
     * @param intervalMs
     */
    fun start(intervalMs: Long = 10_000L) {
        // Each run reposts after it finishes, so the period is intervalMs plus the time taken by
        // top and the file write; calling start twice runs two chains.
        val task = object : Runnable {
            override fun run() {
                logPerformance()
                handler.postDelayed(this, intervalMs)
            }
        }
        // post returns false once the looper has quit after stop, so a fresh thread and handler
        // are built and the task is posted again.
        if (!handler.post(task)) {
            handlerThread = HandlerThread("PerfLogger").apply { start() }
            handler = Handler(handlerThread.looper)
            handler.post(task)
        }
    }

    /**
     * 停止日志
     */
    fun stop() {
        handler.removeCallbacksAndMessages(null)
        // quitSafely still delivers messages already due, but the removal above has cleared them.
        handlerThread.quitSafely()
    }

}
