/*
 * Receives each user a registration flow emits, hides the state view and posts the user as a
 * success on userLiveData.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

class RegisterCollector(private val viewModel: LoginViewModel) :
    FlowCollector<UserBean> {
    override suspend fun emit(value: UserBean) {
        viewModel.changeStateView(hide = true)
        viewModel.userLiveData.postValue(StateData.success(value))
        logD("注册成功，上报用户信息")
        // Saves the login info only after the success has been posted.
        viewModel.loginUseCase.saveUserLoginInfo()
    }
}
