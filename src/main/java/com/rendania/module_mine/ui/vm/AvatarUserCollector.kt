/*
 * Receives users from a flow and saves each non-null one through LoginServiceImplWrap. It then
 * posts the value to userLiveData, including when the value is null.
 */
package com.rendania.module_mine.ui.vm

import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import kotlinx.coroutines.flow.FlowCollector

internal class AvatarUserCollector(private val model: MineViewModel) : FlowCollector<UserBean?> {
    override suspend fun emit(value: UserBean?) {
        if (null != value) {
            LoginServiceImplWrap.saveUser(value)
        }
        model.userLiveData.postValue(value)
    }
}
