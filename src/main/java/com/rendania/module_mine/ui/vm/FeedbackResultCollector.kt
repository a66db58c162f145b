/*
 * Collects the feedback submission result by first hiding the state view and then posting the
 * result to the view model's live data.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.FeedbackResult

import kotlinx.coroutines.flow.FlowCollector

class FeedbackResultCollector(private val viewModel: MineViewModel) : FlowCollector<FeedbackResult> {
    override suspend fun emit(result: FeedbackResult) {
        viewModel.changeStateView(
            hide = true
        )
        viewModel.feedbackResult.postValue(result)
    }
}
