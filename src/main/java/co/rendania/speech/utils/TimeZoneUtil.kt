package co.rendania.speech.utils

import java.util.TimeZone

object TimeZoneUtil {

    private val CHINA_TIME_ZONES = setOf(
        "Asia/Shanghai", "Asia/Chongqing", "Asia/Chungking", "Asia/Harbin", "Asia/Urumqi",
        "Asia/Kashgar", "PRC"
    )

    /**
     * Whether the device's time zone is one of mainland China's.
     */
    fun isTimeZoneInChina(): Boolean = TimeZone.getDefault().id in CHINA_TIME_ZONES
}
