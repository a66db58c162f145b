/*
 * Wraps one shared BleConnectionManager instance in an object that pairs, connects and disconnects
 * classic Bluetooth devices and answers connection queries. Callback-style manager calls become
 * suspend functions: each builds a Promise whose resolve and reject resume the waiting coroutine.
 * Connection state lives in the manager's connecting and connections maps and its connectedDevices
 * list, which the disconnect, lookup and listener-registration methods read and change. Several
 * checks use reflection on the hidden getConnectionState and isConnected methods to find which
 * bonded devices the system reports as connected, then match them by address or name. Registered
 * BtSppListener objects are notified from disconnectSpp.
 */
package com.rendania.upup.comm.utils

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.IntentFilter
import app.ble3.BleLog
import bluetooth.BleConnectionManager
import bluetooth.Promise
import co.rendania.btkit.bean.SppEventBean
import co.rendania.btkit.bean.SppEventBean.SppEventName
import co.rendania.btkit.bluetoothlib.bluetooth.Exceptions
import co.rendania.btkit.bluetoothlib.bluetooth.receiver.PairingReceiver
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast
import deviceinfo.BtDeviceInfo
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import app.log.Logger2
import spp.DeviceConnection

object BTTool {
    const val TAG = "BTTool"
    /**
     * Created and initialised with the application context the first time BTTool is touched, so
     * BaseApp.context() must already be usable by then. Every method below shares this single
     * manager and its maps.
     */
    private val BTClassicUtil = BleConnectionManager.INSTANCE.apply {
        init(BaseApp.context())
    }

    /**
     * Exact, case-sensitive string match against each connected device address, so a lowercase mac
     * will not match an address stored in uppercase.
     */
    fun isSppConnected(mac: String): Boolean {
        return getConnectedDevices().any {
            it.device.address == mac
        }
    }

    suspend fun connectSppByMac(macAddress: String): HashMap<String, Any>? =
        suspendCoroutine { coroutineScope ->
            logD("准备连接设备 $macAddress 的SPP", "BTTool")
            // Both reject overloads resume with null, and resolve resumes with the map the manager
            // hands back, so callers see only the device map or null. The cast in resolve expects
            // a HashMap. suspendCoroutine allows a single resume, so the manager must call exactly
            // one of these, once.
            val callback = object : Promise {
                override fun reject(code: String, message: String) {
                    logE("SPP连接结果，reject $code $message", "BTTool")
                    coroutineScope.resume(null)
                }

                override fun reject(throwable: Throwable?) {
                    logE("SPP连接结果，reject throwable $throwable", "BTTool")
                    coroutineScope.resume(null)
                }

                override fun resolve(value: Any) {
                    val deviceMap = value as HashMap<String, Any>
                    logD("SPP连接结果，设备信息：$deviceMap", "BTTool")
                    coroutineScope.resume(deviceMap)
                }
            }
            // This option map is passed unchanged to the manager's connect, which is where its key
            // and value are read.
            val opts = hashMapOf<String, Any>("CONNECTION_TYPE" to "binary")
            BTClassicUtil.connect(macAddress, opts, callback)
        }

