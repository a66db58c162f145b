package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeStart(
    private val viewModel: LoginViewModel
) {

    /**
     * Only switches the state view to loading. No loading state is posted to verifyCodeResult.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        viewModel.changeStateView(loading = true)
    }
}
