package com.rendania.module_main.ui.activity

import androidx.activity.viewModels
import com.rendania.module_main.databinding.MainActivitySplashBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.therouter.TheRouter
import dagger.hilt.android.AndroidEntryPoint

/**
 * The launcher: opens the main tabs (which MainApp's LoginInterceptor turns into the guest login
 * for a user who is not logged in) as a cold start, then closes.
 */
@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity<MainActivitySplashBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()

    override fun MainActivitySplashBinding.initView() {}

    override fun initObserve() {}

    override fun initRequestData() {
        TheRouter.build("/module_main/MainTabActivity")
            .withBoolean("isColdStart", true)
            .navigation(this)
        finish()
    }
}
