/*
 * When the email login flow starts, sets the view state with only the second flag true and posts a
 * loading state with no data to userLiveData.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReqEmailLoginStartHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<UserBean>) {
        viewModel.changeStateView(false, true, false, false)
        viewModel.userLiveData.postValue(StateData.loading(null))
    }
}
