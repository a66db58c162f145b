/*
 * Wraps a scanned BLE device with its connection state and battery level, and sends read and write
 * commands for it through a per-address executor in CoroutineHelper. Each submitted command gets a
 * fresh task id, which DotHelper records at start and then at success, failure or end. A
 * queue-clear failure is recorded as an end rather than a failure. Subclasses parse notification
 * data in processCharacteristicData and may extend the connect and disconnect hooks.
 */
package co.rendania.blemanager.device

import android.bluetooth.BluetoothDevice
import co.rendania.ble.Ble
import co.rendania.ble.bean.BleDevice
import co.rendania.ble.bean.DeviceCharacteristicInfo
import co.rendania.ble.bean.RequestOptions
import co.rendania.ble.bean.WriteOptions
import co.rendania.ble.error.ErrorType
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.cmd.BleCmd
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.error.ofTmkBleError
import co.rendania.blemanager.listener.TmkEventListener
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.blemanager.util.CoroutineHelper
import co.rendania.blemanager.util.DataTransferUtil
import co.rendania.blemanager.util.DotHelper
import co.rendania.blemanager.util.ProductType
import co.rendania.blemanager.util.ScanUUIDFilter
import co.rendania.blemanager.util.UUIDHelper
import java.util.UUID

/**
 * device is a var so updateMembers can replace it, and the address, rssi and nativeDevice getters
 * always read from whichever BleDevice is current.
 */
abstract class TmkBleDevice(var device: BleDevice, val productType: ProductType) {
    companion object {
        const val TAG = "TmkBleDevice"
    }

    enum class Role {
        Left,
        Right
    }//角色信息

    /**
     * Read by isConnected and isConnecting; the states that count as connected depend on
     * isFacFirm.
     */
    var tmkConnectionState = TmkConnectionState.NONE //连接状态
    var electric =0 // 电量

    /**
     * Copied once at construction, so replacing device through updateMembers leaves name
     * unchanged.
     */
    var name = device.name
    val nativeDevice: BluetoothDevice
        get() = device.nativeDevice
    val address: String
        get() = device.address
    val rssi: Int
        get() = device.rssi
    val discoverTimestamp: Long
        get() = device.discoverTimestamp
    val mtu: Int
        get() = productType.mtu

    open fun onConnectedToDo(){}
    /**
     * Shuts down the executor keyed by this address, the same one enqueueReadCmd and
     * enqueueWriteCmd submit to.
     */
    open fun onDisconnectedToDo(){
        CoroutineHelper.shutdownDeviceExecutor(address)
    }

    /**
     * Only device and electric are taken from other; name and tmkConnectionState keep their
     * current values.
     */
    open fun updateMembers(other: TmkBleDevice){
        this.device = other.device
        this.electric = other.electric
    }

    /**
     * 是否出厂固件
     */
    fun isFacFirm(): Boolean {
        // The UUID is lowercased, then matched exactly against the two factory-firmware filter
        // strings.
        val uuidString = device.uuid.toString().lowercase()
        return listOf(
            ScanUUIDFilter.WT2EdgeFac.uuidString,
            ScanUUIDFilter.W3ProFac.uuidString
        ).contains(uuidString)
    }

    /**
     * 是否连接完成
     */
    val isConnected: Boolean
        get() = if (isFacFirm()){
            // Factory firmware counts as connected once it reaches DIDCONNECT, while other
            // firmware must reach DIDINIT. So at DIDCONNECT a factory device is both connected and
            // connecting.
            tmkConnectionState == TmkConnectionState.DIDCONNECT
        }else{
            tmkConnectionState == TmkConnectionState.DIDINIT
        }

    /**
     * 是否正在连接
     */
    val isConnecting: Boolean
        get() = tmkConnectionState == TmkConnectionState.WILLCONNECT || tmkConnectionState == TmkConnectionState.DIDCONNECT

