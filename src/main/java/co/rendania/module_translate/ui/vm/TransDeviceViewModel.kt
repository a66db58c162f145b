/*
 * Tracks the BLE devices connected when the view model is created and drives their reconnection
 * when any of them drops. onBleEvent is the single entry point. A drop of an initial device adds
 * it to a pending list, posts a dialog state through liveReConnectEvent, may restart scanning, and
 * connects any already-found matching device. A reconnect removes the device from the pending
 * list, re-sends recording commands, and posts either the remaining list or an all-reconnected
 * state, which stops scanning after a delay. initialBleDevices and disconnectDevices are the
 * shared state, and they are always compared by address.
 */
package co.rendania.module_translate.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.blemanager.util.ProductType
import co.rendania.module_translate.tools.ModeJudgeUtil

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TransDeviceViewModel : BaseViewModel() {

    //初始化添加的设备
    var initialBleDevices: MutableList<TmkBleDevice> = ArrayList()
    /**
     * Carries the state for the reconnect dialog. Because values are sent with postValue,
     * observers receive them on the main thread and may see only the latest of a quick burst.
     */
    var liveReConnectEvent = MutableLiveData<VMDeviceConnData>()
    /**
     * Holds initial devices that dropped and have not come back. The checks in onBleEvent keep out
     * addresses not in initialBleDevices and keep any address from appearing twice.
     */
    private var disconnectDevices: MutableList<TmkBleDevice> = ArrayList()
    /**
     * Read only by resetBleCmds, to decide whether recording is restarted after a reconnect.
     */
    var translateMode = TranslateMode.UNKNOWN

    init {
        // This snapshot is taken once. Devices connected later are never tracked, so their
        // disconnects are ignored.
        initialBleDevices.addAll(TmkBleManager.getConnectedDevices())
    }

    /**
     * 回连逻辑
     * 回连逻辑主要做两件事情：
     * 1、弹窗告知用户
     * 2、设备连上后刷新指令
     */
    fun onBleEvent(blePeripheral: TmkBleDevice) {
        // Branches are tested in order: neither connected nor connecting means dropped, connected
        // means back, and the remaining case is connecting.
        when {
            //设备断开连接
            !blePeripheral.isConnected && !blePeripheral.isConnecting -> {
                logD("【回连逻辑】设备BLE已断开 $blePeripheral")
                var isInitialDevice = false
                for (item in initialBleDevices) {
                    // Devices are matched by address, not by object identity.
                    if (item.address == blePeripheral.address) {
                        isInitialDevice = true
                        break
                    }
                }
                if (!isInitialDevice){
                    logD("【回连逻辑】断开的设备不在初始列表里，return")
                    return
                }
                var isDisConnected = false
                for (item in disconnectDevices) {
                    if (item.address == blePeripheral.address) {
                        isDisConnected = true
                        break
                    }
                }
                // Repeated disconnect events for the same device are ignored, so an address is never
                // counted twice in the size comparison above.
                if (isDisConnected) return
                logD("【回连逻辑】断开的设备在初始列表里，添加到待回连列表")
                disconnectDevices.add(blePeripheral)
                // For example, with two initial devices the first drop compares 2 with 1 and posts
                // waitToReConnect plus a scan. The second drop compares 2 with 2 and posts
                // allAreDisConnected without starting a new scan here.
                if (initialBleDevices.size == disconnectDevices.size) {
                    logD("【回连逻辑】设备全部断开了，弹窗告知用户")
                    liveReConnectEvent.postValue(VMDeviceConnData.allAreDisConnected(disconnectDevices))
                    tryReConnect()
                    return
                } else {
                    logD("【回连逻辑】开始重新启动BLE扫描")
                    liveReConnectEvent.postValue(VMDeviceConnData.waitToReConnect(disconnectDevices))
                    startBleScan()
                    tryReConnect()
                    return
                }
            }
            //设备连接上了
            blePeripheral.isConnected -> {
                logD("【回连逻辑】设备BLE已连接上 $blePeripheral")
                // Removing an address that is not pending leaves the list unchanged.
                disconnectDevices.removeIf { it.address == blePeripheral.address }
                // The commands are re-sent in a coroutine, so checkConnected posts its state
                // before they go out.
                resetBleCmds()
                checkConnected()
            }
            else->{
                // Only a W4Pro device gets handling while connecting. It counts as back once the
                // manager reports exactly two connected devices.
                if (blePeripheral is W4ProBleDevice){
                    val isAllConnected = TmkBleManager.getConnectedDevices().size ==2
                    if (isAllConnected) {
                        disconnectDevices.removeIf { it.address == blePeripheral.address }
                    }
                    checkConnected()
                }

            }
        }
        // Reached only by the connected and connecting branches, because every path of the
        // disconnect branch returns earlier.
        tryReConnect()
    }

    private fun checkConnected() {
        if (disconnectDevices.isEmpty()) {
            liveReConnectEvent.postValue(VMDeviceConnData.allAreReConnected())
            logD("【回连逻辑】所有设备都已经回连上了，停止扫描")
            // The stop is launched in viewModelScope, so clearing the view model within the 3
            // seconds cancels it.
            delayStopScan()
        } else {
            logD("【回连逻辑】还有没连上的设备，仍然弹窗，更新待回连的设备列表")
            liveReConnectEvent.postValue(VMDeviceConnData.waitToReConnect(disconnectDevices))
        }
    }

    private fun delayStopScan() {
        viewModelScope.launch {
            delay(3000)
            TmkBleManager.stopScan()
        }
    }

    /**
     * 重新发送设备指令
     */
    private fun resetBleCmds() {
        viewModelScope.launch {
            val devices = TmkBleManager.getConnectedDevices()
            logD("重新发送BLE设备指令 ${translateMode}  设备数(${devices.size}) ${devices}")

            // Both branches stop recording on W-series devices, wait 1 second, then start it
            // again. Other device types and other modes get no commands.
            if (ModeJudgeUtil.isSimulMode(translateMode)) {
                devices.filterIsInstance<WSeriesBleDevice>().forEach { it.setRecordStop() }
                delay(1000)
                devices.filterIsInstance<WSeriesBleDevice>().forEach { it.setRecordStart() }
            } else if (ModeJudgeUtil.isTouchMode(translateMode) || ModeJudgeUtil.isSpeakerMode(translateMode)) {
                devices.filterIsInstance<WSeriesBleDevice>().forEach { it.setRecordStop() }
                delay(1000)
                devices.filterIsInstance<WSeriesBleDevice>().forEach { it.setRecordStart() }
            }
        }
    }

    private fun startBleScan() {
        viewModelScope.launch {
            // W3 scans as WT2Edge, and W4 and W4Plus share the W4 scan. Any other product starts
            // no scan.
            when (HomeServiceImplWrap.userProduct) {
                TmkProductType.WT2 -> {
                    TmkBleManager.startScan(ProductType.WT2)
                }
                TmkProductType.W3 -> {
                    TmkBleManager.startScan(ProductType.WT2Edge)
                }
                TmkProductType.W4Pro -> {
                    TmkBleManager.startScan(ProductType.W4Pro)
                }
                TmkProductType.W4,TmkProductType.W4Plus -> {
                    TmkBleManager.startScan(ProductType.W4)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Acts only on devices already in searchedDevices whose address is pending. On a Chromebook
     * nothing is connected. Nothing is removed here; removal waits for the connected event.
     */
    private fun tryReConnect(){
        for (item in TmkBleManager.searchedDevices){
            if (disconnectDevices.isEmpty()) continue
            var need=false
            for (d in disconnectDevices){
                if (d.address == item.address){
                    need = true
                    break
                }
            }
            if (need){
                if (!isChromeBook()){
                    logD("【回连逻辑】尝试回连设备 $item")
                    TmkBleManager.connectDevice(item)
                }
            }
        }
    }

    /**
     * The factories store the given list as is. For waitToReConnect and allAreDisConnected the
     * payload is the view model's own pending list, so later changes to it show through.
     */
    data class VMDeviceConnData(
        val status: VMDeviceConnState, val devices: List<TmkBleDevice>
    ) {
        companion object {

            fun allAreDisConnected(data: MutableList<TmkBleDevice> = ArrayList()): VMDeviceConnData {
                return VMDeviceConnData(VMDeviceConnState.ALL_ARE_DISCONNECTED, data)
            }

            /**
             * Always called without an argument, so devices is an empty list.
             */
            fun allAreReConnected(data: MutableList<TmkBleDevice> = ArrayList()): VMDeviceConnData {
                return VMDeviceConnData(VMDeviceConnState.ALL_ARE_RE_CONNECTED, data)
            }


            fun waitToReConnect(data: MutableList<TmkBleDevice> = ArrayList()): VMDeviceConnData {
                return VMDeviceConnData(VMDeviceConnState.WAIT_TO_RE_CONNECT, data)
            }
        }

        enum class VMDeviceConnState {
            ALL_ARE_DISCONNECTED, WAIT_TO_RE_CONNECT, ALL_ARE_RE_CONNECTED;
        }
    }
}
