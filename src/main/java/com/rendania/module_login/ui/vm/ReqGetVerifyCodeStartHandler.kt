/*
 * At the start of a verification code request, sets the view state with only the second flag true.
 */
package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class ReqGetVerifyCodeStartHandler(private val viewModel: LoginViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        viewModel.changeStateView(false, true, false, false)
    }
}
