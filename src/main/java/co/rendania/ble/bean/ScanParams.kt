/*
 * Scan configuration: a period in milliseconds, 0 by default, and platform ScanSettings that
 * default to balanced scan mode.
 */
package co.rendania.ble.bean

import android.bluetooth.le.ScanSettings

data class ScanParams(
    val scanPeriodMillis: Int = 0,
    val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        .build()
)
