/*
 * Provides a collector callback that emits the data field of a duration payment response.
 */
package com.rendania.module_mine.ui.repo

import com.rendania.module_mine.ui.bean.DurationPaySuccessBean
import com.rendania.upup.comm.base.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

val MineRepository.DURATION_PAY_SUCCESS: suspend FlowCollector<DurationPaySuccessBean>.(BaseResponse<DurationPaySuccessBean>) -> Unit
    get() = { emit(it.data) }
