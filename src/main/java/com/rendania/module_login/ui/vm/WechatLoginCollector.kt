/*
 * For each user from WeChat login, hides the state view, saves login info through the use case and
 * posts the user as success, without storing credentials.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean

import kotlinx.coroutines.flow.FlowCollector

class WechatLoginCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<UserBean> {
    override suspend fun emit(value: UserBean) {
        // 页面恢复
        viewModel.changeStateView(hide = true)
        // 存储用户信息
        viewModel.loginUseCase.saveUserLoginInfo()
        viewModel.userLiveData.postValue(StateData.success(value))
    }
}
