/*
 * Completion hook for the verification code flow that resets the view state whatever the
 * throwable.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class ReqGetVerifyCodeEmptyHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable?) {
        viewModel.changeStateView(true)
    }
}
