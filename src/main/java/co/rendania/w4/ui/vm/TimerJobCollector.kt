/*
 * Forwards each emitted interval unchanged to the onCollect callback that timerJob supplies.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class TimerJobCollector(
    private val onCollect: (Long) -> Unit
) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        onCollect(value)
    }
}
