/*
 * Shows a screen with a title bar, a feedback text field capped at 200 characters and a submit
 * button. initView sets up these views and lifts the button above the soft keyboard, while the
 * observe and request hooks are left empty.
 */
package com.rendania.module_home.ui.activity

import androidx.activity.viewModels
import com.drake.softinput.setWindowSoftInput
import com.rendania.module_home.databinding.ActivityHomeProductUsageOthersBinding
import com.rendania.module_home.ui.vm.VMProductUsage
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity

class HomeProductUsageOthersActivity : BaseActivity<ActivityHomeProductUsageOthersBinding, VMProductUsage>() {

    override val mViewModel: VMProductUsage by viewModels()

    override fun ActivityHomeProductUsageOthersBinding.initView() {
        vTitleBar.vTitleTv.text = getString(R.string.home_others)
        etFeedback.setMaxLength(200)
        btnSubmit.setOnClickListener { }
        // Keeps the submit button above the soft keyboard, with a 16f margin converted by SizeUtils.dp2px.
        setWindowSoftInput(btnSubmit, margin = com.blankj.utilcode.util.SizeUtils.dp2px(16f))
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

}
