/*
 * Tracks the user's Bluetooth devices for a screen by registering a listener with BleController
 * when the ViewModel is built and asking the subclass to rebuild its device list then and after
 * status, standby and disconnect events. connectBle enforces a connection limit that depends on
 * the user's product, and disconnectBle drops stored MAC addresses before disconnecting.
 * saveHaveUsedDevice records product usage and uploads a device record at most once per address
 * key. onCleared removes the listener from BleController.
 */
package com.rendania.module_home.ui.vm

import androidx.lifecycle.MutableLiveData
import app.ble3.BleController
import app.ble3.BleEventListener2
import app.ble3.BleLog
import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.BleUtil.W4BleEventName
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.W4BlePeripheral
import com.rendania.module_home.HomeUseCase
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.DeviceTool

/**
 * 蓝牙设备ViewModel
 */
abstract class BleDeviceViewModel : BaseViewModel() {

    /**
     * Must be assigned before saveHaveUsedDevice runs; reading an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var homeUseCase: HomeUseCase

    /**
     * 是否已经弹出过多设备Warn
     */
    var alreadyShowMultiDeviceWarn = false

    // 蓝牙设备列表 和 listener
    var mBleListener: BleEventListener2? = null

    var mBleDeviceList = mutableListOf<BleDeviceBean>()
    var liveBleDeviceList = MutableLiveData<MutableList<BleDeviceBean>>()

    /**
     * This runs in the base constructor, so the subclass's refreshDeviceList override executes
     * before the subclass's own property initializers and must not depend on them.
     */
    init {
        logD("ViewModeId $this")

        // 蓝牙连接处理
        initBleListener()
        refreshDeviceList()
    }

