/*
 * Fragment base that fixes the binding and view model types without adding behaviour.
 */
package com.rendania.upup.comm.base

import androidx.viewbinding.ViewBinding
import com.rendania.upup.base.mvvm.v.BaseFrameFragment
import com.rendania.upup.base.mvvm.vm.BaseViewModel

abstract class BaseFragment<VB: ViewBinding, VM: BaseViewModel>: BaseFrameFragment<VB, VM>()
