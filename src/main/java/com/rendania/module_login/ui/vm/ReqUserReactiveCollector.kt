/*
 * Handles each user emitted by the request flow. It restores the state view, saves the login info
 * through the use case and posts the user as success, then stores the credentials in login
 * history.
 */
package com.rendania.module_login.ui.vm

import com.rendania.module_login.tool.UserManager
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean

import kotlinx.coroutines.flow.FlowCollector

class ReqUserReactiveCollector(
    private val viewModel: LoginViewModel,
    private val email: String?,
    private val password: String?,
) : FlowCollector<UserBean> {
    override suspend fun emit(value: UserBean) {
        // 页面恢复
        viewModel.changeStateView(hide = true)
        // 存储用户信息
        viewModel.loginUseCase.saveUserLoginInfo()

        viewModel.userLiveData.postValue(StateData.success(value))

        // 缓存用户密码
        email?.let {
            // History is saved only when both email and password are non-null.
            password?.let {
                UserManager.saveLoginHistory(email, password)
            }
        }

    }
}
