/*
 * Deletes the signed-in user's account. The confirm button records a tracking event. If the user
 * has an active subscription it first shows a warning dialog, then re-verifies identity with the
 * email password dialog or with Google, Facebook or WeChat authorization, chosen by the stored
 * login method. Results come back through the view model's LiveData: a third-party login delivers
 * a user whose thirdUni goes to the password check, a logoff token triggers the logoff request
 * with the farewell text from etInput, and a true result swaps the form layout for the end layout.
 * The email dialog writes its password field and error label into activity fields so the error
 * observer can mark them.
 */
package com.rendania.module_mine.ui.activity

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.therouter.TheRouter
import com.rendania.module_mine.databinding.ActivityCancelAccountBinding
import com.rendania.module_mine.ui.vm.VMCancelAccount
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.databinding.CommDialogCancelSubscriptionBinding
import com.rendania.upup.comm.databinding.CommDialogEmilCancelBinding
import com.rendania.upup.comm.databinding.CommDialogItemClickBinding
import com.rendania.upup.comm.edittext.XEditText
import com.rendania.upup.comm.helper.FacebookSdkInitializer
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.model.LogoutEvent
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.fullLogOut
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 该类用于注销账号
 */
@AndroidEntryPoint
class CancelAccountActivity : Hilt_CancelAccountActivity<ActivityCancelAccountBinding, VMCancelAccount>() {
    /**
     * The view model's LiveData is bound to the handlers in initObserve. Each request made here
     * answers through one of those handlers, not through a return value.
     */
    override val mViewModel: VMCancelAccount by viewModels()

    /**
     * Lazy, so the user info is read once on first use and cached. Later changes in the login
     * service are not seen by the email dialog or the forgotten-password route.
     */
    private val userInfo by lazy { LoginServiceImplWrap.getUserInfo() }

