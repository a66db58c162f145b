/*
 * Tracks which earbuds, out of those connected when the view model was created, have dropped, and
 * tells the UI through liveReConnectEvent whether all are down, some are still pending, or all are
 * back. The caller passes each connection change to onBleEvent along with the current work mode. A
 * disconnect of a baseline device is added once to the pending list. A connect event with exactly
 * two devices up clears the matching entries from that list. If a disconnect happened before,
 * checkConnected then reports the result and resetBleCmds sends the speaker and mode commands
 * again. Every device handled here is cast to W4ProBleDevice and matched by mac.
 */
package co.rendania.w4.ui.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.app.ui.activity.BaseTranslateActivity

import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.constant.TranslateMode
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * W4/W4 Pro 的设备断连与重连控制 ViewModel。
 *
 * 持有断连设备集合与初始设备集合；重连状态放入 [liveReConnectEvent]，由 LiveData 通知 UI。
 */
class W4DeviceViewModel : BaseViewModel() {

    /** VM 创建时已连接的蓝牙设备列表 */
    var initialBleDevices: MutableList<TmkBleDevice> = mutableListOf()

    /** 重连状态变化的事件 */
    var liveReConnectEvent = MutableLiveData<VMDeviceConnData>()

    /** 重新下发设备指令时发出的事件 */
    var reconnectEvent = MutableLiveData<Boolean>()

    /** 是否需要重连的标志位 */
    var mIsNeedReconnect: Boolean = false

    /** 已经断连再没有重连成功的设备列表 */
    private var disconnectDevices: MutableList<TmkBleDevice> = mutableListOf()

    /** 标识当前是否存在断连过事件 */
    private var disconnected: Boolean = false

    /** 当前翻译模式 */
    var translateMode: TranslateMode = TranslateMode.UNKNOWN

    /** 当前耳机 工作模式 */
    private var workMode: W4ProBleDevice.WorkMode = W4ProBleDevice.WorkMode.NONE

    /** 扫描的协程任务 */
    private var scanJob: Job? = null

    /**
     * The baseline is taken once here and nothing in this class adds to it later, so disconnects
     * of devices connected afterwards are ignored by onBleEvent.
     */
    init {
        // VM 创建时拷贝当前已连接设备列表，作为重连目标基线
        initialBleDevices.addAll(TmkBleManager.connectedDevices)
        logD("【回连逻辑】初始化BLE设备列表 $initialBleDevices")
    }

    /**
     * 根据 [disconnectDevices] 是否还有断连设备决定通知 UI 的状态：
     *  - 全部回连 -> 发出 ALL_ARE_RE_CONNECTED 事件 + 停止扫描
     *  - 仍有断连 -> 把剩余断连列表一起发到 UI
     */
    private fun checkConnected() {
        // This runs only after a connect event has removed the reconnected macs, so an empty list
        // means every baseline device that dropped is back.
        if (disconnectDevices.isEmpty()) {
            liveReConnectEvent.postValue(VMDeviceConnData.allAreReConnected())
            logD("【回连逻辑】所有设备都已经回连上了，停止扫描")
            delayStopScan()
            stopScanJob()
        } else {
            logD("【回连逻辑】还有没连上的设备，仍然弹窗，更新待回连的设备列表")
            liveReConnectEvent.postValue(VMDeviceConnData.waitToReConnect(disconnectDevices))
        }
    }

