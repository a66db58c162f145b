/*
 * Supplies a device serial number and prefers a manually saved one over any a device reports.
 * Every value is cut down to printable non-space ASCII, and an empty result counts as absent.
 */
package com.rendania.upup.comm.utils

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.rendania.upup.base.utils.SpUtils

object ConnectedDeviceUtil {

    fun currentConnectedSn(): String {
        manualSn()?.let { return it }
        // Takes the first connected W4Pro whose cleaned serial is non-empty, and yields an empty
        // string, not null, when none qualifies.
        return TmkBleManager.connectedDevices
            .filterIsInstance<W4ProBleDevice>()
            .firstNotNullOfOrNull { device ->
                val sn = device.snCode?.let { sanitize(it) } ?: return@firstNotNullOfOrNull null
                sn.takeIf { it.isNotEmpty() }
            }
            .orEmpty()
    }

    fun resolveSn(deviceSn: String?): String? {
        return manualSn() ?: deviceSn?.let { sanitize(it) }
    }

    private fun manualSn(): String? {
        return sanitize(SpUtils.getString("MANUAL_SN_CODE", ""))
            .takeIf { it.isNotEmpty() }
    }

    // 只保留可见的 ASCII 字符（不含空格）
    private fun sanitize(raw: String?): String {
        if (raw.isNullOrEmpty()) return ""
        return raw.filter { it.code in 0x21..0x7e }
    }
}