    /**
     * Set only by showEmilCancelDialog and read by processLogoffErrorResult. Until the email
     * dialog has been built these stay null, and the error handler's null-safe calls do nothing.
     */
    var mEtPassword: XEditText? = null
    var mTvPasswordError: TextView? = null
    /**
     * Refers to the most recently built email dialog, since each call to showEmilCancelDialog
     * replaces it. It is dismissed on success, on a generic check error, or once the user data
     * arrives for an email login.
     */
    var emilCancelDialog: Dialog? = null
    // 首次使用时才创建，并加入 facebookLoginContainer
    private val facebookLoginButton by lazy(LazyThreadSafetyMode.NONE) {
        // Created and added to facebookLoginContainer on first use only. Its only use here is to
        // start the Facebook login through performClick, and every use is inside UI click
        // handlers, which is why the thread-unsafe lazy mode is used.
        LoginButton(this).also { loginButton ->
            mBinding.facebookLoginContainer.addView(loginButton)
        }
    }
    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires. Any result other than RESULT_OK is dropped without a
     * message.
     */
    var startForResult: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    val task =
                            GoogleSignIn.getSignedInAccountFromIntent(it.data)
                    handleGoogleSignInResult(task)
                }
            }
    /**
     * Handed to WeChatHelper just before each auth request. A non-zero errCode or a null authCode
     * ends the flow silently.
     */
    private val weChatAuthListener = WeChatHelper.IWechatRespListener { errCode, authCode ->
        // 微信返回的结果，0代表成功，其他情况都是错误
        if (errCode == 0 && authCode != null) {
            logD("微信授权登录成功，拿到authCode，开始请求自己后台的登录接口")
            // The backend login result arrives in processUserLiveData, which then starts the
            // deletion check with the user's thirdUni.
            mViewModel.reqWechatLogin(authCode)
        }
    }

    override fun ActivityCancelAccountBinding.initView() {
        mTitleTv?.text = getString(R.string.mine_cancel_account)

        // Bound to this activity as lifecycle owner, so the callback is removed when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this@CancelAccountActivity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                lifecycleScope.launch {
                    // The check reads whether btnConfirm is actually shown on screen. While it is
                    // shown, back just closes this screen. Otherwise back opens the Guest route,
                    // clears the login state and broadcasts LogoutEvent before closing.
                    if( mBinding.btnConfirm.isShown){
                        finish()
                    }else {
                        startActivityByRoute("/module_login/Guest")
                        fullLogOut()
                        EventBusUtils.postEvent(LogoutEvent())
                        // finish runs 500 ms after the Guest route was started and the logout
                        // event posted.
                        delay(500)
                        finish()
                    }
                }
            }
        })

        // The farewell text is capped at 1000 characters. It is later sent as the second argument
        // of logoff in processLogoffToken.
        etInput.setMaxLength(1000)
        etInput.setHintText(getString(R.string.account_deletion_lastwords_placeholder_text))
    }

    override fun initListener() {
        mBinding.btnConfirm.setOnClickListener {
            // HasFeedback comes from whether etInput is empty. For example, an empty input records
            // the "否" value together with an empty FeedbackContent.
            SensorsUtil.trackEvent(
                "AccountDeletionSubmit", hashMapOf(
                    "AppLanguage" to Locale.getDefault().language,
                    "HasFeedback" to if (mBinding.etInput.getText().isNotEmpty()) "是" else "否",
                    "FeedbackContent" to mBinding.etInput.getText()
                )
            )
            // Subscribed users see the tip dialog first. Its continue button calls proceedCancel,
            // so both branches reach the same identity check.
            if (SubscriptionManager.isSubscribed()) {
                showSubscriptionCancelTipDialog()
            } else {
                proceedCancel()
            }
        }
        // btnEnd sits in the end layout, which is shown only after a true deletion result. It
        // hides the back arrow, then runs the same logout and Guest-route sequence as the back
        // handler.
        mBinding.btnEnd.setOnClickListener {
            lifecycleScope.launch {
                mBackIv?.gone()
                startActivityByRoute("/module_login/Guest")
                fullLogOut()
                EventBusUtils.postEvent(LogoutEvent())
                delay(500)
                finish()
            }
        }
    }

    override fun initObserve() {
        // The chain runs in this order: userLiveData gives the thirdUni for the check, logoffToken
        // gives the token for logoff, and cancelAccountResult gives the final outcome.
        // logoffErrorResult reports failed checks.
        observeLiveData(mViewModel.cancelAccountResult, ::processCancelAccountResult)
        observeLiveData(mViewModel.userLiveData, ::processUserLiveData)
        observeLiveData(mViewModel.logoffToken, ::processLogoffToken)
        observeLiveData(mViewModel.logoffErrorResult, ::processLogoffErrorResult)
    }

    override fun initRequestData() {

    }

    /**
     * The only caller shown is the Facebook callback registered in judgeLoginMethod. It passes the
     * access token string to the backend login.
     */
    fun onFaceBookSuccess(event: LoginResult) {
        mViewModel.reqFacebookLogin(event.accessToken.token)
    }

    private fun handleGoogleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed, which the catch below logs. A
            // null account or a null idToken ends here without any request.
            val account: GoogleSignInAccount? = completedTask.getResult(ApiException::class.java)
            // Logs only whether the token exists, never its value.
            logE("idToken present: ${account?.idToken != null}", "谷歌账户")
            account?.idToken?.let { idToken ->
                mViewModel.reqGoogleLogin(idToken)
            }
        } catch (e: ApiException) {
            logE("谷歌登录失败 failed code=" + e.statusCode, "错误")
        }
    }

    /**
     * Picks the icon for the stored login method and shows a one-item dialog. Tapping the item
     * closes the dialog and starts that method's authorization.
     */
    private fun judgeLoginMethod() {
        if (LoginServiceImplWrap.loginMethod == LoginMethod.FaceBook) {
            // The Facebook SDK may only be initialized after the privacy terms were accepted. If
            // they were not, the user is routed to Welcome and no dialog is shown.
            if (FacebookSdkInitializer.initializeIfPrivacyAgreed().not()) {
                //未同意隐私协议 跳转到欢迎 隐私协议页面
                TheRouter.build("/module_login/Welcome")
                    .withBoolean("isFromInner", true)
                    .navigation(this)
                return
            }
        }
        // The Google icon is the default. A login method other than Google, FaceBook or Wechat
        // keeps it, and tapping the item then only closes the dialog, because no branch below
        // matches.
        var drawableId = R.mipmap.charge_icon_google

        if (LoginServiceImplWrap.loginMethod == LoginMethod.Google) {
            drawableId = R.mipmap.charge_icon_google
        } else if (LoginServiceImplWrap.loginMethod == LoginMethod.FaceBook) {
            drawableId = R.mipmap.charge_icon_facebook
        } else if (LoginServiceImplWrap.loginMethod == LoginMethod.Wechat) {
            drawableId = R.mipmap.charge_icon_wechat
        }

        val content = getString(R.string.account_deletion_identity_verify_thirdparty_authorizeButton)

        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        val binding = CommDialogItemClickBinding.inflate(dialog.layoutInflater)
        binding.vCloseIv.setOnClickListener {
            dialog.dismiss()
        }
        binding.ivIcon.setImageResource(drawableId)
        binding.tvContent.text = content
        binding.llItemContent.setOnClickListener {
            dialog.dismiss()
            if (LoginServiceImplWrap.loginMethod == LoginMethod.Wechat) {
                WeChatHelper.getInstance().setRespListener(weChatAuthListener)
                WeChatHelper.getInstance().sendAuthRequest("snsapi_userinfo", "wechat_sdk_demo")
            } else if (LoginServiceImplWrap.loginMethod == LoginMethod.FaceBook) {
                // Each tap creates a new CallbackManager and registers a fresh callback on the
                // same lazily created button.
                val callbackManager: CallbackManager = CallbackManager.Factory.create()
                facebookLoginButton.registerCallback(callbackManager,
                    object : FacebookCallback<LoginResult> {
                        override fun onSuccess(loginResult: LoginResult) {
                            // 授权成功
                            logD("FaceBook授权成功！ $loginResult")
                            onFaceBookSuccess(loginResult)
                            // Logging out of the Facebook SDK after passing the token on means no
                            // SDK session stays open once the backend login has started.
                            LoginManager.getInstance().logOut()
                        }

                        override fun onCancel() {
                            //授权取消
                        }

                        override fun onError(error: FacebookException) {
                            //授权异常
                        }
                    })
                // Starts the LoginButton's own login flow without the user touching the button.
                facebookLoginButton.performClick()
            } else if (LoginServiceImplWrap.loginMethod == LoginMethod.Google) {
                // 请求用户的电子邮件地址和基本个人信息
                // 请求用户的ID token。
                val gso =
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                            .build()
                // Build a GoogleSignInClient with the options specified by gso.
                val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
                val signInIntent = mGoogleSignInClient.signInIntent
                // The sign-in activity's result is handled by startForResult, which passes it to
                // handleGoogleSignInResult.
                startForResult.launch(signInIntent)
            }
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * 按登录方式进入注销校验
     */
    private fun proceedCancel() {
        // Email accounts verify with the password dialog. Every other login method goes through
        // third-party re-authorization.
        if (LoginServiceImplWrap.loginMethod == LoginMethod.Email) {
            showEmilCancelDialog()
        } else {
            judgeLoginMethod()
        }
    }

    /**
     * true means the account was deleted: the email dialog closes, if one exists, and the end
     * layout replaces the form. false leaves the form in place and shows a retry toast.
     */
    private fun processCancelAccountResult(result: Boolean) {
        if (result) {
            emilCancelDialog?.dismiss()
            mBinding.mineLinearlayout.gone()
            mBinding.mineLinearlayoutEnd.visible()
        } else {
            showToast(getString(R.string.common_network_error_need_retry))
        }
    }

    /**
     * Only the ERROR status is handled; every other status is ignored.
     */
    private fun processLogoffErrorResult(stateData: StateData<out Any>) {
        when (stateData.status) {
            StateData.DataStatus.ERROR -> {
                // For third-party logins no email dialog may exist, so these fields can be null
                // and the calls do nothing. That is why those branches fall back to a toast.
                mTvPasswordError?.visible()
                mEtPassword?.background =
                    ContextCompat.getDrawable(this, R.drawable.comm_round_edittext_bg_err)
                logE(stateData.toString(), "stateData")
                var message: String? = null
                when (stateData.errCode) {
                    ReasonCodeEnum.LogoffPassCheckLimit.code -> {
                        if (LoginServiceImplWrap.loginMethod == LoginMethod.Email) {
                            // Integer data is the number of attempts left. For example, data 3
                            // replaces "XXX" with "3" in the remaining-attempts text; any other
                            // data uses the generic wrong-password text.
                            message = if (stateData.data != null && stateData.data is Int) {
                                getString(R.string.login_pwd_err_remain_nums).replace(
                                    "XXX",
                                   stateData.data.toString()
                                )
                            } else {
                                getString(R.string.login_wrong_pds)
                            }
                        } else {
                            //谷歌 Facebook  微信 提示与授权账户不一致
                            message =
                                getString(R.string.account_deletion_identity_verify_thirdparty_idMismatched)
                            showToast(message)
                            return
                        }
                    }
                    // A lock shows the same locked text inline for email logins and as a toast for
                    // other methods.
                    ReasonCodeEnum.LogoffPassCheckLock.code -> {
                        if (LoginServiceImplWrap.loginMethod == LoginMethod.Email) {
                            message = getString(R.string.login_pwd_is_locked)
                        } else {
                            message = getString(R.string.login_pwd_is_locked)
                            showToast(message)
                            return
                        }
                    }
                    else -> {
                        // Any other error code closes the email dialog and returns before message
                        // is set, so the inline label keeps its old text.
                        emilCancelDialog?.dismiss()
                        showToast(getString(R.string.common_network_error_need_retry))
                        return
                    }
                }
                // message is non-null only in the email branches above. Third-party branches have
                // already returned after showing a toast.
                if (message != null) {
                    mTvPasswordError?.text = message
                }
            }
            else -> {}
        }
    }

    private fun processLogoffToken(result: String) {
        logD("用户的ID和密码校验成功，拿到了LogoffToken，正式走注销接口")
        // The deletion outcome arrives in processCancelAccountResult.
        mViewModel.logoff(result, mBinding.etInput.getText())
    }

    //用户信息
    private fun processUserLiveData(stateData: StateData<UserBean>) {
        // Non-success states are ignored. For email logins the user data only closes the dialog;
        // for other logins the thirdUni is sent to reqCheckPwd, whose token comes back through
        // processLogoffToken.
        if (stateData.status == StateData.DataStatus.SUCCESS) {
            stateData.data?.let { user ->
                logD("登录后台用户系统成功，用户信息： $user ，\n拿到thirdUni，接下来走注销校验接口，拿logoffToken")
                if (LoginServiceImplWrap.loginMethod == LoginMethod.Email) {
                    emilCancelDialog?.dismiss()
                } else {
                    // 账号注销校验接口
                    mViewModel.reqCheckPwd(thirdUni = user.thirdUni)
                }
            }
        }
    }

    fun showEmilCancelDialog() {
        // Every call builds a new dialog and rebinds mTvPasswordError and mEtPassword to its
        // views.
        emilCancelDialog = Dialog(this, R.style.comm_transparent_dialog).apply {
            setCanceledOnTouchOutside(false)
            val binding = CommDialogEmilCancelBinding.inflate(layoutInflater)
            mTvPasswordError = binding.tvPasswordError
            mEtPassword = binding.etPassword
            binding.tvAccount.text = userInfo?.email
            binding.vCloseIv.setOnClickListener {
                emilCancelDialog?.dismiss()
            }
            // Sends the typed password as the first argument of reqCheckPwd. A failed check is
            // shown inline through processLogoffErrorResult.
            binding.btnConfirmLogout.setOnClickListener {
                mViewModel.reqCheckPwd(
                    binding.etPassword.text.toString()
                )
            }
            binding.tvForgetPwd.setOnClickListener {
                startActivityByRoute(
                        "/module_login/LoginForget",
                        "Email" to userInfo?.email
                )
            }
            binding.etPassword.setOnXTextChangeListener(object :
                XEditText.OnXTextChangeListener {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    binding.tvPasswordError.gone()
                    binding.etPassword.background =
                        ContextCompat.getDrawable(this@CancelAccountActivity, R.drawable.comm_round_edittext_bg)
                    // Every edit clears the error state and enables the confirm button only at six
                    // or more characters. For example, "abcde" keeps it disabled and "abcdef"
                    // enables it.
                    binding.btnConfirmLogout.isEnabled = s.toString().length >= 6
                }

            })
            setContentView(binding.root)
        }
        emilCancelDialog?.show()
    }

    private fun showSubscriptionCancelTipDialog() {
        // The dialog offers three exits: close, manage the subscription, or continue with
        // deletion.
        val subDialog = Dialog(this, R.style.comm_transparent_dialog)
        subDialog.setCanceledOnTouchOutside(false)
        val binding = CommDialogCancelSubscriptionBinding.inflate(subDialog.layoutInflater)

        // 关闭
        binding.ivCancelSubClose.setOnClickListener {
            subDialog.dismiss()
        }
        // 跳转到订阅管理页
        binding.btnCancelSubManage.setOnClickListener {
            subDialog.dismiss()
            // Managing the subscription closes the dialog and leaves deletion unstarted.
            TheRouter.build("/module_translate/W4PlusSubscriptionManagerActivity").navigation()
        }
        // 关闭弹窗，继续原有取消流程
        binding.btnCancelSubContinue.setOnClickListener {
            subDialog.dismiss()
            // 继续原来的取消流程
            proceedCancel()
        }

        subDialog.setContentView(binding.root)
        subDialog.show()
    }

}
