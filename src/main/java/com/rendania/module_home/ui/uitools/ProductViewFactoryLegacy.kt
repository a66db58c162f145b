package com.rendania.module_home.ui.uitools

import androidx.viewbinding.ViewBinding

import com.rendania.module_home.ui.fragment.BottomDeviceM2Fragment
import com.rendania.module_home.ui.fragment.BottomDeviceM3Fragment
import com.rendania.module_home.ui.fragment.BottomDeviceW3Fragment
import com.rendania.module_home.ui.fragment.BottomDeviceWT2Fragment
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.comm.constant.TmkProductType

/*
 * ProductViewFactory's bottom cards of the older products (WT2, W3, M2, M3), moved here from
 * ProductViewFactory.kt: they stand on the legacy BLE kit, which stays out of the build with this
 * file and its one caller, BaseHeaderDeviceFragment.
 */
// 为每个产品线创建不同的底部布局
fun ProductViewFactory.createBottomViewByProduct(productType: TmkProductType): BaseBottomDialogFragment<out ViewBinding> {
    // Types without a case, such as ZERO, W4 and IxleFen, fall back to the WT2 bottom sheet.
    return when (productType) {
        TmkProductType.WT2 -> BottomDeviceWT2Fragment()
        TmkProductType.W3 -> BottomDeviceW3Fragment()
        TmkProductType.M2, TmkProductType.M2P -> BottomDeviceM2Fragment()
        TmkProductType.M3 -> BottomDeviceM3Fragment()
        else -> BottomDeviceWT2Fragment()
    }
}
