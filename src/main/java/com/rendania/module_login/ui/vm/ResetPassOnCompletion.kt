/*
 * Completion hook for a password reset flow that hides the state view on either outcome.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun LoginViewModel.onResetPassCompletion(
    collector: FlowCollector<Boolean>,
    e: Throwable?
) {
    changeStateView(hide = true)
}
