/*
 * Package-level cold ticker that never completes; collectors stop it only by cancelling their
 * coroutine.
 */
package com.rendania.module_home.ui.fragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration

/**
 * 定时器：先等待 [initialDelay] 后发射一次，之后每隔 [period] 发射一次。
 */
internal fun timerFlow(initialDelay: Duration, period: Duration): Flow<Unit> = flow {
    delay(initialDelay)
    emit(Unit)
    // Each later emit waits first, so (0, 1s) ticks at 0s, 1s, 2s.
    while (true) {
        delay(period)
        emit(Unit)
    }
}
