/*
 * Error callback for the upload-URL flow that hides the state view and then shows one
 * network-error toast whose suffix marks the cause. A lost connection takes priority over the
 * exception type. Otherwise, timeouts and refused connections, reason exceptions with their code,
 * and all other errors each get a distinct suffix. Unlike the feedback error handler, it never
 * switches the state view to error.
 */
package com.rendania.module_mine.ui.vm



import com.blankj.utilcode.util.NetworkUtils
import com.rendania.module_mine.ui.bean.FileUrlBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.net.helper.ReasonException

import java.net.ConnectException
import java.net.SocketTimeoutException

import kotlinx.coroutines.flow.FlowCollector

class UploadUrlErrorHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<FileUrlBean>, e: Throwable) {
        viewModel.changeStateView(
            hide = true
        )
        // When NetworkUtils.isConnected() is false, only the ad_201 toast is shown and the exception type is never
        // examined.
        if(!NetworkUtils.isConnected()) {
            showToast(BaseApp.context().getString(AppResources.string.common_network_error_check_it) + " ad_201")
            // Returning here stops the disconnected case from also showing a type-based toast.
            return
        }
        if (e is SocketTimeoutException || e is ConnectException) {
            showToast(
                BaseApp.context()
                        .getString(AppResources.string.common_network_error_check_it) + " ad_202"
            )
        } else if (e is ReasonException) {
            // The reason code goes in parentheses after ad_203, while the catch-all below shows
            // ad_203 with no code.
            showToast(
                BaseApp.context()
                        .getString(AppResources.string.common_network_error_check_it) + " ad_203(" + e.reasonCode + ")"
            )
        } else {
            showToast(
                BaseApp.context()
                        .getString(AppResources.string.common_network_error_check_it) + " ad_203"
            )
        }
    }
}
