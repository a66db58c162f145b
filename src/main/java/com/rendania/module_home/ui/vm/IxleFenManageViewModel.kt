/*
 * Holds the UI state for W4Pro earbuds in LiveData: EQ preset, custom gains, gesture mapping,
 * battery levels and the name of a disconnected device. A W4EventListener registered with
 * TmkBleManager fills that state from device callbacks, using postValue so callbacks may come from
 * any thread. Commands go out to every connected W4Pro device. EQ commands merge the per-device
 * results into one callback, while gesture commands return nothing and their results come back
 * through the listener. registerBleListener must run before queryAllState, or the query replies
 * never reach the LiveData.
 */
package com.rendania.module_home.ui.vm

import androidx.lifecycle.MutableLiveData
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.state.TmkConnectionState
import com.rendania.module_home.ui.bean.EarSide
import com.rendania.module_home.ui.bean.EqPreset
import com.rendania.module_home.ui.bean.GestureFunc
import com.rendania.module_home.ui.bean.GestureType
import com.rendania.module_home.ui.bean.IxleFenDeviceDisconnectEvent
import com.rendania.module_home.ui.bean.TouchConfig
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 同传管理 ViewModel
 *
 * 负责 W4Pro 设备的 EQ 切换、自定义 EQ、手势配置管理及电量显示
 * 注册 BLE EventListener 监听设备状态变更，通过 LiveData 通知 UI 更新
 */
class IxleFenManageViewModel : BaseViewModel() {

    // ==================== LiveData ====================

    /** 当前 EQ 预设模式 */
    val currentEqPreset = MutableLiveData<EqPreset>()

    /** EQ 频段增益值 */
    val customEqGains = MutableLiveData<IntArray>()

    /** 手势配置 */
    val touchConfig = MutableLiveData<TouchConfig>()

    /** 左耳电池电量 */
    val leftBattery = MutableLiveData<Int>()

    /** 右耳电池电量 */
    val rightBattery = MutableLiveData<Int>()

    /** 充电仓电量 */
    val caseBattery = MutableLiveData<Int>()

    /** 设备断开事件（携带设备名称） */
    val disconnectEvent = MutableLiveData<String>()

    // ==================== BLE EventListener ====================

    private val bleEventListener = object : W4EventListener {

        override fun onBluetoothAdapterStateChanged(state: Int) {}

        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {}

        override fun onErrorEvent(error: TmkBleError) {}

        // Reads every connected device again rather than only the one passed in, so both ears and
        // the case are refreshed.
        override fun onDeviceElectricChanged(device: W4ProBleDevice) {
            updateBatteryInfo()
        }

        override fun onConnectionStateChanged(device: TmkBleDevice) {
            if (device is W4ProBleDevice) {
                // The battery refresh covers whatever TmkBleManager still reports as connected.
                // The name goes both to the UI and to EventBus subscribers.
                if (device.tmkConnectionState == TmkConnectionState.DISCONNECT) {
                    updateBatteryInfo()
                    // 通知 UI 层设备断开（携带设备名称）
                    disconnectEvent.postValue(device.name)
                    // 通过事件总线广播设备断开事件
                    EventBus.getDefault().post(IxleFenDeviceDisconnectEvent(device.name))
                }
            }
        }

        override fun onEqSwitchResult(device: W4ProBleDevice, mode: Int) {
            currentEqPreset.postValue(EqPreset.fromMode(mode))
        }

        override fun onEqCustomSetResult(device: W4ProBleDevice, mode: Int) {
            currentEqPreset.postValue(EqPreset.fromMode(mode))
        }

        override fun onEqConfigReceived(device: W4ProBleDevice, mode: Int, customGains: ByteArray) {
            currentEqPreset.postValue(EqPreset.fromMode(mode))
            // Byte.toInt sign-extends, so negative gains survive; for example, byte 0xFE becomes
            // -2.
            customEqGains.postValue(customGains.map { it.toInt() }.toIntArray())
        }

        // Rebuilds the config from the last value, or from a default TouchConfig if none exists
        // yet. earSide 0/1 selects left/right, and gestureId 0/1/2 selects double tap, triple tap
        // or long press. For example, earSide=1 and gestureId=2 replace rightLongPress. Unknown
        // combinations repost the config unchanged.
        override fun onGestureSetResult(device: W4ProBleDevice, earSide: Int, gestureId: Int, funcId: Int) {
            val current = touchConfig.value ?: TouchConfig()
            val func = GestureFunc.fromFuncId(funcId)
            val updated = when {
                earSide == 0 && gestureId == 0 -> current.copy(leftDoubleTap = func)
                earSide == 0 && gestureId == 1 -> current.copy(leftTripleTap = func)
                earSide == 0 && gestureId == 2 -> current.copy(leftLongPress = func)
                earSide == 1 && gestureId == 0 -> current.copy(rightDoubleTap = func)
                earSide == 1 && gestureId == 1 -> current.copy(rightTripleTap = func)
                earSide == 1 && gestureId == 2 -> current.copy(rightLongPress = func)
                else -> current
            }
            touchConfig.postValue(updated)
        }

        override fun onGestureBatchSetResult(device: W4ProBleDevice, config: ByteArray) {
            // Batch-set, query and restore replies all replace the whole mapping with the parsed
            // bytes.
            touchConfig.postValue(TouchConfig.fromBytes(config))
        }

        override fun onGestureConfigReceived(device: W4ProBleDevice, config: ByteArray) {
            touchConfig.postValue(TouchConfig.fromBytes(config))
        }

        override fun onGestureRestoreResult(device: W4ProBleDevice, config: ByteArray) {
            touchConfig.postValue(TouchConfig.fromBytes(config))
        }
    }

