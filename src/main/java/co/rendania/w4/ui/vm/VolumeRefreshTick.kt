/*
 * Waits 50 ms, then emits 50 every 50 ms, looping until the collecting coroutine is cancelled.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

fun volumeRefreshTick(): suspend FlowCollector<Int>.() -> Unit {
    return {
        delay(50)
        while (true) {
            emit(50)
            delay(50)
        }
    }
}
