/*
 * Base for M-series bottom-sheet device lists on the LayoutDeviceListMSeriesBinding layout. It
 * holds a device adapter and a mutable device list for subclasses to fill. switchStep moves the
 * sheet between an open-box step, a go-to-settings step and a device-list step by toggling four
 * sections.
 */
package com.rendania.module_home.ui.fragment.base

import android.view.View
import com.rendania.module_home.R
import com.rendania.module_home.databinding.LayoutDeviceListMSeriesBinding
import com.rendania.module_home.ui.adapter.DeviceAdapter
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible

abstract class BottomMSeriesFragment : BaseBottomDeviceFragment<LayoutDeviceListMSeriesBinding>() {

    var mDeviceAdapter: DeviceAdapter? = null
    var mBleDeviceList: MutableList<BleDeviceBean> = mutableListOf<BleDeviceBean>()

    /**
     * Stores the step in mCurStep before changing visibility. One shows llOpenBox and
     * tvQuestion12, and Two swaps llOpenBox for llGoToSettings; both use gone, which frees the
     * hidden layout space. Three makes the first three invisible, so they keep their space, and
     * shows llDeviceList.
     */
    fun switchStep(step: Step) {

        val view = mBinding.root
        mCurStep = step
        when (step) {
            Step.One -> {
                view.findViewById<View>(R.id.llOpenBox).visible()
                view.findViewById<View>(R.id.llGoToSettings).gone()
                view.findViewById<View>(R.id.tvQuestion12).visible()
                view.findViewById<View>(R.id.llDeviceList).gone()
            }
            Step.Two -> {
                view.findViewById<View>(R.id.llOpenBox).gone()
                view.findViewById<View>(R.id.llGoToSettings).visible()
                view.findViewById<View>(R.id.tvQuestion12).visible()
                view.findViewById<View>(R.id.llDeviceList).gone()
            }
            Step.Three -> {
                view.findViewById<View>(R.id.llOpenBox).invisible()
                view.findViewById<View>(R.id.llGoToSettings).invisible()
                view.findViewById<View>(R.id.tvQuestion12).invisible()
                view.findViewById<View>(R.id.llDeviceList).visible()
            }
        }
    }
}
