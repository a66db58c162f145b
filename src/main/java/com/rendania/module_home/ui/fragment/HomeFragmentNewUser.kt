/*
 * Shows the first-run product chooser inside a full-screen page with a transparent status bar. The
 * embedded ChooseProductFragment calls back with the chosen type, which is saved and then used to
 * open the main tab screen on the home device route. onResume stores the time the page became
 * visible, and onPause reports how long it was seen, only while SensorsUtil's shared flag is
 * unset.
 */
package com.rendania.module_home.ui.fragment

import android.os.SystemClock

import androidx.fragment.app.viewModels

import com.gyf.immersionbar.ktx.immersionBar
import com.therouter.TheRouter
import com.rendania.module_home.R
import com.rendania.module_home.databinding.HomeFragmentNewUserBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragmentNewUser : Hilt_HomeFragmentNewUser<HomeFragmentNewUserBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()

    private var pageShowTime: Long = 0


    override fun HomeFragmentNewUserBinding.initView() {
        setStatusBar()

        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // without throwing.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fl_product_container,
                ChooseProductFragment.newInstance("", "").apply {
                    setProductChooseAction { productType: TmkProductType ->
                        showDebugToast("选择了产品：${productType}")
                        // The product is saved before navigation so the next screen reads the new
                        // choice.
                        HomeServiceImplWrap.saveUserProduct(productType)
                        SensorsUtil.recordDeviceSelectTime()
                        TheRouter.build("/module_main/MainTabActivity")
                            .withString("RouteUrl", "/module_home/HomeDevice")
                            .navigation()
                    }
                })
            .commitAllowingStateLoss()
    }

    private fun setStatusBar() {
        immersionBar {
            transparentStatusBar()
            statusBarAlpha(0.2f)
            statusBarColor("#F6F6F7")
            fitsSystemWindows(false)
            transparentNavigationBar()
        }
    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }

    override fun onPause() {
        super.onPause()
        // 设备选择页面曝光埋点上报
        val sensorsUtil = SensorsUtil
        // The flag lives on the shared SensorsUtil object, so the exposure is sent once no matter
        // how many times this page pauses.
        if (!sensorsUtil.hasReportedDeviceSelectExposure) {
            sensorsUtil.hasReportedDeviceSelectExposure = true
            // 保留一位小数
            val timeSpent = Math.round((SystemClock.elapsedRealtime() - pageShowTime) / 100.0) / 10.0
            sensorsUtil.trackEvent(
                "DeviceSelectPageExposure",
                hashMapOf(
                    "TimeSpent" to (if (timeSpent < 0.0) 0.0 else timeSpent),
                    "Page_type" to "新注册用户设备选择页"
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the start time on every resume, so each report measures time from the latest
        // resume.
        pageShowTime = SystemClock.elapsedRealtime()
    }

}
