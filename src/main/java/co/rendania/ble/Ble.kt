package co.rendania.ble

import I1.m_2
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Message
import android.os.ParcelUuid
import androidx.core.content.ContextCompat
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EasyBLEException
import cn.wandersnail.ble.RequestType
import cn.wandersnail.ble.d
import cn.wandersnail.ble.e_2
import cn.wandersnail.ble.i_2
import cn.wandersnail.ble.j_2
import cn.wandersnail.ble.k_2
import cn.wandersnail.ble.l_2
import cn.wandersnail.ble.p
import cn.wandersnail.ble.q
import cn.wandersnail.ble.r_2
import cn.wandersnail.ble.s_2
import cn.wandersnail.ble.t_2
import co.rendania.ble.bean.BleDevice
import co.rendania.ble.bean.ConnectParams
import co.rendania.ble.bean.DeviceCharacteristicInfo
import co.rendania.ble.bean.NotificationOptions
import co.rendania.ble.bean.RequestOptions
import co.rendania.ble.bean.ScanParams
import co.rendania.ble.bean.WriteOptions
import co.rendania.ble.error.BleUtilError
import co.rendania.ble.listener.BleEventListener
import co.rendania.ble.listener.ScanListener
import co.rendania.ble.util.LogUtil
import co.rendania.ble.util.ofBleDevice
import com.tencent.bugly.proguard.B_2
import e.b_2
import e.c
import app.ble2.a_2
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * 蓝牙库
 *
 * 基于 EasyBLE 库二次封装
 *
 * 不诱导开启位置信息权限，如开发者需要，可自行调用
 */
public object Ble {

    val TAG: String = Ble::class.java.simpleName

    // 是否已经初始化
    private var isBleInit = false

    // 记录每一个设备使用 changeMTU 方法协商的值，在 co.rendania.ble.Ble.coreObserver.onConnectionStateChanged 回调之后会进行协商
    private val mtuMap = mutableMapOf<String, Int>()

    // 经过扫描解析后的设备集合，用于连接时使用，此处使用 Map 的原因是防止设备重复
    private val coreDeviceMap = mutableMapOf<String, cn.wandersnail.ble.Device>()

    // 库对外的连接事件监听器，其它任何地方不应直接使用 EasyBLE 库的监听器，统一使用此监听器
    private val bleEventListeners = mutableListOf<BleEventListener>()

    // 库对外的扫描事件监听器，其它任何地方不应直接使用 EasyBLE 库的监听器，统一使用此监听器
    private val scanListeners = mutableListOf<ScanListener>()

    // 扫描设备的默认参数
    private val mDefaultScanParams = ScanParams()

    // 连接设备的默认参数
    private val mDefaultConnectParams = ConnectParams()

    /**
     * 添加扫描事件的监听器
     *
     * @param listener
     */
    public fun addScanListener(listener: ScanListener) {
        scanListeners.add(listener)
    }

    /**
     * 移除指定的扫描事件的监听器
     *
     * @param listener
     */
    public fun removeScanListener(listener: ScanListener) {
        scanListeners.remove(listener)
    }

    /**
     * 移除全部的扫描事件监听器
     *
     */
    public fun removeAllScanListener() {
        scanListeners.clear()
    }

    /**
     * 添加连接事件的监听器
     *
     * @param listener
     */
    public fun addEventListener(listener: BleEventListener) {
        bleEventListeners.add(listener)
    }

    /**
     * 移除指定的连接事件的监听器
     *
     * @param listener
     */
    public fun removeEventListener(listener: BleEventListener) {
        bleEventListeners.remove(listener)
    }

    /**
     * 移除全部的连接事件的监听器
     *
     */
    public fun removeAllEventListener() {
        bleEventListeners.clear()
    }

