/*
 * Shows a help page whose title and two texts are filled from string resources in initView.
 * Nothing is observed or requested, so it runs on EmptyViewModel.
 */
package com.rendania.module_login.ui.activity

import androidx.activity.viewModels
import com.rendania.module_login.databinding.LoginActivityDontReceiveBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * "Didn't receive the code": what to check before asking for another code.
 */
@AndroidEntryPoint
class LoginActivityDontReceive : Hilt_LoginActivityDontReceive<LoginActivityDontReceiveBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun LoginActivityDontReceiveBinding.initView() {
        mTitleTv?.text = getString(R.string.login_dont_receive_email)
        tvTipTextTitle.text = getString(R.string.login_not_receive_code_title)
        tvTipText.text = getString(R.string.login_not_receive_code_content)
    }

    /**
     * Nothing to watch or load; the page's text is fixed once initView has run.
     */
    override fun initObserve() {}

    override fun initRequestData() {}
}
