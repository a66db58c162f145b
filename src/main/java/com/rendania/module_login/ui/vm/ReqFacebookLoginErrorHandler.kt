/*
 * Handles Facebook login failures. A ReasonException carrying the CancelRegistration code posts
 * true to showUserReactive. Every throwable then resets the view state and is logged.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.FlowCollector

internal class ReqFacebookLoginErrorHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable) {
        if (e is ReasonException && e.reasonCode == ReasonCodeEnum.CancelRegistration.code) {
            viewModel.showUserReactive.postValue(true)
        }
        viewModel.changeStateView(true)
        // A null message is logged as an empty string.
        logE(e.message ?: "")
    }
}
