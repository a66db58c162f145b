/*
 * Backs the login and account screens. Most request methods call checkNetwork, then start a
 * coroutine on the IO dispatcher that runs one LoginRepository flow through catch, onStart and
 * onCompletion handlers and a collector. Each of those handlers is built around this view model.
 * Screens observe the LiveData fields for form state, the user and the results of code, reset and
 * reactivation requests. The agreement text view is also set up here, and its clickable phrases
 * lead back to openUrlByText. No call order is enforced, so several requests can run at the same
 * time.
 */
package com.rendania.module_login.ui.vm

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.NetworkUtils
import com.rendania.module_login.LoginUseCase
import com.rendania.module_login.ui.bean.LoginFormState
import com.rendania.module_login.ui.repo.LoginRepository
import com.rendania.module_login.util.LoginStringUtil
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.LanguageUtil
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_CUSTOM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * appContext is held for the whole life of the view model, and this annotation silences lint's
 * warning about keeping a Context in a field.
 */
@SuppressLint("StaticFieldLeak")
class LoginViewModel(
    private val appContext: Context,
    val loginRepo: LoginRepository,
    val loginUseCase: LoginUseCase
) : BaseViewModel() {

    /**
     * Uses the StateData wrapper, so one observer gets both the user and the request state for
     * every login path whose collector writes here.
     */
    val userLiveData = MutableLiveData<StateData<UserBean>>()

    //登录表单验证
    val loginFormState = MutableLiveData<LoginFormState>()
    /**
     * Plain Boolean with no StateData wrapper, so observers get only the answer and no loading or
     * error state.
     */
    val isEmailExist = MutableLiveData<Boolean>()
    val verifyCodeResult = MutableLiveData<StateData<Boolean>>()
    val getCodeResult = MutableLiveData<StateData<Boolean>>()
    val resetPwdResult = MutableLiveData<StateData<Boolean>>()

    val showUserReactive = MutableLiveData<Boolean>()
    /**
     * Typed as StateData<Any>, so the payload type is decided by whoever posts to it.
     */
    val emailLoginResult = MutableLiveData<StateData<Any>>()

    /**
     * Starts at 0 rather than null, so anyone reading value gets a number before the first update.
     */
    val errorCount = MutableLiveData<Int>    (0)
    /**
     * Only shows a toast; it neither returns a flag nor throws, so every caller goes on to launch
     * its request even with no connection.
     */
    private fun checkNetwork(){
        // 无网络时提示
        if(!NetworkUtils.isConnected()){
            showToast(appContext.getString(AppResources.string.common_network_disconnected))
        }
    }
    fun formDataChanged(
        email: String = ""
    ) {
        if (email.trim().isEmpty()) {
            loginFormState.value = LoginFormState(true)
        } else {
            loginFormState.value = LoginFormState(false)
        }
    }

    fun initAutoLinkTextView(context: Context, autoLinkTextView: AutoLinkTextView) {
        // Collects every phrase that should become a link: the LoginStringUtil lists first, then
        // the three localized agreement titles.
        val privacyProtocol = arrayListOf<String>().apply {
            this.addAll(LoginStringUtil.useTermText)
            this.addAll(LoginStringUtil.policyText)
            add(context.getString(AppResources.string.login_user_protocol))//用户协议
            add(context.getString(AppResources.string.login_privacy_protocol))//隐私协议
            add(context.getString(AppResources.string.data_handle_policy))//数据处理协议
        }
        // The list is spread into MODE_CUSTOM's vararg, so every phrase shares one mode, and
        // therefore one style, colour and click handler.
        val modeCustom = MODE_CUSTOM(*privacyProtocol.toTypedArray())
        autoLinkTextView.addAutoLinkMode(modeCustom)
        autoLinkTextView.addSpan(modeCustom, StyleSpan(Typeface.BOLD))
        autoLinkTextView.customModeColor =
            ContextCompat.getColor(
                context,
                AppResources.color.comm_blue
            )
        // Only phrases from the list that actually appear in this string become clickable.
        autoLinkTextView.text = context.getString(AppResources.string.login_has_read_user_protocol)
        // originalText is the matched phrase itself, which is what openUrlByText compares against.
        autoLinkTextView.onAutoLinkClick { link ->
            openUrlByText(context, link.originalText)
        }
    }

    fun openUrlByText(context: Context, message: String) {
        // The language is chosen first, then the when branches are tried from top to bottom and
        // the first match wins. Each branch compares the clicked text for equality with a resource
        // string, or checks whether it is in a LoginStringUtil list.
        val msg = if (LanguageUtil.isSimpleZh()) {
            when (message) {
                context.getString(AppResources.string.login_user_protocol),
                in LoginStringUtil.useTermText -> "https://cdn.vendor.example/agreement.html"

                context.getString(AppResources.string.login_privacy_protocol),
                in LoginStringUtil.policyText -> "https://cdn.vendor.example/privacy.html"
                context.getString(AppResources.string.data_handle_policy),
                in LoginStringUtil.policyText -> "https://cdn.vendor.example/data-processing-agreenment_en.html"
                else -> ""
            }
        } else {
            when (message) {
                context.getString(AppResources.string.login_user_protocol),
                in LoginStringUtil.useTermText -> "https://cdn.vendor.example/agreement_en.html"

                context.getString(AppResources.string.login_privacy_protocol),
                in LoginStringUtil.policyText -> "https://cdn.vendor.example/privacy_en.html"
                context.getString(AppResources.string.data_handle_policy),
                in LoginStringUtil.policyText -> "https://cdn.vendor.example/data-processing-agreenment_en.html"

                else -> ""
            }
        }
        // Receives both the clicked phrase and the chosen address. It is called whatever the
        // result, including when the text fell through to the else branch.
        CommWebActivity.start(message, msg)
    }

    /**
     * 请求登录
     */
     fun reqEmailLogin(email: String, password: String) {
        checkNetwork()
        // Results are posted with postValue because collection runs on the IO dispatcher. A
        // refusal goes to emailLoginResult, the user to userLiveData.
        viewModelScope.launch (Dispatchers.IO){
            // catch sits above onStart and onCompletion, so it handles only exceptions from the
            // repository flow. If it handles one, onCompletion sees a null cause. Exceptions
            // thrown in onStart, onCompletion or the collector are not caught here.
            loginRepo.requestEmailLogin(email, password)
                .catch { ReqEmailLoginErrorHandler(this@LoginViewModel)(this, it) }
                .onStart { ReqEmailLoginStartHandler(this@LoginViewModel)(this) }
                .onCompletion { ReqEmailLoginEmptyHandler()(this, it) }
                .collect(ReqEmailLoginCollector(this@LoginViewModel, email, password))
        }
    }
    /**
     * facebook 登录
     */
    fun reqFacebookLogin(token: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // Follows the same catch, onStart, onCompletion and collect chain as the email login,
            // but with the Facebook handlers and only the token as input.
            loginRepo.requestFacebookLogin(token)
                .catch { ReqFacebookLoginErrorHandler(this@LoginViewModel)(this, it) }
                .onStart { ReqFacebookLoginStartHandler(this@LoginViewModel)(this) }
                .onCompletion { ReqFacebookLoginEmptyHandler(this@LoginViewModel)(this, it) }
                .collect(ReqFacebookLoginCollector(this@LoginViewModel))
        }
    }
    /**
     * 获取验证码
     * locale（en, zh）
     */
    fun reqGetVerifyCode(email: String, optType: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // Worked out inside the coroutine, so the language in effect when the request actually
            // starts decides the value: "zh" for simplified Chinese, otherwise "en".
            val local = if (LanguageUtil.isSimpleZh()) "zh" else "en"
            loginRepo.requestGetVerifyCode(email, optType, local)
                .catch { ReqGetVerifyCodeErrorHandler(this@LoginViewModel)(this, it) }
                .onStart { ReqGetVerifyCodeStartHandler(this@LoginViewModel)(this) }
                .onCompletion { ReqGetVerifyCodeEmptyHandler(this@LoginViewModel)(this, it) }
                .collect(ReqGetVerifyCodeCollector(this@LoginViewModel))
        }
    }

    fun reqGoogleLogin(token: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // The Google login chain. It differs from the Facebook one only in the handler set and
            // the repository call.
            loginRepo.requestGoogleLogin(token)
                .catch { GoogleLoginErrorHandler(this@LoginViewModel)(this, it) }
                .onStart { GoogleLoginStartHandler(this@LoginViewModel)(this) }
                .onCompletion { GoogleLoginCompletionHandler(this@LoginViewModel)(this, it) }
                .collect(GoogleLoginCollector(this@LoginViewModel))
        }
    }

    fun reqGuestLogin(anonId: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // anonId is the only credential sent. Its handlers mirror the other login chains.
            loginRepo.requestGuestLogin(anonId)
                .catch { GuestLoginErrorHandler(this@LoginViewModel)(this, it) }
                .onStart { GuestLoginStartHandler(this@LoginViewModel)(this) }
                .onCompletion { GuestLoginCompletionHandler(this@LoginViewModel)(this, it) }
                .collect(GuestLoginCollector(this@LoginViewModel))
        }
    }

    /**
     * 在请求邮箱是否注册
     */
    fun reqIsEmailExist(email: String) {
        checkNetwork()
        //切换IO线程
        viewModelScope.launch (Dispatchers.IO){
            // EmailExistCompletionHandler is built without the view model, unlike the error and
            // start handlers in this chain.
            loginRepo.requestIsEmailExist(email)
                .catch { EmailExistErrorHandler(this@LoginViewModel)(this, it) }
                .onStart { EmailExistStartHandler(this@LoginViewModel)(this) }
                .onCompletion { EmailExistCompletionHandler()(this, it) }
                .collect(EmailExistCollector(this@LoginViewModel))
        }
    }

    /**
     * 注册
     * @param email 邮箱
     * @param password 密码
     * @param code 验证码
     */
    fun reqRegister(email: String, password: String, code: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // Start and completion go to onRegisterStart and onRegisterCompletion, called with the
            // flow collector as receiver, instead of to handler objects.
            loginRepo.requestRegister(email, password, code)
                .catch { RegisterErrorHandler(this@LoginViewModel)(this, it) }
                .onStart { onRegisterStart(this) }
                .onCompletion { onRegisterCompletion(this, it) }
                .collect(RegisterCollector(this@LoginViewModel))
        }
    }

    /**
     * 重置密码
     * @param email 邮箱
     * @param password 密码
     * @param code 验证码
     */
    fun reqResetPass(email: String, password: String, code: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // onResetPassError is passed only the throwable, not the flow collector, unlike the
            // other catch handlers.
            loginRepo.requestResetPass(email, password, code)
                .catch { onResetPassError(it) }
                .onStart { onResetPassStart(this) }
                .onCompletion { onResetPassCompletion(this, it) }
                .collect(ResetPassCollector(this@LoginViewModel))
        }
    }

    fun reqUpdateNickname(id: String, nickname: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // All three handler calls here receive the flow collector along with any throwable.
            // Only the collector is a class instance.
            loginRepo.requestUpdateNickname(id, nickname)
                .catch { onUpdateNicknameError(this, it) }
                .onStart { onUpdateNicknameStart(this) }
                .onCompletion { onUpdateNicknameCompletion(this, it) }
                .collect(UpdateNicknameCollector(this@LoginViewModel))
        }
    }

    fun reqUserReactive(email: String? = null, password: String? = null) {
        // There is no network check here. The reactivated user is posted to userLiveData, and the
        // password is kept in the login history only when both email and password are non-null.
        viewModelScope.launch (Dispatchers.IO){
            // requestUserReactive takes no arguments. The email and password are handed only to
            // the collector, and the empty onCompletion does nothing.
            loginRepo.requestUserReactive()
                .catch { ReqUserReactiveCatch()(this, it) }
                .onStart { ReqUserReactiveStart(this@LoginViewModel)(this) }
                .onCompletion { }
                .collect(ReqUserReactiveCollector(this@LoginViewModel, email, password))
        }
    }

    /**
     * 检测验证码
     */
     fun reqVerifyCode(email: String, code: String, codeUseWay: String) {
        checkNetwork()
        viewModelScope.launch (Dispatchers.IO){
            // codeUseWay is passed straight through to the repository with no check here.
            loginRepo.requestVerifyCode(email, code, codeUseWay)
                .catch { VerifyCodeCatch(this@LoginViewModel)(this, it) }
                .onStart { VerifyCodeStart(this@LoginViewModel)(this) }
                .onCompletion { VerifyCodeCompletion(this@LoginViewModel)(this, it) }
                .collect(VerifyCodeCollector(this@LoginViewModel))
        }
    }

    fun reqWechatLogin(token: String) {
        checkNetwork()
        // 延迟后再切换到加载状态
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so both the delay and changeStateView
            // happen on the main thread. Cancelling the scope within 500 ms skips the loading
            // state and the request together.
            delay(500)
            changeStateView(loading = true)
            // This is a child of the outer launch, so it is cancelled with it.
            launch (Dispatchers.IO){
                // The token handling and the result reporting are done by WechatLoginTask, which
                // receives this view model.
                WechatLoginTask(this@LoginViewModel, token).run()
            }
        }
    }

}
