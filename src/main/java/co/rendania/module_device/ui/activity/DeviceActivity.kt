/*
 * Shows a screen with one button: tapping openPageButton reports the click to the Sensors Data
 * auto-track helper and then opens BleScanActivity. The view model is an EmptyViewModel, and the
 * other setup hooks are left empty.
 */
package co.rendania.module_device.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import co.rendania.btkit.sample.BleScanActivity
import co.rendania.module_device.databinding.ActivityDeviceBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 设备界面，点击按钮进入 BtKit 的蓝牙扫描界面
 */
@AndroidEntryPoint
class DeviceActivity : Hilt_DeviceActivity<ActivityDeviceBinding, EmptyViewModel>() {

    /**
     * Obtained lazily through viewModels(), so the instance is scoped to this activity and kept
     * across configuration changes.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun ActivityDeviceBinding.initView() {
    }

    override fun initObserve() {

    }

    override fun initListener() {
        mBinding.openPageButton.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // The explicit intent carries no extras, so BleScanActivity starts without any data
            // from this screen.
            startActivity(Intent(this@DeviceActivity, BleScanActivity::class.java))
        }
    }

    override fun initRequestData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

}
