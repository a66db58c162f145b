/*
 * Hides the state view when the verification-code flow ends, whatever the cause.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeCompletion(
    private val viewModel: LoginViewModel,
) {

    suspend operator fun invoke(collector: FlowCollector<Boolean>, e : Throwable?) {
        viewModel.changeStateView(hide = true)
    }
}
