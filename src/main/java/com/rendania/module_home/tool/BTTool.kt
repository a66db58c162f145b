/*
 * Wraps the BtClassicUtil singleton with suspend and blocking helpers for classic Bluetooth:
 * pairing, headset and A2DP profile connection, SPP connect and disconnect, and queries over
 * bonded and connected devices. Callback operations become coroutines through a
 * BtClassicUtil.Promise, whose resolve and reject resume the waiting continuation with a result or
 * a failure value (false or null). Shared state lives in BtClassicUtil's connecting and
 * sppConnections maps, keyed by MAC address, and in this object's listener list, which only
 * disconnectSpp notifies. Several queries reach hidden platform methods by reflection and catch
 * every failure, falling back to their default result.
 */
package com.rendania.module_home.tool

import android.annotation.SuppressLint
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.IntentFilter

import co.rendania.btkit.bean.SppEventBean
import co.rendania.btkit.bluetoothlib.bluetooth.Exceptions
import co.rendania.btkit.bluetoothlib.bluetooth.receiver.PairingReceiver

import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showDebugToast

import classic.BtClassicUtil
import classic.PairingCallback
import classic.ProfileCallback
import classic.SppCloser

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.suspendCancellableCoroutine

import spp.SppConnection

import device.BtDeviceInfo

object BTTool {

    const val TAG = "BTTool"

    /**
     * Listeners notified by disconnectSpp. Duplicates are kept and each copy is called, and
     * removeListener drops only the first match.
     */
    private var listeners = mutableListOf<BtSppListener>()

    /**
     * The utility is initialised with the application context the first time BTTool is touched, so
     * every method below works on an initialised instance.
     */
    private val BTClassicUtil: BtClassicUtil = BtClassicUtil.instance.also {
        it.init(BaseApp.context())
    }


    /**
     * Suspends until ProfileCallback reports on the headset and A2DP connection, resuming true on
     * resolve and false on either reject. Checks run in order: adapter off, a connection already
     * in progress for this MAC, then an existing SPP connection, which resolves at once without
     * touching the profiles.
     */
    suspend fun connectBtByMac(mac: String): Boolean = suspendCancellableCoroutine { cont ->
        //不需要再配对，直接连接
        val p = object : BtClassicUtil.Promise {
            override fun resolve(value: Any?) {
                value as HashMap<*, *>
                // The isActive guard stops a callback that arrives after cancellation, or after an
                // earlier resume, from resuming a second time.
                if (cont.isActive) {
                    cont.resume(true)
                }
            }

            override fun reject(code: String?, message: String?) {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }

            override fun reject(reason: Throwable?) {
                if (cont.isActive) {
                    cont.resume(false)
                }
            }
        }
        if (!BTClassicUtil.isEnabled()) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            p.reject(exceptions.name, exceptions.message())
            return@suspendCancellableCoroutine
        }
        if (BTClassicUtil.connecting.containsKey(mac)) {
            val exceptions = Exceptions.ALREADY_CONNECTING
            p.reject(exceptions.name, exceptions.message(mac))
            return@suspendCancellableCoroutine
        }
        if (BTClassicUtil.sppConnections.containsKey(mac)) {
            val connection = BTClassicUtil.sppConnections[mac] as SppConnection
            p.resolve(BtDeviceInfo(connection.device()).toMap())
            return@suspendCancellableCoroutine
        }
        val device = BTClassicUtil.adapter.getRemoteDevice(mac)

        val cb = ProfileCallback(p)
        val profiles = BTClassicUtil.profiles
        // The listener is stored on the shared profiles object, so a later call replaces the
        // callback of an earlier call that is still waiting.
        profiles.listener = cb

