/*
 * Runs the caller's callback every 100 ms inside a job launched in the given scope, until that job
 * is cancelled.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Each collection runs its own endless loop, which stops at the next delay once the collecting job
 * is cancelled.
 */
private val volumeFlow = flow {
    while (true) {
        delay(100L) // 每100ms采集一次
        emit(Unit)
    }
}.catch { e ->
    Timber.e(e, "Volume refresh flow terminated unexpectedly")
}

// 启动音量刷新定时器
internal fun CoroutineScope.volumeRefreshTimerJob(onCollect: () -> Unit): Job = launch {
    volumeFlow.collect {
        onCollect()
    }
}
