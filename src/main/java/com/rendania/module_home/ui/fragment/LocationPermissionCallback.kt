/*
 * Handles the result of a location permission request for the home device fragment. Both callbacks
 * first stop if the fragment is no longer attached or its activity is finishing or destroyed, then
 * remove the permission top popup. When every requested permission is granted, it records that
 * location is allowed and initialises connected BLE devices. It then checks the location switch,
 * then Bluetooth, then starts scanning. A denial or a partial grant records a denial and shows the
 * denied dialog.
 */
package com.rendania.module_home.ui.fragment

import co.rendania.blemanager.TmkBleManager
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.MyPermissionUtil
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.printPageLog
import com.hjq.permissions.OnPermissionCallback

/**
 * 定位权限处理回调.
 */
class LocationPermissionCallback(private val fragment: HomeNewMainDeviceFragment) :
    OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // Prevents touching the views or dialogs of a fragment that is gone or whose activity is
        // closing.
        if (!fragment.isAdded || fragment.isDetached || fragment.activity?.isFinishing == true || fragment.activity?.isDestroyed == true) return
        printPageLog(fragment.mCurProduct.productName, "定位权限获取失败 $permissions never:$never", "HomeNewMainDeviceFragment")
        DeviceManager.setLocationPermissionDenied(true)
        fragment.mPermissionTopPop?.dismiss()
        fragment.mPermissionTopPop = null
        fragment.showLocationDeniedDialog()
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!fragment.isAdded || fragment.isDetached || fragment.activity?.isFinishing == true || fragment.activity?.isDestroyed == true) return
        fragment.mPermissionTopPop?.dismiss()
        fragment.mPermissionTopPop = null
        if (all) {
            printPageLog(fragment.mCurProduct.productName, "定位权限获取成功", "HomeNewMainDeviceFragment")
            DeviceManager.setLocationPermissionDenied(false)
            TmkBleManager.initConnectedDevice(BaseApp.context())
            // Each missing prerequisite is requested instead of scanning; scanning starts only
            // when both the location switch and Bluetooth are on.
            if (MyPermissionUtil.isLocationServiceEnable()) {
                printPageLog(fragment.mCurProduct.productName, "定位开关是打开的", "HomeNewMainDeviceFragment")
                if (MyPermissionUtil.isBTEnable()) {
                    fragment.startBleScan()
                } else {
                    fragment.requestBTEnable()
                }
            } else {
                fragment.requestLocationEnable()
            }
        } else {
            DeviceManager.setLocationPermissionDenied(true)
            printPageLog(fragment.mCurProduct.productName, "定位权限只有部分获取成功 $permissions all:$all", "HomeNewMainDeviceFragment")
            fragment.showLocationDeniedDialog()
        }
    }
}
