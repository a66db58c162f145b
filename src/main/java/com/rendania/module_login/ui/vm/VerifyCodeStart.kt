package com.rendania.module_login.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeStart(
    private val viewModel: LoginViewModel
) {

    /**
     * Only flags the network. No loading state is posted here.
     */
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {
        viewModel.changeStateView(hasNet = true)
    }
}
