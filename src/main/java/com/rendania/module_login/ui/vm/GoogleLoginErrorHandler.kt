/*
 * Handles a failed Google login by hiding the loading view and logging the error message.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleLoginErrorHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable) {
        // Only a ReasonException whose reasonCode equals the CancelRegistration code posts true to
        // showUserReactive; every other error is only hidden and logged.
        if (e is ReasonException && e.reasonCode == ReasonCodeEnum.CancelRegistration.code) {
            viewModel.showUserReactive.postValue(true)
        }
        viewModel.changeStateView(hide = true)
        logE(e.message ?: "")
    }
}
