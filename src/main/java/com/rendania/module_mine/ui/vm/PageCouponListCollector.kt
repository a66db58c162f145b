/*
 * Handles every emitted TotalCouponListBean, including null, by calling changeStateView(loading =
 * false). It then posts the value to totalCouponListBean.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.TotalCouponListBean
import kotlinx.coroutines.flow.FlowCollector

internal class PageCouponListCollector(private val model: MineViewModel) : FlowCollector<TotalCouponListBean?> {
    override suspend fun emit(value: TotalCouponListBean?) {
        model.changeStateView(loading = false)
        model.totalCouponListBean.postValue(value)
    }
}
