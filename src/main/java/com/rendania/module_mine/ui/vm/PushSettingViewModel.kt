/*
 * Sends the user's email-notification choice through MineRepository on the IO dispatcher and
 * reports the outcome in selectPushSettingLiveData: true for each value collected, false if the
 * flow fails. The state view is switched to loading when collection starts and restored on both
 * success and failure.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PushSettingViewModel(private val mineRepo: MineRepository) : BaseViewModel() {
    var selectPushSettingLiveData = MutableLiveData<Boolean>()
    fun reqPushSetting(emailNotificationEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO)
        {
            // postValue is used because these callbacks run on the IO dispatcher, not the main
            // thread.
            mineRepo.reqPushSetting(emailNotificationEnabled).catch {
                changeStateView(true)
                selectPushSettingLiveData.postValue(false)
            }.onStart {
                changeStateView(false, true)
            }.collect {
                changeStateView(true)
                selectPushSettingLiveData.postValue(true)
            }
        }
    }


}
