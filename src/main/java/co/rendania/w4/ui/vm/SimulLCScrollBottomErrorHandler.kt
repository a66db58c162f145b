/*
 * Logs the scroll-bottom flow's error message, or a fixed fallback text.
 */
package co.rendania.w4.ui.vm

import com.rendania.upup.base.utils.logE

/**
 * 滚动到底部时发生错误的处理
 */
internal fun SimulLCViewModel.simulLCScrollBottomError(it: Throwable) {
    logE(it.message ?: "scrollBottomTimerJob Error")
}
