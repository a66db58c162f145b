/*
 * Handles a payment made with fish for a duration product. It builds a JSON body with the current
 * user's id, the goods id and any coupon ids, and sends it through mApi.durationPayByFish. The
 * response code and message then go to responseCodeExceptionHandler, and the payment data is
 * emitted from inside its block.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.ui.bean.DurationPaySuccessBean
import com.rendania.upup.comm.net.helper.responseCodeExceptionHandler
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.utils.NetApiUtil
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.requestDurationPayByFish(collector: FlowCollector<DurationPaySuccessBean>, userCouponIds: String?, goodsId: Long){
    // isNullOrEmpty treats an empty string like null, so "" also sends the two-key body.
    val response = mApi.durationPayByFish(
        // userCouponIds is only sent when present; userId is sent in both cases
        if(userCouponIds.isNullOrEmpty()) {
            // userInfo!! throws before any request when no user is logged in.
            NetApiUtil.createJsonRequestBody(
                "userId" to LoginServiceImplWrap.userInfo!!.id,
                "goodsId" to goodsId
            )
        }else{
            NetApiUtil.createJsonRequestBody(
                "userId" to LoginServiceImplWrap.userInfo!!.id,
                "goodsId" to goodsId,
                "userCouponIds" to userCouponIds
            )
        }
    )
    responseCodeExceptionHandler(response.code, response.message) {
        collector.emit(response.data)
    }
}
