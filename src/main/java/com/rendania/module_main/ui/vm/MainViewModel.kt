package com.rendania.module_main.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.AppUtils
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.base.BaseResponse
import com.rendania.upup.comm.model.AppUpgradeMsg
import com.rendania.upup.comm.repo.CommRepository
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.Locale

/**
 * The main tabs' view model: the tab shown (kept in the saved state, so it outlives the activity's
 * recreation), the app upgrade check, the fish card switch and the renewal of the access token.
 */
class MainViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val mRepository: CommRepository
) : BaseViewModel() {

    val appUpgradeMsgLD = MutableLiveData<AppUpgradeMsg>()

    val refreshTokenLD = MutableLiveData<Response<BaseResponse<Any>>>()

    /**
     * The route of the tab shown; null before the first tab is chosen.
     */
    var currentTabRoute: String?
        get() = savedStateHandle[KEY_CURRENT_TAB]
        set(value) {
            savedStateHandle[KEY_CURRENT_TAB] = value
        }

    fun checkAppUpdate() {
        viewModelScope.launch {
            mRepository.checkAppUpdate(AppUtils.getAppVersionName(), Locale.getDefault().language)
                ?.catch { logE(it, "checkAppUpdate", TAG) }
                ?.collect { msg -> msg?.let { appUpgradeMsgLD.value = it } }
        }
    }

    fun getFishCardRechargeSwitch() {
        viewModelScope.launch {
            mRepository.getFishCardRechargeSwitch(AppUtils.getAppVersionName(), AppUtils.getAppVersionCode().toString())
                ?.catch { logE(it, "getFishCardRechargeSwitch", TAG) }
                ?.collect { LoginServiceImplWrap.setFishRechargeAvailable(it == true) }
        }
    }

    fun refreshToken() {
        viewModelScope.launch {
            mRepository.refreshToken(LoginServiceImplWrap.getUserInfo()?.id ?: -1L)
                .catch { logE(it, "refreshToken", TAG) }
                .collect { refreshTokenLD.value = it }
        }
    }

    companion object {
        private const val TAG = "MainViewModel"
        private const val KEY_CURRENT_TAB = "RouteUrl"
    }
}
