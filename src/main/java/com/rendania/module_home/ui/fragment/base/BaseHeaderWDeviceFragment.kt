/*
 * Extends the device header base for layouts that have a llTwoDevice container. The container is
 * looked up on the root returned by the parent's reflective inflation, and it stays null if the
 * layout has no such id. Each fragment instance has its own TooltipManager.
 */
package com.rendania.module_home.ui.fragment.base

import tooltips.TooltipManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.rendania.module_home.R

abstract class BaseHeaderWDeviceFragment<VB : ViewBinding> : BaseHeaderDeviceFragment<VB>() {

    var llTwoDevice: ViewGroup? = null
    var mToolTipsManager = TooltipManager()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        llTwoDevice = view?.findViewById(R.id.llTwoDevice)
        return view
    }
}
