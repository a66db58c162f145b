/*
 * Sets the state view to no-data rather than loading when invoked and ignores the collector.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeStartHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<Boolean>) {
        viewModel.changeStateView(
            noData = true
        )
    }
}