    suspend fun pairDeviceBt(macAddress: String): HashMap<String, Any>? =
        suspendCoroutine {
            // Resumes with the device map only when its bonded entry is true. A false or other
            // value, and both reject paths, resume with null after a debug toast. getValue throws
            // if the map has no bonded key at all.
            val callback = object : Promise {
                override fun reject(code: String, message: String) {
                    "配对失败1！name:$code message:$message".showDebugToast()
                    it.resume(null)
                }

                override fun reject(throwable: Throwable?) {
                    "配对失败2！${throwable?.message}".showDebugToast()
                    it.resume(null)
                }

                override fun resolve(value: Any) {
                    val deviceMap = value as HashMap<String, Any>
                    Logger2.logInfo("BTTool", "配对结果：（设备信息）$deviceMap")
                    if (deviceMap.getValue("bonded") == true) {
                        Logger2.logInfo("BTTool", "配对成功！$deviceMap")
                        it.resume(deviceMap)
                    } else {
                        Logger2.logInfo("BTTool", "用户取消了配对 / 配对超时")
                        "配对失败！".showDebugToast()
                        it.resume(null)
                    }
                }
            }
            Logger2.logInfo("BTTool", "请求配对 $macAddress 的蓝牙，给用户弹窗")
            // With Bluetooth off, the call fails at once without registering any receiver.
            if (!BTClassicUtil.isBluetoothEnabled) {
                val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
                callback.reject(exceptions.name, exceptions.message())
            } else {
                // The receiver is registered before createBond is started, so the bond-state
                // broadcast it waits for can be delivered to it. Its callback feeds each delivered
                // device map into resolve.
                val receiver = PairingReceiver()
                BTClassicUtil.context.applicationContext
                receiver.callback = { deviceMap -> callback.resolve(deviceMap) }
                val filter = IntentFilter()
                filter.addAction("android.bluetooth.device.action.BOND_STATE_CHANGED")
                BTClassicUtil.context.registerReceiver(receiver, filter)
                // createBond is invoked by reflection; on failure the receiver is released again
                try {
                    val remoteDevice = BTClassicUtil.bluetoothAdapter.getRemoteDevice(macAddress)
                    // createBond is looked up by name at run time. The safe cast turns a
                    // non-Boolean result into null, which is treated like false: the receiver is
                    // unregistered and the call is rejected with BONDING_UNAVAILABLE_API.
                    val started = remoteDevice.javaClass.getMethod("createBond").invoke(remoteDevice) as? Boolean
                    if (started != true) {
                        BTClassicUtil.context.unregisterReceiver(receiver)
                        val exceptions = Exceptions.BONDING_UNAVAILABLE_API
                        callback.reject(exceptions.name, exceptions.message())
                    }
                } catch (e: IllegalAccessException) {
                    BTClassicUtil.context.unregisterReceiver(receiver)
                    val exceptions = Exceptions.BONDING_UNAVAILABLE_API
                    callback.reject(exceptions.name, exceptions.message())
                } catch (e: InvocationTargetException) {
                    BTClassicUtil.context.unregisterReceiver(receiver)
                    val exceptions = Exceptions.BONDING_UNAVAILABLE_API
                    callback.reject(exceptions.name, exceptions.message())
                } catch (e: NoSuchMethodException) {
                    BTClassicUtil.context.unregisterReceiver(receiver)
                    val exceptions = Exceptions.BONDING_UNAVAILABLE_API
                    callback.reject(exceptions.name, exceptions.message())
                } catch (e: SecurityException) {
                    BTClassicUtil.context.unregisterReceiver(receiver)
                    callback.reject(e)
                } catch (e: IllegalArgumentException) {
                    BTClassicUtil.context.unregisterReceiver(receiver)
                    callback.reject(e)
                }
            }
        }

    /**
     * 通过SPP的mac地址，连接对应的设备
     */
    suspend fun connectBtByMac(macAddress: String): Boolean =
        suspendCancellableCoroutine {
            // Each callback checks isActive before resuming. A late or repeated callback after the
            // first result, or after the caller's coroutine is cancelled, therefore does nothing
            // instead of resuming twice.
            val callback = object : Promise {
                override fun reject(name: String, message: String) {
                    if (it.isActive) {
                        it.resume(false)
                    }
                }

                override fun reject(throwable: Throwable?) {
                    if (it.isActive) {
                        it.resume(false)
                    }
                }

                override fun resolve(deviceMap: Any) {
                    deviceMap as HashMap<*, *>
                    Logger2.logInfo("BTTool", "BT连接结果，设备信息：$deviceMap")
                    if (it.isActive) {
                        it.resume(true)
                    }
                }
            }
            Logger2.logInfo("k", "connectBtByMac")
            // Checks run in this order: Bluetooth off, or a connect already pending for this
            // address, gives false. An existing entry in connections gives true at once. Only
            // otherwise is a new connection started.
            if (!BTClassicUtil.isBluetoothEnabled) {
                val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
                callback.reject(exceptions.name, exceptions.message())
            } else if (BTClassicUtil.connecting.containsKey(macAddress)) {
                val exceptions = Exceptions.ALREADY_CONNECTING
                callback.reject(exceptions.name, exceptions.message(macAddress))
            } else if (BTClassicUtil.connections.containsKey(macAddress)) {
                val connection = BTClassicUtil.connections[macAddress] as DeviceConnection
                callback.resolve(BtDeviceInfo(connection.device).toMap())
            } else {
                val remoteDevice = BTClassicUtil.bluetoothAdapter.getRemoteDevice(macAddress)
                val bleService = BTClassicUtil.bleService
                // The result arrives through the service's connectCallback, which is set just
                // before connect so it is in place when the service reports back. Any map it
                // passes makes the call return true.
                bleService.connectCallback = { deviceMap -> callback.resolve(deviceMap) }
                bleService.connect(remoteDevice)
            }
        }

