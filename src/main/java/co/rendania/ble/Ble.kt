/*
 * Wraps the EasyBLE core in one object that scans, connects and runs GATT requests, and turns core
 * callbacks into the library's own listener and error types. init() builds and initializes the
 * core and registers coreObserver and coreScanListener. Scan results are stored in coreDeviceMap
 * and passed to scanListeners, and connection events go through coreObserver to bleEventListeners.
 * connect() records the requested MTU in mtuMap, and the observer negotiates it with changeMTU
 * once services are discovered. The read, write and notification methods check the device/address
 * pair, build a core request whose callbacks map to onSuccess or onFailure, and execute it on the
 * connection found for that address.
 */
package co.rendania.ble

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
import cn.wandersnail.ble.ConnectionConfiguration
import cn.wandersnail.ble.ConnectionState
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EasyBLE
import cn.wandersnail.ble.EventObserver
import cn.wandersnail.ble.Request
import cn.wandersnail.ble.RequestBuilderFactory
import cn.wandersnail.ble.ScanConfiguration
import cn.wandersnail.ble.WriteOptions as CoreWriteOptions
import cn.wandersnail.ble.callback.MtuChangeCallback
import cn.wandersnail.ble.callback.NotificationChangeCallback
import cn.wandersnail.ble.callback.ReadCharacteristicCallback
import cn.wandersnail.ble.callback.ScanListener as CoreScanListener
import cn.wandersnail.ble.callback.WriteCharacteristicCallback
import cn.wandersnail.commons.observer.Observe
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
import java.util.UUID

/**
 * 蓝牙库
 *
 * 基于 EasyBLE 库二次封装
 *
 * 不诱导开启位置信息权限，如开发者需要，可自行调用
 */
public object Ble {

    /**
     * Log tag used by changeMTU and enableBluetooth; it holds the simple class name of this
     * object.
     */
    val TAG: String = Ble::class.java.simpleName

    // 是否已经初始化
    private var isBleInit = false

    // 记录每一个设备使用 changeMTU 方法协商的值，在 co.rendania.ble.Ble.coreObserver.onConnectionStateChanged 回调之后会进行协商
    private val mtuMap = mutableMapOf<String, Int>()

