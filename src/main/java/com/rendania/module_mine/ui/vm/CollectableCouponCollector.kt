/*
 * Forwards each List<Long> a flow emits to the view model's collectableCouponList through
 * postValue, unchanged, with no state-view change.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

internal class CollectableCouponCollector(
    private val viewModel: MineViewModel
): FlowCollector<List<Long>> {

    override suspend fun emit(value: List<Long>) {
        viewModel.collectableCouponList.postValue(value)
    }

}