    /**
     * 断开SPP连接
     */
    fun disconnectSpp(macAddress: String): Boolean {
        Logger2.logInfo("BTTool", "准备断开设备 $macAddress 的SPP")
        var isDisconnect = false
        // Only an address present in connections is disconnected. Its entry is removed first and
        // then its connection is closed. Only that case returns true and posts an SppDisconnect
        // event.
        if (!BTClassicUtil.isBluetoothEnabled) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            Logger2.logError("k", "disconnectFromDevice error: ${exceptions.name} ${exceptions.message(macAddress)}")
        } else if (!BTClassicUtil.connections.containsKey(macAddress)) {
            val exceptions = Exceptions.NOT_CURRENTLY_CONNECTED
            Logger2.logError("k", "disconnectFromDevice error: ${exceptions.name} ${exceptions.message(macAddress)}")
        } else {
            (BTClassicUtil.connections.remove(macAddress) as DeviceConnection).disconnect()
            isDisconnect = true
        }
        Logger2.logInfo("BTTool", "设备 $macAddress 的SPP断开结果：$isDisconnect")
        if (isDisconnect) {
            EventBusUtils.postEvent(SppEventBean(SppEventName.SppDisconnect, macAddress))
        }
        // Listeners are told on every call, including when Bluetooth was off or the address had no
        // connection and the method returns false.
        listeners.forEach {
            it.onSppDisconnect(macAddress)
        }
        return isDisconnect
    }

    /**
     * 断开所有SPP连接
     */
    fun disconnectAllSppDevices() {
        Logger2.logInfo("BTTool", "断开所有SPP连接")
        // First disconnects each device the manager lists as connected through disconnectSpp, so
        // events and listeners fire per device. Then, with Bluetooth on, it closes any connections
        // still left in the map, without events, and empties the map.
        getConnectedDevices().forEach {
            disconnectSpp(it.device.address)
        }
        if (BTClassicUtil.isBluetoothEnabled) {
            BTClassicUtil.connections.forEach { _, connection -> (connection as DeviceConnection).disconnect() }
            BTClassicUtil.connections.clear()
        }
    }

    /**
     * 获取系统配对的所有设备
     */
    fun getBondedDevices(): List<BtDeviceInfo> {
        // Bluetooth off and an empty bonded set both give an empty list. The count and the list
        // are logged only when at least one device is bonded.
        val list = if (BTClassicUtil.isBluetoothEnabled) {
            BTClassicUtil.bluetoothAdapter.bondedDevices.map { BtDeviceInfo(it) }
        } else {
            null
        }
        if (list != null && list.isNotEmpty()) {
            Logger2.logInfo("BTTool", "蓝牙绑定列表数：${list.size}\n ${list}")
        } else {
            return emptyList()
        }
        return list
    }

    @SuppressLint("MissingPermission")
    fun getConnBtDevices(): List<BluetoothDevice> {
        val deviceList = mutableListOf<BluetoothDevice>()
        // Reads the adapter straight from the system BluetoothManager rather than from the shared
        // manager.
        val mBluetoothAdapter =
            (BaseApp.context().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        try {
            // For each bonded device, the hidden isConnected method is invoked by reflection. A
            // device is kept when it reports connected and its major class is MISC or AUDIO_VIDEO.
            // Any exception stops the scan and returns the devices collected so far, so a failure
            // gives a shorter or empty list rather than an error.
            val getConnectionState = BluetoothAdapter::class.java
                .getDeclaredMethod("getConnectionState")
            getConnectionState.isAccessible = true
            val devices: Set<BluetoothDevice> = mBluetoothAdapter.bondedDevices
            for (device in devices) {
                val isConnected = BluetoothDevice::class.java
                    .getDeclaredMethod("isConnected")
                getConnectionState.isAccessible = true
                val isConnectedValue = isConnected.invoke(device) as Boolean
                val isMatch =
                    listOf(BluetoothClass.Device.Major.MISC, BluetoothClass.Device.Major.AUDIO_VIDEO)
                        .contains(device.bluetoothClass.majorDeviceClass)
                if (isConnectedValue && isMatch) {
                    deviceList.add(device)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return deviceList
    }

    /**
     * 获取已经连接的设备
     */
    fun getConnectedDevice(macAddress: String): BtDeviceInfo? {
        var deviceInfo: BtDeviceInfo? = null
        // Returns null when Bluetooth is off or the address has no entry in connections. The
        // lookup is an exact key match on the given string.
        if (!BTClassicUtil.isBluetoothEnabled) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            Logger2.logError("k", "getConnectedDevice error: ${exceptions.name} ${exceptions.message()}")
        } else if (BTClassicUtil.connections.containsKey(macAddress)) {
            val connection = BTClassicUtil.connections[macAddress] as DeviceConnection
            deviceInfo = BtDeviceInfo(connection.device)
        }
        return deviceInfo
    }

    /**
     * 获取已经连接的设备列表
     */
    fun getConnectedDevices(): List<BtDeviceInfo> {
        // Reads the manager's list directly. isSppConnected, disconnectAllSppDevices and
        // registerSppListener all depend on it.
        return BTClassicUtil.connectedDevices
    }

    /**
     * 注册SPP数据回调
     */
    fun registerSppListener() {
        // Only the first device in connectedDevices is handled, and it must also have an entry in
        // connections. Otherwise the method logs and returns without registering anything.
        if (getConnectedDevices().isEmpty()) {
            logE("未连接spp设备，无法注册")
            return
        }
        if (BTClassicUtil.connectedDevices.isEmpty()) {
            Logger2.logError("k", "没有任何连接，无法注册监听")
            return
        }
        val address = (BTClassicUtil.connectedDevices[0] as BtDeviceInfo).device.address
        if (!BTClassicUtil.connections.containsKey(address)) {
            Logger2.logError("k", "$address 的地址没有建立连接，无法注册监听")
            return
        }
        val connection = BTClassicUtil.connections[address] as DeviceConnection
        val dataListener = BTClassicUtil.dataListener
        // Attaches the manager's shared dataListener, replacing whatever listener the connection
        // had. The lock used is the connection object itself.
        synchronized(connection) {
            connection.listener = dataListener
        }
    }

    /**
     * 判断手机是否曾经与它配对过
     * @param macAddress 设备物理地址
     */
    fun isDeviceBonded(macAddress: String): Boolean {
        var isBonded = false
        // Compares addresses after uppercasing both with Locale.ROOT, so letter case in the given
        // address does not matter. Because getBondedDevices is empty when Bluetooth is off, the
        // result is then false.
        getBondedDevices().forEach {
            if (it.device.address.toString().uppercase(Locale.ROOT) == macAddress.uppercase(Locale.ROOT)) {
                isBonded = true
            }
        }
        Logger2.logInfo("BTTool", "设备 $macAddress 是否与手机配对过？$isBonded")
        return isBonded
    }

    /**
     * 检测指定mac地址的蓝牙设备是否处于已连接状态
     */
    fun isDeviceBtConnected(macAddress: String): Boolean {
        // With Bluetooth off, this returns false before any reflection is tried.
        if (!BTClassicUtil.isBluetoothEnabled) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            BleLog.error("k", "disconnectFromDevice error: ${exceptions.name} ${exceptions.message()}")
            return false
        }
        var isConnected = false
        if (BTClassicUtil.bleService.adapter != null) {
            try {
                // The adapter-wide state from the hidden getConnectionState must be
                // STATE_CONNECTED or STATE_CONNECTING, and at least one device must be bonded,
                // before any device is checked. Then each bonded device's hidden isConnected is
                // invoked and its address is compared after uppercasing with the default locale.
                // Every device is visited, even after a match.
                val getConnectionState = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                getConnectionState.isAccessible = true
                val state = getConnectionState.invoke(BTClassicUtil.bleService.adapter) as Int
                if ((state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING)
                    && BTClassicUtil.bleService.adapter.bondedDevices.size > 0) {
                    var found = false
                    BTClassicUtil.bleService.adapter.bondedDevices.forEach { bondedDevice ->
                        val isConnectedM = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                        getConnectionState.isAccessible = true
                        val isConnectedValue = isConnectedM.invoke(bondedDevice) as Boolean
                        if (isConnectedValue && bondedDevice.address.uppercase(Locale.getDefault())
                            == macAddress.uppercase(Locale.getDefault())) {
                            found = true
                        }
                    }
                    isConnected = found
                }
            } catch (e: Exception) {
                // Any reflection or cast failure is swallowed, and the method reports false.
                e.printStackTrace()
            }
        }
        return isConnected
    }

    /**
     * 检测W4蓝牙是否处于已连接状态
     */
    fun isDeviceW4BtConnected(): Boolean {
        if (!BTClassicUtil.isBluetoothEnabled) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            BleLog.error("k", "disconnectFromDevice error: ${exceptions.name} ${exceptions.message()}")
            return false
        }
        var isConnected = false
        if (BTClassicUtil.bleService.adapter != null) {
            try {
                val getConnectionState = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                getConnectionState.isAccessible = true
                val state = getConnectionState.invoke(BTClassicUtil.bleService.adapter) as Int
                // A state other than connected or connecting, an empty bonded set, or any
                // exception all leave the result false, each with its own log line.
                if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING) {
                    if (BTClassicUtil.bleService.adapter.bondedDevices.size > 0) {
                        var found = false
                        BTClassicUtil.bleService.adapter.bondedDevices.forEach { bondedDevice ->
                            val isConnectedM = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                            getConnectionState.isAccessible = true
                            val isConnectedValue = isConnectedM.invoke(bondedDevice) as Boolean
                            if (isConnectedValue) {
                                BleLog.info("BluetoothHelper", "isW4Connected:  device.getName() = ${bondedDevice.name
                                } device.getAddress() = ${bondedDevice.address}")
                                // Matches names containing "w4" but neither "pro" nor "plus",
                                // after lowercasing. "W4" matches; "W4 Pro" and "W4 Plus" do not.
                                // A bonded device with a null name is treated as having an
                                // empty name and does not match.
                                if ((bondedDevice.name ?: "").lowercase(Locale.getDefault()).contains("w4") && !(bondedDevice.name ?: "").lowercase(Locale.getDefault())
                                        .contains("pro") && !(bondedDevice.name ?: "").lowercase(Locale.getDefault()).contains("plus")) {
                                    found = true
                                }
                            }
                        }
                        isConnected = found
                    } else {
                        BleLog.info("BluetoothHelper", "w4 mBluetoothadapter.getBondedDevices().size() = 0")
                    }
                } else {
                    BleLog.info("BluetoothHelper", "w4 状态不是已连接、也不是正在连接")
                }
            } catch (e: Exception) {
                BleLog.info("BluetoothHelper", "检测w4 bt链接发生异常：$e")
                e.printStackTrace()
            }
        }
        return isConnected
    }

    /**
     * 检测W4 pro蓝牙是否处于已连接状态
     */
    fun isDeviceW4ProBtConnected(): Boolean {
        if (!BTClassicUtil.isBluetoothEnabled) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            BleLog.error("k", "disconnectFromDevice error: ${exceptions.name} ${exceptions.message()}")
            return false
        }
        var isConnected = false
        if (BTClassicUtil.bleService.adapter != null) {
            try {
                val getConnectionState = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                getConnectionState.isAccessible = true
                val state = getConnectionState.invoke(BTClassicUtil.bleService.adapter) as Int
                if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING) {
                    if (BTClassicUtil.bleService.adapter.bondedDevices.size > 0) {
                        var found = false
                        BTClassicUtil.bleService.adapter.bondedDevices.forEach { bondedDevice ->
                            val isConnectedM = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                            getConnectionState.isAccessible = true
                            val isConnectedValue = isConnectedM.invoke(bondedDevice) as Boolean
                            if (isConnectedValue) {
                                BleLog.info("BluetoothHelper", "isW4Connected:  device.getName() = ${bondedDevice.name
                                } device.getAddress() = ${bondedDevice.address}")
                                // The lowercased name must contain the phrase w4 pro, space
                                // included. A name like W4 Pro Max matches, while W4Pro written
                                // without the space does not.
                                if ((bondedDevice.name ?: "").lowercase(Locale.getDefault()).contains("w4 pro")) {
                                    found = true
                                }
                            }
                        }
                        isConnected = found
                    } else {
                        BleLog.info("BluetoothHelper", "w4 pro mBluetoothadapter.getBondedDevices().size() = 0")
                    }
                } else {
                    BleLog.info("BluetoothHelper", "w4 pro 状态不是已连接、也不是正在连接")
                }
            } catch (e: Exception) {
                BleLog.info("BluetoothHelper", "检测w4 pro bt链接发生异常：$e")
                e.printStackTrace()
            }
        }
        return isConnected
    }

    /**
     * 检测W4 plus蓝牙是否处于已连接状态
     */
    fun isDeviceW4PlusBtConnected(): Boolean {
        if (!BTClassicUtil.isBluetoothEnabled) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            BleLog.error("k", "disconnectFromDevice error: ${exceptions.name} ${exceptions.message()}")
            return false
        }
        var isConnected = false
        if (BTClassicUtil.bleService.adapter != null) {
            try {
                val getConnectionState = BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                getConnectionState.isAccessible = true
                val state = getConnectionState.invoke(BTClassicUtil.bleService.adapter) as Int
                if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING) {
                    if (BTClassicUtil.bleService.adapter.bondedDevices.size > 0) {
                        var found = false
                        BTClassicUtil.bleService.adapter.bondedDevices.forEach { bondedDevice ->
                            val isConnectedM = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                            getConnectionState.isAccessible = true
                            val isConnectedValue = isConnectedM.invoke(bondedDevice) as Boolean
                            if (isConnectedValue) {
                                BleLog.info("BluetoothHelper", "isW4PlusConnected:  device.getName() = ${bondedDevice.name
                                } device.getAddress() = ${bondedDevice.address}")
                                // Same rule as the W4 Pro check, using the phrase w4 plus. W4 Plus
                                // matches; W4Plus and W4+ do not.
                                if ((bondedDevice.name ?: "").lowercase(Locale.getDefault()).contains("w4 plus")) {
                                    found = true
                                }
                            }
                        }
                        isConnected = found
                    } else {
                        BleLog.info("BluetoothHelper", "w4 plus mBluetoothadapter.getBondedDevices().size() = 0")
                    }
                } else {
                    BleLog.info("BluetoothHelper", "w4 plus 状态不是已连接、也不是正在连接")
                }
            } catch (e: Exception) {
                BleLog.info("BluetoothHelper", "检测w4 plus bt链接发生异常：$e")
                e.printStackTrace()
            }
        }
        return isConnected
    }

    /**
     * 检测liveTalk蓝牙耳机是否处于已连接状态
     */
    fun isDeviceIxleFenBtConnected(): Boolean {
        if (!BTClassicUtil.isBluetoothEnabled) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            BleLog.error("k", "disconnectFromDevice error: ${exceptions.name} ${exceptions.message()}")
            return false
        }
        var isConnected = false
        if (BTClassicUtil.bleService.adapter != null) {
            try {
                val getConnectionState =
                    BluetoothAdapter::class.java.getDeclaredMethod("getConnectionState")
                getConnectionState.isAccessible = true
                val state = getConnectionState.invoke(BTClassicUtil.bleService.adapter) as Int
                // A state other than connected or connecting returns false without a log line,
                // unlike the W4 checks. The name here is lowercased with Locale.ROOT rather than
                // the default locale.
                if (state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_CONNECTING) {
                    if (BTClassicUtil.bleService.adapter.bondedDevices.size > 0) {
                        var found = false
                        for (device in BTClassicUtil.bleService.adapter.bondedDevices) {
                            val isConnect = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                            getConnectionState.isAccessible = true
                            val isOn = isConnect.invoke(device) as Boolean
                            if (isOn) {
                                BleLog.info("BluetoothHelper", "isIxleFenConnected:  device.getName() = ${device.name
                                } device.getAddress() = ${device.address}")
                                // Needs "ixlefen" written as one word; "Live Talk" does not
                                // match.
                                if ((device.name ?: "").lowercase(Locale.ROOT).contains("ixlefen")) {
                                    found = true
                                }
                            }
                        }
                        isConnected = found
                    } else {
                        BleLog.info("BluetoothHelper", "ixleFen mBluetoothadapter.getBondedDevices().size() = 0")
                    }
                }
            } catch (e: Exception) {
                BleLog.info("BluetoothHelper", "检测liveTalk bt链接发生异常：$e")
                e.printStackTrace()
            }
        }
        return isConnected
    }

    /**
     * 移除监听器
     */
    fun removeListener(item: BtSppListener) {
        // Removes only the first equal entry, so a listener added twice stays registered once.
        listeners.remove(item)
    }

    /**
     * 增加监听器
     */
    fun addListener(item: BtSppListener) {
        // There is no duplicate check, so adding the same listener twice makes it be notified
        // twice.
        listeners.add(item)
    }

    /**
     * Plain list with no locking. It must not be changed while disconnectSpp is iterating over it,
     * or the iteration throws ConcurrentModificationException.
     */
    private var listeners: MutableList<BtSppListener> = mutableListOf()

    /**
     * Implemented by code that wants SPP connection events. disconnectSpp calls onSppDisconnect
     * with the address it was given.
     */
    interface BtSppListener {
        /**
         * 每位设备连接成功的时候回调
         */
        fun onSppConnected(device: BtDeviceInfo)

        /**
         * 每位设备断开连接的时候回调
         */
        fun onSppDisconnect(address: String)
    }
}
