/*
 * Forwards each collection result the flow emits to the view model's collect result through
 * postValue.
 */
package com.rendania.module_mine.ui.vm

import kotlinx.coroutines.flow.FlowCollector

class CouponCollectResultCollector(
    private val viewModel: MineViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.collectCouponResult.postValue(value)
    }
}
