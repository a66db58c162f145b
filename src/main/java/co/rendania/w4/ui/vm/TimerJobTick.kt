/*
 * Waits one second, then emits 1000 each second, looping until the collecting coroutine is
 * cancelled.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

fun timerJobTick(): suspend FlowCollector<Long>.() -> Unit {
    return {
        delay(1000)
        while (true) {
            emit(1000)
            delay(1000)
        }
    }
}
