/*
 * Hosts the home module's main screen on an EmptyViewModel. Its view setup, data request and
 * observe hooks are all empty, so it adds nothing beyond the base class.
 */
package com.rendania.module_home.ui.activity

import androidx.activity.viewModels
import com.rendania.module_home.databinding.HomeActivityMainBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivityMain : Hilt_HomeActivityMain<HomeActivityMainBinding, EmptyViewModel>() {
    override val mViewModel: EmptyViewModel by viewModels()

    override fun HomeActivityMainBinding.initView() {

    }

    override fun initRequestData() {

    }

    override fun initObserve() {

    }

}