        device.bluetoothClass.majorDeviceClass
        // Both profile requests report through the same callback set just above.
        profiles.connectProfile(BluetoothHeadset::class.java, profiles.headsetProfile, device)
        profiles.connectProfile(BluetoothA2dp::class.java, profiles.a2dpProfile, device)
    }


    /**
     * Removes and closes the SPP connection for the address. The SppDisconnect event is posted
     * only when Bluetooth is on and a connection existed. Local listeners are called in every
     * case, so an unknown MAC still reaches onSppDisconnect while the method returns false.
     */
    fun disconnectSpp(macAddress: String): Boolean {
        var success = true
        if (!BTClassicUtil.isEnabled()) {
            success = false
        } else {
            if (BTClassicUtil.sppConnections.containsKey(macAddress)) {
                val connection = BTClassicUtil.sppConnections.remove(macAddress) as SppConnection
                connection.disconnect()
            } else {
                success = false
            }
        }
        if (success) {
            EventBusUtils.postEvent(SppEventBean(SppEventBean.SppEventName.SppDisconnect, macAddress))
        }
        for (listener in listeners) {
            listener.onSppDisconnect(macAddress)
        }
        return success
    }

    // 获取所有经典蓝牙的配对的设备，可能蓝牙耳机 手机 平板 电脑
    val bondedDevices: List<BtDeviceInfo>
        get() {
            // This is null when Bluetooth is off. The null-or-empty check below then maps both
            // that case and an empty bond set to emptyList.
            val deviceList: ArrayList<BtDeviceInfo>? = if (!BTClassicUtil.isEnabled()) {
                null
            } else {
                val list = ArrayList<BtDeviceInfo>()
                for (device in BTClassicUtil.adapter.bondedDevices) {
                    list.add(BtDeviceInfo(device))
                }
                list
            }
            if (deviceList.isNullOrEmpty()) return emptyList()
            return deviceList
        }

    /**
     * Uses reflection to call BluetoothAdapter.getConnectionState and BluetoothDevice.isConnected.
     * The bonded devices are scanned only when the adapter state is 1 or 2 and at least one bond
     * exists, and addresses are compared case-insensitively. Any reflection or cast failure is
     * printed and the result stays false.
     */
    fun isDeviceBtConnected(macAddress: String): Boolean {
        var isConnected = false
        if (BTClassicUtil.isEnabled()) {
            val profiles = BTClassicUtil.profiles
            if (profiles.adapter != null) {
                try {
                    val bluetoothAdapter = BluetoothAdapter::class.java
                    val getConnectionState = bluetoothAdapter.getDeclaredMethod("getConnectionState")
                    getConnectionState.isAccessible = true
                    val state = getConnectionState.invoke(profiles.adapter) as Int
                    if ((state == 2 || state == 1) && profiles.adapter.bondedDevices.size > 0) {
                        // The loop keeps running after a match, and found can only change to true.
                        var found = false
                        for (device in profiles.adapter.bondedDevices) {
                            val bluetoothDevice = BluetoothDevice::class.java
                            val isConnectedMethod: Method = bluetoothDevice.getDeclaredMethod("isConnected")
                            getConnectionState.isAccessible = true
                            if (isConnectedMethod.invoke(device) as Boolean &&
                                device.address.uppercase() == macAddress.uppercase()
                            ) {
                                found = true
                            }
                        }
                        isConnected = found
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return isConnected
    }


    // 配对设备
    suspend fun pairDeviceBt(mac: String): HashMap<String, Any?>? = suspendCoroutine { cont ->
        val p = object : BtClassicUtil.Promise {
            override fun resolve(value: Any?) {
                val map = value as HashMap<String, Any?>
                // getValue throws if the map has no bonded key, so the map must carry one.
                if (map.getValue("bonded") == true) {
                    cont.resume(map)
                } else {
                    showDebugToast("配对失败！")
                    cont.resume(null)
                }
            }

            override fun reject(code: String?, message: String?) {
                showDebugToast("配对失败1！name:$code message:$message")
                cont.resume(null)
            }

            override fun reject(reason: Throwable?) {
                showDebugToast("配对失败2！${reason?.message}")
                cont.resume(null)
            }
        }
        if (!BTClassicUtil.isEnabled()) {
            val exceptions = Exceptions.BLUETOOTH_NOT_ENABLED
            p.reject(exceptions.name, exceptions.message())
            return@suspendCoroutine
        }

        val cb = PairingCallback(p)
        val context = BTClassicUtil.context
        val receiver = PairingReceiver(context, cb)
        // The receiver is registered before createBond runs, so it is already listening when the
        // bond change is broadcast.
        context.registerReceiver(
            receiver,
            IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        )
        try {
            val device = BTClassicUtil.adapter.getRemoteDevice(mac)
            val method = device.javaClass.getMethod("createBond")
            if (method.invoke(device) == false) {
                context.unregisterReceiver(receiver)
                p.reject("createBond", "createBond returned false")
            }
        } catch (e: SecurityException) {
            context.unregisterReceiver(receiver)
            p.reject(e)
        } catch (e: IllegalArgumentException) {
            context.unregisterReceiver(receiver)
            p.reject(e)
        } catch (e: IllegalAccessException) {
            // Access and invocation failures and a missing createBond method all map to
            // BONDING_UNAVAILABLE_API. SecurityException and IllegalArgumentException are passed
            // on unchanged.
            context.unregisterReceiver(receiver)
            val exceptions = Exceptions.BONDING_UNAVAILABLE_API
            p.reject(exceptions.name, exceptions.message())
        } catch (e: InvocationTargetException) {
            context.unregisterReceiver(receiver)
            val exceptions = Exceptions.BONDING_UNAVAILABLE_API
            p.reject(exceptions.name, exceptions.message())
        } catch (e: NoSuchMethodException) {
            context.unregisterReceiver(receiver)
            val exceptions = Exceptions.BONDING_UNAVAILABLE_API
            p.reject(exceptions.name, exceptions.message())
        }
    }


    /**
     * Attaches BTClassicUtil's shared sppListener to the SPP connection of the first connected
     * device only, so any other connected devices keep the listener they already had. With no
     * connected device it returns early, and the first check also logs.
     */
    fun registerSppListener() {
        if (getConnectedDevices().isEmpty()) {
            "未连接spp设备，无法注册".logE()
            return
        }
        if (BTClassicUtil.connectedDevices().isEmpty()) {
            return
        }
        val mac = BTClassicUtil.connectedDevices()[0].address()
        if (BTClassicUtil.sppConnections.containsKey(mac)) {
            val sppConnection = BTClassicUtil.sppConnections[mac] as SppConnection
            sppConnection.setListener(BTClassicUtil.sppListener)
        }
    }

    fun addListener(item: BtSppListener) {
        listeners.add(item)
    }

    fun removeListener(item: BtSppListener) {
        listeners.remove(item)
    }

    /**
     * Opens an SPP link in binary mode through BTClassicUtil.connectSpp. It resumes with the
     * device map on resolve and with null on either reject. Unlike connectBtByMac, it makes no
     * enable or duplicate checks of its own.
     */
    suspend fun connectSppByMac(mac: String): HashMap<String, Any?>? = suspendCoroutine { cont ->
        "准备连接设备 $mac 的SPP".logD(TAG)
        val p = object : BtClassicUtil.Promise {
            override fun resolve(value: Any?) {
                val map = value as HashMap<String, Any?>
                "SPP连接结果，设备信息：$map".logD(TAG)
                cont.resume(map)
            }

            override fun reject(code: String?, message: String?) {
                "SPP连接结果，reject $code $message".logE(TAG)
                cont.resume(null)
            }

            override fun reject(reason: Throwable?) {
                "SPP连接结果，reject throwable $reason".logE(TAG)
                cont.resume(null)
            }
        }
        val options = hashMapOf<String, Any>("CONNECTION_TYPE" to "binary")
        BTClassicUtil.connectSpp(mac, options, p)
    }

    /**
     * First runs disconnectSpp for each connected device, which also notifies the listeners. Then,
     * if Bluetooth is on, it closes and clears whatever is still in sppConnections.
     */
    fun disconnectAllSppDevices() {
        val list = BTClassicUtil.connectedDevices()
        for (device in list) {
            disconnectSpp(device.address())
        }

        if (BTClassicUtil.isEnabled()) {
            BTClassicUtil.sppConnections.forEach(SppCloser.CLOSE)
            BTClassicUtil.sppConnections.clear()
        }
    }

    @SuppressLint("MissingPermission")
    fun getConnBtDevices(): MutableList<BluetoothDevice> {
        val list = mutableListOf<BluetoothDevice>()
        val bluetoothManager =
            BaseApp.context().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = bluetoothManager.adapter
        try {
            val bluetoothAdapter = BluetoothAdapter::class.java
            val getConnectionState: Method = bluetoothAdapter.getDeclaredMethod("getConnectionState")
            getConnectionState.isAccessible = true
            val devices: Set<BluetoothDevice> = adapter.bondedDevices
            devices.forEach {
                val bluetoothDevice = BluetoothDevice::class.java
                val isConnectedMethod: Method = bluetoothDevice.getDeclaredMethod("isConnected")
                getConnectionState.isAccessible = true
                val isConnected = isConnectedMethod.invoke(it) as Boolean

                val bondState: List<Int> = listOf(
                    BluetoothClass.Device.Major.MISC,
                    BluetoothClass.Device.Major.AUDIO_VIDEO
                )
                val isWantedClass = bondState.contains(it.bluetoothClass.majorDeviceClass)
                if (isConnected && isWantedClass) {
                    list.add(it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns info only when sppConnections has an entry for the address, and null when Bluetooth
     * is off or the key is absent. The map lookup is exact, so the case must match the stored key.
     */
    fun getConnectedDevice(macAddress: String): BtDeviceInfo? {
        var device: BtDeviceInfo? = null
        if (BTClassicUtil.isEnabled()) {
            if (BTClassicUtil.sppConnections.containsKey(macAddress)) {
                val connection = BTClassicUtil.sppConnections[macAddress] as SppConnection
                device = BtDeviceInfo(connection.device())
            }
        }
        return device
    }

    // 获取当前正在连接的spp 设备
    fun getConnectedDevices(): List<BtDeviceInfo> {
        val list: List<BtDeviceInfo> = BTClassicUtil.connectedDevices()
        return list
    }

    /**
     * Uppercases both sides with Locale.ROOT, so "aa:0b" matches "AA:0B". When Bluetooth is off,
     * bondedDevices is empty and the result is false.
     */
    fun isDeviceBonded(macAddress: String): Boolean {
        var isBond = false
        for (item in bondedDevices) {
            if (item.address().toString().uppercase(Locale.ROOT) == macAddress.uppercase(Locale.ROOT)) {
                isBond = true
            }
        }
        return isBond
    }

    /**
     * Unlike isDeviceBonded, this compares addresses exactly, so a MAC given in a different case
     * is not found.
     */
    fun isSppConnected(mac: String): Boolean {
        return BTTool.getConnectedDevices().any { it.address() == mac }
    }

    /**
     * Callbacks for SPP state. Within this object only onSppDisconnect is invoked, and only from
     * disconnectSpp.
     */
    interface BtSppListener {
        fun onSppConnected(device: BtDeviceInfo)
        fun onSppDisconnect(mac: String)
    }
}
