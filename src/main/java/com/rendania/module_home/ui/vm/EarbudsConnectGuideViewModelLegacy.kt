package com.rendania.module_home.ui.vm

import android.bluetooth.BluetoothDevice
import androidx.lifecycle.viewModelScope
import app.ble3.BleController
import co.rendania.btkit.BleCmdContant
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.ConnectionState
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.BTTool
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
 * The guide's connection of the older products (the M3 over SPP; the WT2, W3 and M2 over the
 * legacy BLE kit), moved here from EarbudsConnectGuideViewModel.kt: they stand on the legacy kit
 * and the classic SPP link, which stay out of the build with this file. Without them the guide
 * ends such a product's connection once its Bluetooth audio is connected.
 */
private const val TAG = "EarbudsConnectGuideVM"

/**
 * M3: 通过SPP连接
 */
internal fun EarbudsConnectGuideViewModel.connectM3Spp(device: BluetoothDevice) {
    // 保存已使用设备
    DeviceManager.saveHaveUsedDevice(TmkProductType.M3)
    HomeServiceImplWrap.saveUserProduct(TmkProductType.M3)

    // 扫描BLE设备
    BleController.startScan2(BleCmdContant.ProductType.M3)

    // The product was saved above before the SPP result is known, so it stays saved even when
    // SPP fails.
    viewModelScope.launch {
        val address = device.address
        val sppDev = BTTool.connectSppByMac(address)
        if (sppDev != null) {
            logD("$TAG M3 SPP connected")
            DeviceManager.saveBleMac(address)
            BTTool.registerSppListener()
            _connectionState.value = ConnectionState.ALL_CONNECTED
        } else {
            logD("$TAG M3 SPP connection failed")
            _connectionState.value = ConnectionState.FAILED
        }
    }
}

/**
 * 老BLE设备（WT2、W3、M2）连接
 */
internal fun EarbudsConnectGuideViewModel.connectLegacyBle(device: BluetoothDevice, productType: TmkProductType) {
    // 保存已使用设备
    DeviceManager.saveHaveUsedDevice(productType)
    HomeServiceImplWrap.saveUserProduct(productType)

    // 转换产品类型
    val bleProductType = when (productType) {
        TmkProductType.WT2 -> BleCmdContant.ProductType.WT2
        TmkProductType.W3 -> BleCmdContant.ProductType.WT2_Edge
        TmkProductType.M2 -> BleCmdContant.ProductType.M2
        else -> BleCmdContant.ProductType.WT2
    }

    // 通过BleController扫描并连接
    BleController.startScan2(bleProductType)

    // 老BLE设备超时后标记为成功（实际连接由 BleController 内部处理）
    viewModelScope.launch {
        delay(15_000)
        if (_connectionState.value == ConnectionState.BLE_CONNECTING) {
            logD("$TAG Legacy BLE scan timeout")
            _connectionState.value = ConnectionState.ALL_CONNECTED
        }
    }
}
