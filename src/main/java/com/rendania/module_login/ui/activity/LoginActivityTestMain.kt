/*
 * Shows a screen titled 主页 with its back icon hidden. It uses EmptyViewModel, and its observer and
 * request hooks are empty, so it only sets up its layout.
 */
package com.rendania.module_login.ui.activity

import android.view.View
import androidx.activity.viewModels
import com.rendania.module_login.databinding.LoginActivityTestMainBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivityTestMain : Hilt_LoginActivityTestMain<LoginActivityTestMainBinding,EmptyViewModel>() {

     override val mViewModel: EmptyViewModel by viewModels()
    override fun LoginActivityTestMainBinding.initView() {
        mTitleTv?.text = "主页"
        mBackIv?.setVisibility(View.INVISIBLE)
    }

    override fun initObserve() {  }
    override fun initRequestData() {  }
}
