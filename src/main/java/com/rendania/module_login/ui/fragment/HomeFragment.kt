/*
 * Hilt-injected fragment bound to an EmptyViewModel whose view setup, observing and data-loading
 * hooks are all no-ops.
 */
package com.rendania.module_login.ui.fragment

import androidx.fragment.app.viewModels
import com.rendania.module_login.databinding.LoginFragmentHomeBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<LoginFragmentHomeBinding, EmptyViewModel>() {
    /**
     * viewModels() creates the model lazily on first access and scopes it to this fragment.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun LoginFragmentHomeBinding.initView() {
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }
}
