/*
 * Sends the user's chosen scene through HomeRepository and reports the end of the call through
 * responseLiveData. updateScene collects the repository flow in viewModelScope. On success it
 * thanks the user, sets the IS_UPDATE_SCENE flag and stores the returned user, and on failure it
 * only logs. Both paths post an empty string, so observers learn that the call ended but not
 * whether it succeeded.
 */
package com.rendania.module_home.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rendania.module_home.ui.repo.HomeRepository
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.service.login.LoginServiceImplWrap

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class VMProductUsage(private val homeRepo: HomeRepository) : BaseViewModel() {

    val responseLiveData = MutableLiveData<Any>()

    //修改场景
    fun updateScene(scene: String, userId: Long = LoginServiceImplWrap.getUserInfo()?.id ?: -1L) {
        // The default userId is read at each call, so with no logged-in user the request is sent
        // with -1.
        viewModelScope.launch {
            homeRepo.updateScene(userId, scene)
                .catch {
                    logE(it.message.orEmpty(), "updateScene error")
                    responseLiveData.postValue("")
                }
                .collect {
                    logD("updateScene success", "updateScene")
                    showToast(BaseApp.context().getString(R.string.mine_thanks_feedback))
                    SpUtils.putBoolean("IS_UPDATE_SCENE", true)
                    LoginServiceImplWrap.saveUser(it)
                    responseLiveData.postValue("")
                }
        }
    }
}
