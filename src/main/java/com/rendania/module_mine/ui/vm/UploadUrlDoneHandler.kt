/*
 * Sets the view model's state view to no-data when invoked and leaves the flow collector passed in
 * unused.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.FileUrlBean

import kotlinx.coroutines.flow.FlowCollector

class UploadUrlDoneHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<FileUrlBean>) {
        viewModel.changeStateView(
            noData = true
        )
    }
}
