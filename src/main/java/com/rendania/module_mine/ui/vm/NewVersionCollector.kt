/*
 * Passes each String emitted by the flow straight to the view model's appNewVersion through
 * postValue.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class NewVersionCollector(
    private val viewModel: MineViewModel
): FlowCollector<String> {

    override suspend fun emit(value: String) {
        viewModel.appNewVersion.postValue(value)
    }

}
