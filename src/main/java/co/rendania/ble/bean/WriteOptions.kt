/*
 * Holds the settings for one characteristic write, with defaults, and passes writePriority to the
 * RequestOptions base as its constructor argument.
 */
package co.rendania.ble.bean

import android.bluetooth.BluetoothGattCharacteristic

data class WriteOptions constructor(
    val enableFailedRetry: Boolean = false,
    val retryCount: Int = 3,
    val writeType: Int = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT,
    val writePriority: Int = 0,
    val packageSize: Int = -1,
    val packageDelayMillis: Int = 0,
    val waitWriteResult: Boolean = true
): RequestOptions(writePriority)
