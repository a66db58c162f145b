/*
 * Throttles logging per tag: a message reaches Logger2 only if at least the interval has passed
 * since that tag last printed. Timestamps are kept in a concurrent map that clearAll and clearTag
 * reset.
 */
package co.rendania.module_translate.tools

import app.log.Logger2
import java.util.concurrent.ConcurrentHashMap

/**
 * 日志限频工具
 */
object RateLimitLog {

    // 每个tag最后一次打印的时间
    private val lastLogTimeMap = ConcurrentHashMap<String, Long>()
    // 默认打印间隔，单位ms
    private const val DEFAULT_INTERVAL = 500L

    /**
     * 限频打印日志
     * @param tag 日志tag
     * @param msg 日志内容
     * @param interval 间隔（毫秒）
     * @return 是否打印
     */
    @JvmStatic
    @JvmOverloads
    fun d(tag: String, msg: String, interval: Long = DEFAULT_INTERVAL): Boolean {
        val now = System.currentTimeMillis()
        val last = lastLogTimeMap[tag] ?: 0L
        // A tag with no record starts at 0, so its first call prints. With interval 500 and a last
        // print at 1000, a call at 1400 is dropped and a call at 1500 prints.
        return if (now - last >= interval) {
            // The time is stored only when a message prints, so dropped calls do not extend the
            // window.
            lastLogTimeMap[tag] = now
            Logger2.log(tag, msg)
            true
        } else {
            false
        }
    }

    /**
     * 清空所有时间记录
     */
    @JvmStatic
    fun clearAll() {
        lastLogTimeMap.clear()
    }

    /**
     * 清空指定tag的记录
     */
    @JvmStatic
    fun clearTag(tag: String) {
        lastLogTimeMap.remove(tag)
    }
}
