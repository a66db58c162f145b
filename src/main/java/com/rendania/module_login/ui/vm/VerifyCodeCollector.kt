/*
 * Hides the state view for each verification-code Boolean and posts it as a success state, so
 * false also arrives as success.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeCollector(
    private val viewModel: LoginViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // 页面恢复
        viewModel.changeStateView(hide = true)
        viewModel.verifyCodeResult.postValue(StateData.success(value))
    }
}
