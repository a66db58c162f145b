package co.rendania.ble.listener

import co.rendania.ble.bean.BleDevice
import co.rendania.ble.error.BleUtilError

/**
 * ble event listener
 *
 */
interface BleEventListener {
    /**
     * Bluetooth adapter state change callback
     *
     * @param state int
     */
    fun onBluetoothAdapterStateChanged(state: Int)

    /**
     * Ble Device connection change callback
     *
     * @param device device whose connection state changed
     */
    fun onConnectionStateChanged(device: BleDevice)

    /**
     * Reports a failed connection attempt for device, with the cause in error.
     */
    fun onConnectFailed(device: BleDevice, error: BleUtilError)

    /**
     * Delivers value received from the given service and characteristic of device.
     */
    fun onCharacteristicChanged(
        device: BleDevice,
        service: String,
        characteristic: String,
        value: ByteArray
    )
}
