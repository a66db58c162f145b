/*
 * Flow collector that ignores each emitted Int and just runs onCollect.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.flow.FlowCollector

/**
 * 滚动到底部的具体流程
 */
internal class SimulLCScrollBottomCollector(
    private val onCollect: () -> Unit
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onCollect()
    }
}
