/*
 * Bundles connection tuning: the GATT priority, the requested MTU and a per-request timeout in
 * milliseconds.
 */
package co.rendania.ble.bean

import android.bluetooth.BluetoothGatt

data class ConnectParams(
    val connectionPriority: Int = BluetoothGatt.CONNECTION_PRIORITY_BALANCED,
    val mtuSize: Int = 185,
    val requestTimeoutMillis: Int = 3000
)