    // 经过扫描解析后的设备集合，用于连接时使用，此处使用 Map 的原因是防止设备重复
    private val coreDeviceMap = mutableMapOf<String, Device>()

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
        // Listeners are called in the order they were added. Adding the same listener twice makes
        // it receive every scan event twice, because a MutableList keeps duplicates.
        scanListeners.add(listener)
    }

    /**
     * 移除指定的扫描事件的监听器
     *
     * @param listener
     */
    public fun removeScanListener(listener: ScanListener) {
        // remove() drops only the first matching entry, so a listener added twice stays registered
        // once after one removal.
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
    private val coreScanListener = object : CoreScanListener {
        @Deprecated("Deprecated in Java")
        override fun onScanResult(device: Device?) {
        }

        override fun onScanResult(device: Device, isConnectedBySys: Boolean) {
            // A later result with the same device.address replaces the earlier entry, so connect() uses
            // the most recent scan result for that key.
            coreDeviceMap[device.address] = device
            // One BleDevice is built for each scan result, and that same instance is passed to
            // every listener.
            val bleDevice = device.ofBleDevice()
            scanListeners.forEach { listener ->
                listener.onScanResult(bleDevice)
            }
        }

        // The core's errorMsg is dropped. Listeners only get the error built from errorCode by
        // BleUtilError.ofScanError.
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
            // Once the scan stops, connect() can no longer find any scanned Device, so every later
            // connect goes through the getRemoteDevice path until a new scan fills the map again.
            coreDeviceMap.clear()
            // Entries in mtuMap for addresses without a connection are dropped here. Addresses that
            // already have a connection keep the size given to connect().
            mtuMap.keys.retainAll { EasyBLE.getInstance().getConnection(it) != null }
            scanListeners.forEach { listener ->
                listener.onScanStop()
            }
        }
    }

    /**
     * 核心观察者返回的消息
     */
    private val coreObserver = object : EventObserver {
        // From here to onRequestFailed, the overrides have empty bodies, so these core events
        // reach no BleEventListener. This object handles request results only through the
        // callbacks that changeMTU and the enqueue methods attach to each request.
        @Deprecated("Deprecated in Java")
        override fun onConnectionError(errorCode: Int) {
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestFailed(
            request: Request?,
            failType: Int,
            value: Any?
        ) {
        }

        @Observe
        override fun onChanged(data: Any?) {
        }

        override fun onCharacteristicRead(request: Request?, value: ByteArray?) {
        }

        override fun onCharacteristicWrite(request: Request?, value: ByteArray?) {
        }

        override fun onDescriptorRead(request: Request?, value: ByteArray?) {
        }

        override fun onIndicationChanged(request: Request?, enabled: Boolean) {
        }

        override fun onMtuChanged(request: Request?, mtu: Int) {
        }

        override fun onNotificationChanged(request: Request?, enabled: Boolean) {
        }

        override fun onPhyChange(request: Request?, txPhy: Int, rxPhy: Int) {
        }

        override fun onRssiRead(request: Request?, rssi: Int) {
        }

        override fun onRequestFailed(
            request: Request?,
            failType: Int,
            gattStatus: Int,
            value: Any?
        ) {
        }

        @Observe
        override fun onConnectionError(device: Device, status: Int) {
            // A connection error is reported to listeners as a connect failure built from the
            // fixed code 5 together with the core's GATT status.
            val bleDevice = device.ofBleDevice()
            bleEventListeners.forEach { listener ->
                listener.onConnectFailed(
                    bleDevice, BleUtilError.ofConnectError(
                        5, status
                    )
                )
            }
        }

        @Observe
        override fun onConnectFailed(device: Device, errCode: Int) {
            // Unlike onConnectionError, this passes the core's errCode straight to
            // BleUtilError.ofConnectError, with no GATT status.
            val bleDevice = device.ofBleDevice()
            bleEventListeners.forEach { listener ->
                listener.onConnectFailed(
                    bleDevice, BleUtilError.ofConnectError(errCode)
                )
            }
        }

        // The timeout has an empty body, so listeners get no callback from this override.
        override fun onConnectTimeout(device: Device?, timeoutMillis: Int) {
        }

        @Observe
        override fun onConnectionStateChanged(device: Device) {
            val address = device.address
            val bleDevice = device.ofBleDevice()
            // When a connection for this address exists, its state takes precedence over the
            // device's own state, which is used only when no connection is found.
            val requestController = EasyBLE.getInstance().getConnection(device.address)
            val state = if (requestController == null) device.connectionState else requestController.connectionState
            // This when is used as an expression over the core enum, so it must cover every
            // constant. It maps each core state to the bean state of the same name.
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

            // The state is read a second time, after the listeners have run. The release decision
            // therefore uses the state at this point, not the one just reported.
            val latestController = EasyBLE.getInstance().getConnection(device.address)
            val latestState = if (latestController == null) device.connectionState else latestController.connectionState

            //连接已断开，将会进行核心库的释放动作
            if (latestState == ConnectionState.DISCONNECTED) {
                // Only DISCONNECTED triggers the release. No other state, RELEASED included, calls
                // releaseConnection here.
                EasyBLE.getInstance().releaseConnection(device)
            }
        }

        @Observe
        override fun onBluetoothAdapterStateChanged(state: Int) {
            // The adapter state integer from the core is passed on unchanged.
            bleEventListeners.forEach { listener ->
                listener.onBluetoothAdapterStateChanged(state)
            }
        }

        @Observe
        @SuppressLint("MissingPermission")
        override fun onCharacteristicChanged(
            device: cn.wandersnail.ble.Device,
            service: UUID,
            characteristic: UUID,
            value: ByteArray
        ) {
            // The UUIDs reach listeners as UUID.toString() values, which use the lowercase
            // hyphenated form. The value bytes are passed as received.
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

        @Observe
        override fun onServiceDiscoverFailed(device: Device) {
            // A service discovery failure is reported as a connect failure with the fixed code 4,
            // so listeners see it through onConnectFailed, not through a separate callback.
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
        // Clamps the requested size to 23..517. For example, 10 becomes 23, 185 stays 185 and 600
        // becomes 517.
        val realMTU = if (mtuSize < 23) 23 else if (mtuSize > 517) 517 else mtuSize
        @SuppressLint("MissingPermission")
        val minorRequest = RequestBuilderFactory().getChangeMtuBuilder(realMTU)
        minorRequest.setCallback(object : MtuChangeCallback {
            @Deprecated("Deprecated in Java")
            override fun onRequestFailed(
                request: Request?,
                failType: Int,
                value: Any?
            ) {
            }

            override fun onRequestFailed(
                request: Request,
                failType: Int,
                gattStatus: Int,
                value: Any?
            ) {
                // A failed negotiation is only logged. No BleEventListener is told, and the
                // connection keeps whatever MTU it already has.
                LogUtil.e(TAG, "changeMTU failed: $failType")
            }

            override fun onMtuChanged(request: Request, mtu: Int) {
                LogUtil.d(TAG, "changeMTU success: $mtu")
            }
        })
        // The request runs on the connection that the core currently holds for this address.
        minorRequest.build().execute(EasyBLE.getInstance().getConnection(address))
    }

    /**
     * 初始化蓝牙，请仅调用一次蓝牙初始化，重复调用会抛出 EasyBLEException
     *
     * @param context
     */
    public fun init(context: Context) {

        // The flag is set before the core is built, so it is already true if build() throws on a
        // repeated init().
        isBleInit = true

        // 初始化扫描配置
        val scanConfig = ScanConfiguration()
        // init() applies only the default scan parameters. A period under 1000 ms, for example
        // 500, is skipped and ScanConfiguration keeps its own period. startScan() later applies
        // each call's own parameters.
        val scanPeriodMillis = mDefaultScanParams.scanPeriodMillis
        if (scanPeriodMillis >= 1000) {
            scanConfig.setScanPeriodMillis(scanPeriodMillis)
        }
        scanConfig.setScanSettings(mDefaultScanParams.scanSettings)
        val builder = EasyBLE.getBuilder()
        builder.setScanConfiguration(scanConfig)
        // A second init() with no destroy() in between throws EasyBLEException here, after the
        // scan settings above were built.
        val instance = builder.build()
        // The context is turned into its application context and cast to Application before it is
        // handed to the core.
        instance.initialize(context.applicationContext as Application)

        // 注册核心观察者，已注册时只打印日志
        val bleCore = EasyBLE.getInstance()
        val observer: EventObserver = coreObserver
        // The observer is added only when the core is initialized. Otherwise coreObserver is not
        // registered by this call. Registering the same observer twice keeps a single entry.
        if (bleCore.isInitialized()) {
            bleCore.registerObserver(observer)
        }

        // 注册核心扫描监听器
        val scanCore = EasyBLE.getInstance()
        val scanListener: CoreScanListener = coreScanListener
        if (scanCore.isInitialized()) {
            // A repeated registration does not deliver each scan callback twice.
            scanCore.addScanListener(scanListener)
        }
    }

    /**
     * 释放蓝牙相关资源，必须手动在合适的时机调用，用于防止内存泄漏
     *
     */
    public fun destroy() {
        // Both maps are cleared, but scanListeners and bleEventListeners are kept. Listeners added
        // before destroy() still receive events after a later init().
        isBleInit = false
        mtuMap.clear()
        coreDeviceMap.clear()
        // Unregisters the receiver, stops the scan, releases every connection, drops the
        // observers and clears the instance last, so init() can run again after destroy()
        // without throwing.
        EasyBLE.getInstance().destroy()
    }

    /**
     * 检测蓝牙开关状态
     *
     * @param context
     * @return 侦测结果 true = 已开启蓝牙 false = 蓝牙开关未开启
     */
    public fun checkBtSwitch(context: Context): Boolean {
        // Reads only whether the system adapter is enabled. It does not check permissions or
        // whether init() has run.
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
        // Chooses permissions by SDK level. From S (API 31) up it needs BLUETOOTH_SCAN and
        // BLUETOOTH_CONNECT. Q to R needs only ACCESS_FINE_LOCATION. Below Q it needs both fine
        // and coarse location.
        if (androidVersion >= Build.VERSION_CODES.S) {
            neededPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
            neededPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        } else if (androidVersion >= Build.VERSION_CODES.Q) {
            neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
        } else {
            neededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
            neededPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        // Denied permissions keep the order of the needed list. For example, on API 33 with only
        // BLUETOOTH_CONNECT granted, the result is [BLUETOOTH_SCAN]. An empty list means nothing
        // is missing.
        val deniedPermissions = ArrayList<String>()
        for (permission in neededPermissions) {
            if (ContextCompat.checkSelfPermission(
                    context, permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                deniedPermissions.add(permission)
            }
        }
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
            // Not being initialized and already scanning are both reported with the same scan
            // error code 7. Nothing is changed and no scan starts.
            scanListeners.forEach { listener ->
                listener.onScanError(BleUtilError.ofScanError(7))
            }

            return
        }

        // Each string becomes a service-UUID filter. ParcelUuid.fromString throws
        // IllegalArgumentException on a malformed UUID string. An empty list sets no filters at
        // all.
        val scanFilterList = ArrayList<ScanFilter>(uuidList.size)
        for (uuid in uuidList) {
            scanFilterList.add(
                ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(uuid)).build()
            )
        }
        // This changes the core's shared scan configuration, so these filters and settings stay in
        // place for later scans. A period under 1000 ms leaves whatever period the previous call
        // or init() set.
        val scanConfig = EasyBLE.getInstance().scanConfiguration
        scanConfig.setFilters(scanFilterList)
        val scanPeriodMillis = scanParams.scanPeriodMillis
        if (scanPeriodMillis >= 1000) {
            scanConfig.setScanPeriodMillis(scanPeriodMillis)
        }
        scanConfig.setScanSettings(scanParams.scanSettings)
        EasyBLE.getInstance().startScan()
    }

    /**
     * 停止扫描蓝牙
     *
     */
    public fun stopScan() {
        // 如果蓝牙功能尚未初始化或未在扫描
        if (!isBleInit || !isScanning()) return
        // Reached only when the flag is set and a scan is running. The core is checked for
        // initialization once more before it is told to stop.
        val bleCore = EasyBLE.getInstance()
        if (bleCore.isInitialized()) {
            bleCore.stopScan()
        }
    }

    /**
     * 检测当前是否正在扫描设备
     *
     * @return 侦测结果 true = 正在扫描 false = 目前不在扫描
     */
    public fun isScanning(): Boolean {
        // Asks the core directly and ignores isBleInit. startScan and stopScan use it as their
        // running-scan check.
        return EasyBLE.getInstance().isScanning()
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

        val options = ConnectionConfiguration()
        // Auto-reconnect and cache refresh are always off, whatever ConnectParams holds. From
        // params, only the timeout and the MTU are used.
        val retry = false
        options.setAutoReconnect(retry)
        val connectTimeout = params.requestTimeoutMillis
        // Timeouts under 1000 ms are ignored, and options keeps its own value.
        if (connectTimeout >= 1000) {
            options.setConnectTimeoutMillis(connectTimeout)
        }
        val refreshCache = false
        options.setRefreshCache(refreshCache)
        val mtu = params.mtuSize
        // The MTU is stored by address before connecting, and it replaces any earlier value.
        // coreObserver reads it when this connection reaches SERVICE_DISCOVERED.
        mtuMap[device.address] = mtu
        // A Device from the latest scan is preferred. Without one, the device is built from its
        // address alone.
        val coreDevice = coreDeviceMap[device.address]
        if (coreDevice != null) {
            EasyBLE.getInstance().connect(coreDevice, options)
        } else {
            // 未经扫描的设备，直接通过地址获取远程设备进行连接
            val bleCore = EasyBLE.getInstance()
            val address = device.address
            if (bleCore.isInitialized()) {
                // BluetoothAdapter.getRemoteDevice throws IllegalArgumentException when the
                // address is not a valid Bluetooth MAC string.
                val remoteDevice = bleCore.bluetoothAdapter!!.getRemoteDevice(address)
                if (remoteDevice != null) {
                    bleCore.connect(Device(remoteDevice), options)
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

        val bleCore = EasyBLE.getInstance()
        val address = device.address
        // For an address with no entry, this does nothing and calls no listener. A released
        // connection ignores the call.
        if (bleCore.isInitialized() && address != null) {
            // Only asks the core to disconnect. The release is left to coreObserver, which calls
            // releaseConnection once a state change reports DISCONNECTED.
            bleCore.disconnectConnection(address)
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
        // Unlike connect and disconnect, this does not check isBleInit. When there is no
        // connection for the address, nothing happens.
        val requestController = EasyBLE.getInstance().getConnection(device.address)
        if (requestController != null) {
            // needNotify chooses clearRequestQueue() over clearRequestQueueQuietly(). Only the
            // choice of method depends on it.
            if (needNotify) requestController.clearRequestQueue()
            else requestController.clearRequestQueueQuietly()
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
    public fun setLogCallback(callback: ((Int, String?, String?, Throwable?) -> Unit)?) {
        // Passes the callback to LogUtil. A null callback is accepted as well.
        LogUtil.setLogCallback(callback)
    }

    /**
     * 设置日志等级，请参考 BleLogLevel
     *
     * @param level [Int]
     */
    public fun setLogLevel(level: Int) {
        // The level is passed to LogUtil unchanged. This method does not check its range.
        LogUtil.setLogLevel(level)
    }

    /**
     * 引导用户开启蓝牙设备。
     * 仅在蓝牙未开启时生效，activity 为空时只打印日志
     *
     * @param activity 当前页面的 Activity
     */
    @SuppressLint("MissingPermission")
    public fun enableBluetooth(activity: Activity?) {
        val component = EasyBLE.getInstance()
        // The adapter is taken from the core instance, not from the system BluetoothManager that
        // checkBtSwitch uses. When it is null, this method does nothing at all.
        val adapter = component.bluetoothAdapter
        if (adapter != null && !adapter.isEnabled) {
            // startActivity returns Unit, so the run block executes only when activity is null.
            // The enable request is fired as an intent, and its result is not observed here.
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
        // Returns true if either provider is on. For example, network location on with GPS off
        // still returns true.
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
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
        // Both fields null or both set fails at once with request error 11. onFailure is then
        // called on the caller's thread and no request is built. Exactly one set lets the request
        // go ahead.
        if (info.device == null && info.specificAddress == null || info.device != null && info.specificAddress != null) {
            onFailure(BleUtilError.ofRequestError(11))
            return
        }

        // 同步构造 options
        val opt = CoreWriteOptions.Builder().apply {
            // Copies WriteOptions into the core builder field by field. Retry settings and
            // waitWriteResult are always copied, while the write type is checked first.
            setEnableFailRetry(options.enableFailedRetry)
            setRetryCount(options.retryCount)
            options.writeType.also {
                // Any other write type is ignored, and the builder keeps its default write type.
                if (it == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT || it == BluetoothGattCharacteristic.WRITE_TYPE_SIGNED || it == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE) {
                    setWriteType(it)
                }
            }
            setWaitWriteResult(options.waitWriteResult)
            // packageSize 为 -1 时自动分包
            if (options.packageSize != -1) {
                if (options.packageSize > 0) {
                    setPackageSize(options.packageSize)
                }
                setPackageWriteDelayMillis(options.packageDelayMillis)
            } else {
                setUseMtuAsPackageSize(true)
            }
        }

        @SuppressLint("MissingPermission")
        val minorRequest = RequestBuilderFactory().getWriteCharacteristicBuilder(
            info.serviceUUID, info.characteristicUUID, info.data
        ).apply {
            setWriteOptions(opt.build())
            // The priority is passed through unchanged to order this request in the connection's
            // queue.
            setPriority(options.priority)
            setCallback(object : WriteCharacteristicCallback {
                @Deprecated("Deprecated in Java")
                override fun onRequestFailed(
                    request: Request?,
                    failType: Int,
                    value: Any?
                ) {
                }

                override fun onRequestFailed(
                    request: Request, failType: Int, gattStatus: Int, value: Any?
                ) {
                    // Only failType reaches the caller, through BleUtilError.ofRequestError.
                    // gattStatus and value are dropped.
                    onFailure(BleUtilError.ofRequestError(failType))
                }

                override fun onCharacteristicWrite(request: Request, value: ByteArray) {
                    // onSuccess receives the bytes that the core reports as written for this
                    // request.
                    onSuccess(value)
                }
            })
        }
        // The precheck above guarantees that exactly one of the two is set, so this picks the
        // device address or else specificAddress.
        val address = info.device?.address ?: info.specificAddress
        minorRequest.build().execute(EasyBLE.getInstance().getConnection(address))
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
        // Same either-or check as in the write path: no device and no address, or both, fails at
        // once with request error 11.
        if (info.device == null && info.specificAddress == null || info.device != null && info.specificAddress != null) {
            onFailure(BleUtilError.ofRequestError(11))
            return
        }
        @SuppressLint("MissingPermission")
        val minorRequest =
            RequestBuilderFactory().getReadCharacteristicBuilder(info.serviceUUID, info.characteristicUUID).apply {
                // Only the priority comes from RequestOptions. The read needs no other settings.
                setPriority(options.priority)
                setCallback(object : ReadCharacteristicCallback {
                    @Deprecated("Deprecated in Java")
                    override fun onRequestFailed(
                        request: Request?,
                        failType: Int,
                        value: Any?
                    ) {
                    }

                    override fun onRequestFailed(
                        request: Request,
                        failType: Int,
                        gattStatus: Int,
                        value: Any?
                    ) {
                        // The failure is mapped from failType alone, as in the write path.
                        onFailure(BleUtilError.ofRequestError(failType))
                    }

                    override fun onCharacteristicRead(
                        request: Request,
                        value: ByteArray
                    ) {
                        // onSuccess receives the characteristic value that the core read for this
                        // request.
                        onSuccess(value)
                    }
                })
            }
        // The request runs on the connection the core holds for the resolved address.
        val address = info.device?.address ?: info.specificAddress
        minorRequest.build().execute(EasyBLE.getInstance().getConnection(address))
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
        // Same either-or check on device and specificAddress, failing with request error 11 before
        // any request is built.
        if (info.device == null && info.specificAddress == null || info.device != null && info.specificAddress != null) {
            onFailure(BleUtilError.ofRequestError(11))
            return
        }
        @SuppressLint("MissingPermission")
        val minorRequest = RequestBuilderFactory()
            .getSetNotificationBuilder(info.serviceUUID, info.characteristicUUID, options.enable)
            .apply {
                setPriority(options.priority)
                setCallback(object : NotificationChangeCallback {
                    @Deprecated("Deprecated in Java")
                    override fun onRequestFailed(
                        request: Request?,
                        failType: Int,
                        value: Any?
                    ) {
                    }

                    override fun onRequestFailed(
                        request: Request,
                        failType: Int,
                        gattStatus: Int,
                        value: Any?
                    ) {
                        // Failures reach the caller only as the error built from failType.
                        onFailure(BleUtilError.ofRequestError(failType))
                    }

                    override fun onNotificationChanged(
                        request: Request,
                        enabled: Boolean
                    ) {
                        // onSuccess receives the enabled flag reported by the core's callback, not
                        // options.enable.
                        onSuccess(enabled)
                    }
                })
            }
        val address = info.device?.address ?: info.specificAddress
        // Like read and write, the request is executed on the connection found for the resolved
        // address.
        minorRequest.build().execute(EasyBLE.getInstance().getConnection(address))
    }
}
