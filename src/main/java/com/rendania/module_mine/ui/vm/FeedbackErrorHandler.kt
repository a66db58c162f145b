/*
 * Error callback for the feedback submission flow. It hides the state view, logs the throwable,
 * shows one toast chosen by the exception kind, and then switches the state view to error. A
 * reason exception carrying the feedback-limit code gets the submit-too-frequently message. Any
 * other reason code, a timeout or refused connection, and any other error each get the
 * network-error message with its own suffix.
 */
package com.rendania.module_mine.ui.vm



import com.rendania.module_mine.ui.bean.FeedbackResult
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException

import java.net.ConnectException
import java.net.SocketTimeoutException

import kotlinx.coroutines.flow.FlowCollector

class FeedbackErrorHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<FeedbackResult>, e: Throwable) {
        viewModel.changeStateView(
            hide = true
        )
        logE("提交反馈异常 $e")
        if (e is ReasonException) {
            // Both reason branches put the reason code in parentheses after the message.
            if (e.reasonCode == ReasonCodeEnum.FeedbackLimit.code) {
                showToast(
                    BaseApp.context().getString(AppResources.string.mine_submit_too_frequently) + " (" + e.reasonCode + ")"
                )
            } else {
                showToast(
                    BaseApp.context()
                            .getString(AppResources.string.common_network_error_check_it) + " ad_502(" + e.reasonCode + ")"
                )
            }
        } else if (e is SocketTimeoutException || e is java.net.ConnectException) {
            showToast(
                BaseApp.context()
                        .getString(AppResources.string.common_network_error_check_it) + " ad_501"
            )
        } else {
            showToast(
                BaseApp.context()
                        .getString(AppResources.string.common_network_error_check_it) + " ad_502"
            )
        }
        // This runs after the toast on every path, so the hide at the top is always followed by
        // the error state.
        viewModel.changeStateView(
            error = true
        )
    }
}
