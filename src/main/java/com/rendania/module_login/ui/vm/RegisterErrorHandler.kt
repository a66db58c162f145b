/*
 * Handles a registration failure by logging the throwable, posting an error state to userLiveData,
 * and then calling changeStateView(true).
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.FlowCollector

internal class RegisterErrorHandler(private val viewModel: LoginViewModel) {

    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable) {
        logE(e, "注册错误")
        // A ReasonException passes its reasonCode and reason into the error state; any other
        // throwable posts an error with an empty message.
        if (e is ReasonException) viewModel.userLiveData.postValue(StateData.error(e.reasonCode, e.reason, null))
        else viewModel.userLiveData.postValue(StateData.error(msg = ""))
        viewModel.changeStateView(true)
    }
}
