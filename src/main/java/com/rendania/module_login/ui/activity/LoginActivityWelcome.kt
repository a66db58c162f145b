/*
 * Drives every sign-in path from one page. The e-mail path checks the policy and the address
 * format, asks reqIsEmailExist, then opens LoginActivityPwd or requests a register code and opens
 * LoginActivityCode. Each third-party path first sets pendingMethod, then starts Google through
 * googleLauncher, Facebook through a lazily made LoginButton fed by onActivityResult, or WeChat
 * through WeChatHelper; the token or code goes to the matching LoginViewModel request, and
 * userLiveData brings the user to processUserData. The companion holds the click, back and result
 * handlers, most of them taking the activity as their first argument.
 */
package com.rendania.module_login.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.text.Editable
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.blankj.utilcode.util.RegexUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.facebook.login.widget.LoginButton
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_login.R as LoginR
import com.rendania.module_login.constant.CodeUseWay
import com.rendania.module_login.constant.IntentKey
import com.rendania.module_login.databinding.LoginActivityWelcomeBinding
import com.rendania.module_login.tool.LoginActivityUtil
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.edittext.XEditText
import com.rendania.upup.comm.helper.FacebookSdkInitializer
import com.rendania.upup.comm.helper.WeChatHelper
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.utils.LanguageUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.exit
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.therouter.router.Autowired
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sign-in page (route /module_login/Welcome): an e-mail address (registered: its password page;
 * new: a register code and the code page), or Google, Facebook or WeChat. Simplified Chinese puts
 * WeChat first with an e-mail button to the e-mail page; other languages the address field and
 * Google. Opened from inside the app (isFromInner) it can be closed; otherwise back leaves the app.
 */
@AndroidEntryPoint
class LoginActivityWelcome : Hilt_LoginActivityWelcome<LoginActivityWelcomeBinding, LoginViewModel>() {

    override val mViewModel: LoginViewModel by viewModels()

    @Autowired(name = "IS_TOKEN_EXPIRE")
    @JvmField
    var isTokenExpire: Boolean = false

    /**
     * True shows the close button and makes back only finish this page; false makes back call
     * exit().
     */
    @Autowired
    @JvmField
    var isFromInner: Boolean = false

    /**
     * True starts the policy box ticked.
     */
    @Autowired
    @JvmField
    var isSecondGuestLoginGuide: Boolean = false

    /**
     * Set by onSecondViewClick before reqIsEmailExist; processEmailExist and processGetCodeResult
     * read it to build the next intent.
     */
    private var mEmail = ""

    /** The third-party way last started, saved as the login method when its user arrives. */
    private var pendingMethod = LoginMethod.Email

