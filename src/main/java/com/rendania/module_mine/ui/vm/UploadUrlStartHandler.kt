/*
 * Sets the view model's state view to loading when invoked, ignoring the flow collector passed in.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.FileUrlBean

import kotlinx.coroutines.flow.FlowCollector

class UploadUrlStartHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<FileUrlBean>) {
        viewModel.changeStateView(
            loading = true
        )
    }
}
