/*
 * Sets the view model's state view to its no-data mode when invoked and ignores the flow collector
 * it receives.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.FeedbackResult

import kotlinx.coroutines.flow.FlowCollector

class FeedbackDoneHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<FeedbackResult>) {
        viewModel.changeStateView(
            noData = true
        )
    }
}
