/*
 * Reconnects the user's previously saved BLE devices of one product type when doConnect runs.
 * doConnect reloads the four saved-device lists from DeviceManager. It goes on only when the
 * user's product is W4, W4Pro, W4Plus or IxleFen, the classic Bluetooth link for that product
 * reports connected, and fewer than two BLE devices are connected. It then passes the sorted, idle
 * scan results of that product to a one-entry or two-entry handler, chosen by how many entries the
 * saved list holds. Each match is connected through TmkBleManager, written back via saveDevice,
 * and stops the W4ProConnectUtils timeout timer.
 */
package com.rendania.module_home.tool.connection

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.bean.W4ProSavedBean
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.module_home.tool.ClassicBtLink

/**
 * 重新连接
 */
class ReconnectionStrategy: ConnectionStrategy {
    private val tag = "ReconnectionStrategy";
    /**
     * Saved-device snapshots per product, replaced on every doConnect call; the handlers and
     * matchers read these fields instead of parameters, so they only hold current data after
     * doConnect has loaded them.
     */
    private var localW4ProMacs = listOf<W4ProSavedBean>()
    private var localW4Macs = listOf<W4ProSavedBean>()
    private var localW4PlusMacs = listOf<W4ProSavedBean>()
    private var localIxleFenMacs = listOf<W4ProSavedBean>()
    /**
     * 处理多设备连接逻辑
     *
     * @param distanceW4Devices 按距离排序的 W4ProBleDevice 列表
     * @param product 设备对应的 TmkProductType 类型
     */
    private fun handleMultipleDeviceConnection(
        distanceW4Devices: List<W4ProBleDevice>,
        product: TmkProductType
    ) {
        // Devices are visited in the order given and the loop never stops early, so every device
        // that matches is connected, not just the first one.
        for (device in distanceW4Devices) {
            when (product) {

                // 当类型为 W4 时，处理 W4 设备
                TmkProductType.W4 -> {
                    // Each device is compared against every saved bean. Example: saved A/7 and B/7
                    // with nearby device A gives one connect for bean A and one mismatch log for
                    // bean B.
                    localW4Macs.forEach { w4ProSavedBean ->
                        val isSameDevice = device.isSameDevice(w4ProSavedBean)
                        if (isSameDevice) {  // 判断设备是否与已知设备相同
                            TmkBleManager.connectDevice(device)  // 连接设备
                            saveDevice(device,product)  // 保存设备信息
                            W4ProConnectUtils.stopTimeoutTimer()  // 停止超时计时器
                        } else {
                            // Logged once per non-matching saved bean rather than once per device,
                            // so a matching device still produces log lines for the other beans.
                            logD(
                                "doConnect all not match, device info = ${w4ProSavedBean.mac},commonTag = ${w4ProSavedBean.commonTag}", tag
                            )
                        }
                    }
                }

                // 当类型为 W4Pro 时，处理 W4Pro 设备
                TmkProductType.W4Pro -> {
                    // Same flow as the W4 branch, checked against the W4Pro saved list.
                    localW4ProMacs.forEach { w4ProSavedBean ->
                        val isSameDevice = device.isSameDevice(w4ProSavedBean)
                        if (isSameDevice) {  // 判断设备是否与已知设备相同

                            TmkBleManager.connectDevice(device)  // 连接设备
                            saveDevice(device,product)  // 保存设备信息
                            W4ProConnectUtils.stopTimeoutTimer()  // 停止超时计时器
                        } else {
                            logD(
                                "doConnect all not match, device info = ${w4ProSavedBean.mac},commonTag = ${w4ProSavedBean.commonTag}", tag
                            )
                        }
                    }
                }

                // 当类型为 W4Plus 时，处理 W4Plus 设备
                TmkProductType.W4Plus -> {
                    localW4PlusMacs.forEach { w4PlusSavedBean ->
                        val isSameDevice = device.isSameDevice(w4PlusSavedBean)
                        if (isSameDevice) {  // 判断设备是否与已知设备相同

                            TmkBleManager.connectDevice(device)  // 连接设备
                            saveDevice(device,product)  // 保存设备信息
                            W4ProConnectUtils.stopTimeoutTimer()  // 停止超时计时器
                        } else {
                            logD(
                                "doConnect all not match, device info = ${w4PlusSavedBean.mac},commonTag = ${w4PlusSavedBean.commonTag}", tag
                            )
                        }
                    }
                }

                // 当类型为 IxleFen 时，处理 IxleFen 设备
                TmkProductType.IxleFen -> {
                    localIxleFenMacs.forEach { ixleFenSavedBean ->
                        val isSameDevice = device.isSameDevice(ixleFenSavedBean)
                        if (isSameDevice) {  // 判断设备是否与已知设备相同

                            TmkBleManager.connectDevice(device)  // 连接设备
                            saveDevice(device,product)  // 保存设备信息
                            W4ProConnectUtils.stopTimeoutTimer()  // 停止超时计时器
                        } else {
                            logD(
                                "doConnect all not match, device info = ${ixleFenSavedBean.mac},commonTag = ${ixleFenSavedBean.commonTag}", tag
                            )
                        }
                    }
                }

                else -> {
                    // Not reachable from doConnect, which only calls this handler when the product
                    // is one of the four types above.
                    logE("localW4ProMacs size is not 1 or 2", tag)  // 记录错误日志
                }
            }
        }
    }
    /**
     * 处理单个设备的连接逻辑
     *
     * @param distanceW4Devices 设备列表，按距离排序
     * @param product 产品类型（W4、W4Pro、W4Plus 或 IxleFen）
     * @param commonTag 设备的通用标识，用于匹配设备
     */
    private fun handleSingleDeviceConnection(
        distanceW4Devices: List<W4ProBleDevice>,
        product: TmkProductType,
        commonTag: Int
    ) {
        // 遍历设备列表中的每个设备
        for (device in distanceW4Devices) {
            // With one saved entry, this check and the second one below are exclusive: one needs
            // the device mac to equal the saved mac and the other needs it to differ, so a device
            // is connected at most once per pass.
            val isSpec = isMatchingDevice(device, product, commonTag)
            // 检查设备是否匹配指定产品类型和标签
            if (isSpec) {
                // 如果匹配，尝试连接该设备
                TmkBleManager.connectDevice(device)
                // 保存设备信息
                saveDevice(device, product)
                // 停止超时计时器
                W4ProConnectUtils.stopTimeoutTimer()
            } else {
                // 如果不匹配，记录日志
                logD("doConnect device not match, device info = ${device.mac},commonTag = ${device.commonTag}")
            }

            // Also connects any other device carrying the saved commonTag, so one saved entry can
            // bring back a second device. Example: saved A/7, nearby A/7, B/7, C/3: A connects via
            // the first check, B via this one, and C logs twice.
            val isSame2Device = isMatching2Device(device, product, commonTag)

            if (isSame2Device) {
                // 如果匹配，尝试连接该设备
                TmkBleManager.connectDevice(device)
                // 保存设备信息
                saveDevice(device, product)
                // 停止超时计时器
                W4ProConnectUtils.stopTimeoutTimer()
            } else {
                // 如果不匹配，记录日志
                logD("doConnect another not match, device info = ${device.mac},commonTag = ${device.commonTag}")
            }
        }
    }

