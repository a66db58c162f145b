/*
 * Logs a failed coupon request and chooses the state flags from the throwable. Nothing is emitted
 * here, so no list reaches the collector.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.module_mine.ui.bean.CouponListBean
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import kotlinx.coroutines.flow.FlowCollector

class CouponListErrorHandler(private val viewModel: MineViewModel) {
    suspend operator fun invoke(emit: FlowCollector<CouponListBean>, t: Throwable) {
        logE("优惠券请求异常 $t")
        // Only a ReasonException whose code equals NoDataByMultiCondition's code sets the fourth
        // flag, as an empty list does. Any other throwable sets the third flag.
        if (t is ReasonException && t.reasonCode == ReasonCodeEnum.NoDataByMultiCondition.code) {
            viewModel.changeStateView(false, false, false, true)
        } else {
            viewModel.changeStateView(false, false, true, false)
        }
    }
}
