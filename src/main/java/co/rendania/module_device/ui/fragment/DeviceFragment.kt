/*
 * Builds a fragment whose only behaviour is a click listener on openPageButton that reports the
 * tap to the Sensors Data helper. Unlike DeviceActivity, it opens no other screen.
 */
package co.rendania.module_device.ui.fragment

import androidx.fragment.app.viewModels
import co.rendania.module_device.databinding.DeviceFragmentHomeBinding
import com.rendania.upup.comm.base.BaseFragment
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

@AndroidEntryPoint
class DeviceFragment : BaseFragment<DeviceFragmentHomeBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun DeviceFragmentHomeBinding.initView() {
        // The listener only records the click for analytics, with no navigation or view-model call
        // after it, so tapping changes nothing visible.
        openPageButton.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }
    }

    override fun initObserve() {}

    override fun initRequestData() {}
}
