/*
 * On any emitted Boolean it restores the state view and then posts true to the verify success
 * LiveData, whatever the value was.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class VerifyCodeCollector(val viewModel: MineViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.changeStateView(true)
        viewModel.isVerifyQrCodeSuccess.postValue(true)
    }
}
