/*
 * Shows the account settings screen, with a title taken from the shared string resources and two
 * rows that each open another screen: one starts CancelAccountActivity, the other
 * ImprovementActivity. Each click is passed to the Sensors analytics click tracker before the
 * activity starts. Nothing is requested or observed, so the request and observe hooks stay empty.
 */
package com.rendania.module_mine.ui.activity

import android.content.Intent
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_mine.databinding.ActivityAccountSettingsBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity

class AccountSettingsActivity : BaseActivity<ActivityAccountSettingsBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityAccountSettingsBinding.initView() {
        // The safe call leaves the title unset when mTitleTv is null.
        mTitleTv?.text = getString(CommR.string.mine_account_setting)
        clCancelAccount.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            startActivity(Intent(this@AccountSettingsActivity, CancelAccountActivity::class.java))
        }
        clImprovement.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            startActivity(Intent(this@AccountSettingsActivity, ImprovementActivity::class.java))
        }
    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }
}