    /**
     * 判断给定的设备是否为同一通用标签下的另一台设备
     *
     * @param device 要比较的 W4ProBleDevice 设备
     * @param product 产品类型（W4、W4Pro、W4Plus 或 IxleFen）
     * @param commonTag 设备的通用标签
     * @return 如果设备 MAC 与已保存的第一台设备不同且通用标签相同则返回 true，否则返回 false
     */
    private fun isMatching2Device(device: W4ProBleDevice, product: TmkProductType, commonTag: Int): Boolean {
        // If the saved list were empty, firstOrNull gives null, so any non-null device mac counts
        // as different and only the tag decides; doConnect only reaches this path with exactly one
        // saved entry.
        return when (product) {
            // 当产品类型为 W4 时，比较设备通用标签和MAC地址
            TmkProductType.W4 -> device.mac != localW4Macs.firstOrNull()?.mac&&  device.commonTag == commonTag

            // 当产品类型为 W4Pro 时，比较设备通用标签和MAC地址
            TmkProductType.W4Pro -> device.mac != localW4ProMacs.firstOrNull()?.mac&&  device.commonTag == commonTag

            TmkProductType.W4Plus ->  device.mac != localW4PlusMacs.firstOrNull()?.mac && device.commonTag == commonTag

            TmkProductType.IxleFen ->  device.mac != localIxleFenMacs.firstOrNull()?.mac && device.commonTag == commonTag

            // 对于其他产品类型，返回 false
            else -> false
        }
    }
    /**
     * 判断给定的设备和产品类型是否匹配
     *
     * @param device 要比较的 W4ProBleDevice 设备
     * @param product 产品类型（W4、W4Pro、W4Plus 或 IxleFen）
     * @param commonTag 设备的通用标签
     * @return 如果设备与产品类型和通用标签匹配则返回 true，否则返回 false
     */
    private fun isMatchingDevice(device: W4ProBleDevice, product: TmkProductType, commonTag: Int): Boolean {
        // Mirror of isMatching2Device with equality on the mac: true only for the saved first
        // device when it carries the expected tag.
        return when (product) {
            // 当产品类型为 W4 时，比较设备通用标签和MAC地址
            TmkProductType.W4 -> device.mac == localW4Macs.firstOrNull()?.mac && device.commonTag == commonTag

            // 当产品类型为 W4Pro 时，比较设备通用标签和MAC地址
            TmkProductType.W4Pro -> device.mac == localW4ProMacs.firstOrNull()?.mac && device.commonTag == commonTag

            TmkProductType.W4Plus -> device.mac == localW4PlusMacs.firstOrNull()?.mac && device.commonTag == commonTag

            TmkProductType.IxleFen -> device.mac == localIxleFenMacs.firstOrNull()?.mac && device.commonTag == commonTag
            // 对于其他产品类型，返回 false
            else -> false
        }
    }
    
