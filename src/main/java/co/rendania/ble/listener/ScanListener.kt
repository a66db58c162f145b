package co.rendania.ble.listener

import co.rendania.ble.bean.BleDevice
import co.rendania.ble.error.BleUtilError

/**
 * callback of scan result, etc
 *
 */
@Suppress("unused")
interface ScanListener {
    /**
     * when scan devices error
     *
     * @param error scan error
     */
    fun onScanError(error: BleUtilError)

    /**
     * On scan result.
     *
     * @param device scanned device
     */
    fun onScanResult(device: BleDevice)

    /**
     * Called when a scan begins; it pairs with onScanStop.
     */
    fun onScanStart()

    /**
     * Called when the scan ends.
     */
    fun onScanStop()
}