    /**
     * 连接设备
     */
    fun connectBle(bleItem: BleDeviceBean) {
        // The connection limit is 1 for M2 and M2P, 6 for W3 and 2 for any other product.
        val maxConnectiable = when (HomeServiceImplWrap.getUserProduct()) {
            TmkProductType.M2, TmkProductType.M2P -> 1
            TmkProductType.W3 -> 6
            else -> 2
        }
        // A W3 user with 6 connectable peripherals gets 6 >= 6, so a toast is shown and no
        // connection is attempted.
        if (BleController.getConnectablePeripherals().count() >= maxConnectiable) {
            // At the limit, W4Pro returns without any toast.
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro) return
            if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W3) {
                showToast(BaseApp.context().getString(R.string.device_connect_limit_tip))
            } else {
                showToast(BaseApp.context().getString(R.string.device_please_disconnect_and_retry))
            }
            return
        }
        // Reached only when the current count is below the limit.
        BleController.connect(bleItem.peripheral)
    }

    /**
     * 断开设备
     */
    fun disconnectBle(bleItem: BleDeviceBean) {
        (DeviceTool.asWSeries(bleItem.peripheral))?.run {
            // W-series devices have a single MAC, which is removed directly.
            DeviceManager.removeBleMac(mac)
        }
        (DeviceTool.asMSeries(bleItem.peripheral))?.run {
            // M-series mac holds several addresses, indexed 0 and 1 in saveHaveUsedDevice, and all
            // of them are passed as a list.
            DeviceManager.removeBleMac(mac.toList())
        }
        BleController.disconnect(bleItem.peripheral)
    }

    private fun initBleListener() {
        mBleListener = object : BleEventListener2 {
            override fun dispatchW4SpecificEvent(
                eventName: W4BleEventName?,
                blePeripheral: RawBlePeripheral?,
                params: ByteArray?
            ) {
            }

            override fun onBluetoothStateUpdate(state: Int) {}

            override fun dispatchCmdEvent(
                blePeripheral: RawBlePeripheral?,
                cmdReplyName: String?,
                cmdPayload: ByteArray?
            ) {

            }

            override fun dispatchEvent(
                type: BleEventName,
                perip: RawBlePeripheral?
            ) {
                // Only generic events are forwarded; the W4-specific, command and Bluetooth-state
                // callbacks do nothing.
                onBleEventUpdated(type, perip)
            }

        }
        // 开关打印log
        BleLog.logLevel = 2

        // level 1 打印错误日志, level 2 打印调试日志
        BleLog.logSink = { level, tag, message, _ ->
            when (level) {
                // The !! operators throw if the library passes a null message or tag.
                1 -> logE(message!!, tag!!)
                2 -> logD(message!!, tag!!)
            }
        }

        // 蓝牙回调
        BleController.addListener(listener = mBleListener)
    }

    /**
     * Called from init and from onBleEventUpdated.
     */
    abstract fun refreshDeviceList()

    override fun onCleared() {
        // The listener registered in initBleListener is removed so that events stop reaching this
        // ViewModel after it is cleared.
        mBleListener.run { BleController.listeners.remove(mBleListener) }
        super.onCleared()
    }

    /**
     * 蓝牙事件回调
     */
    fun onBleEventUpdated(type: BleEventName, perip: RawBlePeripheral?) {
        // BleConnectedSubPeripheral and every unlisted event cause no refresh.
        when (type) {
            BleEventName.BleDidStatusUpdate -> {
                refreshDeviceList()
            }
            BleEventName.BleConnectStandby -> {
                refreshDeviceList()
            }
            BleEventName.BleConnectedSubPeripheral -> {
            }
            BleEventName.BleDisconnectedSubPeripheral -> {
                refreshDeviceList()
            }
            BleEventName.BleDisconnectedPeripheral -> {
                refreshDeviceList()
            }
            else -> {}
        }
    }

    /**
     * 保存本地已经使用过的设备
     */
    fun saveHaveUsedDevice(peripheral: RawBlePeripheral) {
        // type holds the device's address string, not a product type, and serves as the upload-map
        // key.
        var type = ""
        var productName = ""
        var productCode = ""
        var firmWareVer = ""
        when (peripheral.productType) {
            ProductType.WT2 -> {
                DeviceManager.saveHaveUsedDevice(TmkProductType.WT2)
                productName = TmkProductType.WT2.productName
                productCode = TmkProductType.WT2.code
                type = DeviceTool.asWSeries(peripheral)?.mac ?: ""
                firmWareVer = DeviceTool.asWSeries(peripheral)?.firmwareVersion ?: ""
            }

            ProductType.WT2_Edge -> {
                DeviceManager.saveHaveUsedDevice(TmkProductType.W3)
                productName = TmkProductType.W3.productName
                productCode = TmkProductType.W3.code
                type = DeviceTool.asWSeries(peripheral)?.mac ?: ""
                firmWareVer = DeviceTool.asWSeries(peripheral)?.firmwareVersion ?: ""
            }

            ProductType.M2, ProductType.M2P -> {
                DeviceManager.saveHaveUsedDevice(TmkProductType.M2)
                DeviceTool.asMSeries(peripheral)?.run {
                    productName = TmkProductType.M2.productName
                    productCode = TmkProductType.M2.code
                    // With equal MACs the key is that single address. Otherwise the host side
                    // comes first: for mac[0]=A, mac[1]=B and host Left the key is "L:A,R:B"; for
                    // any other host it is "R:B,L:A".
                    type = if (this.mac?.get(0) == this.mac?.get(1)) this.mac?.get(0)
                        .toString() else if (this.host == RawBlePeripheral.Role.Left) {
                        "L:" + this.mac?.get(0) + ",R" + ":" + this.mac?.get(1)
                    } else {
                        "R:" + this.mac?.get(1) + ",L" + ":" + this.mac?.get(0)
                    }
                    firmWareVer = ""
                }
            }

            ProductType.M3 -> {
                DeviceManager.saveHaveUsedDevice(TmkProductType.M3)
                productName = TmkProductType.M3.productName
                productCode = TmkProductType.M3.code
                type = DeviceTool.asMSeries(peripheral)?.mac?.get(0) ?: ""
                firmWareVer = DeviceTool.asWSeries(peripheral)?.firmwareVersion ?: ""
            }

            // The W4 and W4Pro branches only record product usage and leave type, name, code and
            // firmware unset.
            ProductType.W4_Pro -> {
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4Pro)
                logD("w4 pro saveHaveUsedDevice mac = , snCode = ")
            }

            ProductType.W4 -> {
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4)
                logD("w4 device saveHaveUsedDevice mac = , snCode = ")
            }

            else -> {}
        }
        // The first call for a key stores false and saves the device record; later calls with the
        // same key skip both steps. W4BlePeripheral instances are never uploaded.
        if (!DeviceManager.getUploadDeviceMap().containsKey(type) && peripheral !is W4BlePeripheral) {
            DeviceManager.getUploadDeviceMap()[type] = false
            homeUseCase.saveUserUsedDevice(productName, type, productCode = productCode, firmwareVersion = firmWareVer)
        }
    }
}
