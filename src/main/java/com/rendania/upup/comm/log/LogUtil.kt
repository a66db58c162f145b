/*
 * Manages log files on the device. It picks a log directory, reuses or creates the current .log
 * file, prunes old files, and starts a logcat process that writes into the chosen file. getLogFile
 * chooses the file and startRecord begins writing to it. isFirstInit makes getLogFile start a
 * fresh file rather than reuse an existing one. The object also builds a text summary of the user
 * and device for the log.
 */
package com.rendania.upup.comm.log

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.logI
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LogUtil {

    const val TAG : String = "日志工具"
    private const val MaxSize = 10 * 1024 * 1024

    /**
     * This is evaluated once per process, so changing CACHE_ALL_FILE later does not move the
     * directory until the app restarts. The path ends in "/", so file names are appended to it
     * directly.
     */
    val LOG_DIR: String by lazy {
        if (SpUtils.getBoolean("CACHE_ALL_FILE", false)) {
            "${PathUtils.getExternalAppFilesPath()}/userlog/"
        } else {
            "${PathUtils.getInternalAppCachePath()}/Log/"
        }
    }

    /**
     * This flag is cleared only on the branch of getLogFile where files already exist. If the
     * directory starts empty, the next call also creates a new file.
     */
    var isFirstInit = true


    // 文件名为：年月日-时_分_秒
    @SuppressLint("SimpleDateFormat")
    private fun createLogFile(): File {
        return try {
            val date = Date()
            // A file created at 14:05:09 gets a name ending in "-14_05_09.log". Two calls within
            // the same second resolve to the same name, and createOrExistsFile keeps the file that
            // already exists.
            val dateFormat = SimpleDateFormat("yyyyMMdd-HH_mm_ss")
            val formattedDate = dateFormat.format(date)

            val fileName = "$LOG_DIR$formattedDate.log"
            val newLogFile = File(fileName)

            FileUtils.createOrExistsFile(FileUtils.getFileByPath(fileName))

            // Pruning runs after the new file exists, so the new file counts toward the limit.
            newLogFile.parent?.let {
                deleteOldRecord(it)
            }

            return newLogFile
        } catch (e: IOException) {
            e.printStackTrace()
            // If an IOException escapes, this returns the error.log path in LOG_DIR. That file is
            // neither created nor pruned here.
            return File("${LOG_DIR}error.log")
        }
    }

    // 日志文件超过 8 个且未开启全部缓存时，删除最旧的一个
    private fun deleteOldRecord(dirPath: String) {
        // walkTopDown also descends into subdirectories, so .log files found there are counted
        // too.
        val longList = File(dirPath).walkTopDown().filter { it.name.endsWith(".log") }
        val sortedList = longList.sortedBy { it.lastModified() }

        val cacheAllFile = SpUtils.getBoolean("CACHE_ALL_FILE", false)
        logD("cacheAllFile = $cacheAllFile")

        // Pruning needs 9 or more files, and each call deletes at most one.
        if ((sortedList.toList().size > 8) && !cacheAllFile) {
            val minFile = sortedList.minOrNull()
            minFile?.name
            // minOrNull compares File objects by path, not by the lastModified order above.
            // Because names start with the timestamp, the lexically smallest path is the
            // earliest-named log.
            sortedList.minOrNull()?.delete()
        }
    }

    /**
     * The summary is logged only when isAppInitLog is true, but it is returned either way. Without
     * user info, the ID, name and IM_ID fields print as "null".
     */
    fun getUserDeviceInfo(isAppInitLog: Boolean = true): String {
        val deviceInfo = buildString {
            val date = Date()
            val systemLanguage = Locale.getDefault()
            val id = LoginServiceImplWrap.getUserInfo()?.id
            val name = LoginServiceImplWrap.getUserInfo()?.nickname
            val im_id = LoginServiceImplWrap.getUserInfo()?.imId

            val manufacturer = Build.MANUFACTURER
            val model = DeviceUtils.getModel()
            val systemVersion = Build.VERSION.RELEASE
            val sdkVersion = Build.VERSION.SDK_INT
            // This is the device's first listed supported ABI.
            val architecture = Build.SUPPORTED_ABIS[0]
            val appVersionCode = AppUtils.getAppVersionName()
            val appCode = AppUtils.getAppVersionCode()
            val memoryInfo = getMemoryInfo()

            append("\n===============================================================\n")
            append("    用户本地时间 $date\n")
            append("    ========= DeviceInfo 设备信息 ======== \n")
            append("    ===> 系统语言: $systemLanguage \n")
            append("    ===> 用户信息: ID:$id   Name:$name  IM_ID:$im_id\n")
            append("    ===> 厂商型号: $manufacturer-$model\n")
            append("    ===> 系统版本: Android $systemVersion, API $sdkVersion, 架构$architecture\n")
            // The version name is printed first, followed by the version code in parentheses.
            append("    ===> 应用版本: $appVersionCode($appCode)\n")
            append("    ===> 当前内存: $memoryInfo)\n")
            append("===============================================================\n        ")
        }

        if (isAppInitLog) {
            logI("[程序初始化] $deviceInfo")
        }

        return deviceInfo
    }

    private fun getMemoryInfo(): String {
        try {
            val activityManager =
                BaseApp.context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)

            // Dividing by 1,000,000 gives decimal megabytes, truncated before the percentage is
            // taken. For example, 2,500,000,000 and 8,000,000,000 bytes give 2500, 8000 and
            // 31.25%.
            val freeMemory = memoryInfo.availMem / 1000000
            val totalMemory = memoryInfo.totalMem / 1000000
            val freePercentage = (freeMemory.toFloat() / totalMemory) * 100

            return "可用内存: $freeMemory Mb,总内存: $totalMemory Mb，可用百分比：$freePercentage%"
        } catch (e: Exception) {
            logE(e, "[程序初始化] 初始化内存信息失败", TAG)
        }

        // Reached only after an exception, which is logged first.
        return "获取失败"
    }

    /*****************************👇外部访问👇**********************************/
    val maxSize: Int
        get() = MaxSize

    /**
     * 获取最新的一个日志文件
     */
    fun getLogFile(): File {
        val dir = File(LOG_DIR)
        if (!dir.exists()) dir.mkdirs()

        // This lists every regular file, whatever its extension, unlike pruning, which counts only
        // .log files.
        val logFiles = dir.listFiles { file -> file.isFile }

        if (logFiles != null && logFiles.isNotEmpty()) {
            val sortedFiles = logFiles.sortedBy { it.lastModified() }
            // 最新创建日志文件大小没有超过限制，就用它
            if (sortedFiles.last().length() <= MaxSize && !isFirstInit) {
                return sortedFiles.last()
            } else {
                isFirstInit = false
                return createLogFile()
            }
        } else {
            return createLogFile()
        }
    }


    /**
     * 写日志
     */
    fun startRecord(file: File) {
        try {
            // The logcat buffer is cleared first, so the file starts with entries made after this
            // call.
            Runtime.getRuntime().exec("logcat -c ");
            logD("=>正在写日志，日志路径：${file.absolutePath}")
            // "*:D" keeps every tag at Debug level and above, and -f writes the output to the
            // file. The process keeps running after this returns, and each call starts another
            // one.
            val command = "logcat *:D -f ".plus(file.absolutePath)
            Runtime.getRuntime().exec(command)
        } catch (e: java.lang.Exception) {
            logD("=>写日志失败，异常信息：${e}")
        }
    }

}
