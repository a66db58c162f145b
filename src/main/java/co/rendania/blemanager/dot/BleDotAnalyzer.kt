/*
 * Records Bluetooth LE timing and event logs as text files under a per-day folder, in the app
 * cache directory or a path the caller gives. Most public dot* methods only add a task to a
 * LogTaskQueue. Each connection phase (connect, service discovery, per-service listen, auth,
 * command, sound) is handed to its own bean object, whose output file createPathAndFile sets. The
 * file paths live in companion-object vars shared by every instance and are recomputed whenever
 * createPathAndFile runs. Sound send rate is measured directly on the calling thread from an
 * in-memory counter map keyed by device name.
 */
package co.rendania.blemanager.dot

import android.content.Context
import co.rendania.blemanager.dot.bean.DotAuth
import co.rendania.blemanager.dot.bean.DotCmd
import co.rendania.blemanager.dot.bean.DotConnect
import co.rendania.blemanager.dot.bean.DotDiscover
import co.rendania.blemanager.dot.bean.DotPerListen
import co.rendania.blemanager.dot.bean.DotSoundSend
import co.rendania.blemanager.util.CoroutineHelper
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class BleDotAnalyzer : DotExceptionHandle() {
    val TAG = "BleAnalyzer"
    private var context: Context? = null

    /**
     * Set only by init; createPathAndFile reads it, so init must come before any queued path
     * creation or the lateinit read throws.
     */
    private lateinit var specificPath: String
    companion object{
        /**
         * Appended to the cache directory path by init; it ends in a slash, so the date string in
         * createPathAndFile joins on directly as a folder name.
         */
        val MAIN_PATH = "/Log/BLE_ANALYZER_NEW/"
        var PATH_ROOT_DIR = ""   //每天开始打点的日志目录 /Log/BLE_ANALYZER_NEW/yyyyMMdd
        var PATH_SOUND_LOG_DIR = ""   //音频发送耗时目录 /Log/BLE_ANALYZER_NEW/AudioLog
        var PATH_SOUND_LOG_RATE = ""  //音频总体成功率: /Log/BLE_ANALYZER_NEW/AudioLog/总体成功率.txt
        var PATH_SOUND_TIME_SPEED = "" //日志目录下的音频发送速率 /Log/BLE_ANALYZER_NEW/yyyyMMdd/音频数据发送速率.txt
        var PATH_SERVICE_ALL_LISTEN_TIME_CONSUME = "" //日志目录下服务总监听耗时 /Log/BLE_ANALYZER_NEW/yyyyMMdd/服务总监听耗时.txt
        var PATH_DISCONNECT = "" //日志目录下断连记录 /Log/BLE_ANALYZER_NEW/yyyyMMdd/断连记录.txt
    }

    private val dotAuth: DotAuth = DotAuth()
    private val dotCmd: DotCmd = DotCmd()
    private val dotConnect: DotConnect = DotConnect()
    private val dotDiscover: DotDiscover = DotDiscover()
    private val dotPerListen: DotPerListen = DotPerListen()
    private val dotSoundSend: DotSoundSend = DotSoundSend()

    /**
     * Every dot* method except dotSoundSendTime adds work here, so file writes follow the order of
     * the calls that queued them.
     */
    private val logTaskQueue = LogTaskQueue()

    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)

    /**
     * Started at construction, so tasks added by init or any dot* call can run at once.
     */
    init {
        logTaskQueue.startProcessing()
    }

    private fun createPathAndFile() = runWithExceptionHandling {
        // Pruning runs with a limit of 10 and the name AudioLog before today's folders are made.
        LogFileUtils.deleteOldestFolders(specificPath, 10,"AudioLog")
        PATH_ROOT_DIR = "${specificPath}${getCurrentDateString()}"
        PATH_SOUND_LOG_DIR = "${specificPath}/AudioLog"

        //1 创建根目录 和音频日志根目录
        File(PATH_ROOT_DIR).apply { if (!exists()) mkdirs() }
        File(PATH_SOUND_LOG_DIR).apply { if (!exists()) mkdirs() }

        //2 初始化相关目录
        PATH_SOUND_TIME_SPEED = "${PATH_ROOT_DIR}/音频数据发送速率.txt"
        PATH_SERVICE_ALL_LISTEN_TIME_CONSUME = "${PATH_ROOT_DIR}/服务总监听耗时.txt"
        PATH_DISCONNECT = "${PATH_ROOT_DIR}/断连记录.txt"
        PATH_SOUND_LOG_RATE = "${PATH_SOUND_LOG_DIR}/总体成功率.txt"

        // 核心逻辑
        dotConnect.setFilePath("${PATH_ROOT_DIR}/连接耗时.txt")
        dotDiscover.setFilePath("${PATH_ROOT_DIR}/服务发现耗时.txt")
        dotPerListen.setFilePath("${PATH_ROOT_DIR}/服务各个监听耗时.txt")
        dotAuth.setFilePath("${PATH_ROOT_DIR}/鉴权处理耗时.txt")
        dotCmd.setFilePath("${PATH_ROOT_DIR}/指令发送耗时.txt")

        // AUDIO
        LogFileUtils.deleteDirFirstFile(PATH_SOUND_LOG_DIR,"音频发送耗时",8)
        // One sound file per hour (yyyyMMddHH), so a connection started in a new hour moves sound
        // records to a new file.
        dotSoundSend.setFilePath("${PATH_SOUND_LOG_DIR}/音频发送耗时_${getDateHour()}.txt")
    }

    private fun getCurrentDateString(): String = dateFormat.format(Date())

    // 获取当前小时
    private fun getDateHour(): String {
        // 获取当前小时 格式为 yyyyMMddHH
        val date = Date()
        val format = SimpleDateFormat("yyyyMMddHH", Locale.CHINA)
        return format.format(date)
    }

    /**
     * Closes the queue started in the init block.
     */
    fun destroy() = logTaskQueue.close()

    //------------------------ ①服务各个监听耗时 ------------------------

    @Synchronized
    fun dotAllListenTime(mac:String?,startTime: Long, endTime: Long) {
        logTaskQueue.addTask {
            runWithExceptionHandling {
                // Start 1000 and end 1250 give the line "mac:..., 耗时:250ms".
                val log = "mac:$mac, 耗时:${endTime - startTime}ms\n"
                LogFileUtils.writeLogLine(PATH_SERVICE_ALL_LISTEN_TIME_CONSUME, "",log)
            }
        }
    }

    /**
     * Fail variants pass errDesc as a third array element, which may be null.
     */
    fun dotServiceDiscoverStart(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask { dotDiscover.doStart(arrayOf(mac,uuid), time) }
    fun dotServiceDiscoverFail(mac:String?,uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask { dotDiscover.doFail(arrayOf(mac,uuid, errDesc), time) }
    fun dotServiceDiscoverSuccess(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask { dotDiscover.doSuccess(arrayOf(mac,uuid), time) }

    /**
     * Paths are recomputed before the start is logged, so connection start is the point where day
     * and hour files roll over.
     */
    fun dotConnStart(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask {
        createPathAndFile()
        dotConnect.doStart(arrayOf(mac,uuid), time)
    }
    fun dotConnSuccess(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask { dotConnect.doSuccess(arrayOf(mac,uuid), time) }
    fun dotConnFail(mac:String?,uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask { dotConnect.doFail(arrayOf(mac,uuid, errDesc), time) }

    /**
     * Auth is keyed only by mac and has just start and end events.
     */
    fun dotAuthStart(mac:String?,time: Long) = logTaskQueue.addTask { dotAuth.doStart(arrayOf(mac), time) }
    fun dotAuthEnd(mac:String?,time: Long) = logTaskQueue.addTask { dotAuth.doEnd(arrayOf(mac), time) }

    fun dotCmdStart(mac:String?,uuid: String, type: String, time: Long) = logTaskQueue.addTask { dotCmd.doStart(arrayOf(mac,uuid, type), time) }
    fun dotCmdSuccess(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask { dotCmd.doSuccess(arrayOf(mac,uuid), time) }
    fun dotCmdEnd(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask { dotCmd.doEnd(arrayOf(mac,uuid), time) }
    fun dotCmdFail(mac:String?,uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask { dotCmd.doFail(arrayOf(mac,uuid, errDesc), time) }

    fun dotPerListenStart(mac:String?,uuid: String, type: String, time: Long) = logTaskQueue.addTask { dotPerListen.doStart(arrayOf(mac,uuid, type), time) }
    fun dotPerListenSuccess(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask { dotPerListen.doSuccess(arrayOf(mac,uuid), time) }
    fun dotPerListenFail(mac:String?,uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask { dotPerListen.doFail(arrayOf(mac,uuid, errDesc), time) }

    fun dotSoundStart(mac:String?,uuid: String, type: String, time: Long) = logTaskQueue.addTask { dotSoundSend.doStart(arrayOf(mac,uuid, type), time) }
    fun dotSoundSuccess(mac:String?,uuid: String, time: Long) = logTaskQueue.addTask { dotSoundSend.doSuccess(arrayOf(mac,uuid), time) }
    fun dotSoundFail(mac:String?,uuid: String, errDesc: String?, time: Long) = logTaskQueue.addTask { dotSoundSend.doFail(arrayOf(mac ,uuid, errDesc), time) }

    /**
     * Runs directly on the caller's thread, not through the queue, and updates dataMap for the
     * given name.
     */
    fun dotSoundSendTime(name: String,sendDataSize:Int){
        // Size is counted as 16 times the sent size, e.g. 20 sent gives 320; it feeds the pcm rate
        // while the raw size feeds the opus rate.
        val dataSize = sendDataSize * 16
        // The first call for a name only stamps lastTime, since no interval exists yet.
        if (getValueFromMap(name, "lastTime") == 0L) {
            setValueToMap(name,"lastTime",System.currentTimeMillis())
            return
        }
        val num = getValueFromMap(name, "num") + 1
        setValueToMap(name, "num", num)
        val endTime = System.currentTimeMillis()
        val allDataSize = getValueFromMap(name,"allDataSize") + dataSize
        setValueToMap(name,"allDataSize",allDataSize)
        val allSendData = getValueFromMap(name,"allSendData") + sendDataSize
        setValueToMap(name,"allSendData",allSendData)
        // Adds the gap between the previous call and now to the total time.
        val allConsumeTime = getValueFromMap(name,"allConsumeTime") + (endTime - getValueFromMap(name,"lastTime"))
        setValueToMap(name,"allConsumeTime",allConsumeTime)
        setValueToMap(name, "lastTime", System.currentTimeMillis())
        // 每累计 50 次输出一次平均发送速率并重置统计
        if (num == 50L) {
            CoroutineHelper.defaultScope.launch{
                val str = String.format("%.2f", allDataSize.toFloat() / allConsumeTime)
                val newMakeStr = String.format("%.2f", allSendData.toFloat() / allConsumeTime)
                LogFileUtils.writeToFile(PATH_SOUND_TIME_SPEED,
                    "时间:${ConsumeData.timeStamp2Date(System.currentTimeMillis())} 设备：$name  ,发送速率 pcm:$str KB/s opus:$newMakeStr KB/s\n")
                // lastTime is not reset, so the next interval still runs from the latest call.
                setValueToMap(name,"num",0)
                setValueToMap(name,"allSendData",0)
                setValueToMap(name,"allDataSize",0)
                setValueToMap(name,"allConsumeTime",0)
            }
        }
    }

    /**
     * Device name to counters (num, lastTime, allDataSize, allSendData, allConsumeTime); entries
     * are never removed.
     */
    val dataMap = mutableMapOf<String, MutableMap<String, Long>>()

    /**
     * 获取指定名称和键的值
     * @param name 名称
     * @param key 键
     * @description: 获取指定名称和键的值
     */
    fun getValueFromMap(name: String, key: String): Long {
        // A missing name or key reads as 0, which dotSoundSendTime takes to mean no earlier call.
        return dataMap[name]?.get(key) ?: 0L
    }

    /**
     * 设置指定名称和键的值
     * @param name 名称
     * @param key 键
     * @param value 值
     * @description: 设置指定名称和键的值
     */
    fun setValueToMap(name: String, key: String, value: Long) {
        // Creates all five counters at 0 first, so the set below always has a map to write into.
        if (dataMap[name] == null) {
            initializeData(name)
        }
        dataMap[name]?.set(key, value)
    }

    /**
     * 初始化指定名称的数据结构
     * @param name 名称
     * @description: 初始化指定名称的数据结构
     */
    fun initializeData(name: String) {
        dataMap[name] = mutableMapOf(
            "num" to 0L,
            "lastTime" to 0L,
            "allDataSize" to 0L,
            "allSendData" to 0L,
            "allConsumeTime" to 0L
        )
    }
    // 断连
    @Synchronized
    fun dotDisconnect(time: Long, mac: String?, desc: String) = logTaskQueue.addTask {
        // The given time is formatted with ConsumeData.timeStamp2Date rather than the time of
        // writing.
        runWithExceptionHandling {
            LogFileUtils.writeToFile(PATH_DISCONNECT, ("开始时间:${ConsumeData.timeStamp2Date(time)}, mac:$mac, desc:$desc\n"))
        }
    }


    /**
     * Without a specificPath the root is the cache directory plus MAIN_PATH.
     */
    fun init(context: Context,specificPath: String?= null) {
        this.context = context
        if (specificPath != null){
            this.specificPath = specificPath
        }else{
            this.specificPath = context.getCacheDir().getAbsolutePath() + BleDotAnalyzer.MAIN_PATH
        }
        // Folder creation is queued rather than run here, so it runs after any tasks already in
        // the queue.
        logTaskQueue.addTask { createPathAndFile() }
    }
}
