/*
 * Logs a user in with the name and password typed on screen and keeps the account that comes back.
 * A tap on btnLogin sends both trimmed fields to LoginViewModel.reqEmailLogin. The observer on
 * userLiveData then hands any resulting UserBean to UserManager for saving.
 */
package com.rendania.module_login.ui.activity

import android.annotation.SuppressLint
import androidx.activity.viewModels
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_login.databinding.LoginActivityMainBinding
import com.rendania.module_login.tool.UserManager
import com.rendania.module_login.ui.vm.LoginViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.mvvm.vm.StateData
import com.rendania.upup.comm.model.UserBean
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivityMain : Hilt_LoginActivityMain<LoginActivityMainBinding,LoginViewModel>() {

    private val mViewModelDelegate = viewModels<LoginViewModel>()
    override val mViewModel: LoginViewModel
        get() = mViewModelDelegate.value

    override fun LoginActivityMainBinding.initView() {
        btnLogin.setOnClickListener {
            loginAction()
        }
    }

    //== 登录逻辑 ==

    //登录相关请求
    private fun loginAction() {
        // Both fields are trimmed, so leading or trailing spaces never reach the request; blank
        // fields are sent as empty strings.
        val useName = mBinding.etUserName.text.toString().trim()
        val pwd = mBinding.etPassword.text.toString().trim()
        mViewModel.reqEmailLogin(useName,pwd)
    }

    override fun initObserve() {
        this.observeLiveData(mViewModel.userLiveData){
            processUserData(it)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun processUserData(it: StateData<UserBean>) {
        // Only the presence of data is checked, not the status, so a user bean arriving with any
        // status is saved.
        if(it.data != null){
            UserManager.saveUser(it.data!!)
        }
    }

    /**
     * No request runs on open; login starts only from the button.
     */
    override fun initRequestData() {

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
}