    // ==================== 设备查询 ====================

    /**
     * 获取当前设备列表（支持双耳）
     */
    private fun getConnectedDevices(): List<W4ProBleDevice> {
        // Devices of any other type are dropped, so every caller here sees only W4Pro devices.
        return TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()
    }

    /**
     * 获取第一个已连接的设备
     */
    private fun getConnectedDevice(): W4ProBleDevice? {
        // Takes the first device in list order; queries need only one ear to answer.
        return getConnectedDevices().firstOrNull()
    }

    /**
     * 刷新电量显示
     */
    private fun updateBatteryInfo() {
        val devices = getConnectedDevices()
        for (device in devices) {
            // A Left device posts its own level and the case level from electricOfEarbud. A Right
            // device posts the case level only when no Left device is in the list, so the left
            // reading wins. With both ears connected, the case value comes from the left; with
            // only the right, it comes from the right. With no devices, nothing is posted and old
            // values stay.
            when (device.role) {
                TmkBleDevice.Role.Left -> {
                    leftBattery.postValue(device.electric)
                    caseBattery.postValue(device.electricOfEarbud)
                }
                TmkBleDevice.Role.Right -> {
                    rightBattery.postValue(device.electric)
                    if (devices.none { it.role == TmkBleDevice.Role.Left }) {
                        caseBattery.postValue(device.electricOfEarbud)
                    }
                }
                else -> {}
            }
        }
    }

    // ==================== 注册/注销 ====================

    /**
     * 注册 BLE EventListener
     */
    fun registerBleListener() {
        TmkBleManager.addEventListener(bleEventListener)
    }

    /**
     * 注销 BLE EventListener
     */
    fun unregisterBleListener() {
        TmkBleManager.removeEventListener(bleEventListener)
    }

    // ==================== 状态查询 ====================

    /**
     * 查询设备所有状态
     * 先查电量，再查 EQ，最后查手势
     */
    fun queryAllState() {
        // 1. 查询电量（从 device 属性直接获取）
        updateBatteryInfo()

        // 2. 查询 EQ 配置，3. 查询手势配置
        val device = getConnectedDevice()
        // With no device, no query is sent. EQ and gesture values arrive later through
        // onEqConfigReceived and onGestureConfigReceived.
        if (device != null) {
            device.queryEqConfig()
            device.queryGestureConfig()
        }
    }

    // ==================== 业务操作 ====================

    /**
     * 对所有已连接设备发送同一条指令（双耳时分发给每只耳机）
     */
    private fun dispatchEqToBothEars(
        onResult: ((Boolean) -> Unit)?,
        send: (W4ProBleDevice, () -> Unit, () -> Unit) -> Unit,
    ) {
        val devices = getConnectedDevices()
        // With no device to send to, the result is failure at once.
        if (devices.isEmpty()) {
            onResult?.invoke(false)
            return
        }

        var pending = devices.size
        var anyFail = false
        var notified = false

        // Each device callback calls this once. The first failure reports false at once, while
        // success reports true only after every device succeeds. notified keeps onResult to a
        // single call. For example, with two devices where the first fails, false is reported
        // immediately and the second result is ignored. With two successes, pending goes 2→1→0 and
        // then true is reported.
        fun settle() {
            pending--
            if (!notified && (anyFail || pending == 0)) {
                notified = true
                onResult?.invoke(!anyFail)
            }
        }

        for (device in devices) {
            send(device, {
                settle()
            }, {
                anyFail = true
                settle()
            })
        }
    }

    /**
     * 切换 EQ 预设
     * @param preset 目标 EQ 预设
     * @param onResult 回调（可选），true=成功, false=失败
     */
    fun switchEqPreset(preset: EqPreset, onResult: ((Boolean) -> Unit)? = null) {
        // preset.mode is narrowed to a Byte before sending. Any device failure turns the combined
        // result into false.
        dispatchEqToBothEars(onResult) { device, success, fail ->
            device.switchEqPreset(preset.mode.toByte(), success) { fail() }
        }
    }

    /**
     * 设置自定义 EQ
     * @param gains 各频段增益值
     * @param onResult 回调（可选），true=成功, false=失败
     */
    fun setCustomEq(gains: ByteArray, onResult: ((Boolean) -> Unit)? = null) {
        // Every ear receives the same gains array.
        dispatchEqToBothEars(onResult) { device, success, fail ->
            device.setCustomEq(gains, success) { fail() }
        }
    }

    /**
     * 设置手势（对所有已连接设备执行，双耳时分别设置）
     */
    fun setGesture(earSide: EarSide, gestureType: GestureType, func: GestureFunc) {
        // No callback is attached; the outcome returns through onGestureSetResult. Every connected
        // device receives the same earSide, so both earbuds get the setting for the chosen side.
        val devices = getConnectedDevices()
        for (device in devices) {
            device.setGestureSingle(
                earSide.value.toByte(),
                gestureType.gestureId.toByte(),
                func.funcId.toByte(),
            )
        }
    }

    /**
     * 恢复手势默认
     */
    fun restoreGestureDefaults() {
        val devices = getConnectedDevices()
        for (device in devices) {
            // The reset mapping comes back through onGestureRestoreResult.
            device.restoreGestureDefaults()
        }
    }
}
