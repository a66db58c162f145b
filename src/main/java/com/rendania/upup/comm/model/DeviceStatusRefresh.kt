package com.rendania.upup.comm.model

/**
 * [DeviceStatusRefresh]：设备状态刷新
 */
class DeviceStatusRefresh
