/*
 * Sets the view model's state view to loading when invoked, ignoring the flow collector passed in.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.FeedbackResult

import kotlinx.coroutines.flow.FlowCollector

class FeedbackStartHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<FeedbackResult>) {
        viewModel.changeStateView(
            loading = true
        )
    }
}
