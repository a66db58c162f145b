/*
 * Error hook for a nickname update flow that hides the state view after handling the failure.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoginViewModel.onUpdateNicknameError(
    collector: FlowCollector<UserBean>,
    e: Throwable
) {
    // Only a ReasonException reaches observers of userLiveData, with no data attached; any other
    // error is only logged.
    if (e is ReasonException) {
        userLiveData.postValue(StateData.error(e.reasonCode, e.reason, null))
    } else {
        logE(e.message ?: "")
    }
    changeStateView(hide = true)
}
