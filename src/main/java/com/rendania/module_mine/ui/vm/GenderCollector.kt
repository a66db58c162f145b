/*
 * Forwards each emitted UserBean into the view model's user LiveData with postValue, so the flow
 * may emit from any thread.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

class GenderCollector(val viewModel: MineViewModel) : FlowCollector<UserBean> {
    override suspend fun emit(value: UserBean) {
        viewModel.userLiveData.postValue(value)
    }
}
