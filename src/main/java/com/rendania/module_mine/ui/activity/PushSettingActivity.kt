/*
 * Shows a push-notification switch whose state changes only after the view model reports success.
 * The switch itself is disabled, so taps land on its surrounding frame, which requests the
 * opposite of the shown state. The observed result either flips the switch and saves it in
 * SpUtils, or shows a retry toast. Opening the screen also clears the push-setting dot flag.
 */
package com.rendania.module_mine.ui.activity

import android.graphics.Color
import androidx.activity.viewModels
import com.rendania.module_mine.databinding.ActivityPushSettingBinding
import com.rendania.module_mine.ui.vm.PushSettingViewModel
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@AndroidEntryPoint
class PushSettingActivity : Hilt_PushSettingActivity<ActivityPushSettingBinding, PushSettingViewModel>() {

    override val mViewModel: PushSettingViewModel by viewModels()

    override fun ActivityPushSettingBinding.initView() {
        vTitleBar.root.setBackgroundColor(Color.WHITE)
        mTitleTv?.text = getString(R.string.rendania_push_setting)
        mBinding.switchBtn.isChecked = SensorsUtil.sensorSdkSwitch
        SpUtils.putBoolean("NEED_SHOW_PUSH_SETTING_DOT", false)
        // The stored preference replaces the value just set, and it defaults to true when nothing
        // has been saved yet.
        switchBtn.isChecked = SpUtils.getBoolean("PUSH_SETTING_BUTTON_ENABLE", true)
    }

    override fun initListener() {
        // With the switch disabled, a tap cannot toggle it locally before the request has
        // succeeded.
        mBinding.switchBtn.isClickable = false
        mBinding.switchBtn.isEnabled = false

        // A frame click is tracked, then asks for the inverse of what the switch currently shows.
        mBinding.flSwitchbtn.setOnClickListener { view ->
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            mViewModel.reqPushSetting(!mBinding.switchBtn.isChecked)
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
        observeLiveData(mViewModel.selectPushSettingLiveData) {
            selectPushSetting(it)
        }
    }

    private fun selectPushSetting(isSuccess: Boolean) {
        if (isSuccess) {
            // The request was for the inverse of the shown state, so success is applied by
            // inverting it.
            mBinding.switchBtn.isChecked = !mBinding.switchBtn.isChecked
            SpUtils.putBoolean(
                "PUSH_SETTING_BUTTON_ENABLE",
                mBinding.switchBtn.isChecked
            )
        } else {
            getString(R.string.common_network_error_need_retry).showToast()
        }
    }

}
