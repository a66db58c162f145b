/*
 * Unlike the wallet collector, this handler leaves the state view unchanged and emits no value.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.WalletInfo
import kotlinx.coroutines.flow.FlowCollector

class WalletInfoErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<WalletInfo>, e: Throwable) {
        // Errors are ignored here
    }

}
