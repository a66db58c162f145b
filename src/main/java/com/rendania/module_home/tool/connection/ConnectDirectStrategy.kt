/*
 * Picks one scanned W4ProBleDevice to connect to, based on the Bluetooth audio devices the phone
 * already has. doConnect gathers connected A2DP addresses, or audio output addresses when there
 * are none. For each one it looks for a scanned device whose commonTag equals the XOR of the
 * address bytes and whose commonMacSuffix4 matches the address's last two octets. connectingMap
 * holds mac to commonTag for attempts in flight, and while it has entries every doConnect round
 * returns early, so callers must release entries through removeConnectingMapItem or
 * clearConnectingMap. A started connection is also saved through DeviceManager under targetProduct
 * or the user's product.
 */
package com.rendania.module_home.tool.connection

import android.bluetooth.BluetoothManager
import android.content.Context
import android.media.AudioManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.bean.W4ProSavedBean
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.currentInPairGuidePage
import java.util.concurrent.ConcurrentHashMap

/**
 * 直连策略
 * BT直连实现策略类
 */
class ConnectDirectStrategy : ConnectionStrategy {
    /**
     * Both system services are looked up once, when the strategy is built, from the BaseApp
     * context.
     */
    private val bluetoothManager = BaseApp.context().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
    private val audioManager = BaseApp.context().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * 连接中的设备：mac -> commonTag
     */
    private var connectingMap = ConcurrentHashMap<String, Int?>()

    /**
     * 当前选中的产品类型，用于与扫描出的设备做 productType 校验
     */
    var targetProduct: TmkProductType? = null

