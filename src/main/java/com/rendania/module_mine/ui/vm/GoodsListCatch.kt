/*
 * Handles a Throwable from a GoodsListBean flow in two steps: it changes the state view, then
 * posts an error StateData to goodsListBean.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.GoodsListBean
import com.rendania.upup.base.mvvm.vm.StateData
import kotlinx.coroutines.flow.FlowCollector

internal class GoodsListCatch(
    private val viewModel: MineViewModel
) {

    suspend operator fun invoke(collector: FlowCollector<GoodsListBean>, e: Throwable){
        viewModel.changeStateView(false,false,true)
        // The posted error is fixed at StateData.error(0, "", null) whatever e holds, so observers
        // get no detail from the exception.
        viewModel.goodsListBean.postValue(StateData.error(0,"",null))
    }

}
