/*
 * Builds the fragments for a device's header and translation-mode areas by creating TheRouter
 * routes, choosing the route from the TmkProductType. Header routes live in module_home and mode
 * routes in module_translate. The generic mode fragment and the M-series sub-view receive the
 * product as the parcelable "TMK_PRODUCT" argument, while the W4 and IxleFen mode views receive no
 * argument.
 */
package com.rendania.module_home.ui.uitools

import androidx.fragment.app.Fragment

import com.therouter.TheRouter
import com.rendania.upup.comm.constant.TmkProductType

object ProductViewFactory {
    // 为每个产品线创建不同的header样式以及布局
    fun createHeaderViewByProduct(productType: TmkProductType): Fragment {
        // Several types share one header: M2 and M2P use the M2 route, W4, W4Pro and W4Plus use
        // the W4 route, and any other type falls back to the Zero header.
        return when (productType) {
            TmkProductType.WT2 -> TheRouter.build("/module_home/DeviceHeaderWT2").createFragment<Fragment>() as Fragment
            TmkProductType.W3 -> TheRouter.build("/module_home/DeviceHeaderW3").createFragment<Fragment>() as Fragment
            TmkProductType.M2, TmkProductType.M2P -> TheRouter.build("/module_home/DeviceHeaderM2").createFragment<Fragment>() as Fragment
            TmkProductType.M3 -> TheRouter.build("/module_home/DeviceHeaderM3").createFragment<Fragment>() as Fragment
            TmkProductType.ZERO -> TheRouter.build("/module_home/DeviceHeaderZero").createFragment<Fragment>() as Fragment
            TmkProductType.W4, TmkProductType.W4Pro, TmkProductType.W4Plus -> TheRouter.build("/module_home/DeviceHeaderW4").createFragment<Fragment>() as Fragment
            TmkProductType.IxleFen -> TheRouter.build("/module_home/DeviceHeaderIxleFen").createFragment<Fragment>() as Fragment
            else -> TheRouter.build("/module_home/DeviceHeaderZero").createFragment<Fragment>() as Fragment
        }
    }


    fun createW4ProductModeView() : Fragment {
        return TheRouter.build("/module_translate/ModeW4FragmentOffline").createFragment<Fragment>() as Fragment
    }

    fun createIxleFenProductModeView() : Fragment {
        return TheRouter.build("/module_translate/ModeIxleFen").createFragment<Fragment>() as Fragment
    }

    fun createModeViewByProduct(productType: TmkProductType): Fragment {
        return TheRouter.build("/module_translate/ModeFragmentOffline")
            .withParcelable("TMK_PRODUCT", productType)
            .createFragment<Fragment>() as Fragment
    }

    /**
     * Only M-series products get a sub-view; for any other type this returns null, so callers must
     * handle a missing fragment.
     */
    fun createModeSubViewByProduct(productType: TmkProductType): Fragment? {
        return if (productType.isMSeries) {
            TheRouter.build("/module_translate/ModeSubMSeries")
                .withParcelable("TMK_PRODUCT", productType)
                .createFragment<Fragment>() as Fragment
        } else null
    }
}
