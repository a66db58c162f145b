/*
 * Handles a successful email login result. It resets the view state, saves login info through the
 * view model's loginUseCase, and posts the user as success to userLiveData.
 */
package com.rendania.module_login.ui.vm

import com.rendania.module_login.tool.UserManager
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal class ReqEmailLoginCollector(
    private val viewModel: LoginViewModel,
    private val email: String,
    private val password: String
) :
    FlowCollector<UserBean> {
    override suspend fun emit(bean: UserBean) {
        viewModel.changeStateView(true)
        viewModel.loginUseCase.saveUserLoginInfo()
        viewModel.userLiveData.postValue(StateData.success(bean))
        // After the success is posted, the email and password pair is stored through UserManager's
        // login history.
        UserManager.saveLoginHistory(email, password)
    }
}
