/*
 * Waits 200 ms, then emits 200 every 200 ms until cancelled.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 滚动到底部定时器逻辑体
 */
internal suspend fun FlowCollector<Int>.simulLCScrollBottomTicker() {
    delay(200)
    while (true) {
        emit(200)
        delay(200)
    }
}
