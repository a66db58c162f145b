/*
 * Holds a nullable M2BlePeripheral reference that is null until assigned.
 */
package com.rendania.module_home.tool

import co.rendania.btkit.bean.M2BlePeripheral

class DeviceCacheTool {

    var m2Peripheral: M2BlePeripheral? = null

}
