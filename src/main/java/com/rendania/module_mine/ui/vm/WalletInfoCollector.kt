/*
 * Receives wallet info from a flow, restores the state view first, and then posts the info to the
 * view model's wallet LiveData.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.WalletInfo
import kotlinx.coroutines.flow.FlowCollector

class WalletInfoCollector(val viewModel: MineViewModel) : FlowCollector<WalletInfo> {
    override suspend fun emit(value: WalletInfo) {
        viewModel.changeStateView(true)
        viewModel.walletInfo.postValue(value)
    }
}
