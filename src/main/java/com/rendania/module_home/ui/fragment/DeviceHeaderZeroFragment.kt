/*
 * Shows an empty header screen for the ZERO product type. It pairs HomeDeviceHeaderZeroBinding
 * with a no-op EmptyViewModel, keeps the product type as a constant, and leaves every setup hook
 * empty, so the layout shows exactly as inflated.
 */
package com.rendania.module_home.ui.fragment

import androidx.fragment.app.viewModels

import com.rendania.module_home.databinding.HomeDeviceHeaderZeroBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.comm.constant.TmkProductType
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeviceHeaderZeroFragment : Hilt_DeviceHeaderZeroFragment<HomeDeviceHeaderZeroBinding, EmptyViewModel>() {

    override val mViewModel by viewModels<EmptyViewModel>()


    val mProductType = TmkProductType.ZERO

    override fun HomeDeviceHeaderZeroBinding.initView() {

    }

    override fun initListener() {
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }
}
