/*
 * Completion hook for a nickname update flow that hides the state view whether or not the flow
 * failed.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoginViewModel.onUpdateNicknameCompletion(
    collector: FlowCollector<UserBean>,
    e: Throwable?
) {
    changeStateView(hide = true)
}
