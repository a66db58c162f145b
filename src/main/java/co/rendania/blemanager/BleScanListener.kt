/*
 * Receives the Ble library's scan callbacks and keeps TmkBleManager's shared device map and scan
 * listeners in step with them. A scan start launches a loop that prunes stale entries every
 * CHECK_INTERVAL, and a scan stop cancels that loop and trims the map. Each scan result is matched
 * to a broadcast parser and parsed into a TmkBleDevice. The device is then either inserted or
 * passed on as an update. A missing parser or a failed parse becomes an error event for the event
 * listeners instead.
 */
package co.rendania.blemanager

import co.rendania.ble.bean.BleDevice
import co.rendania.ble.error.BleUtilError
import co.rendania.ble.listener.ScanListener
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.TmkBleManager.CHECK_INTERVAL
import co.rendania.blemanager.TmkBleManager.TAG
import co.rendania.blemanager.TmkBleManager._searchedDevices
import co.rendania.blemanager.TmkBleManager.checkJob
import co.rendania.blemanager.TmkBleManager.disconnectDevice
import co.rendania.blemanager.TmkBleManager.findParser
import co.rendania.blemanager.TmkBleManager.notifyDeviceResultUpdate
import co.rendania.blemanager.TmkBleManager.removeInactiveDevice
import co.rendania.blemanager.TmkBleManager.tmkEventListeners
import co.rendania.blemanager.TmkBleManager.tmkScanListeners
import co.rendania.blemanager.TmkBleManager.updateDiscoverDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.error.TmkErrType
import co.rendania.blemanager.error.ofTmkBleError
import co.rendania.blemanager.util.CoroutineHelper

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BleScanListener : ScanListener {
    override fun onScanStart() {
        LogUtil.d(TmkBleManager.TAG, "onScanStart")
        // Cancelling any earlier loop first keeps at most one pruning job running when two starts
        // arrive without a stop in between.
        checkJob?.cancel()
        checkJob = CoroutineHelper.defaultScope.launch {
            // Runs until onScanStop or a later onScanStart cancels checkJob, so entries are
            // checked for staleness about once a second while scanning.
            while (isActive) {
                removeInactiveDevice()
                delay(CHECK_INTERVAL)
            }
        }
        tmkScanListeners.forEach { listener -> listener.onScanStart() }
    }

    override fun onScanStop() {
        LogUtil.d(TmkBleManager.TAG, "onScanStop")
        checkJob?.cancel()
        // 扫描停止时移除未连接的设备，正在连接的设备先断开并保留
        _searchedDevices.entries.removeIf { entry ->
            val device = entry.value
            // Entries whose predicate is true are removed. Connected devices stay, connecting ones
            // are handed to disconnectDevice with false returned, and every other entry is
            // dropped.
            when {
                device.isConnected -> false

                device.isConnecting -> {
                    disconnectDevice(device)
                    false
                }

                else -> true
            }
        }
        // Scan listeners get the trimmed list before they are told the scan stopped.
        notifyDeviceResultUpdate()
        tmkScanListeners.forEach { listener -> listener.onScanStop() }
    }

    override fun onScanError(error: BleUtilError) {
        LogUtil.e(TmkBleManager.TAG, "onScanError $error")
        tmkScanListeners.forEach { listener ->
            listener.onScanError(error.ofTmkBleError())
        }
    }
    override fun onScanResult(device: BleDevice) {

        // A missing parser ends the handling here, so the device never enters the map.
        val parser = findParser(device) ?: run {
            LogUtil.e(TAG, "device ${device.address} Cannot find support parser!")
            tmkEventListeners.forEach { listener ->
                listener.onErrorEvent(
                    TmkBleError(
                        TmkErrType.CANNOT_FIND_SUPPORT_PARSER.code,
                        "device ${device.address} Cannot find support parser!"
                    )
                )
            }
            return
        }

        val parseDevice = parser.parseBroadcastData(device) ?: run {
            tmkEventListeners.forEach { listener ->
                listener.onErrorEvent(
                    TmkBleError(
                        TmkErrType.CANNOT_PARSE_DEVICE.code,
                        "device ${device.address} parse error!"
                    )
                )
            }
            return
        }

        LogUtil.d(TAG, "parse device = $parseDevice")

        // A known address goes through updateDiscoverDevice, which throttles refreshes. A new
        // address is stored and announced at once.
        if (_searchedDevices.containsKey(device.address)) {
            updateDiscoverDevice(parseDevice)
        } else {
            _searchedDevices[device.address] = parseDevice
            notifyDeviceResultUpdate()
        }
    }
}
