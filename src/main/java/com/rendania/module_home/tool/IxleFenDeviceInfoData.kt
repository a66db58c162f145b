/*
 * Left and right MACs and serials plus firmware version, all nullable.
 */
package com.rendania.module_home.tool

data class IxleFenDeviceInfoData(
    val leftMac: String? = null,
    val rightMac: String? = null,
    val firmwareVersion: String? = null,
    val leftSn: String? = null,
    val rightSn: String? = null
)
