/*
 * Relays Bluetooth LE manager events to DeviceHeaderIxleFenFragment by posting each one to the
 * fragment's handler rather than touching the UI in the callback. Connect failures, connection
 * state changes and adapter state changes each post a companion function, and each of these
 * functions first checks the fragment's binding. Error events do nothing. The companion functions
 * take the fragment as an argument, so they keep no state of their own.
 */
package com.rendania.module_home.ui.fragment

import android.bluetooth.BluetoothAdapter
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import com.rendania.upup.base.utils.logD

/**
 * TmkEventListener implementation for DeviceHeaderIxleFenFragment.
 * Every event is handed to the fragment's handler and ignored once the view binding is gone.
 */
class DeviceHeaderIxleFenBleEventListener(
    private val fragment: DeviceHeaderIxleFenFragment,
) : TmkEventListener {

    override fun onErrorEvent(error: TmkBleError) {
    }

    override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {
        // A failed connection refreshes only the header and leaves the device list unchanged.
        fragment.handler.post { postConnectFailed(fragment, device) }
    }

    override fun onConnectionStateChanged(device: TmkBleDevice) {
        fragment.handler.post { postConnectionStateChanged(fragment, device) }
    }

    override fun onBluetoothAdapterStateChanged(state: Int) {
        fragment.handler.post { postBluetoothAdapterStateChanged(fragment, state) }
    }

    companion object {
        private fun postBluetoothAdapterStateChanged(fragment: DeviceHeaderIxleFenFragment, state: Int) {
            if (fragment._binding == null) return
            // Only STATE_ON and STATE_OFF are handled; transitional adapter states fall through
            // without effect.
            when (state) {
                BluetoothAdapter.STATE_ON -> {
                    logD("DeviceHeaderIxleFenFragment: 蓝牙开启")
                    fragment.updateHeaderState()
                    fragment.refreshDeviceList()
                }
                BluetoothAdapter.STATE_OFF -> {
                    logD("DeviceHeaderIxleFenFragment: 蓝牙关闭")
                    // When the adapter goes off, all devices are disconnected and the fragment's
                    // timeout timer is cancelled before the off state is shown and the list
                    // refreshed.
                    TmkBleManager.disconnectAllDevices()
                    fragment.cancelTimeoutTimer()
                    fragment.showBtOffState()
                    fragment.refreshDeviceList()
                }
            }
        }

        private fun postConnectFailed(fragment: DeviceHeaderIxleFenFragment, device: TmkBleDevice) {
            if (fragment._binding == null) return
            logD("DeviceHeaderIxleFenFragment: 设备连接失败 " + device.address)
            fragment.updateHeaderState()
        }

        private fun postConnectionStateChanged(fragment: DeviceHeaderIxleFenFragment, device: TmkBleDevice) {
            // The binding is checked when the posted task runs, not when the event arrives, so an
            // event queued before the view was destroyed is still dropped.
            if (fragment._binding == null) return
            logD(
                "DeviceHeaderIxleFenFragment: 设备连接状态改变 " +
                    "${device.address} -> ${device.tmkConnectionState}"
            )
            // Unlike a connect failure, a state change refreshes both the header and the device
            // list.
            fragment.updateHeaderState()
            fragment.refreshDeviceList()
        }
    }
}
