/*
 * Data holder pairing a nullable TmkBleDevice with its nickname string.
 */
package com.rendania.upup.comm.model

import co.rendania.blemanager.device.TmkBleDevice

data class DeviceNicknameUpdate(
    val device: TmkBleDevice?,
    val deviceNickName: String = ""
)
