/*
 * Handles each emitted exchange result, including null, by calling changeStateView(loading =
 * false). It then posts the result wrapped in StateData.success to exchangeResult, the same
 * LiveData that fishCardReceiptError fills.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.ExchangeResultBean
import com.rendania.upup.base.mvvm.vm.StateData
import kotlinx.coroutines.flow.FlowCollector

internal class FishCardResultCollector(private val model: MineViewModel) : FlowCollector<ExchangeResultBean?> {
    override suspend fun emit(value: ExchangeResultBean?) {
        model.changeStateView(loading = false)
        model.exchangeResult.postValue(StateData.success(value))
    }
}
