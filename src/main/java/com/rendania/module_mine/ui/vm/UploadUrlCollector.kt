/*
 * Pairs each emitted file URL with the file name given at construction and posts that pair to the
 * view model's feedback URL live data.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.FeedbackUrlBean
import com.rendania.module_mine.ui.bean.FileUrlBean

import kotlinx.coroutines.flow.FlowCollector

class UploadUrlCollector(private val viewModel: MineViewModel,private val fileName: String) : FlowCollector<FileUrlBean> {
    override suspend fun emit(bean: FileUrlBean) {
        viewModel.feedbackUrl.postValue(FeedbackUrlBean(bean.url, fileName))
    }
}
