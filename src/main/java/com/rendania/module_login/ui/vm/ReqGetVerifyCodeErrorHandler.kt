/*
 * Handles verification code request failures. A ReasonException is posted as an error to
 * userLiveData, with null data, and to getCodeResult. Any other throwable is only logged, and the
 * view state is reset in every case.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.FlowCollector

internal class ReqGetVerifyCodeErrorHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        if (e is ReasonException) {
            viewModel.userLiveData.postValue(
                StateData.error(e.reasonCode, e.reason, null)
            )
            viewModel.getCodeResult.postValue(
                StateData.error(e.reasonCode, e.reason)
            )
        } else {
            // A null message is logged as an empty string.
            logE(e.message ?: "")
        }
        viewModel.changeStateView(true)
    }
}
