/*
 * Marks the goods-list load as begun. It calls changeStateView(false, true), then posts
 * StateData.loading with null data to goodsListBean before any value arrives.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.GoodsListBean
import com.rendania.upup.base.mvvm.vm.StateData
import kotlinx.coroutines.flow.FlowCollector

internal class GoodsListStart(
    private val viewModel: MineViewModel
) {

    suspend operator fun invoke( collector: FlowCollector<GoodsListBean>){
        viewModel.changeStateView(false,true)
        viewModel.goodsListBean.postValue(StateData.loading(null))
    }

}
