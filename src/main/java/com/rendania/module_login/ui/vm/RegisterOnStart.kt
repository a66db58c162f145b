/*
 * Start hook for a registration flow that shows the loading state view before any value arrives.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoginViewModel.onRegisterStart(collector: FlowCollector<UserBean>) {
    changeStateView(loading = true)
}
