/*
 * Handles email login failures. A ReasonException posts its code, reason and data as an error to
 * emailLoginResult, while other throwables post nothing.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.FlowCollector

internal class ReqEmailLoginErrorHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable) {
        if (e is ReasonException) {
            viewModel.emailLoginResult.postValue(
                StateData.error(e.reasonCode, e.reason, e.data)
            )
        }
        // Runs for every throwable, including non-ReasonException ones.
        viewModel.changeStateView(true)
    }
}
