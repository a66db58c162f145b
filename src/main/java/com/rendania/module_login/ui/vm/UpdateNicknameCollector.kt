/*
 * Receives each user a nickname update flow emits, hides the state view and posts the user as a
 * success on userLiveData, without saving login info.
 */
package com.rendania.module_login.ui.vm

import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import kotlinx.coroutines.flow.FlowCollector

class UpdateNicknameCollector(private val viewModel: LoginViewModel) :
    FlowCollector<UserBean> {
    override suspend fun emit(value: UserBean) {
        viewModel.changeStateView(hide = true)
        viewModel.userLiveData.postValue(StateData.success(value))
    }
}
