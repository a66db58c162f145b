/*
 * Collects the verification code request result, resetting the view state and posting the Boolean
 * as success to getCodeResult.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import kotlinx.coroutines.flow.FlowCollector

internal class ReqGetVerifyCodeCollector(private val viewModel: LoginViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(bean: Boolean) {
        viewModel.changeStateView(true)
        viewModel.getCodeResult.postValue(StateData.success(bean))
    }
}
