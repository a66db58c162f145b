/*
 * Error handler for the header upload request that logs only the exception message under the
 * AvatarUpload tag and emits no response.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.utils.logE
import retrofit2.Response
import kotlinx.coroutines.flow.FlowCollector

class HeaderUploadErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<Response<Unit>>, e: Throwable) {
        logE("头像上传文件异常 ${e.message}", "AvatarUpload")
    }
}
