/*
 * Second step of email sign-in, where the user enters a password for an email passed in by the
 * previous screen. The view model takes the request from `loginByEmail`, and the activity reacts
 * through three LiveData observers. The login-result observer turns error codes into an inline
 * message, raises a shared wrong-password counter or opens a reactivation dialog. The user-data
 * observer stores the user and moves on to the name screen or the main tab. Editing the password
 * clears any shown error and re-gates the continue button on length.
 */
package com.rendania.module_login.ui.activity

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.rendania.module_login.constant.Constant
import com.rendania.module_login.databinding.LoginActivityPwdBinding
import com.rendania.module_login.tool.LoginActivityUtil
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.edittext.XEditText
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hilt-injected screen whose view model is scoped to this activity, so `userLiveData`,
 * `emailLoginResult` and `errorCount` survive configuration changes while the views are rebuilt.
 */
@AndroidEntryPoint
class LoginActivityPwd : Hilt_LoginActivityPwd<LoginActivityPwdBinding, LoginViewModel>() {
    /**
     * Set in `initView` and read again in `processUserData`, so `initView` must run before any
     * user data arrives or this lateinit access throws.
     */
    lateinit var mEmail: String
    override val mViewModel: LoginViewModel by viewModels()

    override fun LoginActivityPwdBinding.initView() {
        mTitleTv?.text = getString(R.string.login_email_way)
        tvErrMsg.setVisibility(View.INVISIBLE)
        continueBtn.setEnabled(false)
        // A missing "Email" extra gives null, and `toString()` on null yields the literal text
        // "null" rather than failing.
        mEmail = getIntent().getStringExtra("Email").toString()
        tvUserEmail.text = mEmail
        // Runs in `lifecycleScope`, so the keyboard request half a second later is dropped if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(500)
            KeyboardUtils.showSoftInput(etPassword)
        }
        mBinding.etPassword.textEx = UserManager.getLoginPwd(mEmail)
        mBinding.etPassword.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(Constant.PASSWORD_MAX_LENGTH)))
        // The initial state counts the trimmed prefill as enough when it is non-empty, while later
        // edits use the untrimmed length against `PASSWORD_MIN_LENGTH` in `afterTextChanged`.
        mBinding.continueBtn.setEnabled(mBinding.etPassword.textEx.trim().length > 0)
    }

    override fun initListener() {
        mBinding.continueBtn.setOnClickListener {
            loginByEmail()
            KeyboardUtils.hideSoftInput(mBinding.etPassword)
        }
        // Each edit goes through `textWatcher`, which hides the error and resets the field
        // background.
        mBinding.etPassword.setOnXTextChangeListener(textWatcher)
        mBinding.tvForgetPwd.setOnClickListener {
            val email = mBinding.tvUserEmail.text.toString().trim()
            val it = Intent(this, LoginActivityForget::class.java)
            it.putExtra("Email", email)
            this.startActivity(it)
        }
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
        observeLiveData(mViewModel.userLiveData, ::processUserData)
        observeLiveData(mViewModel.emailLoginResult, ::processEmailLoginResult)
        observeLiveData(mViewModel.errorCount, ::processErrorCount)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.transparentNavigationBar()
        immersionBar.statusBarAlpha(0f)
        immersionBar.statusBarColor("#F6F6F7")
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor("#F6F6F7")
        immersionBar.init()
    }


    private fun loginByEmail() {
        // The email is read back from the label filled in `initView`, so it matches `mEmail`, and
        // the trimmed password is sent.
        val email = mBinding.tvUserEmail.text.toString()
        val pwd = mBinding.etPassword.text.toString().trim()
        SensorsUtil.trackEvent(
            "RegisterLoginClick",
            hashMapOf(
                "register_method" to "邮箱",
                "is_quick_login" to false,
                "account" to email,
            )
        )
        mViewModel.reqEmailLogin(email, pwd)
    }

    /**
     * Only the ERROR status changes the UI here, and success is handled through `userLiveData` in
     * `processUserData`.
     */
    fun processEmailLoginResult(stateData: StateData<*>) {
        when (stateData.status) {
            StateData.DataStatus.ERROR -> {
                logD(stateData.toString(), "stateData")
                var err: String? = null
                when (stateData.errCode) {
                    // A cancelled-registration code opens the reactivation dialog and returns
                    // early, leaving the error label and field background as they were.
                    ReasonCodeEnum.CancelRegistration.code -> {
                        showUserReactiveDialog()
                        return
                    }

                    ReasonCodeEnum.PassError.code -> {
                        // Requires `errorCount` to already hold a value, since `!!` throws on
                        // null; each wrong password adds one, which `processErrorCount` observes.
                        mViewModel.errorCount.setValue(
                            mViewModel.errorCount.getValue()!! + 1
                        )
                        if (stateData.data is Int) {
                            // When the server sends the remaining tries as an Int, it replaces
                            // "XXX" in the template, so data 2 puts "2" in place of "XXX".
                            err = getString(R.string.login_pwd_err_remain_nums)
                                .replace("XXX", stateData.data.toString())
                        } else {
                            err = getString(R.string.login_wrong_pds)
                        }
                    }

                    ReasonCodeEnum.EmailPassLoginLock.code -> err =
                        getString(R.string.login_pwd_is_locked)
                }

                // Codes not matched above leave `err` null, which hides the label and restores the
                // normal background.
                mBinding.tvErrMsg.text = err
                mBinding.tvErrMsg
                    .visibility = if (err == null || err.isEmpty()) View.INVISIBLE else View.VISIBLE
                mBinding.etPassword.background =
                    if (err == null || err.isEmpty()) ContextCompat.getDrawable(
                        this,
                        R.drawable.comm_round_edittext_bg
                    )
                    else ContextCompat.getDrawable(this, R.drawable.comm_round_edittext_bg_err)
            }

            StateData.DataStatus.SUCCESS -> {}
            else -> {}
        }
    }

    /**
     * From the third counted wrong password onward, the forget-password link turns blue; lower
     * counts leave its color unchanged.
     */
    fun processErrorCount(count: Int) {
        if (count >= 3) {
            mBinding.tvForgetPwd
                .setTextColor(getColor(R.color.comm_text_blue))
        }
    }

    /**
     * Saves the user and logs the id in to analytics whenever data is present, and hides the error
     * label and records Email as the login method whatever the status is.
     */
    fun processUserData(stateData: StateData<UserBean>) {
        val user = stateData.data
        if (user != null) {
            UserManager.saveUser(user)
            SensorsDataAPI.sharedInstance()
                .login(user.id.toString())
        }

        mBinding.tvErrMsg
            .invisible()
        UserManager.loginMethod = LoginMethod.Email
        UserManager.loginEmail = mEmail

        if (stateData.status == StateData.DataStatus.SUCCESS) {
            SensorsUtil.reportAuthComplete(
                LoginActivityWelcome.appOpenTime,
                "第三方邮箱登录",
                if (stateData.data?.nickname.isNullOrEmpty()) "注册" else "登录",
                LoginActivityWelcome.loginTriggerNode
            )
            // An empty nickname is treated as a new account and sends its id to the name screen,
            // where a null id arrives as the text "null"; otherwise the main tab opens.
            if (stateData.data?.nickname.isNullOrEmpty()) {
                val aty = Intent(this, LoginActivityName::class.java)
                aty.putExtra("UserId", stateData.data?.id.toString())
                this.startActivity(aty)
            } else {
                LoginActivityUtil.startMainTab()
            }
        }
    }

    /**
     * Holds the auto-dismiss timer of the dialog currently open, so its dismiss listener can
     * cancel it.
     */
    private var autoDismissJob: Job? = null

    /**
     * The confirm button resends the current email and trimmed password through `reqUserReactive`,
     * and the cancel button only closes the dialog; outside touches are ignored but back still
     * cancels.
     */
    fun showUserReactiveDialog() {
        val title: String = getString(R.string.coolingOffPeriod_popUpWinodw_title)
        val content: String = getString(R.string.coolingOffPeriod_popUpWinodw_description)
        val negativeText: String = getString(R.string.coolingOffPeriod_popUpWinodw_button_yes)
        val positiveText: String = getString(R.string.coolingOffPeriod_popUpWinodw_button_goBack)
        val dialog = Dialog(this, R.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val dialogViewBind = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)

        dialogViewBind.vTitleTv.text = title
        // An empty title string hides the title view completely rather than leaving a blank line.
        if (title.isEmpty()) {
            dialogViewBind.vTitleTv.gone()
        }

        dialogViewBind.vContentTv.text = content
        dialogViewBind.vCancelTv.text = positiveText
        dialogViewBind.vCloseIv.visibility = View.GONE
        dialogViewBind.vConfirmTv.text = negativeText

        dialogViewBind.vConfirmTv.setOnClickListener {
            val email = mBinding.tvUserEmail.text.toString()
            val pwd = mBinding.etPassword.text.toString().trim()

            mViewModel.reqUserReactive(email, pwd)
            dialog.dismiss()
        }

        dialogViewBind.vCancelTv.setOnClickListener { dialog.dismiss() }
        dialogViewBind.vCloseIv.setOnClickListener { dialog.dismiss() }
        dialogViewBind.vContentTv.gravity = Gravity.START
        dialog.setContentView(dialogViewBind.root)
        dialog.show()

        // Dismiss the dialog automatically after three minutes
        autoDismissJob = lifecycleScope.launch {
            // Three minutes, 3 × 60 × 1000 = 180000 ms, and the `isShowing` check avoids
            // dismissing twice.
            delay(3 * 60 * 1000)
            if (dialog.isShowing)
                dialog.dismiss()
        }
        // Any dismissal, whether by button, back or timer, cancels the timer, so no delayed
        // coroutine outlives the dialog.
        dialog.setOnDismissListener { autoDismissJob?.cancel(); autoDismissJob = null }
    }


    /**
     * Kept in a field so the same listener instance is registered in `initListener`.
     */
    private val textWatcher: XEditText.OnXTextChangeListener =
        object : XEditText.OnXTextChangeListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                mBinding.tvErrMsg
                    .invisible()
                mBinding.etPassword
                    .setBackground(ContextCompat.getDrawable(this@LoginActivityPwd, R.drawable.comm_round_edittext_bg))
                // Disabled below `PASSWORD_MIN_LENGTH` characters counted without trimming, so
                // spaces count toward the minimum here.
                mBinding.continueBtn.setEnabled(s.toString().length >= Constant.PASSWORD_MIN_LENGTH)
            }
        }
}
