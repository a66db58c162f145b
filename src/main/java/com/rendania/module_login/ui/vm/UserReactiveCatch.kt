/*
 * Error hook for the user reactive flow: only a ReasonException is posted, with its code, reason
 * and data, as an error on emailLoginResult, and then the state view is hidden.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.net.helper.ReasonException

internal suspend fun LoginViewModel.onUserReactiveError(e: Throwable) {
    if (e is ReasonException) {
        emailLoginResult.postValue(StateData.error(e.reasonCode, e.reason, e.data))
    }
    changeStateView(hide = true)
}
