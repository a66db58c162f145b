/*
 * Immutable value holding a peripheral's MAC, work mode, role, an integer tag and RSSI as text.
 */
package com.rendania.upup.comm.bean

data class W4BlePeripheralsCore(
    val mac: String,
    val workMode: String,
    val commonTag: Int,
    val role: String,
    val rssi: String
)
