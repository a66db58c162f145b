/*
 * Sets a password after email verification, either to register or to reset, depending on the
 * "CodeUseWay" extra. Both password fields are filtered as they are typed. The first field's
 * watcher decides isPass, and both watchers recompute whether the continue button is enabled. On
 * click, the two fields are compared and the view model's register or reset request is sent with
 * the email and verify code from the intent. Results arrive through observed LiveData: a reset
 * returns to the welcome screen, and a register saves the user. A global layout listener scrolls
 * the root so the button stays above the soft keyboard.
 */
package com.rendania.module_login.ui.activity

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.view.View
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import androidx.core.content.ContextCompat
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import com.rendania.module_login.constant.Constant
import com.rendania.module_login.databinding.LoginActivitySetPwdBinding
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.CommonRegex
import com.rendania.upup.comm.edittext.XEditText
import com.rendania.upup.comm.model.LoginMethod
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.net.helper.ReasonCodeEnum
import com.rendania.upup.comm.utils.PasswordFilter
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.fullLogOut
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivitySetPwd : Hilt_LoginActivitySetPwd<LoginActivitySetPwdBinding, LoginViewModel>() {

    override val mViewModel: LoginViewModel by viewModels()

    /**
     * Set in initView from intent extras; a missing extra becomes the string "null" because
     * toString() is called on a nullable String.
     */
    lateinit var mUserEmail: String
    lateinit var mCodeUseWay: String
    lateinit var mVerifyCode: String

    /**
     * Only reachable while the button is enabled, so both fields already meet the minimum length.
     * The match check compares untrimmed text but the request sends trimmed text. If mCodeUseWay
     * is neither "register" nor "resetPass", nothing is sent.
     */
    private val onClickListener = View.OnClickListener {
        if (isSamePwd()) {
            mBinding.tvErrMsg2.invisible()
            if (mCodeUseWay == "register") {
                mViewModel.reqRegister(
                    mUserEmail,
                    mBinding.etPassword.text?.trim().toString(),
                    mVerifyCode
                )
            } else if (mCodeUseWay == "resetPass") {
                mViewModel.reqResetPass(
                    mUserEmail,
                    mBinding.etPassword.text?.trim().toString(),
                    mVerifyCode
                )
            }
        } else {
            // The red backgrounds stay until either field is edited again, when the watchers call
            // resetEditTextBg.
            mBinding.tvErrMsg2.text = getString(R.string.login_two_pwds_dont_match)
            mBinding.tvErrMsg2.visible()
            setEditTextErrBg()
        }
    }

    override fun LoginActivitySetPwdBinding.initView() {
        tvErrMsg.visibility = View.INVISIBLE
        tvErrMsg2.visibility = View.INVISIBLE
        // Stays disabled until updateBtnContinueStatus sees both lengths and isPass.
        continueBtn.isEnabled = false

        // 弹出软键盘
        lifecycleScope.launch(Dispatchers.Main) {
            // Runs in lifecycleScope, so the delayed keyboard request is cancelled if the activity
            // is destroyed within the 500 ms.
            delay(500L)
            com.blankj.utilcode.util.KeyboardUtils.showSoftInput(etPassword)
        }

        initKeyboardAdapter()

        mUserEmail = intent.getStringExtra("Email").toString()
        mCodeUseWay = intent.getStringExtra("CodeUseWay").toString()
        mVerifyCode = intent.getStringExtra("VerifyCode").toString()
        // Register keeps the welcome text and shows the email; reset hides both and swaps the
        // first field's hint.
        if (mCodeUseWay == "register") {
            mTitleTv?.text = getString(R.string.login_register)
        } else if (mCodeUseWay == "resetPass") {
            mTitleTv?.text = getString(R.string.login_reset_pwd)
            etPassword.hint = getString(R.string.login_new_pwd)
            tvWelcome.gone()
            tvUserEmail.gone()
        }
        tvUserEmail.text = mUserEmail
        //tvErrMsg
        tvErrMsg.text = getString(R.string.login_pwd_format_limit)
        // Grey marks the neutral format hint; the watcher switches the same view to red for a
        // format error.
        tvErrMsg.setTextColor(getColor(R.color.comm_text_grey1))
        tvErrMsg.visible()
        //XEditText设置密码的规则
        etPassword.setFilters(
            arrayOf(
                PasswordFilter(),
                InputFilter.LengthFilter(Constant.PASSWORD_MAX_LENGTH)
            )
        )
        // The confirm field gets the same filters so it can accept exactly what the first field
        // accepts.
        etPassword2.setFilters(
            arrayOf(
                PasswordFilter(),
                InputFilter.LengthFilter(Constant.PASSWORD_MAX_LENGTH)
            )
        )
    }

    private fun initKeyboardAdapter() {
        // Fires on every layout pass, including when the keyboard opens or closes, so the scroll
        // is recomputed each time.
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
            adjustForKeyboard()
        }
    }

    private val textWatcher = object : XEditText.OnXTextChangeListener {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Three outcomes: empty text shows the grey hint, text failing the regex or the minimum
        // length shows the red error, and valid text hides the message. Only the valid case sets
        // isPass to true.
        override fun afterTextChanged(s: Editable) {
            resetEditTextBg()
            //文本为空的时候
            if (s.toString().isEmpty()) {
                mBinding.tvErrMsg.text = getString(R.string.login_pwd_format_limit)
                mBinding.tvErrMsg.setTextColor(getColor(R.color.comm_text_grey1))
                mBinding.tvErrMsg.visible()
                isPass = false
            } else if (!CommonRegex.regexStrongPassword.matches(s.toString()) || s.toString().length < Constant.PASSWORD_MIN_LENGTH) {
                mBinding.tvErrMsg.text = getString(R.string.login_wrong_pwd_format)
                mBinding.tvErrMsg.setTextColor(getColor(R.color.comm_text_red))
                mBinding.tvErrMsg.visible()
                isPass = false
            } else {
                mBinding.tvErrMsg.invisible()
                isPass = true
            }
            updateBtnContinueStatus()
        }
    }

    private val textWatcher2 = object : XEditText.OnXTextChangeListener {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Does not touch isPass; editing the confirm field only clears the mismatch message and
        // rechecks the button.
        override fun afterTextChanged(s: Editable) {
            resetEditTextBg()
            mBinding.tvErrMsg2.invisible()
            updateBtnContinueStatus()
        }
    }

    override fun initListener() {
        mBinding.etPassword.setOnXTextChangeListener(textWatcher)
        mBinding.etPassword2.setOnXTextChangeListener(textWatcher2)
        mBinding.continueBtn.setOnClickListener(onClickListener)
    }

    override fun initRequestData() {

    }

    override fun initObserve() {
        // 重置密码
        observeLiveData(mViewModel.resetPwdResult) {
            processResetPwdResult(it)
        }

        // 登录
        observeLiveData(mViewModel.userLiveData) {
            processUserData(it)
        }
    }

    override fun setStatusBar() {
        // 通过 ImmersionBar 设置状态栏
        val bar = ImmersionBar.with(this)
        // Both bars are transparent, with dark status icons over the light background colour.
        bar.transparentStatusBar()
        bar.transparentNavigationBar()
        bar.statusBarAlpha(0.0f)
        bar.statusBarColor("#F6F6F7")
        bar.statusBarDarkFont(true)
        bar.navigationBarColor("#F6F6F7")
        bar.init()
    }

    /**
     * Written only by the first field's watcher and read by updateBtnContinueStatus.
     */
    private var isPass: Boolean = false
    private fun updateBtnContinueStatus() {
        // For example, with both fields at the minimum length but isPass false, the button stays
        // disabled. Equality of the two fields is not checked here; the click listener checks it.
        mBinding.continueBtn.isEnabled =
            (mBinding.etPassword.text.toString().length >= Constant.PASSWORD_MIN_LENGTH
                    && mBinding.etPassword2.text.toString().length >= Constant.PASSWORD_MIN_LENGTH
                    && isPass)
    }

    private fun isSamePwd(): Boolean {
        return mBinding.etPassword.text.toString() == mBinding.etPassword2.text.toString()
    }

    //软键盘高度
    private fun adjustForKeyboard() {
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)

        // Worked case: height 2000 and visible bottom 1200 give a keypad of 800. A button bottom
        // of 1500 leaves 500 below it, so the root scrolls by 300+10=310. When the keyboard is
        // closed the result is not positive and the scroll resets to 0.
        val screenHeight: Int = window.decorView.height
        val keypadHeight: Int = screenHeight - rect.bottom
        // 减去mBinding.continueBtn到窗口底部的距离
        val distanceToBtn = screenHeight - mBinding.continueBtn.bottom
        val realKeypadHeight = keypadHeight - distanceToBtn
        if (realKeypadHeight > 0) {
            mBinding.root.scrollTo(0, realKeypadHeight + 10)
        } else {
            mBinding.root.scrollTo(0, 0)
        }
    }

    private fun resetEditTextBg() {
        mBinding.etPassword.background =
            ContextCompat.getDrawable(this, R.drawable.comm_round_edittext_bg)
        mBinding.etPassword2.background =
            ContextCompat.getDrawable(this, R.drawable.comm_round_edittext_bg)
    }

    private fun setEditTextErrBg() {
        mBinding.etPassword.background =
            ContextCompat.getDrawable(this, R.drawable.comm_round_edittext_bg_err)
        mBinding.etPassword2.background =
            ContextCompat.getDrawable(this, R.drawable.comm_round_edittext_bg_err)
    }

    /**
     * 处理重置密码结果
     */
    private fun processResetPwdResult(resetPwdData: StateData<Boolean>) {
        // LOADING and other states are ignored.
        when (resetPwdData.status) {
            StateData.DataStatus.SUCCESS -> {
                // Only a true payload acts; a null or false success does nothing.
                resetPwdData.data?.let { b ->
                    if (b) {
                        lifecycle.coroutineScope.launch {
                            // Logs out before opening the welcome screen, so the user must sign in
                            // again with the new password.
                            fullLogOut()
                            startActivity(
                                Intent(
                                    this@LoginActivitySetPwd,
                                    LoginActivityWelcome::class.java
                                )
                            )
                            // The activity finishes only after the pause; if the lifecycle ends
                            // first, the coroutine is cancelled and finish is skipped.
                            delay(500)
                            finish()
                        }
                    }
                }
            }

            StateData.DataStatus.ERROR -> {
                // PassError shows the wrong-password text and any other code shows the
                // request-limit text; either way the code is appended in parentheses.
                showToast(
                    "${if (resetPwdData.errCode == ReasonCodeEnum.PassError.code) {
                        getString(R.string.login_wrong_pds)
                    } else {
                        getString(R.string.common_request_limit)
                    }} (${resetPwdData.errCode})"
                )
            }

            else -> {

            }
        }
    }

    /**
     * 处理用户数据
     */
    private fun processUserData(userInfo: StateData<UserBean>) {
        // Any state that carries data is saved, before the status is examined.
        userInfo.data?.let { user ->
            UserManager.saveUser(user)
        }
        when (userInfo.status) {
            //登录成功
            StateData.DataStatus.SUCCESS -> {
                mBinding.tvErrMsg.invisible()

                //神策上报
                UserManager.loginMethod = LoginMethod.Email
                // The fixed labels mark this as an email sign-in completing a registration.
                SensorsUtil.reportAuthComplete(
                    LoginActivityWelcome.appOpenTime,
                    "第三方邮箱登录",
                    "注册",
                    LoginActivityWelcome.loginTriggerNode
                )

                val nickName = userInfo.data?.nickname
                // Only a missing or empty nickname leads to the name screen; the id is passed as a
                // string, so a null id becomes "null". This activity is not finished here.
                if (nickName.isNullOrEmpty()) {
                    val userId = userInfo.data?.id
                    val intentSetName = Intent(this, LoginActivityName::class.java)
                    intentSetName.putExtra("UserId", userId.toString())
                    startActivity(intentSetName)
                }

            }

            //登录失败
            StateData.DataStatus.ERROR -> {
                var sTipMsg:String? = null
                // Only PassError produces a message. Other errors hide tvErrMsg and reset the
                // background of the first field only.
                if (userInfo.errCode == ReasonCodeEnum.PassError.code) {
                    sTipMsg = getString(R.string.login_wrong_pds)
                }
                mBinding.tvErrMsg.text = sTipMsg
                mBinding.tvErrMsg.visibility =
                    if (sTipMsg.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                mBinding.etPassword.background =
                    if (sTipMsg.isNullOrEmpty()) ContextCompat.getDrawable(
                        this,
                        R.drawable.comm_round_edittext_bg
                    )
                    else ContextCompat.getDrawable(this, R.drawable.comm_round_edittext_bg_err)
            }

            else -> {

            }
        }
    }


}
