/*
 * Suspends while timerJobTick's 1000 ms ticks reach onCollect; a failure is logged and ends
 * collection.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

suspend fun timerJob(onCollect: (interval: Long) -> Unit) {
    flow(
        timerJobTick()
    ).catch(
        timerJobError()
    ).collect(
        TimerJobCollector(onCollect)
    )
}