    /**
     * Used by the two-entry path, where the tag to match comes from each saved bean instead of
     * from one expected tag.
     */
    private fun W4ProBleDevice.isSameDevice(savedBean: W4ProSavedBean): Boolean {
        // mac 和通用标签都相同才视为同一设备
        return mac == savedBean.mac && commonTag == savedBean.commonTag
    }

    /**
     * Persists the connected device into its product's saved list and marks that product as used;
     * the mac is asserted non-null, so a device without a mac throws here.
     */
    private fun saveDevice(device:W4ProBleDevice,product:TmkProductType){
        // 保存设备信息
        val saveDevice = W4ProSavedBean(device.mac!!, device.commonTag)
        when(product){
            TmkProductType.W4 -> {
                DeviceManager.saveW4SavedDevices(saveDevice)
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4)
            }
            TmkProductType.W4Pro -> {
                DeviceManager.saveW4ProSavedDevices(saveDevice)
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4Pro)
            }
            TmkProductType.W4Plus -> {
                DeviceManager.saveW4PlusSavedDevices(saveDevice)
                DeviceManager.saveHaveUsedDevice(TmkProductType.W4Plus)
            }
            TmkProductType.IxleFen -> {
                DeviceManager.saveIxleFenSavedDevices(saveDevice)
                DeviceManager.saveHaveUsedDevice(TmkProductType.IxleFen)
            }
            else -> {
                // Not reached from doConnect, whose product is always one of the four handled
                // above.
                logD("saveDevice product is not W4Pro or W4", tag)
            }
        }
    }

    /**
     * The reload below must come before any handler call, because every helper reads the
     * saved-list fields.
     */
    override fun doConnect() {
        // 获取本地保存的各产品类型设备列表
        localW4ProMacs = DeviceManager.getW4ProSavedDevices()
        localW4Macs = DeviceManager.getW4SavedDevices()
        localW4PlusMacs = DeviceManager.getW4PlusSavedDevices()
        localIxleFenMacs = DeviceManager.getIxleFenSavedDevices()
        // 获取当前用户的产品类型
        val userProduct = HomeServiceImplWrap.getUserProduct()
        // Any product outside these four skips reconnection entirely.
        val isW4proAndW4ProductType = userProduct in listOf(TmkProductType.W4Pro, TmkProductType.W4,TmkProductType.W4Plus,TmkProductType.IxleFen)
        
        // The classic link check is per product, so a connected classic device of a different
        // product does not trigger reconnection.
        val isHaveUsedDeviceConnected = when (userProduct) {
            TmkProductType.W4 -> ClassicBtLink.isDeviceW4BtConnected()
            TmkProductType.W4Pro -> ClassicBtLink.isDeviceW4ProBtConnected()
            TmkProductType.W4Plus -> ClassicBtLink.isDeviceW4PlusBtConnected()
            TmkProductType.IxleFen -> ClassicBtLink.isDeviceIxleFenBtConnected()
            else -> false
        }
        
        // 判断是否需要进行重连接操作
        // 条件1：用户产品类型必须是 W4Pro、W4、W4Plus 或 IxleFen
        // 条件2：系统蓝牙中已连接该产品类型的设备
        // 条件3：已连接设备数量小于2（支持双耳）
        val needReconnection = isW4proAndW4ProductType &&
                isHaveUsedDeviceConnected &&
                TmkBleManager.getConnectedDevices().size < 2
        
        // At two or more connected BLE devices nothing is filtered or connected.
        if (needReconnection) {
            // Keeps only scan results whose product type name equals the user's product name and
            // that are neither connecting nor connected; TmkBleManager's sorted order is
            // preserved.
            val distanceW4Devices = TmkBleManager.sortedDevices
                .filterIsInstance<W4ProBleDevice>()
                .filter { it.productType.name == userProduct.name }
                .filterNot { it.isConnecting || it.isConnected }
            // Int.MAX_VALUE is only the fallback for an empty list. The one-entry handler that
            // uses this value runs only when the list has exactly one entry, so it always gets the
            // real saved tag.
            val savedCommonTag = when (userProduct) {
                TmkProductType.W4 -> localW4Macs.firstOrNull()?.commonTag ?: Int.MAX_VALUE
                TmkProductType.W4Pro -> localW4ProMacs.firstOrNull()?.commonTag ?: Int.MAX_VALUE
                TmkProductType.W4Plus -> localW4PlusMacs.firstOrNull()?.commonTag ?: Int.MAX_VALUE
                TmkProductType.IxleFen -> localIxleFenMacs.firstOrNull()?.commonTag ?: Int.MAX_VALUE
                else -> Int.MAX_VALUE
            }
            
            // The saved count picks the strategy: 1 matches on the saved mac plus any same-tag
            // device, 2 needs each device to match a saved bean exactly, and 0 or more than 2 only
            // logs an error.
            when (when (userProduct) {
                TmkProductType.W4 -> localW4Macs.size
                TmkProductType.W4Pro -> localW4ProMacs.size
                TmkProductType.W4Plus -> localW4PlusMacs.size
                TmkProductType.IxleFen -> localIxleFenMacs.size
                else -> 0
            }) {
                1 -> handleSingleDeviceConnection(distanceW4Devices, userProduct, savedCommonTag)
                2 -> handleMultipleDeviceConnection(distanceW4Devices, userProduct)
                else -> logE("localW4ProMacs size is not 1 or 2", tag)
            }
        }
    }
}
