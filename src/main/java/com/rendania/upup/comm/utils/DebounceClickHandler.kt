/*
 * A click within 1000 ms of the last accepted click is rejected, and rejected clicks do not extend
 * that window.
 */
package com.rendania.upup.comm.utils

object DebounceClickHandler {
    private const val DEFAULT_DEBOUNCE_INTERVAL: Long = 1000 // 默认防抖间隔为1000毫秒
    /**
     * Starts at 0, so the first click is always accepted.
     */
    private var lastClickTime: Long = 0

    /**
     * 检查当前点击是否处于防抖间隔内
     *
     * @return 如果点击过于频繁（应忽略）则返回true，否则记录本次点击时间并返回false
     */
    fun isDebounced(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime < DEFAULT_DEBOUNCE_INTERVAL) {
            return true
        }
        lastClickTime = currentTime
        return false
    }
}
