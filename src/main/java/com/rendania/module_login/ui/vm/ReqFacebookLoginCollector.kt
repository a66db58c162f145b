/*
 * Collects a successful Facebook login. It resets the view state, saves login info through the
 * view model's use case, and posts the user as success. Unlike the email collector, it records no
 * login history.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReqFacebookLoginCollector(private val viewModel: LoginViewModel) : FlowCollector<UserBean> {
    override suspend fun emit(bean: UserBean) {
        viewModel.changeStateView(true)
        viewModel.loginUseCase.saveUserLoginInfo()
        viewModel.userLiveData.postValue(StateData.success(bean))
    }
}
