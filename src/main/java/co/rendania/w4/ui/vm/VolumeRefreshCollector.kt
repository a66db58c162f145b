/*
 * Calls onCollect once per emission and ignores the emitted Int value.
 */
package co.rendania.w4.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class VolumeRefreshCollector(private val onCollect: () -> Unit) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        onCollect()
    }
}
