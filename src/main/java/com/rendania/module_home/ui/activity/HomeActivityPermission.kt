/*
 * Shows a screen whose rows each start a runtime permission request through XXPermissions: one
 * asks for the Bluetooth permission group and one for fine and coarse location. Hilt supplies the
 * generated base class, which takes the view binding and a view model. The overridden hooks wire
 * the click listeners and block back navigation. Each request's outcome is only logged, with its
 * permission list and a flag.
 */
package com.rendania.module_home.ui.activity

import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.rendania.module_home.databinding.HomeActivityPermissionBinding
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.utils.withAndroid17LocalNetwork
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HomeActivityPermission : Hilt_HomeActivityPermission<HomeActivityPermissionBinding, EmptyViewModel>() {

    /**
     * Created lazily by the viewModels delegate on first access.
     */
    override val mViewModel: EmptyViewModel by viewModels()

    override fun HomeActivityPermissionBinding.initView() {
        // Swallow back presses on this screen
        onBackPressedDispatcher.addCallback(this@HomeActivityPermission) {}
    }

    override fun initListener() {
        mBinding.llBluetooth.setOnClickListener {
            requestBluetoothPermission(it)
        }
        mBinding.llLocationPermission.setOnClickListener {
            requestLocationPermission(it)
        }

        mBinding.llLocationOpen.setOnClickListener {
        }
    }

    private fun requestBluetoothPermission(view: View?) {
        XXPermissions.with(this)
            .permission(Permission.Group.BLUETOOTH)
            .withAndroid17LocalNetwork()
            .request(object : OnPermissionCallback {
                // all is true only when every requested permission was granted; permissions holds
                // just the granted ones.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    logD("蓝牙权限获取成功 $permissions all:$all")
                }

                // never signals that at least one permission was permanently denied, so asking
                // again will not show the system dialog.
                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    logD("蓝牙权限获取失败 $permissions never:$never")
                }
            })
    }

    private fun requestLocationPermission(view: View?) {
        XXPermissions.with(this)
            .permission(Permission.ACCESS_FINE_LOCATION, Permission.ACCESS_COARSE_LOCATION)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    logD("定位权限获取成功 $permissions all:$all")
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    logD("定位权限获取失败 $permissions never:$never")
                }
            })
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }
}
