package com.rendania.upup.comm.model

import co.rendania.btkit.bean.RawBlePeripheral

/**
 * The device may be null, and the nickname defaults to an empty string.
 */
data class DeviceNicknameUpdate(
    val device: RawBlePeripheral?,
    val deviceNickName: String = ""
)
