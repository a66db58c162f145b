/*
 * Returns the device itself only when its product type is W4Pro, W4, W4Plus or IxleFen, otherwise
 * null.
 */
package com.rendania.upup.comm.utils

import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.util.ProductType

object DeviceTool {
    fun asW4Series(peripheral: W4ProBleDevice) = when(peripheral.productType){
        ProductType.W4Pro,ProductType.W4, ProductType.W4Plus,ProductType.IxleFen->peripheral as W4ProBleDevice
        else -> null
    }
}
