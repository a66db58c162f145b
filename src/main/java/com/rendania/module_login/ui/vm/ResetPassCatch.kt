/*
 * Error hook for a password reset flow that reports the failure on resetPwdResult, then hides the
 * state view.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.net.helper.ReasonException

internal suspend fun LoginViewModel.onResetPassError(e: Throwable) {
    if (e is ReasonException) {
        resetPwdResult.postValue(StateData.error(e.reasonCode, e.reason, null))
    } else {
        resetPwdResult.postValue(StateData.success(false))
    }
    changeStateView(hide = true)
}
