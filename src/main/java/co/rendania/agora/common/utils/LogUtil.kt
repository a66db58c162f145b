/*
 * Sends tagged log messages to Logger2 and, when enabled, to rotating files on disk. `init` must
 * run first: it reads the flags and log folder from LingCastParams, creates the folder and prunes
 * old files. Until then, every level method only reports that it is uninitialized. File writes are
 * queued onto one worker thread and also take fileLock, which guards currentLogFile. A new
 * timestamp-named file starts when none exists, when the current one has vanished or when it has
 * passed 5 MB, and each new file triggers pruning down to the newest eight.
 */
package co.rendania.agora.common.utils

import android.annotation.SuppressLint
import android.content.Context
import co.rendania.agora.common.models.LingCastParams
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import app.log.Logger2
import java.io.File
import java.io.FileFilter
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object LogUtil {
    private const val TAG_PREFIX = "LC-"
    /**
     * The size is checked before each write, so a file can exceed this limit by up to one message.
     */
    private const val MAX_LOG_FILE_SIZE = 5 * 1024 * 1024 // 5MB
    private const val MAX_LOG_FILES = 8
    private const val LOG_FILE_PREFIX = "lingcast_"
    private const val LOG_FILE_EXTENSION = ".log"
    private const val EXECUTOR_SHUTDOWN_TIMEOUT = 5L

    @Volatile
    private var isInitialized = false

    @Volatile
    private var enableLogToLogCat = true

    @Volatile
    private var enableLogToFile = true

    // 用于文件操作的锁
    private val fileLock = ReentrantLock()

    @SuppressLint("ConstantLocale")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

    // 日志目录路径
    private var dirPath = ""
    private var isCustomPath = false

    // 当前正在写入的日志文件
    private val currentLogFile = AtomicReference<File>()

    /**
     * A single worker runs queued writes in submission order; its thread has priority 4 and
     * reports uncaught errors to Logger2.
     */
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "LogUtil-Worker").apply {
            priority = 4
            setUncaughtExceptionHandler { _, e ->
                Logger2.error(formatTag("LogUtils"), "Uncaught exception in worker thread: ${e.message}", e)
            }
        }
    }

    // 清理旧日志文件
    private fun cleanupOldLogs() {
        val logDir = getLogDirectory()
        if (!logDir.exists()) return

        try {
            // 日志文件过滤器
            val logFiles = logDir.listFiles(FileFilter { file ->
                file.isFile && file.name.startsWith(LOG_FILE_PREFIX) && file.name.endsWith(LOG_FILE_EXTENSION)
            }) ?: return
            // Files are sorted oldest first by modification time. With 10 matching files and a
            // limit of 8, the first 2 are deleted, and each failed deletion is only logged.
            val sortedFiles = logFiles.sortedBy { it.lastModified() }

            // 如果文件数量超过限制，删除最旧的文件
            if (sortedFiles.size > MAX_LOG_FILES) {
                val filesToDelete = sortedFiles.take(sortedFiles.size - MAX_LOG_FILES)
                filesToDelete.forEach { file ->
                    try {
                        if (!FileUtils.delete(file)) {
                            Logger2.warn(formatTag("LogUtils"), "删除旧日志文件失败: ${file.absolutePath}")
                        }
                    } catch (e: Exception) {
                        Logger2.error(formatTag("LogUtils"), "删除旧日志文件异常: ${file.absolutePath}", e)
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.error(formatTag("LogUtils"), "清理旧日志文件失败", e)
        }
    }

    // 创建新的日志文件
    private fun createNewLogFile(): File {
        val timestamp = System.currentTimeMillis()
        // Names have second precision, so two rotations in the same second resolve to the same
        // file, and writing continues in it.
        val logFile = File(getLogDirectory(), "$LOG_FILE_PREFIX${FormatUtils.formatLogFileTime(timestamp)}$LOG_FILE_EXTENSION")
        try {
            // Pruning runs after creation, so the new file counts toward the eight kept. Errors
            // are logged, and the File is returned anyway.
            FileUtils.createOrExistsFile(logFile)
            // 清理旧日志文件
            cleanupOldLogs()
        } catch (e: Exception) {
            Logger2.error(formatTag("LogUtils"), "创建日志文件失败: ${logFile.absolutePath}", e)
        }
        return logFile
    }

    // 确保日志目录存在
    private fun ensureLogDirectory() {
        val logDir = getLogDirectory()
        if (!logDir.exists()) {
            if (!logDir.mkdirs()) {
                Logger2.debug(formatTag("LogUtils"), "无法创建日志目录: ${logDir.absolutePath}")
            }
        }
    }

    private fun formatTag(tag: String): String {
        return TAG_PREFIX + tag.trim()
    }

    private fun getLogDirectory(): File {
        return File(dirPath)
    }

    private fun writeToFile(level: String, tag: String, message: String) {
        // Messages are dropped silently before `init`, when file output is off, or when no folder
        // is set.
        if (!isInitialized || !enableLogToFile || dirPath.isEmpty()) return

        executorService.execute {
            fileLock.withLock {
                try {
                    // 获取当前日志文件或创建新的
                    var logFile = currentLogFile.get()
                    if (logFile == null || !logFile.exists() || logFile.length() > MAX_LOG_FILE_SIZE) {
                        logFile = createNewLogFile()
                        currentLogFile.set(logFile)
                    }

                    // 确保父目录存在
                    if (!logFile.parentFile?.exists()!!) {
                        logFile.parentFile?.mkdirs()
                    }

                    // 写入日志
                    val timestamp = dateFormat.format(Date())
                    val logMessage = "[$timestamp][$level][${tag.trim()}] $message\n"
                    // The file is opened in append mode for each message and closed right after,
                    // so each line is written out before the next task runs.
                    FileWriter(logFile, true).use { writer ->
                        writer.write(logMessage)
                        writer.flush()
                    }
                } catch (e: Exception) {
                    Logger2.error(formatTag("LogUtils"), "写入日志文件失败", e)
                }
            }
        }
    }


    /**
     * The body is synchronized so that concurrent calls cannot interleave their settings; a later
     * call overwrites the flags and the folder.
     */
    fun init(context: Context, lingCastParams: LingCastParams) {
        synchronized(this) {
            try {
                enableLogToLogCat = lingCastParams.enableLogToLogCat
                enableLogToFile = lingCastParams.enableLogToFile
                isCustomPath = lingCastParams.customLogFileDir.isNotEmpty()
                // A custom folder is trimmed and given a trailing slash, e.g. " /data/logs "
                // becomes /data/logs/. An empty one selects Log/lingcast/ in the internal cache.
                dirPath = if (isCustomPath) lingCastParams.customLogFileDir.trim().let {
                    if (it.endsWith("/")) it else "$it/"
                } else "${PathUtils.getInternalAppCachePath()}/Log/lingcast/"

                if (enableLogToFile) {
                    ensureLogDirectory()
                    cleanupOldLogs()
                    // The flag is set before calling `d` so the completion message passes `d`'s
                    // init check and is written to the file too.
                    isInitialized = true
                    d("LogUtil", "日志系统初始化完成，日志目录：$dirPath")
                }
                // Also reached with file logging off, so Logcat-only use counts as initialized.
                isInitialized = true
            } catch (e: Exception) {
                // Any failure disables file output and leaves the level methods inert until a
                // later `init` succeeds.
                Logger2.error(formatTag("LogUtils"), "初始化日志系统失败", e)
                enableLogToFile = false
                isInitialized = false
            }
        }
    }

    fun d(tag: String = "", msg: String) {
        if (!isInitialized) {
            Logger2.debug(formatTag("LogUtils"), "LogUtil未初始化，请先调用init方法")
            return
        }
        // Each output obeys its own flag; `writeToFile` checks the file flag again before queuing.
        if (enableLogToLogCat) Logger2.debug(formatTag(tag), msg)
        if (enableLogToFile) writeToFile("D", tag, msg)
    }

    fun i(tag: String, msg: String) {
        if (!isInitialized) {
            Logger2.info(formatTag("LogUtils"), "LogUtil未初始化，请先调用init方法")
            return
        }
        if (enableLogToLogCat) Logger2.info(formatTag(tag), msg)
        if (enableLogToFile) writeToFile("I", tag, msg)
    }

    fun w(tag: String, msg: String) {
        if (!isInitialized) {
            Logger2.warn(formatTag("LogUtils"), "LogUtil未初始化，请先调用init方法")
            return
        }
        // Warnings, like errors, skip the Logcat flag and always reach Logger2; `writeToFile`
        // still applies the file flag.
        Logger2.warn(formatTag(tag), msg)
        writeToFile("W", tag, msg)
    }

    fun e(tag: String, msg: String, throwable: Throwable? = null) {
        if (!isInitialized) {
            Logger2.error(formatTag("LogUtils"), "LogUtil未初始化，请先调用init方法")
            return
        }
        var fullMessage = msg
        if (throwable != null) {
            // The stack trace goes into the file text, while Logger2 also receives the throwable
            // itself.
            fullMessage += "\n${throwable.stackTraceToString()}"
        }
        Logger2.error(formatTag(tag), fullMessage, throwable)
        writeToFile("E", tag, fullMessage)
    }

    fun isLogEnabled(): Boolean = enableLogToLogCat

    fun shutdown() {
        try {
            executorService.shutdown()
            // Waits up to five seconds for queued writes, then calls `shutdownNow`. Nothing in
            // this object recreates the executor afterwards.
            if (!executorService.awaitTermination(EXECUTOR_SHUTDOWN_TIMEOUT, TimeUnit.SECONDS)) {
                executorService.shutdownNow()
            }
        } catch (e: Exception) {
            Logger2.error(formatTag("LogUtils"), "关闭日志系统失败", e)
            executorService.shutdownNow()
        }
    }
}
