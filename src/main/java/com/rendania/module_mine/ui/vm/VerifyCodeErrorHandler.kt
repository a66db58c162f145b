/*
 * On any error, posts false to the QR-code verification live data and then switches the state view
 * to error.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeErrorHandler(private val viewModel: MineViewModel) {
    operator fun invoke(collector: FlowCollector<Boolean>, e: Throwable) {
        viewModel.isVerifyQrCodeSuccess.postValue(false)
        viewModel.changeStateView(
            error = true
        )
    }
}
