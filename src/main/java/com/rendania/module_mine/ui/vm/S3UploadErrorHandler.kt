/*
 * Handles a failed file upload by logging the file's name and size, then showing a network-error
 * toast with a short code chosen from the exception type, and finally restoring the view model's
 * state view.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import retrofit2.Response
import java.io.File
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.flow.FlowCollector

class S3UploadErrorHandler(val file: File, val viewModel: MineViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Response<Unit>>, e: Throwable) {
        logE(e, "上传文件失败 file=${file.name}, size=${file.length()} bytes")
        // Timeouts and refused connections share one code, and any other throwable gets the second
        // code.
        val exceptionCode = when (e) {
            is SocketTimeoutException -> "ad_401"
            is ConnectException -> "ad_401"
            else -> "ad_403"
        }
        showToast(
            BaseApp.context()
                    .getString(R.string.common_network_error_check_it) + " " + exceptionCode
        )
        viewModel.changeStateView(true)
    }
}
