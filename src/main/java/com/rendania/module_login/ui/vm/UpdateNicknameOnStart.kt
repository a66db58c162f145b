/*
 * Start hook for a nickname update flow that shows the loading state view.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoginViewModel.onUpdateNicknameStart(collector: FlowCollector<UserBean>) {
    changeStateView(loading = true)
    // Unlike the other start hooks, this one also posts a loading state with no data to
    // userLiveData.
    userLiveData.postValue(StateData.loading(null))
}
