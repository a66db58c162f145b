/*
 * Hides the state view when the WeChat login flow ends, whether it ends normally or with an
 * exception.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean

import kotlinx.coroutines.flow.FlowCollector

class WechatLoginCompletion(
    private val viewModel: LoginViewModel
) {
    suspend operator fun invoke(collector: FlowCollector<UserBean>, e: Throwable?) {
        // 页面恢复
        viewModel.changeStateView(hide = true)
    }
}
