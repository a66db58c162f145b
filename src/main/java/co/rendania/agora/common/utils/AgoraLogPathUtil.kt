/*
 * Returns paths for the Agora RTC and RTM log files and creates their folders on each call. A
 * stored SpUtils flag picks the root. When the flag is true, the root is a userlog folder in the
 * external cache, or in the internal cache if storage is not mounted. Otherwise it is a Log folder
 * in the internal cache. Both roots end in /agora.
 */
package co.rendania.agora.common.utils

import android.os.Environment
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils

object AgoraLogPathUtil {

    private const val KEY_CACHE_ALL_FILE = "CACHE_ALL_FILE"

    private fun rootDir(): String {
        val baseDir = if (SpUtils.getBoolean(KEY_CACHE_ALL_FILE, false)) {
            val ext = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                PathUtils.getExternalAppCachePath()
            } else PathUtils.getInternalAppCachePath()
            "$ext/userlog"
        } else {
            "${PathUtils.getInternalAppCachePath()}/Log"
        }
        return "$baseDir/agora"
    }

    fun rtcLogFile(): String {
        val d = "${rootDir()}/rtc"
        FileUtils.createOrExistsDir(d)
        return "$d/rtc.log"
    }

    fun rtmLogFile(): String {
        val d = "${rootDir()}/rtm"
        FileUtils.createOrExistsDir(d)
        return "$d/rtm.log"
    }
}
