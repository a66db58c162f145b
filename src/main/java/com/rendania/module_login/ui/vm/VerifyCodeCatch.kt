/*
 * Turns a failure of the verification-code flow into a posted result, then hides the state view.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.net.helper.ReasonException

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeCatch(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        // A ReasonException keeps its code and reason as an error state, and any other failure is
        // posted as success(false).
        if (e is ReasonException) {
            viewModel.verifyCodeResult.postValue(StateData.error(e.reasonCode, e.reason, null))
        }else {
            viewModel.verifyCodeResult.postValue(StateData.success(false))
        }
        viewModel.changeStateView(hide = true)
    }
}
