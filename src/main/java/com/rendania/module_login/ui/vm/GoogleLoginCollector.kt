/*
 * Handles a successful Google login by hiding the loading view, saving the login info through
 * loginUseCase, and then posting the user to userLiveData as a success state.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class GoogleLoginCollector(private val viewModel: LoginViewModel) : FlowCollector<UserBean> {

    override suspend fun emit(value: UserBean) {
        viewModel.changeStateView(hide = true)
        viewModel.loginUseCase.saveUserLoginInfo()
        viewModel.userLiveData.postValue(StateData.success(value))
    }
}