    /**
     * 向当前设备提交底层的读指令
     * @param priority 指定优先级
     */
    fun enqueueReadCmd(
        cmd: BleCmd?,
        onSuccess: (ByteArray) -> Unit,
        onFail: (TmkBleError) -> Unit = {},
        priority: Int = Int.MAX_VALUE
    ) {
        // A missing command is logged and fails at once with a parameter error.
        if (cmd == null) {
            LogUtil.e(TAG, "设备 $address 执行读指令失败。原因：未找到对应指令")
            onFail.invoke(TmkBleError(ErrorType.REQUEST_FAIL_TYPE_PARAM_ERROR.code, "未找到对应指令"))
            return
        }
        // The request is built only when the executor runs this block, and each run draws a new
        // taskId that ties dotCmdStart to its later success, fail or end.
        CoroutineHelper.submitCommand(address) {
            val taskId = UUID.randomUUID().toString()
            DotHelper.dot?.dotCmdStart(address, taskId, "${cmd.type}-${cmd.id}", System.currentTimeMillis())
            Ble.enqueueReadRequest(
                DeviceCharacteristicInfo(
                    UUIDHelper.uuidFromString(cmd.service),
                    UUIDHelper.uuidFromString(cmd.characteristic),
                    ByteArray(0),
                    device
                ),
                RequestOptions(priority),
                {
                    DotHelper.dot?.dotCmdSuccess(address, taskId, System.currentTimeMillis())
                    onSuccess.invoke(it)
                },
                {
                    LogUtil.e(TAG,"设备 $address ${cmd.id}读指令发送失败。原因：$it")
                    when(it.errType){
                        // A failure caused by the request queue being cleared is recorded with
                        // dotCmdEnd instead of dotCmdFail, but onFail still receives the converted
                        // error.
                        ErrorType.REQUEST_FAIL_TYPE_CONNECTION_CLEAR_REQUEST_QUEUE -> {
                            DotHelper.dot?.dotCmdEnd(address, taskId, System.currentTimeMillis())
                        }
                        else -> {
                            DotHelper.dot?.dotCmdFail(address, taskId, it.toString(), System.currentTimeMillis())
                        }
                    }
                    onFail.invoke(it.ofTmkBleError())
                }
            )
        }
    }

    /**
     * 向当前设备提交底层的写指令
     * @param priority 指定优先级
     */
    fun enqueueWriteCmd(
        cmd: BleCmd,
        data: ByteArray,
        onSuccess: () -> Unit = {},
        onFail: (TmkBleError) -> Unit = {},
        enableFailRetry: Boolean = true,
        retryCount: Int = 3,
        writeType: Int = 2,
        priority: Int = Int.MAX_VALUE
    ) {
        // Logged before submission, so this line appears even if the queued write never runs. The
        // payload is shown as hex bytes separated by spaces.
        LogUtil.d(TAG,"设备 $address 执行写指令 ${cmd.id} 内容：${DataTransferUtil.bytes2HexString(data, " ")}")
        CoroutineHelper.submitCommand(address) {
            val taskId = UUID.randomUUID().toString()
            DotHelper.dot?.dotCmdStart(address, taskId, "${cmd.type}-${cmd.id}", System.currentTimeMillis())
            Ble.enqueueWriteRequest(
                DeviceCharacteristicInfo(
                    UUIDHelper.uuidFromString(cmd.service),
                    UUIDHelper.uuidFromString(cmd.characteristic),
                    data,
                    device
                ),
                WriteOptions(enableFailRetry, retryCount, writeType, priority),
                {
                    DotHelper.dot?.dotCmdSuccess(address, taskId, System.currentTimeMillis())
                    onSuccess.invoke()
                },
                {
                    LogUtil.e(TAG,"设备 $address ${cmd.id}写指令发送失败。原因：$it")
                    when(it.errType){
                        ErrorType.REQUEST_FAIL_TYPE_CONNECTION_CLEAR_REQUEST_QUEUE -> {
                            DotHelper.dot?.dotCmdEnd(address, taskId, System.currentTimeMillis())
                        }
                        else -> {
                            DotHelper.dot?.dotCmdFail(address, taskId, it.toString(), System.currentTimeMillis())
                        }
                    }
                    onFail.invoke(it.ofTmkBleError())
                }
            )
        }

    }



    /**
     * 通知数据解析结果
     * @param service 通知指令Service
     * @param characteristic 通知指令Characteristic
     * @param value 通知数据
     * @param listeners 监听类列表
     */
    abstract fun processCharacteristicData(
        service: String,
        characteristic: String,
        value: ByteArray,
        listeners: List<TmkEventListener>
    )

    /**
     * 提交自定义指令
     */
    fun enqueueCustomCmd(service:String,characteristic:String, data:ByteArray){
        // The custom command is labelled "TEST" and carries data itself; cmd.data is then written
        // using every default of enqueueWriteCmd, with no callbacks.
        val cmd = BleCmd.ofCustom("TEST",service,characteristic,data)
        enqueueWriteCmd(cmd,cmd.data)
    }
}
