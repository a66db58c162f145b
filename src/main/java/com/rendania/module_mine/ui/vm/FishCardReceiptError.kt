/*
 * Calls changeStateView(loading = true), then posts a StateData error with an empty message to
 * exchangeResult.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData

internal suspend fun fishCardReceiptError(model: MineViewModel) {
    model.changeStateView(loading = true)
    model.exchangeResult.postValue(StateData.error(msg = ""))
}