    /**
     * BLE事件响应
     */
    fun onBleEvent(event: WSeriesBleDevice, mode: W4ProBleDevice.WorkMode) {
        logD("【回连逻辑】收到BLE事件 $event")
        // Any state other than DISCONNECT goes to the else branch and is treated as a possible
        // reconnect.
        if (event.tmkConnectionState == TmkConnectionState.DISCONNECT) {
            logD("【回连逻辑】设备BLE已断开 $event")
            // 1. 这是断开的设备，但是没有在初始的蓝牙列表里，不要接管
            if (initialBleDevices.isEmpty()) {
                logD("【回连逻辑】断开的设备不在初始列表里，return")
                return
            }
            // Matching is by mac, so a new event object for the same earbud still counts as a
            // baseline device.
            val initialDevice = initialBleDevices.find { (it as W4ProBleDevice).mac == event.mac }
            if (initialDevice == null) {
                logD("【回连逻辑】断开的设备不在初始列表里，return")
                return
            } else {
                // 断开的设备在初始列表里，那么就要接管这个设备了
                // 2. 如果断开的设备已经在 “待重连列表” 中了，那么就不要引发处理机制了
                val pendingDevice = disconnectDevices.find { (it as W4ProBleDevice).mac == event.mac }
                // Repeated disconnect events for a device that is already pending return here, so
                // the UI is not notified again and the list holds no duplicates.
                if (pendingDevice != null) {
                    return
                }
            }
            // Example: with two baseline earbuds, the first drop gives sizes 2 and 1 and posts
            // WAIT_TO_RE_CONNECT, and the second drop gives 2 and 2 and posts
            // ALL_ARE_DISCONNECTED.
            logD("【回连逻辑】断开的设备在初始列表里，添加到待回连列表")
            // 标记发生过断连
            disconnected = true

            // 加入待回连列表
            disconnectDevices.add(event)

            // 初始设备全部断开的处理:
            if (initialBleDevices.size == disconnectDevices.size) {
                logD("【回连逻辑】设备全部断开了，弹窗告知用户")
                liveReConnectEvent.postValue(VMDeviceConnData.allAreDisConnected(disconnectDevices))
            } else {
                logD("【回连逻辑】开始重新启动BLE扫描")
                liveReConnectEvent.postValue(VMDeviceConnData.waitToReConnect(disconnectDevices))
            }
        } else {
            // 设备连上了事件
            val connectedDevices = TmkBleManager.connectedDevices
            // Only exactly two connected devices count here; with one earbud back, the pending
            // list stays unchanged and no event is posted.
            if (connectedDevices.size == 2) {
                // 两个设备都连上了的事件，从待回连列表中移除已连上的设备
                val listMac = ArrayList<String?>()
                for (device in connectedDevices) {
                    val w4ProBleDevice = device as W4ProBleDevice
                    listMac.add(w4ProBleDevice.mac)
                }
                // Entries are removed by mac first and then by object, so both stored and fresh
                // instances of a reconnected earbud leave the pending list.
                disconnectDevices.removeAll { listMac.contains((it as W4ProBleDevice).mac) }
                disconnectDevices.removeAll(connectedDevices)
                // The disconnected flag makes the report and the command resend happen once per
                // outage; a two-device connect event without an earlier drop does nothing more.
                if (disconnected) {
                    checkConnected()
                    resetBleCmds(mode)
                    disconnected = false
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopScanJob()
    }

    /**
     * This is the payload sent to the UI: a status plus the devices still pending, which is an
     * empty list by default for the all-reconnected case.
     */
    data class VMDeviceConnData(
        val status: VMDeviceConnState,
        val devices: List<TmkBleDevice>
    ) {
        companion object {
            fun allAreDisConnected(data: List<TmkBleDevice> = mutableListOf()) =
                VMDeviceConnData(VMDeviceConnState.ALL_ARE_DISCONNECTED, data)

            fun allAreReConnected(data: List<TmkBleDevice> = mutableListOf()) =
                VMDeviceConnData(VMDeviceConnState.ALL_ARE_RE_CONNECTED, data)

            fun waitToReConnect(data: List<TmkBleDevice> = mutableListOf()) =
                VMDeviceConnData(VMDeviceConnState.WAIT_TO_RE_CONNECT, data)
        }

        enum class VMDeviceConnState {
            // 所有设备都断连了
            ALL_ARE_DISCONNECTED,

            // 还有设备等待重连
            WAIT_TO_RE_CONNECT,

            // 所有设备都重连上了
            ALL_ARE_RE_CONNECTED,
        }
    }

    /**
     * 按 [mode] 重新下发耳机工作模式指令，并通过 [reconnectEvent] 发出事件。
     */
    private fun resetBleCmds(mode: W4ProBleDevice.WorkMode) {
        // The work runs in viewModelScope, so the delayed mode commands are dropped if the view
        // model is cleared during the wait.
        viewModelScope.launch {

            val connectedDevices = TmkBleManager.connectedDevices

            val w4ProBleDevices = mutableListOf<W4ProBleDevice>()
            for (device in connectedDevices) {
                w4ProBleDevices.add(device as W4ProBleDevice)
            }

            logD("【回连逻辑】重新发送BLE设备指令 ${translateMode}  设备数(${w4ProBleDevices.size}) ${w4ProBleDevices},mode = $mode")

            // 先开启扬声器
            for (it in w4ProBleDevices) {
                // The speaker is enabled on each connected earbud before the page check, so this
                // happens even when no mode command follows.
                it.enableSpeaker()
            }
            // 发出重连事件
            reconnectEvent.postValue(true)

            // 等待1.5s
            delay(1500)

            // 检查当前是否在翻译页面（栈顶是 BaseTranslateActivity 或其子类）
            val currentActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            val isOnTranslatePage = currentActivity is BaseTranslateActivity<*, *>

            if (!isOnTranslatePage) {
                logD("【回连逻辑】当前不在翻译页面，不发送指令")
                return@launch
            }

            when (mode) {
                W4ProBleDevice.WorkMode.SIMUAL -> {
                    for (it in w4ProBleDevices) {
                        it.setModeSimul()
                        // In simultaneous mode, needResetIndex gets a new object before recording
                        // starts again.
                        it.needResetIndex = Any()
                        it.setRecordStart()
                    }
                }

                W4ProBleDevice.WorkMode.SPEAK -> {
                    for (it in w4ProBleDevices) {
                        it.setModeSpeak()
                    }
                }

                W4ProBleDevice.WorkMode.MUSIC -> {
                    // 音乐模式只对 W4 下发指令
                    if (HomeServiceImplWrap.userProduct == TmkProductType.W4) {
                        for (it in w4ProBleDevices) {
                            it.setModeMusic()
                        }
                    }
                }

                else -> {
                    // Modes other than the three above are only logged, and no device command is
                    // sent.
                    logD("【回连逻辑】其他模式：${mode}")
                }
            }

        }

    }

    /** 取消 [scanJob] 中的扫描协程。 */
    private fun stopScanJob() {
        scanJob?.cancel()
    }

    /**
     * 在协程中通知 [TmkBleManager] 停止扫描。
     */
    private fun delayStopScan() {
        viewModelScope.launch {
            TmkBleManager.stopScan()
        }
    }

    /**
     * 遍历已扫描设备，对 [disconnectDevices] 中匹配 mac 的设备发起回连。
     */
    private fun tryReConnect() {
        // Each scanned device whose mac matches a pending one gets a single connect call, and the
        // inner break stops at the first match; pending entries are removed only in onBleEvent.
        for (device in TmkBleManager.searchedDevices) {
            // With nothing pending, every scanned device is skipped and no connect call is made.
            if (disconnectDevices.isEmpty()) continue
            for (dd in disconnectDevices) {
                if ((dd as W4ProBleDevice).mac == (device as W4ProBleDevice).mac) {
                    logD("【回连逻辑】尝试回连设备 $device")
                    TmkBleManager.connectDevice(device)
                    break
                }
            }
        }
    }

    /**
     * 设置是否需要重连。
     */
    fun setIsNeedReconnect(needsReconnect: Boolean) {
        // Only the flag is stored here; no other method in this class reads it.
        mIsNeedReconnect = needsReconnect
    }

}
