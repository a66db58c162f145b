/*
 * Sorts peripherals from the legacy BLE kit: narrows a raw peripheral to its M-series or W-series
 * class by product type, and tells left earbuds from right ones by the end of the upper-cased
 * name. The find helpers return the first match in list order, or null.
 */
package com.rendania.upup.comm.utils

import co.rendania.btkit.BleCmdContant
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import java.util.Locale

/*
 * DeviceTool's helpers for the legacy BLE kit's peripherals, moved here from DeviceTool.kt: they
 * stay out of the build with that kit.
 */
fun DeviceTool.asMSeries(peripheral: RawBlePeripheral) = when(peripheral.productType){
    // M2, M2P and M3 are narrowed to M2BlePeripheral, and the cast expects every peripheral of
    // these types to be one.
    BleCmdContant.ProductType.M2,BleCmdContant.ProductType.M2P,BleCmdContant.ProductType.M3->peripheral as M2BlePeripheral
    else -> null
}

fun DeviceTool.asWSeries(peripheral: RawBlePeripheral) = when(peripheral.productType){
    BleCmdContant.ProductType.WT2,BleCmdContant.ProductType.WT2_Edge->peripheral as WT2BlePeripheral
    else -> null
}

fun DeviceTool.findDeviceById(id:String,list: List<RawBlePeripheral>)=list.find { it.id==id }

/**
 * A name such as "wt2-l" or "X01" counts as left; findRightDevice and isRight mirror this with -R
 * and 02.
 */
fun DeviceTool.findLeftDevice(list: List<RawBlePeripheral>) = list.find{ it.name.uppercase(Locale.getDefault()).endsWith("-L")||it.name.uppercase(Locale.getDefault()).endsWith("01")}

fun DeviceTool.findRightDevice(list: List<RawBlePeripheral>) = list.find{ it.name.uppercase(Locale.getDefault()).endsWith("-R")||it.name.uppercase(Locale.getDefault()).endsWith("02")}

fun DeviceTool.isLeft(device: RawBlePeripheral) = device.name.uppercase(Locale.getDefault()).endsWith("-L")||device.name.uppercase(Locale.getDefault()).endsWith("01")

fun DeviceTool.isRight(device: RawBlePeripheral) = device.name.uppercase(Locale.getDefault()).endsWith("-R")||device.name.uppercase(Locale.getDefault()).endsWith("02")

fun DeviceTool.isLeftAndRight(list: List<RawBlePeripheral>): Boolean {
    if(list.size<2)return false
    var isL=false
    var isR=false
    // Both flags must be found across the list, so two left earbuds and no right one give false.
    list.forEach{
        if(isLeft(it)) isL=true
        if(isRight(it)) isR=true
    }
    return isL&&isR
}
