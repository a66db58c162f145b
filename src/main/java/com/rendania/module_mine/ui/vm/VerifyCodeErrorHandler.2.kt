/*
 * On a verification error it only restores the state view, and no failure value is posted or
 * emitted.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeErrorHandler(val viewModel: MineViewModel) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        viewModel.changeStateView(true)
    }
}