    /**
     * 核心扫描结果监听器
     */
    @SuppressLint("MissingPermission")
    private val coreScanListener = object : c {
        @Deprecated("Deprecated in Java")
        override fun onScanResult(device: cn.wandersnail.ble.Device?) {
        }

        // Only this overload forwards results. The deprecated one-argument overload above ignores
        // them.
        override fun onScanResult(device: cn.wandersnail.ble.Device, isConnectedBySys: Boolean) {
            // A later result with the same device.f replaces the earlier entry, so connect() uses
            // the most recent scan result for that key.
            coreDeviceMap[device.f] = device
            val bleDevice = device.ofBleDevice()
            scanListeners.forEach { listener ->
                listener.onScanResult(bleDevice)
            }
        }

        override fun onScanError(errorCode: Int, errorMsg: String) {
            scanListeners.forEach { listener ->
                listener.onScanError(BleUtilError.ofScanError(errorCode))
            }
        }

        override fun onScanStart() {
            scanListeners.forEach { listener ->
                listener.onScanStart()
            }
        }

        override fun onScanStop() {
            // Once this is cleared, connect() no longer finds scanned devices and takes the
            // getRemoteDevice path.
            coreDeviceMap.clear()
            // Clearing mtuMap here means a connection whose services are discovered after the scan
            // stops asks for 185 instead of the size given to connect(), unless connect() ran
            // after this stop.
            mtuMap.clear()
            scanListeners.forEach { listener ->
                listener.onScanStop()
            }
        }
    }

