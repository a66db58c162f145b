package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean

import kotlinx.coroutines.flow.FlowCollector

class ReqUserReactiveStart(
    private val viewModel: LoginViewModel
) {
    /**
     * Runs before collection starts. It switches the state view to loading and posts loading.
     */
    suspend operator fun invoke(collector: FlowCollector<UserBean>, ) {
        viewModel.changeStateView(loading = true)
        viewModel.userLiveData.postValue(StateData.loading(null))
    }
}
