/*
 * Checks whether a Bluetooth scan can start: the XXPermissions Bluetooth group must be granted,
 * GPS or network location must be on, and the Bluetooth adapter must be enabled.
 */
package com.rendania.module_home.tool

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import com.rendania.upup.base.BaseApp
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

object MyPermissionUtil {
    fun isBTEnable(): Boolean {
        val mBluetoothManager =
            BaseApp.context().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val mBluetoothAdapter: BluetoothAdapter = mBluetoothManager.adapter
        return mBluetoothAdapter.isEnabled
    }

    fun isLocationServiceEnable(): Boolean {
        val locationManager =
            BaseApp.application().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider being enabled counts as location being on.
        return gps || network
    }

    /**
     * Checks run in order and stop at the first failure, so the location and Bluetooth services
     * are queried only once permissions are granted.
     */
    fun isScanPermissionAllOk(): Boolean {
        val permissions: MutableList<String> = java.util.ArrayList<String>()
        permissions.addAll(Permission.Group.BLUETOOTH)
        if (!XXPermissions.isGranted(BaseApp.context(), permissions)) {
            return false
        }
        if (!isLocationServiceEnable()) {
            return false
        }
        if (!isBTEnable()) {
            return false
        }
        return true
    }
}
