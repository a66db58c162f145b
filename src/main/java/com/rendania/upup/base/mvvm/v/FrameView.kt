package com.rendania.upup.base.mvvm.v

import androidx.viewbinding.ViewBinding

/**
 * The steps a page runs once its view exists, in this order.
 */
interface FrameView<VB : ViewBinding> {

    fun VB.initView()

    fun initObserve()

    fun initRequestData()
}
