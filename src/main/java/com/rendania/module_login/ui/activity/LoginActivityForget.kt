/*
 * Shows the forgotten-password screen for an e-mail address passed in the launching intent and
 * highlights that address in the prompt text. Tapping continue logs an analytics event and asks
 * LoginViewModel for a verification code with the purpose "resetPass". The activity observes
 * getCodeResult. On a true success it opens LoginActivityCode with the same e-mail and purpose; on
 * an error it shows a toast.
 */
package com.rendania.module_login.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_login.databinding.LoginActivityForgetBinding
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import io.github.armcha.autolink.AutoLinkTextView
import io.github.armcha.autolink.MODE_CUSTOM

@AndroidEntryPoint
class LoginActivityForget :Hilt_LoginActivityForget<LoginActivityForgetBinding ,LoginViewModel >(){

    /**
     * Set in initView from the intent. The click listener and changeColor both read it, so reading
     * it before initView runs throws.
     */
    private lateinit var userEmail: String
    private val mViewModelDelegate = viewModels<LoginViewModel>()
    override val mViewModel: LoginViewModel
        get() = mViewModelDelegate.value

    private var onClickListener: View.OnClickListener = View.OnClickListener {

        SensorsUtil.trackEvent("GetCode", hashMapOf("service_type" to "找回密码"))

        // This "resetPass" purpose is also passed to LoginActivityCode as CodeUseWay on success,
        // so the two strings must stay in step.
        mViewModel.reqGetVerifyCode(userEmail,"resetPass")

    }

    override fun LoginActivityForgetBinding.initView() {
        mTitleTv?.text = getString(R.string.login_do_you_forget_pwd)
        continueBtn.isEnabled = true
        // A missing "Email" extra becomes the literal text "null" here, because toString is called
        // on a nullable String.
        userEmail = intent.getStringExtra("Email").toString()
        changeColor(this@LoginActivityForget,tvForget)
    }

    // Puts the e-mail in place of the "XXX" placeholder and highlights it
    private fun changeColor(context: Context, autoLinkTextView: AutoLinkTextView) {
        var text = autoLinkTextView.text.toString()
        // Every "XXX" in the layout text is replaced. The custom link mode then matches the e-mail
        // itself, so that address is drawn in comm_blue.
        text = text.replace("XXX",userEmail)
        autoLinkTextView.addAutoLinkMode(MODE_CUSTOM(userEmail))
        autoLinkTextView.customModeColor = ContextCompat.getColor(context, R.color.comm_blue)
        autoLinkTextView.text = text
    }

    override fun initListener() {
        mBinding.continueBtn.setOnClickListener(onClickListener)
    }

    override fun initObserve() {
        this.observeLiveData(mViewModel.getCodeResult) {
            processGetCodeResult(it)
        }
    }

    private fun processGetCodeResult(it: StateData<Boolean>) {
        when(it.status){
            StateData.DataStatus.SUCCESS->{
                // A success whose data is false or null does nothing, so the user stays on this
                // screen.
                if (it.data == true){
                    val intent = Intent(this, LoginActivityCode::class.java)
                    intent.putExtra("Email", userEmail)
                    intent.putExtra("CodeUseWay", "resetPass")
                    startActivity(intent)
                }
            }
            StateData.DataStatus.ERROR -> {
                // With the branches shown, any error code yields the request-limit text followed
                // by the code in parentheses.
                showToast("${when (it.errCode) {
                    ReasonCodeEnum.PassError.code -> getString(R.string.common_request_limit)
                    else -> getString(R.string.common_request_limit)
                }} (${it.errCode})")
            }
            else -> {}
        }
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
     * Nothing is fetched on open; the only request is the one sent from the continue button.
     */
    override fun initRequestData() {

    }

}
