/*
 * Gives the OTA SDK a BLE GATT link to one earbud. connectBluetoothDevice opens the link, and the
 * callback then runs a fixed chain: connect, discover services, request an MTU of 512, and turn on
 * NOTIFY through its client config descriptor. Once that descriptor write succeeds, ready is set
 * and the SDK gets STATE_CONNECTED. sendDataToDevice writes to WRITE only while ready matches the
 * device. Notifications from NOTIFY are passed on to onReceiveDeviceData. The fields gatt and
 * ready are shared by all of these steps and are reset on reconnect, disconnect and release.
 */
package com.example.library_w4ota

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Build
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager
import java.util.UUID

/**
 * The W4 earbuds' firmware upgrade: the OTA SDK drives the upgrade, this class gives it the BLE
 * link to one earbud, on the earbud's OTA service (write ae01, notify ae02).
 */
@SuppressLint("MissingPermission")
class W4OtaManager(context: Context) : BluetoothOTAManager(context) {

    companion object {
        private val SERVICE: UUID = UUID.fromString("0000ae00-0000-1000-8000-00805f9b34fb")
        private val WRITE: UUID = UUID.fromString("0000ae01-0000-1000-8000-00805f9b34fb")
        private val NOTIFY: UUID = UUID.fromString("0000ae02-0000-1000-8000-00805f9b34fb")
        private val CLIENT_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /**
     * The one live link. Each connectBluetoothDevice replaces it, and it is cleared when that link
     * disconnects or on release.
     */
    private var gatt: BluetoothGatt? = null

    /** Set once the OTA service is found and its answers are switched on. */
    private var ready: BluetoothDevice? = null

    fun connectDevice(device: BluetoothDevice) {
        connectBluetoothDevice(device)
    }

    fun disconnectAllDevice() {
        gatt?.device?.let { disconnectBluetoothDevice(it) }
    }

    /**
     * The SDK sees no device until notifications are on, even though gatt already exists.
     */
    override fun getConnectedDevice(): BluetoothDevice? = ready

    override fun getConnectedBluetoothGatt(): BluetoothGatt? = gatt

    override fun connectBluetoothDevice(device: BluetoothDevice) {
        // Closes any earlier link first and clears ready, so sends fail until the new link
        // finishes setup.
        gatt?.close()
        ready = null
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    override fun disconnectBluetoothDevice(device: BluetoothDevice) {
        // Disconnects only when the address matches the current link. The close and the
        // STATE_DISCONNECTED report come later, in onConnectionStateChange.
        gatt?.takeIf { it.device.address == device.address }?.disconnect()
    }

    @Suppress("DEPRECATION")
    override fun sendDataToDevice(device: BluetoothDevice?, data: ByteArray): Boolean {
        val link = gatt ?: return false
        // Refuses writes for another device or before setup ends, for example while ready is still
        // null after a reconnect.
        if (device == null || ready?.address != device.address) return false
        val characteristic = link.getService(SERVICE)?.getCharacteristic(WRITE) ?: return false
        // On API 33 and later the call returns a status code, which is compared with GATT_SUCCESS.
        // Older releases return a Boolean instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            link.writeCharacteristic(characteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS
        } else {
            characteristic.value = data
            link.writeCharacteristic(characteristic)
        }
    }

    override fun release() {
        super.release()
        gatt?.close()
        gatt = null
        ready = null
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(g: BluetoothGatt, status: Int, newState: Int) {
            // A connected state with a failed status matches neither branch, so setup stalls with
            // ready still null.
            if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                g.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                ready = null
                g.close()
                // Clears gatt only when the closed link is the current one, so a late callback
                // from an older link leaves a newer link in place.
                if (gatt == g) gatt = null
                onBtDeviceConnection(g.device, BluetoothProfile.STATE_DISCONNECTED)
            }
        }

        override fun onServicesDiscovered(g: BluetoothGatt, status: Int) {
            // Setup goes on in onMtuChanged. If discovery fails, the chain stops here.
            if (status == BluetoothGatt.GATT_SUCCESS) g.requestMtu(512)
        }

        @Suppress("DEPRECATION")
        override fun onMtuChanged(g: BluetoothGatt, mtu: Int, status: Int) {
            // The SDK learns the MTU before notifications are turned on.
            this@W4OtaManager.onMtuChanged(g, mtu, status)
            // If the service, characteristic or descriptor is missing, setup stops here, so ready
            // stays null and every send returns false.
            val notify = g.getService(SERVICE)?.getCharacteristic(NOTIFY) ?: return
            val descriptor = notify.getDescriptor(CLIENT_CONFIG) ?: return
            g.setCharacteristicNotification(notify, true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                g.writeDescriptor(descriptor, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
            } else {
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                g.writeDescriptor(descriptor)
            }
        }

        override fun onDescriptorWrite(g: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Any successful descriptor write marks the device ready. This class writes only the
            // client config descriptor.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                ready = g.device
                onBtDeviceConnection(g.device, BluetoothProfile.STATE_CONNECTED)
            }
        }

        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            // Passes a copy of the bytes, so the SDK does not share the buffer it was given.
            if (characteristic.uuid == NOTIFY) onReceiveDeviceData(g.device, value.clone())
        }

        @Deprecated("Deprecated in Java")
        @Suppress("DEPRECATION")
        override fun onCharacteristicChanged(g: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Sends the characteristic's current value to the newer overload, so both paths share
            // the NOTIFY filter.
            onCharacteristicChanged(g, characteristic, characteristic.value)
        }
    }
}
