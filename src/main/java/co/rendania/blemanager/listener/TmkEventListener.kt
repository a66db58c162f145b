package co.rendania.blemanager.listener

import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.error.TmkBleError

/**
 * 全局事件监听
 *
 */
interface TmkEventListener {

    /**
     * 当通过蓝牙适配器建立的物理连接发生变化
     * @param device
     */
    fun onConnectionStateChanged(device: TmkBleDevice)

    /**
     * 链路建连失败
     * @param device
     * @param error
     */
    fun onConnectFailed(device: TmkBleDevice, error: TmkBleError)

    /**
     * 当收到指令
     * @param device
     * @param data 指令数据
     */
    fun onCmd(device: TmkBleDevice, data: ByteArray) {}

    /**
     * 当使用耳机过程中，耳机发生错误，不是建连过程。。
     * @param error
     */
    fun onErrorEvent(error: TmkBleError)

    /**
     * 蓝牙适配器的状态改变
     * @param state
     * [BluetoothAdapter.STATE_OFF]：蓝牙关闭
     * [BluetoothAdapter.STATE_ON]：蓝牙开启
     */
    fun onBluetoothAdapterStateChanged(state: Int)

}
