/*
 * Lets a user set a nickname, either at the end of registration or when renaming an existing
 * account. initView reads the "UserId" and "UserName" extras, and a present "UserName" switches
 * the screen to rename mode. The text listener collapses whitespace and enables the continue
 * button. The click sends the trimmed name through LoginViewModel. processUserData stores whatever
 * user comes back, and on success either opens the main tab or shows a toast and closes. onResume
 * and onPause time each visit and report it to SensorsUtil.
 */
package com.rendania.module_login.ui.activity

import android.annotation.SuppressLint
import android.os.SystemClock
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_login.databinding.LoginActivityNameBinding
import com.rendania.module_login.tool.LoginActivityUtil
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.edittext.XEditText
import com.rendania.upup.comm.model.UserBean
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import kotlinx.coroutines.launch

/**
 * ModuleLogin
 * 设置昵称
 */
@AndroidEntryPoint
class LoginActivityName : Hilt_LoginActivityName<LoginActivityNameBinding,LoginViewModel>() {

    override val mViewModel: LoginViewModel by viewModels()

    /**
     * Read from the "UserId" extra; while it is null, finishAction sends no request.
     */
    var mUserId: String? = null

    /**
     * A non-null value from the "UserName" extra means rename mode, and processUserData uses it to
     * choose where to go after success.
     */
    var mUserName: String?=null

    /**
     * Uses elapsedRealtime, which is monotonic, so changes to the wall clock don't skew the
     * duration computed in onPause.
     */
    private var pageShowTime = 0L



    private var textWatcher: XEditText.OnXTextChangeListener = object: XEditText.OnXTextChangeListener{
        // editable.replace inside afterTextChanged fires afterTextChanged again, so this flag
        // makes that nested call return at once.
        private var mSelfChange: Boolean = false

        // Turns any run of two or more whitespace characters, newlines included, into one space,
        // e.g. "a   b" becomes "a b"; single spaces stay.
        private fun replaceByRegex(beforeStr: CharSequence): String {
            // 按照自己的需求去替换，当然这个正则你改改，连换行都替换
            return Pattern.compile("\\s{2,}").matcher(beforeStr).replaceAll(" ")
        }
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            if (mSelfChange) {
                return
            }
            mSelfChange = true
            //替换
            val afterStr = replaceByRegex(editable)
            //接着改变效果
            editable.replace(0, editable.length, afterStr)
            mSelfChange = false
            // Runs only in the outer call, after the replacement, so input made only of spaces
            // leaves the button disabled.
            mBinding.continueBtn.isEnabled = editable.toString().trim().isNotEmpty()
        }
    }


    override fun LoginActivityNameBinding.initView() {
        // The defaults describe registration: a registration title and no back icon.
        mTitleTv?.text = getString(R.string.login_register)
        mBackIv?.invisible()
        continueBtn.isEnabled = false
        mUserId = intent.getStringExtra("UserId")
        mUserName = intent.getStringExtra("UserName")
        // Rename mode shows the back icon, hides the tip and prefills the current name.
        mUserName?.run {
            mBackIv?.visible()
            tipText.visibility = View.GONE
            mTitleTv?.text = this@LoginActivityName.getString(R.string.login_set_nickname)
            mBinding.etUserName.textEx = this
        }

        lifecycleScope.launch {
            KeyboardUtils.showSoftInput(etUserName)
        }
    }



    override fun initRequestData() {

    }

    override fun initListener() {
        mBinding.etUserName.setOnXTextChangeListener(textWatcher)
        mBinding.continueBtn.setOnClickListener {
            finishAction()
        }
    }

    private fun finishAction(){
        // Inner spaces were already collapsed by the listener, so only the ends still need
        // trimming.
        val userName = mBinding.etUserName.text.toString()
        mUserId?.let {
            mViewModel.reqUpdateNickname(it,userName.trim())
        }
        // The keyboard is hidden even when no request was sent.
        KeyboardUtils.hideSoftInput(mBinding.etUserName)
    }


    override fun initObserve() {
        observeLiveData(mViewModel.userLiveData, ::processUserData)
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun processUserData(it: StateData<UserBean>){
            // Any returned user is saved whatever the status; only SUCCESS moves on.
            it.data?.run {
                UserManager.saveUser(this)
            }
            when(it.status){
                StateData.DataStatus.SUCCESS -> {
                    // A missing or empty name means registration, so the user goes to the main
                    // tab; otherwise this was a rename and the page closes.
                    if (mUserName.isNullOrEmpty()){
                        LoginActivityUtil.startMainTab()
                    }else{
                       showToast(getString(R.string.mine_change_success))
                       finish()
                    }
                }
                else -> {}
            }
    }


    override fun onResume() {
        super.onResume()
        pageShowTime = SystemClock.elapsedRealtime()
    }

    override fun onPause() {
        super.onPause()
        // Converts milliseconds to seconds with one decimal, e.g. 12345 ms → 123.45 → rounded to
        // 123 → 12.3.
        var timeSpent = Math.round((SystemClock.elapsedRealtime() - pageShowTime) / 100.00) / 10.00
        if (timeSpent < 0.0) {
            timeSpent = 0.0
        }
        val event = hashMapOf("TimeSpent" to timeSpent)
        // Sent on every pause, so one open page can report several visits.
        SensorsUtil.trackEvent("NamePageExposure", event)
    }

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.transparentStatusBar()
        immersionBar.transparentNavigationBar()
        immersionBar.statusBarAlpha(0.0f)
        immersionBar.statusBarColor("#F6F6F7")
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor("#F6F6F7")
        immersionBar.init()
    }
}
