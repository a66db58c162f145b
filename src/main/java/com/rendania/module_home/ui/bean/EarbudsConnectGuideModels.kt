/*
 * Identifies these earbuds among scanned Bluetooth devices by name: filterRendaniaDevices needs a
 * non-blank name starting with "Rendania", plus a product that matchProductType finds by keyword
 * in the lowercased name.
 */
package com.rendania.module_home.ui.bean

import android.bluetooth.BluetoothDevice

import com.rendania.upup.comm.constant.TmkProductType

val defaultCarouselProducts: List<TmkProductType> =
    TmkProductType.publicVisibleProducts(
        listOf(
            TmkProductType.IxleFen,
            TmkProductType.W4Plus,
            TmkProductType.W4,
            TmkProductType.W4Pro
        )
    )

fun filterRendaniaDevices(device: BluetoothDevice): Boolean {
    val productName = device.name?.takeIf { it.isNotBlank() } ?: return false
    // The prefix check is case-sensitive, while product matching ignores case.
    return productName.startsWith("Rendania") && matchProductType(productName) != null
}

fun matchProductType(deviceName: String): TmkProductType? {
    val lower = deviceName.lowercase()
    return when {
        // Longer keywords come first: "Rendania W4 Pro" also contains "w4", so reordering these
        // branches would report W4.
        lower.contains("w4 pro") -> TmkProductType.W4Pro
        lower.contains("w4 plus") -> TmkProductType.W4Plus
        lower.contains("w4") -> TmkProductType.W4
        lower.contains("ixlefen") -> TmkProductType.IxleFen
        lower.contains("m3") -> TmkProductType.M3
        lower.contains("m2") -> TmkProductType.M2
        // "wt2 edge" must be checked before the plain "wt2" match
        lower.contains("w3") || lower.contains("wt2 edge") -> TmkProductType.W3
        lower.contains("wt2") -> TmkProductType.WT2
        lower.contains("zero") -> TmkProductType.ZERO
        else -> null
    }
}
