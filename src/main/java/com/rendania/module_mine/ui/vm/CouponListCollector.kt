package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.CouponListBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Routes each coupon list to the view model. A non-empty list is posted and sets only the first of
 * the four state flags. An empty one sets only the fourth flag and posts nothing.
 */
class CouponListCollector(private val viewModel: MineViewModel) : FlowCollector<CouponListBean> {
    override suspend fun emit(value: CouponListBean) {
        if (value != null && !value.isEmpty()) {
            viewModel.changeStateView(true, false, false, false)
            viewModel.couponListBean.postValue(value)
        } else {
            viewModel.changeStateView(false, false, false, true)
        }
    }
}
