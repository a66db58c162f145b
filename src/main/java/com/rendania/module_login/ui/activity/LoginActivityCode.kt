/*
 * Runs the verification step: initView reads the address and its use from the intent and starts
 * the resend countdown, a finished code from codeView goes to reqVerifyCode, and verifyCodeResult
 * either opens LoginActivitySetPwd or empties the boxes. A resend goes through reqGetVerifyCode,
 * and a good getCodeResult restarts the countdown. mEmail and mCodeUseWay are set once in initView
 * and read by each later step. countDownTimer is the only timer kept; it is replaced on each
 * restart and cancelled in onDestroy.
 */
package com.rendania.module_login.ui.activity

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_login.constant.IntentKey
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.module_login.databinding.LoginActivityCodeBinding
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.edittext.VerificationCodeView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dagger.hilt.android.AndroidEntryPoint
import io.github.armcha.autolink.MODE_CUSTOM

/**
 * Verification code page: the code that the backend mailed to "Email" for "CodeUseWay" (register or
 * resetPass) is typed into the boxes and checked; a good code goes on to set the password.
 */
@AndroidEntryPoint
class LoginActivityCode : Hilt_LoginActivityCode<LoginActivityCodeBinding, LoginViewModel>() {

    /**
     * viewModels() scopes this LoginViewModel to this activity, so verifyCodeResult and
     * getCodeResult carry only this page's requests.
     */
    override val mViewModel: LoginViewModel by viewModels()

    /**
     * lateinit: the resend handler and processVerifyCodeResult read these, and a read before
     * initView assigns them throws UninitializedPropertyAccessException.
     */
    private lateinit var mEmail: String
    private lateinit var mCodeUseWay: String
    /**
     * The last finished code, kept so LoginActivitySetPwd gets the same code that was sent for
     * checking.
     */
    private var mCode = ""
    private var countDownTimer: CountDownTimer? = null

    override fun LoginActivityCodeBinding.initView() {
        mTitleTv?.text = getString(R.string.login_verify_code)
        mEmail = intent.getStringExtra(IntentKey.Email).toString()
        mCodeUseWay = intent.getStringExtra(IntentKey.CodeUseWay).toString()
        // The sent-to text names the address, highlighted in blue.
        tvTipText.addAutoLinkMode(MODE_CUSTOM(mEmail))
        tvTipText.customModeColor = ContextCompat.getColor(this@LoginActivityCode, R.color.comm_blue)
        // XXX in the template is replaced by the address, which the MODE_CUSTOM link above then
        // colours.
        tvTipText.text = getString(R.string.login_has_send_verify_email).replace("XXX", mEmail)
        // The code was sent before this page opened, so the resend waits out the backend's gap.
        startCountDown()
    }

    override fun initListener() {
        mBinding.tvResendCode.setOnClickListener(LoginCodeClickListener(this, 0))
        mBinding.tvDontReceive.setOnClickListener(LoginCodeClickListener(this, 1))
        // Each onComplete stores the code and sends its own verify request; onInput does nothing,
        // so partial input sends nothing.
        mBinding.codeView.setOnInputListener(object : VerificationCodeView.OnInputListener {
            override fun onComplete(code: String) {
                mCode = code
                mViewModel.reqVerifyCode(mEmail, code, mCodeUseWay)
            }

            override fun onInput() {}
        })
    }

    override fun initObserve() {
        observeLiveData(mViewModel.verifyCodeResult, ::processVerifyCodeResult)
        observeLiveData(mViewModel.getCodeResult, ::processGetCodeResult)
    }

    override fun initRequestData() {
    }

    private fun processVerifyCodeResult(stateData: StateData<Boolean>) {
        // Only SUCCESS with data true moves on; every other case lands in the wrong-code branch
        // below.
        if (stateData.status == StateData.DataStatus.SUCCESS && stateData.data == true) {
            val intent = Intent(this, LoginActivitySetPwd::class.java)
            intent.putExtra(IntentKey.Email, mEmail)
            intent.putExtra(IntentKey.CodeUseWay, mCodeUseWay)
            intent.putExtra(IntentKey.VerifyCode, mCode)
            startActivity(intent)
            return
        }
        // A wrong, expired or missing code: the boxes are emptied for the next try.
        showToast(getString(R.string.login_wrong_verify_code))
        mBinding.codeView.clearCode()
    }

    private fun processGetCodeResult(stateData: StateData<Boolean>) {
        when (stateData.status) {
            // A SUCCESS whose data is not true shows nothing and leaves the running countdown as
            // it was.
            StateData.DataStatus.SUCCESS -> if (stateData.data == true) {
                showToast(getString(R.string.login_send_code_success))
                startCountDown()
            }

            StateData.DataStatus.ERROR -> {
                // errCode is appended in parentheses after the limit text, e.g. errCode 7 shows
                // "... (7)".
                showToast("${getString(R.string.common_request_limit)} (${stateData.errCode})")
            }

            else -> {}
        }
    }

    /**
     * Cancel first so an earlier timer can't keep overwriting the label; resend stays disabled for
     * the new minute.
     */
    private fun startCountDown() {
        countDownTimer?.cancel()
        mBinding.tvResendCode.isEnabled = false
        // 60_000 ms in all, ticking every 1_000 ms; the label shows whole seconds by integer
        // division, e.g. 42_500 ms left shows "(42s)".
        countDownTimer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvResendCode.text =
                    "${getString(R.string.login_resend_verify_code)} (${millisUntilFinished / 1000}s)"
            }

            override fun onFinish() {
                mBinding.tvResendCode.text = getString(R.string.login_resend_verify_code)
                mBinding.tvResendCode.isEnabled = true
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelled before super so no tick or finish writes to mBinding after the activity is
        // gone.
        countDownTimer?.cancel()
        super.onDestroy()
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

    companion object {
        /**
         * Resend: a new code to the same address for the same use.
         */
        @JvmStatic
        fun onFirstViewClick(code: LoginActivityCode, view: View) {
            // Uses the same address and use as the first send; the answer comes back through
            // processGetCodeResult.
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            code.mViewModel.reqGetVerifyCode(code.mEmail, code.mCodeUseWay)
        }

        /**
         * "Didn't receive the code": the page with what to check.
         */
        @JvmStatic
        fun onSecondViewClick(code: LoginActivityCode, view: View) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            code.startActivity(Intent(code, LoginActivityDontReceive::class.java))
        }
    }
}
