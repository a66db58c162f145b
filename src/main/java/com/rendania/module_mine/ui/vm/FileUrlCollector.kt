/*
 * Receives each upload URL from a flow and passes it, together with the stored file name and
 * avatar file, to the view model's header image upload.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.FileUrlBean
import kotlinx.coroutines.flow.FlowCollector
import java.io.File

class FileUrlCollector(val viewModel: MineViewModel, val fileName: String, val avatarFile: File) :
    FlowCollector<FileUrlBean> {
    override suspend fun emit(value: FileUrlBean) {
        viewModel.uploadFileToHeaderImage(
            fileName,
            avatarFile,
            value.url
        )

    }
}
