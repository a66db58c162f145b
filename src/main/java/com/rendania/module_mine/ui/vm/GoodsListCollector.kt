/*
 * Receives each emitted GoodsListBean. It calls changeStateView(true), then posts the bean wrapped
 * in StateData.success to the view model's goodsListBean.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.GoodsListBean
import com.rendania.upup.base.mvvm.vm.StateData
import kotlinx.coroutines.flow.FlowCollector

internal class GoodsListCollector(
    private val viewModel: MineViewModel
): FlowCollector<GoodsListBean> {

    override suspend fun emit(value: GoodsListBean) {
        viewModel.changeStateView(true)
        viewModel.goodsListBean.postValue(StateData.success(value))
    }

}
