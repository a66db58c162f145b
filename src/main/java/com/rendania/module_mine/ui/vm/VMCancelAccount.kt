/*
 * Runs account cancellation and the identity checks before it, turning repository flows into
 * LiveData for the screen. Each request runs in viewModelScope. onStart shows loading through
 * changeStateView, and catch, onCompletion and usually collect switch it back. A password or
 * thirdUni check posts the emitted string to logoffToken, and logoff takes a token as its first
 * argument. The social login methods post the returned user to userLiveData.
 */
package com.rendania.module_mine.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.rendania.module_mine.ui.repo.MineRepository
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.net.helper.ReasonException
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class VMCancelAccount(private val mineRepo: MineRepository) : BaseViewModel() {
    private val _cancelAccountResult: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>()

    /**
     * Set to true only when logoff gets the Success code, and to false for any other code or a
     * thrown error.
     */
    val cancelAccountResult: MutableLiveData<Boolean>
        get() = _cancelAccountResult

    /**
     * Only the three login methods write here, and only with a success state. Their failures are
     * logged and leave the last value in place.
     */
    val userLiveData = MutableLiveData<StateData<UserBean>>()

    /**
     * Receives each value emitted by requestCheckPass after a check succeeds.
     */
    val logoffToken = MutableLiveData<String>()

    private val _logoffErrorResult: MutableLiveData<StateData<Any>> = MutableLiveData()
    val logoffErrorResult: LiveData<StateData<Any>> = _logoffErrorResult

    /**
     * Returns the Job so the caller can join or cancel the request.
     */
    fun logoff(logoffToken: String, logoffReason: String): Job {
        return viewModelScope.launch {
            // -1 is sent when no user is logged in
            mineRepo.logoff(LoginServiceImplWrap.getUserInfo()?.id ?: -1L, logoffToken, logoffReason)
                .catch {
                    logE("注销失败 $it")
                    _cancelAccountResult.postValue(false)
                    changeStateView(true)
                }.onStart {
                    changeStateView(loading = true)
                }.onCompletion {
                    changeStateView(true)
                }.collect {
                    changeStateView(true)
                    // Any code other than Success posts false. A thrown failure also posts false,
                    // from catch.
                    if (it.code == ReasonCodeEnum.Success.code) {
                        _cancelAccountResult.postValue(true)
                    } else {
                        _cancelAccountResult.postValue(false)
                    }
                }
        }
    }

    fun reqCheckPwd(password: String? = null, thirdUni: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no user is logged in, toString on the null id sends the string "null".
            mineRepo.requestCheckPass(LoginServiceImplWrap.getUserInfo()?.id.toString(), password, thirdUni)
                .catch {
                    logE(" 用户密码校验失败 $it ")
                    // Other exceptions are only logged, so the screen gets no error state for
                    // them.
                    if (it is ReasonException){
                        _logoffErrorResult.postValue(StateData.error<Any>(it.reasonCode, it.reason,it.data))
                    }
                    changeStateView(true)

                }
                .onStart { changeStateView(loading = true) }
                .onCompletion {
                    changeStateView(true)
                }
                .collect {
                    // postValue is needed here because this collect runs on Dispatchers.IO.
                    logoffToken.postValue(it)
                }
        }
    }

    /**
     * Follows the same flow as reqGoogleLogin and reqWechatLogin; only the repository call
     * differs.
     */
    fun reqFacebookLogin(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestFacebookLogin(token)
                .catch {
                    changeStateView(true)
                    logE(it.message ?: "")
                }
                .onStart {
                    changeStateView(loading = true)
                }
                .onCompletion {
                    changeStateView(true)
                }
                .collect {
                    // Loading is switched off for each emitted user, and again when the flow
                    // completes.
                    changeStateView(true)
                    userLiveData.postValue(StateData.success(it))
                }
        }
    }

    fun reqGoogleLogin(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestGoogleLogin(token)
                .catch {
                    changeStateView(true)
                    logE(it.message ?: "")
                }
                .onStart {
                    changeStateView(loading = true)
                }
                .onCompletion {
                    changeStateView(true)
                }
                .collect {
                    changeStateView(true)
                    // Wraps the Google result the same way as the other providers, so one observer
                    // of userLiveData serves every login type.
                    userLiveData.postValue(StateData.success(it))
                }
        }
    }

    fun reqWechatLogin(token: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mineRepo.requestWechatLogin(token)
                .catch {
                    changeStateView(true)
                    logE(it.message ?: "")
                }
                .onStart {
                    changeStateView(loading = true)
                }
                .onCompletion {
                    changeStateView(true)
                }
                .collect {
                    changeStateView(true)
                    // Uses postValue rather than setValue because this runs on the IO dispatcher,
                    // off the main thread.
                    userLiveData.postValue(StateData.success(it))
                }
        }
    }
}
