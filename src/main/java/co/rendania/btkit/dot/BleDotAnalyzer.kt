/*
 * Writes Bluetooth LE timing records for connection, service discovery, per-service listening,
 * auth, commands and audio sends into text files grouped by day. Each public dot method only hands
 * a task to logTaskQueue, whose processing starts when the analyzer is constructed. init(context)
 * queues createPathAndFile, and dotConnStart queues it again on each connection start; it builds
 * every file path from the context's cache directories. The per-event trackers receive their file
 * paths from it, then get start, success or fail calls carrying mac, uuid and an optional type or
 * error text.
 */
package co.rendania.btkit.dot

import android.content.Context
import co.rendania.btkit.dot.bean.DotAuth
import co.rendania.btkit.dot.bean.DotCmd
import co.rendania.btkit.dot.bean.DotConnect
import co.rendania.btkit.dot.bean.DotDiscover
import co.rendania.btkit.dot.bean.DotPerListen
import co.rendania.btkit.dot.bean.DotSoundSend
import com.rendania.upup.base.utils.SpUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BleDotAnalyzer : DotExceptionHandle(){

    /**
     * Stays null until init is called; createPathAndFile reads the cache directories from it.
     */
    private var context: Context? = null
    val TAG = "BleAnalyzer"
    private val logTaskQueue = LogTaskQueue()

    private val dotAuth = DotAuth()
    private val dotCmd = DotCmd()
    private val dotConnect = DotConnect()
    private val dotDiscover = DotDiscover()
    private val dotPerListen = DotPerListen()
    private val dotSoundSend = DotSoundSend()
    /**
     * Gives the per-day folder name; it is only used inside createPathAndFile.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)

    init {
        logTaskQueue.startProcessing()
    }
    /**
     * Runs as a queued task, so the companion paths stay empty strings until the first such task
     * runs.
     */
    private fun createPathAndFile() = runWithExceptionHandling {
        val isCache = SpUtils.getBoolean("CACHE_ALL_FILE", false)
        // The CACHE_ALL_FILE preference picks both the base folder and this subfolder: true gives
        // externalCacheDir plus /userlog/BLE_ANALYZER/, false gives cacheDir plus
        // /Log/BLE_ANALYZER/.
        val dir = if (isCache) {
            "/userlog/BLE_ANALYZER/"
        }else{
            "/Log/BLE_ANALYZER/"
        }
        val base = (if (isCache) context?.externalCacheDir else context?.cacheDir)?.absolutePath
        // 删除多余超出的文件夹
        LogFileUtils.deleteOldestFolders("$base$dir", 10, "AudioLog")

        // One folder per yyyyMMdd day, so calls on a new day write into a new folder.
        PATH_ROOT_DIR = "$base$dir${getCurrentDateString()}"
        PATH_SOUND_LOG_DIR = "$base$dir/AudioLog"
        val rootFile = File(PATH_ROOT_DIR)
        if (!rootFile.exists()){
            rootFile.mkdirs()
        }
        val soundLogDir = File(PATH_SOUND_LOG_DIR)
        if (!soundLogDir.exists()){
            soundLogDir.mkdirs()
        }

        PATH_SOUND_TIME_SPEED = "$PATH_ROOT_DIR/音频数据发送速率.txt"
        PATH_SERVICE_ALL_LISTEN_TIME_CONSUME = "$PATH_ROOT_DIR/服务总监听耗时.txt"
        PATH_DISCONNECT = "$PATH_ROOT_DIR/断连记录.txt"

        // Unlike the files above, this file sits in the shared AudioLog folder, not in the per-day
        // folder.
        PATH_SOUND_LOG_RATE = "$PATH_SOUND_LOG_DIR/总体成功率.txt"


        dotConnect.setFilePath("$PATH_ROOT_DIR/连接耗时.txt")
        dotDiscover.setFilePath("$PATH_ROOT_DIR/服务发现耗时.txt")
        dotPerListen.setFilePath("$PATH_ROOT_DIR/服务各个监听耗时.txt")
        dotAuth.setFilePath("$PATH_ROOT_DIR/鉴权处理耗时.txt")

        dotCmd.setFilePath("$PATH_ROOT_DIR/指令发送耗时.txt")

        // Old "音频发送耗时" files in AudioLog are trimmed through LogFileUtils with a value of 8 before
        // the current hour's file is assigned.
        LogFileUtils.deleteDirFirstFile(PATH_SOUND_LOG_DIR, "音频发送耗时", 8)
        // The audio send log is split per hour, because getDateHour adds the 24-hour HH to the
        // date.
        dotSoundSend.setFilePath("$PATH_SOUND_LOG_DIR/音频发送耗时_${getDateHour()}.txt")
    }

    private fun getCurrentDateString(): String {
        return dateFormat.format(Date())
    }

    private fun getDateHour(): String {
        val sdf = SimpleDateFormat("yyyyMMddHH", Locale.CHINA)
        return sdf.format(Date())
    }

    /**
     * Must be called before events are logged, because the paths are only built by the task queued
     * here.
     */
    fun init(context: Context) {
        this.context = context
        logTaskQueue.addTask {
            createPathAndFile()
        }
    }

    fun dotSoundSendTime(starTime: Long, endTime: Long, dataSize: Int) = synchronized(this){
        logTaskQueue.addTask {
            runWithExceptionHandling {
                val allTime = (endTime - starTime)
                // Bytes per millisecond times 1000 gives bytes per second. For example, 2000 bytes
                // in 500 ms gives 4.0 × 1000 = 4000.0. When endTime equals starTime, the float
                // division gives Infinity, or NaN if dataSize is also 0, and throws nothing.
                val rate = (dataSize.toFloat() / allTime.toFloat()) * 1000
                val log = "数据长度:$dataSize" +
                        "  耗时:" +
                        "${allTime}ms" +
                        "  发送速度:$rate byte/s\n"
                LogFileUtils.writeToFile(PATH_SOUND_TIME_SPEED, log)
            }
        }
    }

    @Synchronized
    fun dotAllListenTime(mac: String?, startTime: Long, endTime: Long) {
        logTaskQueue.addTask {
            runWithExceptionHandling {
                // The empty name is passed through to writeLogLine as it stands.
                val name = ""
                val log = "mac:$mac, 耗时:" +
                        "${(endTime - startTime)}ms\n"
                LogFileUtils.writeLogLine(PATH_SERVICE_ALL_LISTEN_TIME_CONSUME,name,log)
            }
        }
    }

    @Synchronized
    fun dotDisconnect(time: Long, mac: String?, desc: String) {
        logTaskQueue.addTask {
            runWithExceptionHandling {
                // The start time is formatted by ConsumeData.timeStamp2Date before the record is
                // appended to the disconnect file.
                val log = "开始时间:${ConsumeData.timeStamp2Date(time)}, mac:$mac, desc:$desc\n"
                LogFileUtils.writeToFile(PATH_DISCONNECT, log)
            }
        }
    }

    /**
     * These audio tasks call dotSoundSend directly, without the runWithExceptionHandling wrapper.
     */
    fun dotSoundStart(mac: String?, uuid: String, type: String, time: Long) = logTaskQueue.addTask {
        dotSoundSend.doStart(arrayOf(mac, uuid, type), time)
    }

    fun dotSoundSuccess(mac: String?, uuid: String, time: Long) = logTaskQueue.addTask {
        dotSoundSend.doSuccess(arrayOf(mac, uuid), time)
    }

    fun dotSoundFail(mac: String?, uuid: String, errDesc: String?,  time: Long) = logTaskQueue.addTask {
        dotSoundSend.doFail(arrayOf(mac, uuid, errDesc), time)
    }

    fun dotAuthStart(mac: String?, time: Long) = logTaskQueue.addTask {
        dotAuth.doStart(arrayOf(mac), time)
    }

    fun dotAuthEnd(mac: String?, time: Long) = logTaskQueue.addTask {
        dotAuth.doEnd(arrayOf(mac), time)
    }

    fun dotConnStart(mac: String?, uuid: String, time: Long) = logTaskQueue.addTask {
        // Rebuilds all paths before the connect start is recorded. This picks up a new day, hour
        // or cache preference, and the trackers' file paths are reset each time.
        createPathAndFile()
        dotConnect.doStart(arrayOf(mac, uuid), time)
    }

    fun dotConnSuccess(mac: String?, uuid: String, time: Long) = logTaskQueue.addTask {
        dotConnect.doSuccess(arrayOf(mac, uuid), time)
    }

    fun dotConnFail(mac: String?, uuid: String, errDesc: String?,  time: Long) = logTaskQueue.addTask {
        dotConnect.doFail(arrayOf(mac, uuid, errDesc), time)
    }

    fun dotCmdStart(mac: String?, uuid: String, type: String, time: Long) = logTaskQueue.addTask {
        dotCmd.doStart(arrayOf(mac, uuid, type), time)
    }

    fun dotCmdSuccess(mac: String?, uuid: String, time: Long) = logTaskQueue.addTask {
        dotCmd.doSuccess(arrayOf(mac, uuid), time)
    }

    fun dotCmdFail(mac: String?, uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask {
        dotCmd.doFail(arrayOf(mac, uuid, errDesc), time)
    }

    fun dotServiceDiscoverStart(mac: String?, uuid: String, time: Long) = logTaskQueue.addTask {
        dotDiscover.doStart(arrayOf(mac, uuid), time)
    }

    fun dotServiceDiscoverSuccess(mac: String?, uuid: String, time: Long) = logTaskQueue.addTask {
        dotDiscover.doSuccess(arrayOf(mac, uuid), time)
    }

    fun dotServiceDiscoverFail(mac: String?, uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask {
        dotDiscover.doFail(arrayOf(mac, uuid, errDesc), time)
    }

    fun dotPerListenStart(mac: String?, uuid: String, type: String, time: Long) = logTaskQueue.addTask {
        dotPerListen.doStart(arrayOf(mac, uuid, type), time)
    }

    fun dotPerListenSuccess(mac: String?, uuid: String, time: Long) = logTaskQueue.addTask {
        dotPerListen.doSuccess(arrayOf(mac, uuid), time)
    }

    fun dotPerListenFail(mac: String?, uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask {
        dotPerListen.doFail(arrayOf(mac, uuid, errDesc), time)
    }

    /**
     * Shared by every instance; each createPathAndFile run overwrites all of these paths.
     */
    companion object {
        var PATH_ROOT_DIR = ""
        var PATH_SOUND_LOG_DIR = ""
        var PATH_SOUND_LOG_RATE = ""
        var PATH_SOUND_TIME_SPEED = ""
        var PATH_SERVICE_ALL_LISTEN_TIME_CONSUME = ""
        var PATH_DISCONNECT = ""
    }
}
