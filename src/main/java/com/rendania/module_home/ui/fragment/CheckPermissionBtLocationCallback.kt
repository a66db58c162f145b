/*
 * Handles the result of the fragment's location permission request and moves on to the next setup
 * step. A denial or a partial grant marks location as denied in DeviceManager and shows the
 * fragment's denied dialog. A full grant clears that flag. It then checks the location service
 * and, if that is on, the Bluetooth switch. The result is a BLE scan or a request to turn on
 * whichever switch is off. Both callbacks first dismiss the fragment's permission top popup and
 * null it.
 */
package com.rendania.module_home.ui.fragment

import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.MyPermissionUtil
import com.rendania.upup.base.utils.printPageLog
import com.hjq.permissions.OnPermissionCallback

class CheckPermissionBtLocationCallback(private val fragment: HomeMainDeviceFragment) :
    OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        // 定位权限获取失败
        printPageLog(
            fragment.mCurProduct.productName,
            "定位权限获取失败 $permissions never:$never",
            "HomeMainDeviceFragment"
        )
        DeviceManager.setLocationPermissionDenied(true)
        // 关闭
        fragment.mPermissionTopPop?.dismiss()
        fragment.mPermissionTopPop = null
        fragment.showLocationDeniedDialog()
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        // 关闭
        fragment.mPermissionTopPop?.dismiss()
        fragment.mPermissionTopPop = null
        if (all) {
            // 定位权限通过
            printPageLog(
                fragment.mCurProduct.productName,
                "定位权限获取成功",
                "HomeMainDeviceFragment"
            )
            DeviceManager.setLocationPermissionDenied(false)
            // 检测定位是否打开
            if (MyPermissionUtil.isLocationServiceEnable()) {
                // 定位开关打开
                printPageLog(
                    fragment.mCurProduct.productName,
                    "定位开关是打开的",
                    "HomeMainDeviceFragment"
                )
                // 判断蓝牙开关是否打开
                if (MyPermissionUtil.isBTEnable()) {
                    // 立即开始扫描
                    fragment.startBleScan()
                } else {
                    // 开始请求打开蓝牙
                    fragment.requestBTEnable()
                }
            } else {
                // 请求定位打开
                fragment.requestLocationEnable()
            }
        } else {
            // A partial grant (all is false) is treated the same as a denial.
            DeviceManager.setLocationPermissionDenied(true)
            // 定位权限只有部分获取成功
            printPageLog(
                fragment.mCurProduct.productName,
                "定位权限只有部分获取成功 $permissions all:$all",
                "HomeMainDeviceFragment"
            )
            fragment.showLocationDeniedDialog()
        }
    }

}
