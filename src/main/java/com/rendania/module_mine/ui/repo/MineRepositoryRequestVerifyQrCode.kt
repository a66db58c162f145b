/*
 * Logs the Boolean result of a QR code verification response that has already been received, then
 * emits it unchanged.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

suspend fun MineRepository.requestVerifyQrCode(it: BaseResponse<Boolean>, collector: FlowCollector<Boolean>){
    it.data.toString().logD("二维码验证结果")
    collector.emit(it.data)
}
