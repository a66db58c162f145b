/*
 * Creates a log folder for each room, points every LCLogFileType at a file inside it, then appends
 * raw audio bytes or timestamped text lines to those files. Call initRoomLogDir before saving,
 * because saveAudioToFile and saveLogToFile drop data while a path is empty. resetRoomLogDir
 * empties all the paths again.
 */
@file:JvmName("SpeechMangerExtKt")

package co.rendania.agora.speech.ext

import android.annotation.SuppressLint
import co.rendania.agora.common.enums.TransModeType
import co.rendania.agora.common.models.LingCastParams
import co.rendania.agora.common.utils.LogUtil
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * SupervisorJob keeps one failed write from cancelling the scope, so later writes still run.
 */
private val coroutineScope = CoroutineScope(SupervisorJob() + Executors.newSingleThreadExecutor().asCoroutineDispatcher())

var timestampRoom: String = ""

/*
 * 录音保存文件夹名: 年月日时分秒-传音快译技术传输交互模式-房间号
 * */
@SuppressLint("SimpleDateFormat")
fun initRoomLogDir(
    lingCastParams: LingCastParams,
    transModeType: TransModeType,
    roomNo: String,
) {
    val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val room = "${timestamp}-${transModeType.tmkModeName}-$roomNo"

    // A slash is added only when it is missing, so "logs" and "logs/" both give "logs/" followed
    // by the room name.
    val absoluteCacheDir = if (lingCastParams.customLogFileDir.endsWith("/")) {
        lingCastParams.customLogFileDir
    } else {
        "${lingCastParams.customLogFileDir}/"
    }

    /*最终保存录音文件全路径*/
    val roomCacheDir = "${absoluteCacheDir}${room}"
    /* 自动创建保存日志目录 */
    FileUtils.createOrExistsDir(roomCacheDir)
    LogUtil.d("SpeechManager", "创建当前房间日志保存目录: $roomCacheDir")

    // Every type's path is overwritten, so a second call moves all logs into the new room folder.
    LCLogFileType.values().forEach {
        when (it) {
            LCLogFileType.SEND_PCM -> {
                it.path = "$roomCacheDir/原始音频.pcm"
            }
            LCLogFileType.RECEIVE_PCM -> {
                it.path = "$roomCacheDir/合成音频.pcm"
            }
            LCLogFileType.NETWORK -> {
                it.path = "$roomCacheDir/network_status.txt"
            }
            LCLogFileType.RECOGNIZE_TRANSLATE -> {
                it.path = "$roomCacheDir/识别翻译结果.txt"
            }
            LCLogFileType.TEST_FEEDBACK -> {
                it.path = "$roomCacheDir/测试反馈.txt"
            }
            LCLogFileType.PLAY_LATENCY -> {
                it.path = "$roomCacheDir/首尾播延迟.txt"
            }
        }
    }
}

/**
 * After this, saveAudioToFile and saveLogToFile drop data until initRoomLogDir runs again.
 */
fun resetRoomLogDir() {
    LCLogFileType.values().forEach {
        it.path = ""
    }
}

fun saveAudioToFile(type: LCLogFileType, data: ByteArray) {
    val path = type.path
    // The path is read before launching, so a write queued before resetRoomLogDir or a new
    // initRoomLogDir still goes to the old file.
    if (path.isEmpty()) return
    // Writes run one at a time on a single thread, in call order.
    coroutineScope.launch {
        LCLogFileType.values().first {
            type == it
        }.let {
            val absPath = path
            // Append mode makes the .pcm file the raw chunks joined one after another in write
            // order.
            FileIOUtils.writeFileFromBytesByStream(absPath, data, true)
        }
    }
}

/**
 * Writes to the path the caller passes, using the same line format as saveLogToFile.
 */
fun saveLatencyLogToFile(path: String, content: String) {
    coroutineScope.launch {
        // A new SimpleDateFormat is made for each write. The timestamp is taken when the write
        // runs, not when it was queued.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val time = formatter.format(Date())
        LCLogFileType.values().first {
            LCLogFileType.PLAY_LATENCY == it
        }.let {
            val absPath = path
            FileIOUtils.writeFileFromString(absPath, time + " " + content + "\n", true)
        }
    }
}
@SuppressLint("SimpleDateFormat")
fun saveLogToFile(type: LCLogFileType, content: String) {
    val path = type.path
    if (path.isEmpty()) return
    coroutineScope.launch {
        // The timestamp has millisecond precision and is taken on the writer thread, so it can be
        // later than the call.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
        val time = formatter.format(Date())
        LCLogFileType.values().first {
            type == it
        }.let {
            val absPath = path
            // Each line is the timestamp, a space, the content and a newline, appended to whatever
            // the file already holds.
            FileIOUtils.writeFileFromString(absPath, time + " " + content + "\n", true)
        }
    }
}
