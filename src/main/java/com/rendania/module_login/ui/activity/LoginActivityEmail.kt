/*
 * Takes an address on its own page and routes it: continueBtn checks the policy box and the
 * address format, then calls reqIsEmailExist; isEmailExist sends a known address to
 * LoginActivityPwd and a new one into reqGetVerifyCode with Register, whose getCodeResult opens
 * LoginActivityCode. mEmail is set on each continue click before the request, and both result
 * handlers read it to build the next intent. tvErrMsg is shared by the format error and the
 * request-limit error, and every edit hides it again.
 */
package com.rendania.module_login.ui.activity

import android.content.Intent
import android.text.Editable
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import com.blankj.utilcode.util.RegexUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_login.constant.CodeUseWay
import com.rendania.module_login.constant.IntentKey
import com.rendania.module_login.databinding.LoginActivityEmailBinding
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.edittext.XEditText
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * E-mail page (the welcome page's e-mail button): a registered address goes on to its password,
 * a new one gets a register code mailed and goes on to the code page.
 */
@AndroidEntryPoint
class LoginActivityEmail : Hilt_LoginActivityEmail<LoginActivityEmailBinding, LoginViewModel>() {

    /**
     * Scoped to this activity, so the answers observed here come only from this page's own
     * requests.
     */
    override val mViewModel: LoginViewModel by viewModels()

    private var mEmail = ""

    override fun LoginActivityEmailBinding.initView() {
        mTitleTv?.text = getString(R.string.login_email_way)
        // INVISIBLE rather than GONE keeps the row's space, so showing an error does not shift the
        // layout.
        tvErrMsg.visibility = View.INVISIBLE
        // Stays disabled until loginFormState reports a non-empty address.
        continueBtn.isEnabled = false
        mViewModel.initAutoLinkTextView(this@LoginActivityEmail, autoLinkTextView)
    }

    override fun initListener() {
        mBinding.etEmail.setOnXTextChangeListener(object : XEditText.OnXTextChangeListener {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                mBinding.tvErrMsg.visibility = View.INVISIBLE
                // formDataChanged feeds loginFormState, which enables continueBtn in initObserve.
                mViewModel.formDataChanged(s.toString())
            }
        })
        // Reuses the welcome page's handler, which only records the click for analytics.
        mBinding.checkPolicy.setOnCheckedChangeListener { buttonView, isChecked ->
            LoginActivityWelcome.onPolicyCheckedChanged(buttonView, isChecked)
        }
        mBinding.continueBtn.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Policy first, then the address' form; only then is the backend asked.
            if (!mBinding.checkPolicy.isChecked) {
                mBinding.policyLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.comm_shake_checkbox))
                showToast(getString(R.string.login_please_agree_protocol))
                return@setOnClickListener
            }
            mEmail = mBinding.etEmail.textEx.trim()
            if (!RegexUtils.isEmail(mEmail)) {
                mBinding.tvErrMsg.text = getString(R.string.login_please_input_email)
                mBinding.tvErrMsg.visibility = View.VISIBLE
                return@setOnClickListener
            }
            mViewModel.reqIsEmailExist(mEmail)
        }
    }

    override fun initObserve() {
        observeLiveData(mViewModel.loginFormState) { mBinding.continueBtn.isEnabled = !it.isEmailEmpty }
        observeLiveData(mViewModel.isEmailExist, ::processEmailExist)
        observeLiveData(mViewModel.getCodeResult, ::processGetCodeResult)
    }

    override fun initRequestData() {
    }

    private fun processEmailExist(exist: Boolean) {
        if (exist) {
            startActivity(Intent(this, LoginActivityPwd::class.java).putExtra(IntentKey.Email, mEmail))
        } else {
            // No page opens yet; the next step waits for getCodeResult.
            mViewModel.reqGetVerifyCode(mEmail, CodeUseWay.Register)
        }
    }

    private fun processGetCodeResult(stateData: StateData<Boolean>) {
        when (stateData.status) {
            // A SUCCESS whose data is not true leaves the user here with no message.
            StateData.DataStatus.SUCCESS -> if (stateData.data == true) {
                val intent = Intent(this, LoginActivityCode::class.java)
                intent.putExtra(IntentKey.Email, mEmail)
                intent.putExtra(IntentKey.CodeUseWay, CodeUseWay.Register)
                startActivity(intent)
            }

            StateData.DataStatus.ERROR -> {
                // Shown inline rather than as a toast, with errCode in parentheses.
                mBinding.tvErrMsg.text = "${getString(R.string.common_request_limit)} (${stateData.errCode})"
                mBinding.tvErrMsg.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    /**
     * Transparent bars with dark status-bar icons, set the same way on the code and welcome pages.
     */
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
}