    /**
     * 核心观察者返回的消息
     */
    private val coreObserver = object : l_2 {
        @Deprecated("Deprecated in Java")
        override fun onConnectionError(errorCode: Int) {
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestFailed(
            request: p?,
            failType: Int,
            value: Any?
        ) {
        }

        @a_2
        override fun onChanged(data: Any?) {
        }

        override fun onCharacteristicRead(request: p?, value: ByteArray?) {
        }

        override fun onCharacteristicWrite(request: p?, value: ByteArray?) {
        }

        override fun onDescriptorRead(request: p?, value: ByteArray?) {
        }

        override fun onIndicationChanged(request: p?, enabled: Boolean) {
        }

        override fun onMtuChanged(request: p?, mtu: Int) {
        }

        override fun onNotificationChanged(request: p?, enabled: Boolean) {
        }

        override fun onPhyChange(request: p?, txPhy: Int, rxPhy: Int) {
        }

        override fun onRssiRead(request: p?, rssi: Int) {
        }

        override fun onRequestFailed(
            request: p?,
            failType: Int,
            gattStatus: Int,
            value: Any?
        ) {
        }

        @a_2
        override fun onConnectionError(device: cn.wandersnail.ble.Device, status: Int) {
            // Connection errors (code 5 plus the status), connect failures and service discovery
            // failures (code 4) all reach listeners through onConnectFailed.
            val bleDevice = device.ofBleDevice()
            bleEventListeners.forEach { listener ->
                listener.onConnectFailed(
                    bleDevice, BleUtilError.ofConnectError(
                        5, status
                    )
                )
            }
        }

        @a_2
        override fun onConnectFailed(device: cn.wandersnail.ble.Device, errCode: Int) {
            val bleDevice = device.ofBleDevice()
            bleEventListeners.forEach { listener ->
                listener.onConnectFailed(
                    bleDevice, BleUtilError.ofConnectError(errCode)
                )
            }
        }

        override fun onConnectTimeout(device: cn.wandersnail.ble.Device?, timeoutMillis: Int) {
        }

        @a_2
        override fun onConnectionStateChanged(device: cn.wandersnail.ble.Device) {
            val address = device.f
            val bleDevice = device.ofBleDevice()
            // When an entry keyed by device.f exists, its state takes precedence over device.b.
            // device.b is used only when no entry is found.
            val requestController = j_2.f().l[device.f] as d?
            val state = if (requestController == null) device.b else (requestController as i_2).c.b
            bleDevice.connectionState = when (state) {
                ConnectionState.SCANNING_FOR_RECONNECTION -> co.rendania.ble.bean.ConnectionState.SCANNING_FOR_RECONNECTION
                ConnectionState.CONNECTED -> co.rendania.ble.bean.ConnectionState.CONNECTED
                ConnectionState.CONNECTING -> co.rendania.ble.bean.ConnectionState.CONNECTING
                ConnectionState.DISCONNECTED -> co.rendania.ble.bean.ConnectionState.DISCONNECTED
                ConnectionState.SERVICE_DISCOVERING -> co.rendania.ble.bean.ConnectionState.SERVICE_DISCOVERING
                ConnectionState.SERVICE_DISCOVERED -> {
                    //协商 MTU
                    changeMTU(address, mtuMap[address] ?: 185)
                    co.rendania.ble.bean.ConnectionState.SERVICE_DISCOVERED
                }
                ConnectionState.RELEASED -> co.rendania.ble.bean.ConnectionState.RELEASED
            }
            //通知库用户连接状态发生了变更
            bleEventListeners.forEach { listener ->
                listener.onConnectionStateChanged(bleDevice)
            }

            // The state is read again only after every listener has run, so the release below
            // follows whatever state the listeners' own calls leave, not the value mapped above.
            val requestController1 = j_2.f().l[device.f] as d?
            val state1 = if (requestController1 == null) device.b else (requestController1 as i_2).c.b

            //连接已断开，将会进行核心库的释放动作
            if (state1 == ConnectionState.DISCONNECTED) {
                // Release runs only on DISCONNECTED. Every other state, RELEASED included, leaves
                // the entry in place.
                j_2.f().j(device)
            }
        }

        @a_2
        override fun onBluetoothAdapterStateChanged(state: Int) {
            bleEventListeners.forEach { listener ->
                listener.onBluetoothAdapterStateChanged(state)
            }
        }

        @a_2
        @SuppressLint("MissingPermission")
        override fun onCharacteristicChanged(
            device: cn.wandersnail.ble.Device,
            service: UUID,
            characteristic: UUID,
            value: ByteArray
        ) {
            val bleDevice = device.ofBleDevice()
            bleEventListeners.forEach { listener ->
                listener.onCharacteristicChanged(
                    bleDevice,
                    service.toString(),
                    characteristic.toString(),
                    value
                )
            }
        }

        @a_2
        override fun onServiceDiscoverFailed(device: cn.wandersnail.ble.Device) {
            val bleDevice = device.ofBleDevice()
            bleEventListeners.forEach { listener ->
                listener.onConnectFailed(
                    bleDevice, BleUtilError.ofConnectError(4)
                )
            }
        }

    }

    /**
     * 修改 MTU
     *
     * @param address 设备地址
     * @param mtuSize 目标 MTU 大小，会被限制在 23 到 517 之间，具体协商的结果，以结果回调为准
     */
    private fun changeMTU(address: String, mtuSize: Int) {
        // For example, 10 becomes 23, 600 becomes 517 and 185 is kept. The size actually granted
        // only reaches the log calls below, and callers are not told.
        val realMTU = if (mtuSize < 23) 23 else if (mtuSize > 517) 517 else mtuSize
        @SuppressLint("MissingPermission")
        val minorRequest = q(RequestType.CHANGE_MTU)
        minorRequest.d = realMTU
        minorRequest.f = object : b_2 {
            @Deprecated("Deprecated in Java")
            override fun onRequestFailed(
                request: p?,
                failType: Int,
                value: Any?
            ) {
            }

            override fun onRequestFailed(
                request: p,
                failType: Int,
                gattStatus: Int,
                value: Any?
            ) {
                LogUtil.e(TAG, "changeMTU failed: $failType")
            }

            override fun onMtuChanged(request: p, mtu: Int) {
                LogUtil.d(TAG, "changeMTU success: $mtu")
            }
        }
        minorRequest.a().execute(j_2.f().e(address))
    }

    /**
     * 初始化蓝牙，请仅调用一次蓝牙初始化，重复调用会抛出 EasyBLEException
     *
     * @param context
     */
    public fun init(context: Context) {

        // The flag is set before the instance check, so a second init() that throws still leaves
        // it true.
        isBleInit = true

        // 初始化扫描配置
        val scanConfig = D1.d(2)
        val scanPeriodMillis = mDefaultScanParams.scanPeriodMillis
        // Periods under 1000 ms are ignored and the config keeps its own value. For example, 500
        // leaves it unchanged and 3000 sets it.
        if (scanPeriodMillis >= 1000) {
            scanConfig.a = scanPeriodMillis
        }
        scanConfig.b = mDefaultScanParams.scanSettings
        val builder = k_2()
        builder.c = scanConfig
        // Creation is guarded by the class lock. A second init() with no destroy() in between
        // throws here, after the scan settings above were built.
        val instance = synchronized(j_2::class.java) {
            if (j_2.o != null) {
                throw EasyBLEException("EasyBLE instance already exists. It can only be instantiated once.")
            }
            j_2.o = j_2(builder)
            j_2.o
        }
        instance.h(context.applicationContext as Application)

        // 注册核心观察者，已注册时只打印日志
        val bleCore = j_2.f()
        val observer: l_2 = coreObserver
        // The observer is added only when bleCore.b() is true. Otherwise coreObserver is not
        // registered by this call.
        if (bleCore.b()) {
            val observable = bleCore.d_2
            Objects.requireNonNull(observer, "observer can't be null")
            val observers = observable.b as ArrayList<Any?>
            synchronized(observers) {
                val iterator = observers.iterator()
                var registered = false
                while (iterator.hasNext()) {
                    val registeredObserver = (iterator.next() as i.b_2).a.get() as l_2?
                    if (registeredObserver == null) {
                        // 已被回收的观察者直接移除
                        iterator.remove()
                    } else if (registeredObserver === observer) {
                        registered = true
                    }
                }
                if (registered) {
                    // Registering the same observer twice only logs an error, and the list keeps a
                    // single entry.
                    m_2.d("Observable", "", Error("Observer $observer is already registered."))
                } else {
                    val methods = (observable.d as i.c).a(observer)
                    observers.add(i.b_2(observer, methods))
                }
            }
        }

        // 注册核心扫描监听器
        val scanCore = j_2.f()
        val scanListener: c = coreScanListener
        scanCore.a()
        if (scanCore.b()) {
            val scanner = scanCore.g
            if (scanner != null) {
                val listeners = scanner.e
                // This check stops a repeated registration from delivering each scan callback
                // twice.
                if (!listeners.contains(scanListener)) {
                    listeners.add(scanListener)
                }
            }
        }
    }

    /**
     * 释放蓝牙相关资源，必须手动在合适的时机调用，用于防止内存泄漏
     *
     */
    public fun destroy() {
        isBleInit = false
        mtuMap.clear()
        coreDeviceMap.clear()
        val bleCore = j_2.f()
        synchronized(bleCore) {
            val receiver = bleCore.k
            // The receiver is unregistered and nulled once, so a second destroy() skips it.
            // Unregistering a receiver that is no longer registered throws
            // IllegalArgumentException.
            if (receiver != null) {
                bleCore.h.unregisterReceiver(receiver)
                bleCore.k = null
            }
            bleCore.i = false
            val scanner = bleCore.g
            if (scanner != null) {
                scanner.i(false)
                scanner.e.clear()
            }
            if (bleCore.b()) {
                val connections = bleCore.l
                // Every connection gets x(false) before the map is cleared, so no entry is dropped
                // without that call.
                for (connection in connections.values) {
                    (connection as i_2).x(false)
                }
                connections.clear()
                bleCore.m.clear()
            }
            if (bleCore.n) {
                val observable = bleCore.d_2
                val observers = observable.b as ArrayList<*>
                synchronized(observers) {
                    observers.clear()
                }
                i.c.a.clear()
                val eventPoster = bleCore.b
                val queueHolder = eventPoster.b as W5.a_2
                synchronized(queueHolder) {
                    (queueHolder.d as ConcurrentLinkedQueue<*>).clear()
                }
                (eventPoster.c as j.a_2).a()
                (eventPoster.e as B_2).a()
            }
        }
        // The instance is cleared last, so init() can run again after destroy() without throwing.
        synchronized(j_2::class.java) {
            j_2.o = null
        }
    }

    /**
     * 检测蓝牙开关状态
     *
     * @param context
     * @return 侦测结果 true = 已开启蓝牙 false = 蓝牙开关未开启
     */
    public fun checkBtSwitch(context: Context): Boolean {
        return (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.isEnabled
    }

    /**
     * 检测蓝牙功能所需权限
     * Android 12 以下检查定位权限，Android 12 及以上检查附近设备权限，侦测结果以返回值输出
     *
     * @param context
     * @return 未授予的权限集合，为空则代表所需权限全部允许，否则，需要申请权限
     */
    public fun checkPermission(context: Context): MutableList<String> {
        // 所需权限集合
        val neededPermissions = ArrayList<String>()
        val androidVersion = Build.VERSION.SDK_INT
        // API 31 and above need the scan and connect permissions. API 29 and 30 need fine location
        // only, and below 29 both fine and coarse location are needed.
        if (androidVersion >= Build.VERSION_CODES.S) {
            neededPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
            neededPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else if (androidVersion >= Build.VERSION_CODES.Q) {
            neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            neededPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        val deniedPermissions = ArrayList<String>()
        for (permission in neededPermissions) {
            if (ContextCompat.checkSelfPermission(
                    context, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissions.add(permission)
            }
        }
        // Only permissions not yet granted are returned, so an empty list means all are granted.
        return deniedPermissions
    }

    /**
     * 开始扫描蓝牙
     *
     * @param uuidList 过滤的服务 UUID 集合，可以只传一个，也可以传多个
     * @param scanParams 扫描的参数
     *
     */
    public fun startScan(
        uuidList: List<String>,
        scanParams: ScanParams = mDefaultScanParams,
    ) {

        // 如果蓝牙功能尚未初始化或正在扫描
        if (!isBleInit || isScanning()) {
            // The same error code 7 is reported whether init() has not run or a scan is already
            // active.
            scanListeners.forEach { listener ->
                listener.onScanError(BleUtilError.ofScanError(7))
            }

            return
        }

        val scanFilterList = ArrayList<ScanFilter>(uuidList.size)
        for (uuid in uuidList) {
            scanFilterList.add(
                ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuid)).build()
            )
        }
        // The filters and period are written into a config that outlives this call. A period under
        // 1000 ms keeps whatever an earlier scan set: for example, 5000 from a previous call stays
        // when 500 is passed.
        val scanConfig = j_2.f().f
        scanConfig.c = scanFilterList
        val scanPeriodMillis = scanParams.scanPeriodMillis
        if (scanPeriodMillis >= 1000) {
            scanConfig.a = scanPeriodMillis
        }
        scanConfig.b = scanParams.scanSettings
        j_2.f().k()
    }

    /**
     * 停止扫描蓝牙
     *
     */
    public fun stopScan() {
        // 如果蓝牙功能尚未初始化或未在扫描
        if (!isBleInit || !isScanning()) return
        val bleCore = j_2.f()
        if (bleCore.b()) {
            val scanner = bleCore.g
            scanner?.i(false)
        }
    }

    /**
     * 检测当前是否正在扫描设备
     *
     * @return 侦测结果 true = 正在扫描 false = 目前不在扫描
     */
    public fun isScanning(): Boolean {
        val scanner = j_2.f().g
        // With no scanner object this returns false.
        return scanner != null && scanner.d_2
    }

    /**
     * 连接设备
     *
     * @param device 待连接设备的基本信息，详情可以查阅 BleDevice
     * @param params 连接参数
     */
    public fun connect(
        device: BleDevice,
        params: ConnectParams = mDefaultConnectParams
    ) {
        // 如果蓝牙功能尚未初始化
        if (!isBleInit) return

        val options = e_2()
        // Retry and cache refresh are always off for connections made here, whatever params holds.
        val retry = false
        options.c = retry
        val connectTimeout = params.requestTimeoutMillis
        // Timeouts under 1000 ms are ignored, and options.a keeps its own value.
        if (connectTimeout >= 1000) {
            options.a = connectTimeout
        }
        val refreshCache = false
        options.b = refreshCache
        val mtu = params.mtuSize
        // This is stored before connecting so the MTU lookup on SERVICE_DISCOVERED finds this
        // device's size. A later connect() for the same address overwrites it.
        mtuMap[device.address] = mtu
        val coreDevice = coreDeviceMap[device.address]
        if (coreDevice != null) {
            j_2.f().c(coreDevice, options)
        } else {
            // 未经扫描的设备，直接通过地址获取远程设备进行连接
            val bleCore = j_2.f()
            val address = device.address
            if (bleCore.b()) {
                // getRemoteDevice throws IllegalArgumentException for a string that is not a valid
                // Bluetooth address. When bleCore.b() is false, nothing is attempted and no
                // listener is called.
                val remoteDevice = bleCore.j.getRemoteDevice(address)
                if (remoteDevice != null) {
                    bleCore.c(Device(remoteDevice), options)
                }
            }
        }
    }

    /**
     * 断开设备的蓝牙连接
     *
     * @param device 待断开设备的基本信息，详情可以查阅 BleDevice
     */
    public fun disconnect(
        device: BleDevice
    ) {
        // 如果蓝牙功能尚未初始化
        if (!isBleInit) return

        val bleCore = j_2.f()
        val address = device.address
        // For an address with no entry, this does nothing and calls no listener.
        if (bleCore.b() && address != null) {
            val connection = bleCore.l[address] as d?
            if (connection != null) {
                val connectionImpl = connection as i_2
                // Nothing is posted while connectionImpl.h is set. Otherwise p is set before the
                // message with what 2 is sent.
                if (!connectionImpl.h) {
                    connectionImpl.p = true
                    Message.obtain(connectionImpl.i, 2, 0, 0).sendToTarget()
                }
            }
        }
    }

    /**
     * 取消待连接设备的所有任务
     *
     * @param device 待取消任务的特定设备
     * @param needNotify 是否通知被清除的请求
     */
    public fun clearAllRequest(
        device: BleDevice,
        needNotify: Boolean = false,
    ) {
        val requestController = j_2.f().e(device.address)
        if (requestController != null) {
            // needNotify chooses g() over e(). Only the choice of method depends on it.
            if (needNotify) (requestController as i_2).g()
            else (requestController as i_2).e()
        }
    }

    /**
     * 设置日志对外回调
     *
     * @param callback 日志回调，其中：
     * - 第一个参数为日志等级
     * - 第二个参数为日志 tag
     * - 第三个参数为日志 message
     * - 第四个参数为日志 tr 错误
     */
    public fun setLogCallback(callback: ((Int, String, String?, Throwable?) -> Unit)?) {
        LogUtil.logCallback = callback
    }

    /**
     * 设置日志等级，请参考 BleLogLevel
     *
     * @param level [Int]
     */
    public fun setLogLevel(level: Int) {
        LogUtil.logLevel = level
    }

    /**
     * 引导用户开启蓝牙设备。
     * 仅在蓝牙未开启时生效，activity 为空时只打印日志
     *
     * @param activity 当前页面的 Activity
     */
    @SuppressLint("MissingPermission")
    public fun enableBluetooth(activity: Activity?) {
        val component = j_2.f()
        val adapter = component.j
        if (adapter != null && !adapter.isEnabled) {
            // This uses startActivity, so the user's choice is not returned to the caller. Nothing
            // happens when the adapter is null or already on.
            activity?.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)) ?: run {
                LogUtil.e(TAG, "enableBluetooth: Current activity not available")
            }
        }
    }

    /**
     * 判断是否已打开位置服务
     *
     * @param context 上下文
     * @return
     */
    public fun isLocationServiceEnable(context: Context): Boolean {
        val locationManager = context
            .getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Either provider being on counts as enabled.
        return gps || network
    }

    /**
     * 队列写入操作
     *
     * @param info 特征信息，包装了一次请求所需的信息，device 与 specificAddress 必须且只能设置一个
     * @param options 发送信息到蓝牙设备的选项设置
     * @param onSuccess 写入成功回调
     * @param onFailure 写入失败回调
     */
    public fun enqueueWriteRequest(
        info: DeviceCharacteristicInfo,
        options: WriteOptions,
        onSuccess: (value: ByteArray) -> Unit = {},
        onFailure: (error: BleUtilError) -> Unit = {},
    ) {
        // Exactly one of device and specificAddress must be set. Otherwise onFailure gets code 11
        // synchronously on the calling thread and nothing is queued.
        if (info.device == null && info.specificAddress == null || info.device != null && info.specificAddress != null) {
            onFailure(BleUtilError.ofRequestError(11))
            return
        }

        // 同步构造 options
        val opt = s_2().apply {
            f = options.enableFailedRetry
            g = options.retryCount
            options.writeType.also {
                // Any other write type is ignored, and d keeps the value s_2 gives it.
                if (it == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT || it == BluetoothGattCharacteristic.WRITE_TYPE_SIGNED || it == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) {
                    d = it
                }
            }
            c = options.waitWriteResult
            // packageSize 为 -1 时自动分包
            if (options.packageSize != -1) {
                if (options.packageSize > 0) {
                    b = options.packageSize
                }
                a = options.packageDelayMillis
            } else {
                e = true
            }
        }

        @SuppressLint("MissingPermission")
        val minorRequest = r_2(RequestType.WRITE_CHARACTERISTIC).apply {
            b = info.serviceUUID
            c = info.characteristicUUID
            d = info.data
            g = t_2(opt)
            e = options.priority
            f = object : b_2 {
                @Deprecated("Deprecated in Java")
                override fun onRequestFailed(
                    request: p?,
                    failType: Int,
                    value: Any?
                ) {
                }

                override fun onRequestFailed(
                    request: p, failType: Int, gattStatus: Int, value: Any?
                ) {
                    onFailure(BleUtilError.ofRequestError(failType))
                }

                override fun onCharacteristicWrite(request: p, value: ByteArray) {
                    onSuccess(value)
                }
            }
        }
        // The check at the top guarantees that exactly one of the two is non-null.
        val address = info.device?.address ?: info.specificAddress
        minorRequest.a().execute(j_2.f().e(address))
    }

    /**
     * 读取操作
     *
     * @param info 特征信息，包装了一次请求所需的信息，device 与 specificAddress 必须且只能设置一个
     * @param options 请求选项，用于设置请求优先级
     * @param onSuccess 读取成功回调
     * @param onFailure 读取失败回调
     */
    public fun enqueueReadRequest(
        info: DeviceCharacteristicInfo,
        options: RequestOptions,
        onSuccess: (value: ByteArray) -> Unit = {},
        onFailure: (error: BleUtilError) -> Unit = {},
    ) {
        if (info.device == null && info.specificAddress == null || info.device != null && info.specificAddress != null) {
            onFailure(BleUtilError.ofRequestError(11))
            return
        }
        @SuppressLint("MissingPermission")
        val minorRequest =
            q(RequestType.READ_CHARACTERISTIC).apply {
                b = info.serviceUUID
                c = info.characteristicUUID
                this.e = options.priority
                this.f = object : b_2 {
                    @Deprecated("Deprecated in Java")
                    override fun onRequestFailed(
                        request: p?,
                        failType: Int,
                        value: Any?
                    ) {
                    }

                    override fun onRequestFailed(
                        request: p,
                        failType: Int,
                        gattStatus: Int,
                        value: Any?
                    ) {
                        onFailure(BleUtilError.ofRequestError(failType))
                    }

                    override fun onCharacteristicRead(
                        request: p,
                        value: ByteArray
                    ) {
                        onSuccess(value)
                    }
                }
            }
        val address = info.device?.address ?: info.specificAddress
        minorRequest.a().execute(j_2.f().e(address))
    }

    /**
     * 设置指定通道的通知，请求失败会在 onFailure 中进行回调
     *
     * @param info 请求订阅的设备信息，device 与 specificAddress 必须且只能设置一个
     * @param options 通知的选项设置，包括是否开启及请求优先级
     * @param onSuccess 设置成功回调，参数为通知是否开启
     * @param onFailure 设置失败回调
     */
    public fun enqueueNotificationRequest(
        info: DeviceCharacteristicInfo,
        options: NotificationOptions,
        onSuccess: (enable: Boolean) -> Unit = {},
        onFailure: (error: BleUtilError) -> Unit = {},
    ) {
        if (info.device == null && info.specificAddress == null || info.device != null && info.specificAddress != null) {
            onFailure(BleUtilError.ofRequestError(11))
            return
        }
        @SuppressLint("MissingPermission")
        val minorRequest = q(RequestType.SET_NOTIFICATION)
            .apply {
                b = info.serviceUUID
                c = info.characteristicUUID
                // The enable flag is passed as 1 or 0.
                d = if (options.enable) 1 else 0
                e = options.priority
                f = object : b_2 {
                    @Deprecated("Deprecated in Java")
                    override fun onRequestFailed(
                        request: p?,
                        failType: Int,
                        value: Any?
                    ) {
                    }

                    override fun onRequestFailed(
                        request: p,
                        failType: Int,
                        gattStatus: Int,
                        value: Any?
                    ) {
                        onFailure(BleUtilError.ofRequestError(failType))
                    }

                    override fun onNotificationChanged(
                        request: p,
                        enabled: Boolean
                    ) {
                        onSuccess(enabled)
                    }
                }
            }
        val address = info.device?.address ?: info.specificAddress
        minorRequest.a().execute(j_2.f().e(address))
    }
}
