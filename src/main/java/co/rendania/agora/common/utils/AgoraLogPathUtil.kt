package co.rendania.agora.common.utils

import android.os.Environment
import com.blankj.utilcode.util.c
import com.blankj.utilcode.util.r_2

object AgoraLogPathUtil {

    private const val KEY_CACHE_ALL_FILE = "CACHE_ALL_FILE"

    private fun rootDir(): String {
        // The flag is read on every call, so a change takes effect the next time a path is
        // requested.
        val baseDir = if (SpUtils.getBoolean(KEY_CACHE_ALL_FILE, false)) {
            val ext = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                r_2.a(c.d().externalCacheDir)
            } else ""
            "$ext/userlog"
        } else {
            "${r_2.a(c.d().cacheDir)}/Log"
        }
        // Both branches end in "agora", so the RTC and RTM logs sit in sibling subdirectories.
        return "$baseDir/agora"
    }

    fun rtcLogFile(): String {
        val d = "${rootDir()}/rtc"
        com.blankj.utilcode.util.d.b(d)
        return "$d/rtc.log"
    }

    fun rtmLogFile(): String {
        val d = "${rootDir()}/rtm"
        com.blankj.utilcode.util.d.b(d)
        return "$d/rtm.log"
    }
}
