package com.rendania.module_home.tool

import co.rendania.blemanager.TmkBleManager
import java.util.Locale

/**
 * Whether a W-series product's earbuds are connected over classic Bluetooth (the audio link), as
 * the BLE layer records it from the A2DP broadcasts. These are BTTool's checks under their names:
 * BTTool itself stands on the classic SPP kit, which stays out of the build. Names match as BTTool
 * matches them: "w4" without "pro" or "plus", "w4 pro", "w4 plus", "ixlefen", ignoring case.
 */
object ClassicBtLink {

    private fun anyConnected(matches: (String) -> Boolean): Boolean =
        TmkBleManager.connectedA2dpDevices.values.any { device ->
            val name = runCatching { device.name }.getOrNull() ?: return@any false
            matches(name.lowercase(Locale.ROOT))
        }

    fun isDeviceW4BtConnected(): Boolean =
        anyConnected { it.contains("w4") && !it.contains("pro") && !it.contains("plus") }

    fun isDeviceW4ProBtConnected(): Boolean = anyConnected { it.contains("w4 pro") }

    fun isDeviceW4PlusBtConnected(): Boolean = anyConnected { it.contains("w4 plus") }

    fun isDeviceIxleFenBtConnected(): Boolean = anyConnected { it.contains("ixlefen") }
}
