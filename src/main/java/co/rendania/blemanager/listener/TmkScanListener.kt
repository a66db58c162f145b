/*
 * Callback contract for a device scan: start and stop notices, errors as TmkBleError, and updates
 * that each carry the full device list.
 */
package co.rendania.blemanager.listener

import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError

interface TmkScanListener {
    /**
     * 錯誤回調
     * @param error
     */
    fun onScanError(error: TmkBleError)

    /**
     * 開始掃描後回調
     */
    fun onScanStart()

    /**
     * 結束掃描後回調
     */
    fun onScanStop()

    /**
     * 掃碼實時回調，回調每次都是全量數據
     * @param devices
     */
    fun onScanResultUpdate(devices: List<TmkBleDevice>)
}