    /**
     * 直连
     * 取已连接的A2DP设备地址（没有时取音频输出设备地址），与扫描到的设备按 commonTag 及 mac 后四位匹配后连接
     */
    override fun doConnect() {
        try {
            // While the pairing guide page is shown, each round returns without connecting and
            // drops any pending entries.
            if (currentInPairGuidePage) {
                if (connectingMap.isNotEmpty()) {
                    logD("$RETRY_TAG 配对引导页活跃，首页暂停连接并清空 connectingMap=$connectingMap", RETRY_TAG)
                    connectingMap.clear()
                }
                return
            }
            val bluetoothAddresses = TmkBleManager.sortedDevices
            // 已连接的A2DP设备地址
            var typeA2dpAddresses: List<String?> = TmkBleManager.connectedA2dpDevices.values.map { it.address }.also {
                logD("所有A2DP设备：$it，所有扫描设备：$bluetoothAddresses")
            }
            if (typeA2dpAddresses.isEmpty()) {
                // 没有A2DP设备时，改用音频输出设备的地址
                typeA2dpAddresses = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { audioDeviceInfo ->
                    audioDeviceInfo.address
                }.also {
                    logD("audioManager：$it，所有扫描设备：$bluetoothAddresses")
                }
            }
            // 连接中的设备总数为0时才进行连接
            if (connectingMap.isNotEmpty()) {
                logD("BleConnectRetry 已有连接中的设备，本轮跳过：connectingMap=$connectingMap", RETRY_TAG)
                return
            }
            // The outer loop runs over system audio addresses and the inner loop over scanned
            // devices. The first device that passes every check is connected and doConnect
            // returns, so at most one connection starts per call.
            typeA2dpAddresses.forEach { address ->

                /********************* 1.先根据扫描设备与bt组合 *************************/
                bluetoothAddresses.filterIsInstance<W4ProBleDevice>().forEach {
                    // address!! throws on a null address, which lands in the catch below and fires
                    // onErrorAction. For the address AA:BB:CC:DD:EE:FF, the device must carry a
                    // commonTag equal to the XOR of those six bytes, and a commonMacSuffix4 of
                    // EEFF, empty or 0000.
                    if (xorHexString(address!!) == it.commonTag
                        && !it.isConnecting
                        && !it.isConnected
                        && isEqualsCommonMac(it.commonMacSuffix4, address)) {

                        // 传了 targetProduct(来自首页产品选择) 时，做 productType 强校验
                        targetProduct?.let { expectedProduct ->
                            if (it.productType.name != expectedProduct.name) {
                                handleDeviceMismatch(it, "与首页选中产品(${expectedProduct.productName})不一致")
                                // return@forEach only skips this scanned device, and the loop goes
                                // on with the next one.
                                return@forEach
                            }
                        }

                        /********************* 1.1 已连接设备、连接中设备都少于2个时才进行连接 *************************/
                        if (TmkBleManager.connectedDevices.size < 2 && connectingMap.size < 2) {
                            /********************* 2.判断本设备是否与连接中的设备不匹配 *************************/
                            if (isMismatchWithConnectingDevice(it)) {
                                handleDeviceMismatch(it, "与连接中的设备不匹配")
                                return@forEach
                            }
                            /********************* 2.1 判断本设备是否与已连接的设备不匹配 *************************/
                            if (isMismatchWithConnectedDevice(it)) {
                                handleDeviceMismatch(it, "与已连接的设备不匹配")
                                return@forEach
                            }

                            // 开始连接BT设备
                            handleConnectingDevice(it)
                            return
                        }
                        handleMaxDeviceConnection(it)
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception ends the round here, including one from a null address or mac, and
            // onErrorAction runs only if a callback was set.
            e.printStackTrace()
            printPageLog(HomeServiceImplWrap.userProduct.productName, "BT直连出错，其他错误$e", "ConnectDirectStrategy", needWriteFile = false, logLevel = 2)
            onErrorAction?.invoke()
        }
    }

    /**
     * Records the device in the DeviceManager list for productType and marks that product as used;
     * mac must be non-null or this throws.
     */
    private fun saveDevice(it: W4ProBleDevice, productType: TmkProductType) {
        val mac = it.mac!!
        val commonTag = it.commonTag
        when(productType){
            TmkProductType.W4Pro ->{
                DeviceManager.run {
                    saveW4ProSavedDevices(W4ProSavedBean(mac, commonTag))
                    saveHaveUsedDevice(TmkProductType.W4Pro)
                }
            }
            TmkProductType.W4Plus ->{
                DeviceManager.run {
                    saveW4PlusSavedDevices(W4ProSavedBean(mac, commonTag))
                    saveHaveUsedDevice(TmkProductType.W4Plus)
                }
            }
            TmkProductType.IxleFen ->{
                DeviceManager.run {
                    saveIxleFenSavedDevices(W4ProSavedBean(mac, commonTag))
                    saveHaveUsedDevice(
                        TmkProductType.IxleFen)
                }
            }
            else ->{
                // Every product other than W4Pro, W4Plus and IxleFen is saved as W4.
                DeviceManager.run {
                    saveW4SavedDevices(W4ProSavedBean(mac, commonTag))
                    saveHaveUsedDevice(TmkProductType.W4)
                }
            }
        }

    }

    /**
     * 判断设备的 mac 后四位与地址的最后两段是否相同
     * 返回:true表示相同
     */
    private fun isEqualsCommonMac(commonMacSuffix4: String,address:String): Boolean {

        // An empty or 0000 suffix matches any address. Otherwise "AA:BB:CC:DD:EE:FF" becomes
        // "EEFF", and the comparison is exact, so letter case must match.
        if(commonMacSuffix4.isEmpty() || commonMacSuffix4 == "0000") return true
        val addresses = address.split(":")
        // An address with no colon splits into fewer than two parts and never matches.
        if(addresses.size < 2){
            return false
        }
        //取最后两段
        val addressFrontTwo = addresses[addresses.size-2]
        val addressLaterTwo = addresses[addresses.size-1]
        var addressResult = "$addressFrontTwo$addressLaterTwo"
        printPageLog(tag = "ConnectDirectStrategy" ,sku = HomeServiceImplWrap.userProduct.productName,logContent = "bt mac 连接设备匹配:address = $address commonMacSuffix4 = $commonMacSuffix4  addressLaterTwo = $addressResult")
        return commonMacSuffix4 == addressResult
    }

    /**
     * 异或hex字符串
     */
    private fun xorHexString(hexString: String): Int {
        // 去除所有的冒号，并验证字符串长度是否为偶数（即所有字节都是完整的）
        val cleanedHexString = hexString.replace(":", "")
        // Int.MIN_VALUE is the failure result here and for any non-hex pair below; doConnect only
        // compares it with commonTag.
        if (cleanedHexString.length % 2 != 0) {
            // 字符串长度应为偶数
            return Int.MIN_VALUE
        }

        // Colons are already removed, so the loop reads whole two-character bytes whatever the
        // separators were.
        var result = 0
        var i = 0
        while (i < cleanedHexString.length) {
            // 每次取两个字符
            val currentHex = cleanedHexString.substring(i, i + 2)
            // Each pair is a hex byte, as the earbud XORs its address into the commonTag it
            // advertises: "12:34:56" gives 0x12 xor 0x34 xor 0x56 = 0x70.
            currentHex.toIntOrNull(16)?.let {
                result = result xor it
            } ?: run {
                return Int.MIN_VALUE
            }
            i += 2

        }
        return result
    }

    /**
     * 判断BT设备是否与连接中的BT设备不匹配
     * 返回:true表示不匹配
     */
    private fun isMismatchWithConnectingDevice(bleDevice: W4ProBleDevice): Boolean {
        // True if any pending entry has a different commonTag; an empty map gives false.
        return connectingMap.values.any { item: Int? ->
            item != bleDevice.commonTag
        }
    }

    /**
     * 判断要连接的蓝牙设备是 已连接的 所有蓝牙设备 是否不匹配
     * 返回:true表示不匹配（失败） false表示这个判断没问题
     */
    private fun isMismatchWithConnectedDevice(bleDevice: W4ProBleDevice): Boolean {
        val connectedDevices = TmkBleManager.connectedDevices
        // A connected item that is not a W4ProBleDevice casts to null and is compared as null; no
        // connected devices gives false.
        return connectedDevices.any { connectedItem ->
            (connectedItem as? W4ProBleDevice)?.commonTag != bleDevice.commonTag
        }
    }

    /**
     * The callback replaces any earlier one and runs from the catch block in doConnect.
     */
    fun setOnErrorCallback(errorAction: () -> Unit) {
        onErrorAction = errorAction
    }

    /**
     * 清空连接中的map集合
     */
    fun clearConnectingMap() {
        connectingMap.clear()
    }

    /**
     * 移除连接中的map集合中元素
     * @param mac
     */
    fun removeConnectingMapItem(mac:String) {
        // Removing the last entry lets the next doConnect round look for devices again.
        connectingMap.remove(mac)
    }


    private var onErrorAction: (() -> Unit)? = null

    private fun handleConnectingDevice(it: W4ProBleDevice) {
        printPageLog(HomeServiceImplWrap.userProduct.productName,"开始连接BLE设备：mac = ${it.address} commonTag = ${it.commonTag}  当前固件版本 = ${it.firmwareVersion}", "ConnectDirectStrategy")
        // The entry is stored before connectDevice, so overlapping rounds see it and return early;
        // with a null mac nothing is stored.
        it.mac?.run { connectingMap[this] = it.commonTag }
        TmkBleManager.connectDevice(it)
        // targetProduct decides where the device is saved; without it, the user's current product
        // is used.
        val activeProduct = targetProduct ?: HomeServiceImplWrap.userProduct
        saveDevice(it,activeProduct)
        W4ProConnectUtils.stopTimeoutTimer()
    }

    private fun handleDeviceMismatch(it: W4ProBleDevice, reason: String){
        printPageLog(HomeServiceImplWrap.userProduct.productName,"$reason：mac = ${it.address} commonTag = ${it.commonTag}", "ConnectDirectStrategy")
    }

    private fun handleMaxDeviceConnection(it: W4ProBleDevice){
        val connectedDevices = TmkBleManager.connectedDevices
        // Only two or more connected devices clear the pending map; if the limit came from
        // connectingMap alone, its entries stay.
        if ((connectedDevices?.size ?: 0) >= 2) {
            // 清空正在连接中的所有设备
            clearConnectingMap()
        }
        printPageLog(HomeServiceImplWrap.userProduct.productName,"已连接或连接中设备大于等于2：mac = ${it.address} commonTag = ${it.commonTag}", "ConnectDirectStrategy")
    }

    companion object {
        /** 连接重试调试 log 标签 */
        private const val RETRY_TAG = "BleConnectRetry"
    }
}
