/*
 * Receives each result a password reset flow emits, hides the state view and posts the Boolean
 * unchanged as a success on resetPwdResult.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import kotlinx.coroutines.flow.FlowCollector

class ResetPassCollector(private val viewModel: LoginViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.changeStateView(hide = true)
        viewModel.resetPwdResult.postValue(StateData.success(value))
    }
}
