/*
 * Start hook for a password reset flow that shows the loading state view.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoginViewModel.onResetPassStart(collector: FlowCollector<Boolean>) {
    changeStateView(loading = true)
}