    /**
     * One listener object serves both Google's activity result and WeChat's response.
     */
    private val resultListener = WelcomeResultListener(this)

    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires
     * before the activity is started; launched from onThirdViewClick.
     */
    private val googleLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultListener.onActivityResult(it) }

    /**
     * Facebook's results reach this only through the onActivityResult override below.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    // Made when Facebook is first chosen and put in facebookEmptyFrame, whose click it takes.
    private val facebookLoginButton by lazy(LazyThreadSafetyMode.NONE) {
        LoginButton(this).also { loginButton ->
            mBinding.facebookEmptyFrame.addView(loginButton)
            loginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // The backend gets the access token, then LoginManager.logOut clears the SDK's
                    // own session on the device.
                    mViewModel.reqFacebookLogin(result.accessToken.token)
                    LoginManager.getInstance().logOut()
                }

                override fun onCancel() {}

                // Errors are only logged; the user sees no message.
                override fun onError(error: FacebookException) {
                    logE(error.message ?: "", "Facebook")
                }
            })
        }
    }

    override fun LoginActivityWelcomeBinding.initView() {
        // appOpenTime lives in the companion for the whole process, so only the first welcome page
        // sets it; a page opened at 5_000 ms keeps 5_000 even if another opens at 90_000.
        if (appOpenTime == 0L) appOpenTime = SystemClock.elapsedRealtime()
        mViewModel.initAutoLinkTextView(this@LoginActivityWelcome, autoLinkTextView)
        checkPolicy.isChecked = isSecondGuestLoginGuide
        continueBtn.isEnabled = false
        tvEmailInputHint.gone()
        // isFromInner also decides what back does in handleOnBackPressed.
        if (isFromInner) loginCloseButton.visible() else loginCloseButton.gone()
        if (LanguageUtil.isSimpleZh()) {
            // llWelcome is nullable in the binding, so it exists only in some layout variants and
            // ?. skips it where absent.
            llWelcome?.gone()
            googleBtn.gone()
        } else {
            wechatBtn.gone()
            emailBtn.gone()
        }
        // A session ended by the server (another device) lands here with the reason.
        if (isTokenExpire) showToast(getString(R.string.login_login_in_another_device))
        // Tied to this activity's lifecycle, so the callback goes away with it;
        // handleOnBackPressed then finishes or exits.
        onBackPressedDispatcher.addCallback(this@LoginActivityWelcome) {
            handleOnBackPressed(this@LoginActivityWelcome, this)
        }
    }

    override fun initListener() {
        // Both Google views get index 2 and both WeChat views get index 4, so each pair is built
        // the same way.
        mBinding.loginCloseButton.setOnClickListener(WelcomeClickListener(this, 0))
        mBinding.continueBtn.setOnClickListener(WelcomeClickListener(this, 1))
        mBinding.googleBtn.setOnClickListener(WelcomeClickListener(this, 2))
        mBinding.loginByGoogle.setOnClickListener(WelcomeClickListener(this, 2))
        mBinding.loginByFaceBook.setOnClickListener(WelcomeClickListener(this, 3))
        mBinding.wechatBtn.setOnClickListener(WelcomeClickListener(this, 4))
        mBinding.loginByWechat.setOnClickListener(WelcomeClickListener(this, 4))
        mBinding.emailBtn.setOnClickListener(WelcomeClickListener(this, 5))
        mBinding.checkPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            onPolicyCheckedChanged(buttonView, isChecked)
        }
        mBinding.etEmail.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Any earlier hint, whether format or request limit, is cleared on each edit.
                mBinding.tvEmailInputHint.gone()
                mViewModel.formDataChanged(s.toString())
            }
        })
    }

    override fun initObserve() {
        observeLiveData(mViewModel.loginFormState) {
            // The enabled state and the icon come from the same flag in the same callback, so they
            // always agree.
            mBinding.continueBtn.isEnabled = !it.isEmailEmpty
            mBinding.continueBtn.setImageResource(
                if (it.isEmailEmpty) LoginR.mipmap.login_icon_next_dis else LoginR.mipmap.login_icon_next_nor
            )
        }
        observeLiveData(mViewModel.isEmailExist, ::processEmailExist)
        observeLiveData(mViewModel.getCodeResult, ::processGetCodeResult)
        observeLiveData(mViewModel.userLiveData, ::processUserData)
    }

    override fun initRequestData() {
    }

    private fun processEmailExist(exist: Boolean) {
        if (exist) {
            startActivity(Intent(this, LoginActivityPwd::class.java).putExtra(IntentKey.Email, mEmail))
        } else {
            // A new address gets a register code; the page changes only when getCodeResult
            // answers.
            mViewModel.reqGetVerifyCode(mEmail, CodeUseWay.Register)
        }
    }

    private fun processGetCodeResult(stateData: StateData<Boolean>) {
        when (stateData.status) {
            // A SUCCESS whose data is not true shows nothing.
            StateData.DataStatus.SUCCESS -> if (stateData.data == true) {
                val intent = Intent(this, LoginActivityCode::class.java)
                intent.putExtra(IntentKey.Email, mEmail)
                intent.putExtra(IntentKey.CodeUseWay, CodeUseWay.Register)
                startActivity(intent)
            }

            // The limit message goes into the inline hint, with errCode in parentheses.
            StateData.DataStatus.ERROR -> showEmailHint(
                "${getString(R.string.common_request_limit)} (${stateData.errCode})"
            )

            else -> {}
        }
    }

    /**
     * A third-party user: saved with its way, then the nickname page for a new account, else the
     * main tabs.
     */
    private fun processUserData(stateData: StateData<UserBean>) {
        // Any state without data stops here with no message.
        val user = stateData.data ?: return
        UserManager.saveUser(user)
        // pendingMethod is the last third-party way clicked; tapping Google, cancelling, then
        // tapping WeChat saves Wechat.
        UserManager.loginMethod = pendingMethod
        SensorsDataAPI.sharedInstance().login(user.id.toString())
        // The third argument is one label for an empty nickname and another otherwise, the same
        // test that picks the next page below.
        SensorsUtil.reportAuthComplete(
            appOpenTime,
            pendingMethod.name,
            if (user.nickname.isNullOrEmpty()) "注册" else "登录",
            loginTriggerNode
        )
        // A null or empty nickname is treated as a new account and goes to LoginActivityName with
        // the user id.
        if (user.nickname.isNullOrEmpty()) {
            startActivity(Intent(this, LoginActivityName::class.java).putExtra(IntentKey.UserId, user.id.toString()))
        } else {
            LoginActivityUtil.startMainTab()
        }
        // Finished on both branches, so back from the next page does not return to sign-in.
        finish()
    }

    private fun showEmailHint(text: String) {
        mBinding.tvEmailInputHint.text = text
        mBinding.tvEmailInputHint.visible()
    }

    /**
     * Every way in needs the policy ticked; without it the policy row shakes and says so.
     */
    private fun policyAgreed(): Boolean {
        // Used by onSecondViewClick through onSixthViewClick; a ticked box returns true at once
        // with no side effect.
        if (mBinding.checkPolicy.isChecked) return true
        mBinding.policyLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.comm_shake_checkbox))
        showToast(getString(R.string.login_please_agree_protocol))
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded after super so the result of Facebook's LoginButton reaches callbackManager
        // and the callback registered on it; Google's result goes through googleLauncher instead.
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun setStatusBar() {
        ImmersionBar.with(this).run {
            transparentStatusBar()
            transparentNavigationBar()
            statusBarAlpha(0.0f)
            statusBarColor("#F6F6F7")
            statusBarDarkFont(true)
            navigationBarColor("#F6F6F7")
            init()
        }
    }

    /**
     * These fields outlive any one page and are shared by every welcome instance in the process.
     */
    companion object {
        /** When the app was opened (elapsedRealtime), for the time-to-sign-in report. */
        var appOpenTime: Long = 0L

        /** Where the sign-in was asked for, reported with it. */
        var loginTriggerNode: String? = null

        @JvmStatic
        fun onPolicyCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Only records the click for analytics; policyAgreed reads the box state itself when a
            // way in is chosen.
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }

        @JvmStatic
        fun handleOnBackPressed(welcome: LoginActivityWelcome, callback: OnBackPressedCallback) {
            // exit() runs when the page was not opened from inside the app, so back here leaves
            // the app.
            if (welcome.isFromInner) welcome.finish() else exit()
        }

        /** Close. */
        @JvmStatic
        fun onFirstViewClick(welcome: LoginActivityWelcome, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            welcome.finish()
        }

        /** Continue with the typed address. */
        @JvmStatic
        fun onSecondViewClick(welcome: LoginActivityWelcome, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (!welcome.policyAgreed()) return
            // Trimmed and stored before the check, so the result handlers use exactly the address
            // that was checked.
            welcome.mEmail = welcome.mBinding.etEmail.textEx.trim()
            if (!RegexUtils.isEmail(welcome.mEmail)) {
                welcome.showEmailHint(welcome.getString(R.string.login_please_input_email))
                return
            }
            welcome.mViewModel.reqIsEmailExist(welcome.mEmail)
        }

        /** Google: its sign-in page, answered in handleActivityResult. */
        @JvmStatic
        fun onThirdViewClick(welcome: LoginActivityWelcome, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (!welcome.policyAgreed()) return
            // Set before launching, so processUserData saves Google as the method when the answer
            // arrives later through resultListener.
            welcome.pendingMethod = LoginMethod.Google
            // requestIdToken makes the account carry the id token that handleActivityResult passes
            // to reqGoogleLogin.
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .build()
            welcome.googleLauncher.launch(GoogleSignIn.getClient(welcome, gso).signInIntent)
        }

        /** Facebook, through its login button. */
        @JvmStatic
        fun onFourthViewClick(welcome: LoginActivityWelcome, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (!welcome.policyAgreed()) return
            // When initializeIfPrivacyAgreed returns false the click ends with no message and
            // pendingMethod keeps its old value.
            if (!FacebookSdkInitializer.initializeIfPrivacyAgreed()) return
            welcome.pendingMethod = LoginMethod.FaceBook
            // The first access runs facebookLoginButton's lazy block, which adds the button and
            // registers the callback; the click then starts the Facebook login.
            welcome.facebookLoginButton.performClick()
        }

        /** WeChat: an auth request, answered in handleWechatResp. */
        @JvmStatic
        fun onFifthViewClick(welcome: LoginActivityWelcome, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (!welcome.policyAgreed()) return
            welcome.pendingMethod = LoginMethod.Wechat
            // Set before the request is sent, so WeChatHelper already holds resultListener when
            // the response comes back.
            WeChatHelper.getInstance().setRespListener(welcome.resultListener)
            WeChatHelper.getInstance().sendAuthRequest("snsapi_userinfo", "wechat_sdk_demo")
        }

        /** The e-mail page. */
        @JvmStatic
        fun onSixthViewClick(welcome: LoginActivityWelcome, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            if (!welcome.policyAgreed()) return
            welcome.startActivity(Intent(welcome, LoginActivityEmail::class.java))
        }

        /** WeChat's answer: 0 with the auth code signs in; a refusal or cancel does nothing. */
        @JvmStatic
        fun handleWechatResp(welcome: LoginActivityWelcome, code: Int?, msg: String?) {
            // A null code never equals 0, so a missing result code is ignored as well.
            if (code == 0 && msg != null) welcome.mViewModel.reqWechatLogin(msg)
        }

        /** Google's answer: a signed-in account's id token signs in; cancelled or failed, nothing. */
        @JvmStatic
        fun handleActivityResult(welcome: LoginActivityWelcome, result: ActivityResult) {
            // Cancelled or failed results stop here, before the task is read.
            if (result.resultCode != Activity.RESULT_OK) return
            try {
                // .result throws when the sign-in task failed, with the cause wrapped inside; a
                // null account or null token sends nothing.
                GoogleSignIn.getSignedInAccountFromIntent(result.data).result?.idToken?.let {
                    welcome.mViewModel.reqGoogleLogin(it)
                }
            } catch (e: Exception) {
                // The logged status code is null when the cause is not an ApiException.
                logE("Google sign-in failed: ${(e.cause as? ApiException)?.statusCode}", "Google")
            }
        }
    }
}
