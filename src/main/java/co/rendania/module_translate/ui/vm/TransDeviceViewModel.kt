package co.rendania.module_translate.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.ble3.BleController

import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.bean.BleEventBean
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.W4BlePeripheral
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
    var initialBleDevices: MutableList<RawBlePeripheral> = ArrayList()
    var liveReConnectEvent = MutableLiveData<VMDeviceConnData>()
    private var disconnectDevices: MutableList<RawBlePeripheral> = ArrayList()
    var translateMode = TranslateMode.UNKNOWN

    init {
        // Snapshot taken once at construction. Devices connected later are never tracked for
        // reconnection.
        initialBleDevices.addAll(BleController.shared.getConnectedPeripherals())
    }

    /**
     * 回连逻辑
     * 回连逻辑主要做两件事情：
     * 1、弹窗告知用户
     * 2、设备连上后刷新指令
     */
    fun onBleEvent(event: BleEventBean) {
        val bleEventName = event.eventName
        val blePeripheral = event.blePeripheral
        when (bleEventName) {
            //设备断开连接
            BleEventName.BleDisconnectedPeripheral -> {
                logD("【回连逻辑】设备BLE已断开 $blePeripheral")
                var isInitialDevice = false
                for (item in initialBleDevices) {
                    // Devices are matched by key, not by object identity.
                    if (item.key == blePeripheral.key) {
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
                    if (item.key == blePeripheral.key) {
                        isDisConnected = true
                        break
                    }
                }
                // Repeated disconnect events for the same device are ignored, so a key is never
                // counted twice in the size comparison above.
                if (isDisConnected) return
                logD("【回连逻辑】断开的设备在初始列表里，添加到待回连列表")
                disconnectDevices.add(blePeripheral)
                // The all-disconnected notice fires only once every device from the initial
                // snapshot has dropped. This branch starts no new scan, so reconnecting relies on
                // peripherals already found by an earlier search.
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
            BleEventName.BleConnectStandby -> {
                if (blePeripheral==null) return
                logD("【回连逻辑】设备BLE已连接上 $blePeripheral")
                // Removing a key that is not pending leaves the list unchanged.
                disconnectDevices.removeIf { it.key == blePeripheral.key }
                resetBleCmds()
                checkConnected()
            }
            else->{
                if (blePeripheral != null && blePeripheral is W4BlePeripheral){
                    // A W4 peripheral leaves the pending list only when exactly two peripherals
                    // are connected; with any other count it stays pending.
                    val isAllConnected = BleController.shared.getConnectedPeripherals().size ==2
                    if (isAllConnected) {
                        disconnectDevices.removeIf { it.key == blePeripheral.key }
                    }
                    checkConnected()
                }

            }
        }
        // Reached only for connect and other events; every path of the disconnect branch returns
        // earlier.
        tryReConnect()
    }

    private fun checkConnected() {
        if (disconnectDevices.isEmpty()) {
            liveReConnectEvent.postValue(VMDeviceConnData.allAreReConnected())
            logD("【回连逻辑】所有设备都已经回连上了，停止扫描")
            delayStopScan()
        } else {
            logD("【回连逻辑】还有没连上的设备，仍然弹窗，更新待回连的设备列表")
            liveReConnectEvent.postValue(VMDeviceConnData.waitToReConnect(disconnectDevices))
        }
    }

    private fun delayStopScan() {
        viewModelScope.launch {
            // Scanning continues for 3000 ms after the last device is back before it is stopped.
            delay(3000)
            BleController.shared.stopScan2()
        }
    }

    /**
     * 重新发送设备指令
     */
    private fun resetBleCmds() {
        viewModelScope.launch {
            val devices = BleController.shared.getConnectedPeripherals()
            logD("重新发送BLE设备指令 ${translateMode}  设备数(${devices.size}) ${devices}")

            // Commands are reissued to every connected device, not just the one that came back.
            // Stop, wait 1000 ms, then start again. Modes other than simul, touch or speaker get
            // no commands.
            if (ModeJudgeUtil.isSimulMode(translateMode)) {
                BleController.shared.stopRecording(devices.toTypedArray())
                delay(1000)
                BleController.shared.startRecording(devices.toTypedArray())
            } else if (ModeJudgeUtil.isTouchMode(translateMode) || ModeJudgeUtil.isSpeakerMode(translateMode)) {
                BleController.shared.stopRecordingAndDisable(devices.toTypedArray())
                delay(1000)
                BleController.shared.enableRecording(devices.toTypedArray())
            }
        }
    }

    private fun startBleScan() {
        viewModelScope.launch {
            // Products not listed below start no scan.
            when (HomeServiceImplWrap.userProduct) {
                TmkProductType.WT2 -> {
                    BleController.shared.startScan2(ProductType.WT2)
                }
                TmkProductType.W3 -> {
                    BleController.shared.startScan2(ProductType.WT2_Edge)
                }
                TmkProductType.W4Pro -> {
                    BleController.shared.startScan2(ProductType.W4_Pro)
                }
                TmkProductType.W4,TmkProductType.W4Plus -> {
                    BleController.shared.startScan2(ProductType.W4)
                }
                else -> {

                }
            }
        }
    }

    private fun tryReConnect(){
        for (item in BleController.shared.getSearchedPeripherals()){
            // With nothing pending, the loop checks no peripherals.
            if (disconnectDevices.isEmpty()) continue
            var need=false
            for (d in disconnectDevices){
                if (d.key == item.key){
                    need = true
                    break
                }
            }
            if (need){
                // On a ChromeBook no reconnect is attempted, so devices only come back if
                // reconnected elsewhere.
                if (!isChromeBook()){
                    logD("【回连逻辑】尝试回连设备 $item")
                    BleController.shared.connect(item)
                }
            }
        }
    }

    data class VMDeviceConnData(
        val status: VMDeviceConnState, val devices: List<RawBlePeripheral>
    ) {
        companion object {

            /**
             * With no argument, the state carries an empty device list.
             */
            fun allAreDisConnected(data: MutableList<RawBlePeripheral> = ArrayList()): VMDeviceConnData {
                return VMDeviceConnData(VMDeviceConnState.ALL_ARE_DISCONNECTED, data)
            }

            fun allAreReConnected(data: MutableList<RawBlePeripheral> = ArrayList()): VMDeviceConnData {
                return VMDeviceConnData(VMDeviceConnState.ALL_ARE_RE_CONNECTED, data)
            }


            fun waitToReConnect(data: MutableList<RawBlePeripheral> = ArrayList()): VMDeviceConnData {
                return VMDeviceConnData(VMDeviceConnState.WAIT_TO_RE_CONNECT, data)
            }
        }

        enum class VMDeviceConnState {
            ALL_ARE_DISCONNECTED, WAIT_TO_RE_CONNECT, ALL_ARE_RE_CONNECTED;
        }
    }
}
