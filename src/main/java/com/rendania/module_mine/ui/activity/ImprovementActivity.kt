/*
 * Lets the user switch the Sensors Data analytics SDK on or off. initView sets the switch from the
 * flag stored in SensorsUtil. Each change from the switch's listener is applied to the SDK at once
 * and then saved, so the next visit shows the same state.
 */
package com.rendania.module_mine.ui.activity

import android.graphics.Color
import androidx.activity.viewModels
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.rendania.module_mine.databinding.ActivityImprovementBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.utils.SensorsUtil

class ImprovementActivity : BaseActivity<ActivityImprovementBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()


    override fun ActivityImprovementBinding.initView() {
        vTitleBar.root.setBackgroundColor(Color.WHITE)
        mTitleTv?.text = getString(AppResources.string.analysis_and_improvement)
        mBinding.switchBtn.isChecked = SensorsUtil.sensorSdkSwitch
    }

    override fun initListener() {
        // The SDK is enabled or disabled before the flag is saved. The listener fires for every
        // change of checked state once attached, including changes made from code.
        mBinding.switchBtn.setOnCheckedChangeListener { buttonView, isChecked ->
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
            if (isChecked) {
                SensorsDataAPI.enableSDK()
            } else {
                SensorsDataAPI.disableSDK()
            }
            SensorsUtil.saveSensorSdkSwitch(isChecked)
        }
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }
}
