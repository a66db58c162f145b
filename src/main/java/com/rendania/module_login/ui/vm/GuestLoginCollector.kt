/*
 * Handles a successful guest login by updating the view state and posting the user to userLiveData
 * as a success state.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class GuestLoginCollector(private val viewModel: LoginViewModel): FlowCollector<UserBean> {

    override suspend fun emit(value: UserBean) {
        viewModel.changeStateView(true)
        viewModel.userLiveData.postValue(StateData.success(value))
    }
}
