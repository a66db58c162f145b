/*
 * Error handler for fetching the upload URL that logs the exception under the AvatarUpload tag and
 * emits nothing to the collector.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logE
import kotlinx.coroutines.flow.FlowCollector
import com.rendania.module_mine.ui.bean.FileUrlBean

class FileUrlErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<FileUrlBean>, e: Throwable) {
        logE("获取上传url异常 $e", "AvatarUpload")

    }
}
