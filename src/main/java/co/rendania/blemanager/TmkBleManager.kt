/*
 * Holds the app-wide BLE state: the map of discovered devices keyed by address, the devices
 * connected over A2DP, and three lists of caller listeners. BleScanListener writes scan results
 * into _searchedDevices, and eventListener writes connection, data and adapter events into it.
 * Changes are pushed out through notifyDeviceResultUpdate (the whole list) or
 * notifyDeviceStateUpdate (one device). A connection runs from connectDevice through the CONNECTED
 * and SERVICE_DISCOVERED events to executeNotifications, which enables the product's
 * characteristics. Object initialization registers both Ble callbacks, init sets up Ble and dot
 * reporting once, and destroy tears the state down.
 */
package co.rendania.blemanager

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.annotation.RequiresApi

import co.rendania.ble.Ble
import co.rendania.ble.bean.BleDevice
import co.rendania.ble.bean.ConnectParams
import co.rendania.ble.bean.ConnectionState
import co.rendania.ble.bean.DeviceCharacteristicInfo
import co.rendania.ble.bean.NotificationOptions
import co.rendania.ble.bean.ScanParams
import co.rendania.ble.error.BleUtilError
import co.rendania.ble.error.ErrorType
import co.rendania.ble.listener.BleEventListener
import co.rendania.ble.util.LogUtil
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W3BleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.dot.BleDotAnalyzer
import co.rendania.blemanager.error.ofTmkBleError
import co.rendania.blemanager.listener.TmkBleCommonListener
import co.rendania.blemanager.listener.TmkEventListener
import co.rendania.blemanager.listener.TmkScanListener
import co.rendania.blemanager.parser.BaseBroadcastProtocolParser
import co.rendania.blemanager.parser.w_series.W3BroadcastProtocolParser
import co.rendania.blemanager.parser.w_series.W4ProBroadcastProtocolParser
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.blemanager.util.BleAudioPacketLossTracker
import co.rendania.blemanager.util.CoroutineHelper
import co.rendania.blemanager.util.DotHelper
import co.rendania.blemanager.util.ProductType
import co.rendania.blemanager.util.ScanUUIDFilter
import co.rendania.blemanager.util.UUIDHelper
import co.rendania.blemanager.util.standardUUIDWith

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object TmkBleManager {
    /**
     * Guards init so Ble.init runs once; destroy sets it back to false so init can run again.
     */
    private var isBleInit = false
    /**
     * Set by the first initConnectedDevice call and reset nowhere in this object, so the A2DP
     * receiver and profile proxy are set up only once.
     */
    private var isConnectDeviceInit = false
    /**
     * Minimum gap in ms between two accepted broadcast updates of the same W-series device.
     */
    private const val DEVICE_UPDATE_INTERVAL = 800L
    /**
     * An idle device whose discoverTimestamp is more than this many ms old is pruned by
     * removeInactiveDevice.
     */
    private const val REMOVE_INTERVAL = 5000L
    /**
     * Period in ms of the pruning loop that BleScanListener starts with each scan.
     */
    internal const val CHECK_INTERVAL = 1000L
    val TAG: String = TmkBleManager::class.java.simpleName                        // class tag
    /**
     * Handle of the pruning loop; replaced on scan start and cancelled on scan stop.
     */
    internal var checkJob: Job? = null
    /**
     * Discovered devices keyed by MAC address. Scan callbacks, Ble connection callbacks, the
     * pruning coroutine and the public methods all write to it, which the concurrent map allows.
     */
    internal val _searchedDevices = ConcurrentHashMap<String, TmkBleDevice>()
    /**
     * Devices currently connected over A2DP, keyed by address. initConnectedDevice fills it, and
     * a2dpReceiver keeps it current.
     */
    val connectedA2dpDevices = ConcurrentHashMap<String, BluetoothDevice>()

    /**
     * Only these five product types have a broadcast parser. A broadcast resolving to any other
     * product gets no parser from findParser.
     */
    private val bleParsers: Map<ProductType, BaseBroadcastProtocolParser<TmkBleDevice>> = mapOf(
        ProductType.W4Pro to W4ProBroadcastProtocolParser(ProductType.W4Pro),
        ProductType.W4 to W4ProBroadcastProtocolParser(ProductType.W4),
        ProductType.W4Plus to W4ProBroadcastProtocolParser(ProductType.W4Plus),
        ProductType.IxleFen to W4ProBroadcastProtocolParser(ProductType.IxleFen),
        ProductType.WT2Edge to W3BroadcastProtocolParser(ProductType.WT2Edge)
    )

    /**
     * Service UUID filters requested when scanning for each product. Several products share a
     * filter, such as the upgrade filters.
     */
    private val productTypeToScanUUIDFilterMap: Map<ProductType, List<ScanUUIDFilter>> = mapOf(
        ProductType.WT2 to listOf(ScanUUIDFilter.WT2, ScanUUIDFilter.WT2_BK, ScanUUIDFilter.W_UPGRADE),
        ProductType.WT2Edge to listOf(ScanUUIDFilter.WT2Edge, ScanUUIDFilter.WT2EdgeFac, ScanUUIDFilter.W_UPGRADE),
        ProductType.M2 to listOf(ScanUUIDFilter.M2, ScanUUIDFilter.M2P),
        ProductType.M2P to listOf(ScanUUIDFilter.M2P, ScanUUIDFilter.M2P),
        ProductType.M3 to listOf(ScanUUIDFilter.M3),
        ProductType.W3Pro to listOf(ScanUUIDFilter.W3Pro, ScanUUIDFilter.W3ProFac, ScanUUIDFilter.W_UPGRADE),
        ProductType.W4Pro to listOf(ScanUUIDFilter.W4Pro, ScanUUIDFilter.W4ProUPGRADE),
        ProductType.W4 to listOf(ScanUUIDFilter.W4, ScanUUIDFilter.W4ProUPGRADE),
        ProductType.W4Plus to listOf(ScanUUIDFilter.W4Plus, ScanUUIDFilter.W4ProUPGRADE),
        ProductType.IxleFen to listOf(ScanUUIDFilter.IxleFen, ScanUUIDFilter.W4ProUPGRADE)
    )
    /**
     * Reverse lookup from filter to product type. When a filter appears under several products,
     * toMap keeps the last pair. So W_UPGRADE resolves to W3Pro and W4ProUPGRADE resolves to
     * IxleFen.
     */
    private val scanUUIDFilterToProductTypeMap: Map<ScanUUIDFilter, ProductType> = productTypeToScanUUIDFilterMap.flatMap { (productType, scanUUIDFilters) ->
        scanUUIDFilters.map { filter -> filter to productType }
    }.toMap()

    /**
     * Copy-on-write lists let callbacks iterate while callers add or remove listeners, with no
     * locking.
     */
    internal val tmkScanListeners = CopyOnWriteArrayList<TmkScanListener>()
    internal val tmkEventListeners = CopyOnWriteArrayList<TmkEventListener>()
    private val tmkBleCommonListeners = CopyOnWriteArrayList<TmkBleCommonListener>()

    private val scanListener = BleScanListener()
    /**
     * Turns Ble connection, data and adapter callbacks into changes of _searchedDevices and calls
     * to the three listener lists.
     */
    private val eventListener = object : BleEventListener {
        override fun onConnectionStateChanged(device: BleDevice) {
            LogUtil.d(TAG, "onConnectionStateChanged $device")

            // The stored device gets the fresh BleDevice first, so its connection flags match the
            // event. An address not in the map leaves tmkDevice null, which skips the state
            // changes but not the dot events or common listener calls.
            val tmkDevice = _searchedDevices[device.address]
            tmkDevice?.device = device
            when (device.connectionState) {
                ConnectionState.CONNECTED -> {
                    LogUtil.d(TAG, "设备连接成功 ${device.address}，下一步服务发现")
                    // 连接成功，开始服务发现
                    DotHelper.dot?.dotConnSuccess(device.address, device.address, System.currentTimeMillis())
                    DotHelper.dot?.dotServiceDiscoverStart(device.address, device.address, System.currentTimeMillis())
                    tmkDevice?.tmkConnectionState = TmkConnectionState.DIDCONNECT
                    // Each listener is told of the connection and then of the start of service
                    // discovery, in that order.
                    tmkBleCommonListeners.forEach { listener ->
                        listener.onConnectResult(true, device.address)
                        listener.onStartDiscover(device.address)
                    }
                }

                ConnectionState.SERVICE_DISCOVERED -> {
                    LogUtil.d(TAG, "设备服务发现成功 ${device.address}，下一步开始监听特征")

                    DotHelper.dot?.dotServiceDiscoverSuccess(device.address, device.address, System.currentTimeMillis())
                    // The device runs its own post-connect steps before listeners hear that
                    // discovery succeeded.
                    tmkDevice?.onConnectedToDo()
                    tmkBleCommonListeners.forEach { listener ->
                        listener.onDiscoverResult(true, device.uuid.toString(), device.address)
                    }
                    // Notifications are enabled on a coroutine, so this callback returns without
                    // waiting for the queued requests.
                    CoroutineHelper.defaultScope.launch {
                        startNotifications(tmkDevice)
                    }
                }

                ConnectionState.DISCONNECTED -> {
                    LogUtil.d(TAG, "设备断开连接 ${device.address}")
                    tmkDevice?.tmkConnectionState = TmkConnectionState.DISCONNECT
                    tmkDevice?.onDisconnectedToDo()
                    // The entry leaves the map, but tmkDevice still holds it, so the state
                    // notification at the end of this method reports the disconnected device.
                    _searchedDevices.remove(device.address)
                    notifyDeviceResultUpdate()
                }
                else -> {}
            }

            // Runs for every state, including those with no branch above, whenever the address was
            // known.
            tmkDevice?.let { notifyDeviceStateUpdate(it) }
        }
        override fun onConnectFailed(device: BleDevice, error: BleUtilError) {
            LogUtil.e(TAG, "onConnectFailed $device $error")
            // Service-discovery failures and plain connect failures go to different listener
            // methods. Both end with the disconnect dot event below.
            if (error.errType == ErrorType.CONNECT_FAIL_TYPE_SERVICE_DISCOVERY_FAILED) {
                // 发现服务失败
                DotHelper.dot?.dotServiceDiscoverFail(device.address, device.address, error.toString(), System.currentTimeMillis())
                tmkBleCommonListeners.forEach { listener ->
                    listener.onDiscoverResult(false, device.uuid.toString(), device.address)
                }
            } else {
                // 连接失败
                DotHelper.dot?.dotConnFail(device.address, device.address, error.toString(), System.currentTimeMillis())
                tmkBleCommonListeners.forEach { listener ->
                    listener.onConnectResult(false, device.address)
                }
            }
            DotHelper.dot?.dotDisconnect(System.currentTimeMillis(), device.address, error.toString())
            // The entry takes the failed BleDevice so it reflects the latest state before any
            // listener reads it.
            _searchedDevices[device.address]?.device = device
            (_searchedDevices[device.address] as? W4ProBleDevice)?.takeIf {
                // W4 系列仅在非休眠状态下提示用户非正常关机
                !it.isSleep
            }?.run {
                // Reached only for W4ProBleDevice entries that are not asleep. Other device
                // classes never trigger onBleDisconnectExp here.
                tmkBleCommonListeners.forEach { listener ->
                    listener.onBleDisconnectExp(error.errType.code, error.errMsg)
                }
            }
            // Event listeners hear of the failure only for addresses still in the map.
            _searchedDevices[device.address]?.let {
                tmkEventListeners.forEach { listener -> listener.onConnectFailed(it, error.ofTmkBleError()) }
            }
        }

        override fun onCharacteristicChanged(device: BleDevice, serviceUuid: String, characteristicUuid: String, data: ByteArray) {
            // Data for an address not in the map is dropped.
            _searchedDevices[device.address]?.processCharacteristicData(
                serviceUuid,
                characteristicUuid,
                data,
                tmkEventListeners
            )
        }

        override fun onBluetoothAdapterStateChanged(state: Int) {
            LogUtil.d(TAG, "onBluetoothAdapterStateChanged $state")
            // Packet-loss counters are reset from the device list before it is cleared, because
            // the addresses are gone afterwards. The scan is stopped and connected or connecting
            // devices are disconnected before the map is emptied, and listeners then get the empty
            // list.
            if (state == BluetoothAdapter.STATE_OFF){// 蓝牙关闭时清除所有数据
                searchedDevices.forEach { d->
                    BleAudioPacketLossTracker.shared.resetDevice(d.address)
                }
                stopScan()
                disconnectAllDevices()
                _searchedDevices.clear()
                notifyDeviceResultUpdate()
            }
            // Event listeners receive every adapter state, not only STATE_OFF.
            tmkEventListeners.forEach { listener ->
                listener.onBluetoothAdapterStateChanged(state)
            }
        }
    }

    /**
     * Keeps connectedA2dpDevices in step with A2DP connection broadcasts. Other states, and
     * broadcasts that carry no device, change nothing.
     */
    private val a2dpReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action ?: ""
            if (BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED == action){
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Defaults to -1 when the extra is missing, which lands in the empty branch.
                val state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, -1)
                when (state) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        if (device != null) {
                            LogUtil.d(TAG, "Receive device connected A2DP {${device.address}}")
                            connectedA2dpDevices[device.address] = device
                        }
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        if (device != null) {
                            LogUtil.d(TAG, "Receive device disconnected A2DP {${device.address}}")
                            connectedA2dpDevices.remove(device.address)
                        }
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Kotlin runs this on first access to the object, so the Ble callbacks are registered even
     * before init is called.
     */
    init {
        Ble.addScanListener(scanListener)
        Ble.addEventListener(eventListener)
    }

    /**
     * Later calls return at once until destroy clears isBleInit, so a second call with a different
     * needDot has no effect.
     */
    fun init(context: Context, needDot: Boolean = true, specificPath: String? = null) {
        if (isBleInit){
            return
        }
        Ble.init(context)
        // True creates a fresh analyzer. False destroys any existing one and leaves DotHelper.dot
        // null, which turns every dot call in this object into a no-op through the safe calls.
        if (needDot){
            DotHelper.dot = BleDotAnalyzer()
            DotHelper.dot?.init(context, specificPath)
        } else {
            DotHelper.dot?.destroy()
            DotHelper.dot = null
        }
        isBleInit = true
    }

    /**
     * Only the first call registers the receiver and asks for an A2DP profile proxy. The proxy
     * seeds connectedA2dpDevices with devices that are already connected, and the receiver tracks
     * changes after that.
     */
    fun initConnectedDevice(context: Context){
        if (!isConnectDeviceInit){
            isConnectDeviceInit = true
            val intentFilter = IntentFilter(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
            context.registerReceiver(a2dpReceiver, intentFilter)
            BluetoothAdapter.getDefaultAdapter().getProfileProxy(context, object : BluetoothProfile.ServiceListener{
                override fun onServiceConnected(
                    profile: Int,
                    proxy: BluetoothProfile
                ) {
                    if (profile == BluetoothProfile.A2DP){
                        for (d in proxy.connectedDevices){
                            LogUtil.d(TAG, "initialize device connected A2DP {${d.address}}")
                            connectedA2dpDevices[d.address] = d
                        }
                    }
                }

                override fun onServiceDisconnected(profile: Int) {
                    if (profile == BluetoothProfile.A2DP){
                        LogUtil.d(TAG, "initialize device disconnected A2DP")
                        // Losing the profile service empties the map.
                        connectedA2dpDevices.clear()
                    }
                }

            }, BluetoothProfile.A2DP)
        }
    }


    fun setLogCallback(callback: ((level: Int, tag: String?, message: String?, error: Throwable?) -> Unit)?) {
        Ble.setLogCallback(callback)
    }

    fun setLogLevel(level: Int) {
        Ble.setLogLevel(level)
    }

    fun startScan(productType: ProductType) {
        startScan(listOf(productType))
    }

    /**
     * Gathers the filters of every requested product, duplicates included, and scans with the
     * largest scanMode among those products. Example: [W4, W4Pro] gives W4, W4ProUPGRADE, W4Pro,
     * W4ProUPGRADE, so four UUID strings. Products absent from productTypeToScanUUIDFilterMap add
     * no filters.
     */
    fun startScan(productTypeList: List<ProductType>) {
        LogUtil.d(TAG, "startScan $productTypeList")

        // 根据产品类型列表收集相应的 ScanUUIDFilter
        // 遍历每个产品类型，获取对应的扫描 UUID 过滤器列表，并将所有过滤器合并到一个列表中
        val filters: List<ScanUUIDFilter> = mutableListOf<ScanUUIDFilter>().apply {
            productTypeList.forEach{productType ->
                val filterList = productTypeToScanUUIDFilterMap[productType] ?: emptyList()  // 如果没有找到对应产品类型的过滤器列表，则返回空列表
                addAll(filterList)  // 将当前产品类型对应的过滤器添加到总过滤器列表中
            }
        }

        // 扫描时根据需要设置 serviceUUIDs, scanMode 等参数
        val serviceUUIDs: MutableList<String> = filters.map { it.uuidString }.toMutableList()
        // max() throws on an empty list, so productTypeList must hold at least one product.
        val scanMode = productTypeList.map { it.scanMode }.max()

        val settings = ScanSettings.Builder()
            .setScanMode(scanMode)
            .build()

        val scanParams = ScanParams(
            scanSettings = settings
        )
        // 启动扫描
        Ble.startScan(serviceUUIDs, scanParams)
    }

    fun stopScan() {
        LogUtil.d(TAG, "stopScan")
        Ble.stopScan()
    }

    fun stopNotifications(tmkBleDevice: TmkBleDevice?) {
        executeNotifications(tmkBleDevice, false)
    }

    /**
     * Called from the SERVICE_DISCOVERED branch. stopNotifications walks the same descriptor list
     * with enable set to false.
     */
    fun startNotifications(tmkBleDevice: TmkBleDevice?) {
        executeNotifications(tmkBleDevice, true)
    }

    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.O)
    private fun executeNotifications(tmkBleDevice: TmkBleDevice?, enable: Boolean) {
        // A null device, as passed when the address was not in the map, does nothing, not even
        // onStartNotify.
        if (tmkBleDevice == null) {
            return
        }
        // Products outside these two groups get an empty list, so listeners see onStartNotify and
        // then no results.
        val notificationList = when (tmkBleDevice.productType) {
            ProductType.W4Pro,
            ProductType.W4,
            ProductType.W4Plus,
            ProductType.IxleFen -> {
                listOf(
                    W4ProBleDevice.CmdDesc,
                    W4ProBleDevice.DataDesc,
                    W4ProBleDevice.DataDesc2
                )
            }

            ProductType.WT2Edge -> {
                listOf(
                    W3BleDevice.Wt2CmdDesc,
                    W3BleDevice.Wt2DataDesc,
                    W3BleDevice.WSeriesFactoryDataDesc,
                    W3BleDevice.ElectricDesc
                )
            }

            else -> {
                emptyList()
            }
        }

        tmkBleCommonListeners.forEach {
            it.onStartNotify(tmkBleDevice.address)
        }

        notificationList.forEachIndexed { _, service ->
            LogUtil.d(TAG, "监听开始 ${service.service} >>>>>>>>")
            // A fresh key per characteristic ties this start dot event to its own success or
            // failure event.
            val optKey = UUID.randomUUID().toString()
            DotHelper.dot?.dotPerListenStart(tmkBleDevice.address, optKey, service.type.toString(), System.currentTimeMillis())

            val deviceCharacteristicInfo = DeviceCharacteristicInfo(
                UUIDHelper.uuidFromString(service.service),
                UUIDHelper.uuidFromString(service.characteristic),
                device = tmkBleDevice.device
            )
            // Requests are enqueued in list order and report back one by one. Each result carries
            // notificationList.size, so a listener can count results against the total.
            Ble.enqueueNotificationRequest(
                deviceCharacteristicInfo,
                NotificationOptions(enable = enable),
                onSuccess = { _ ->
                    DotHelper.dot?.dotPerListenSuccess(tmkBleDevice.address, optKey, System.currentTimeMillis())
                    tmkBleCommonListeners.forEach {
                        it.onNotifyResult(
                            true,
                            service.service,
                            service.characteristic,
                            notificationList.size,
                            tmkBleDevice.address
                        )
                    }
                    // 添加PHY设置
                    CoroutineHelper.defaultScope.launch {
                        // A 2M PHY request follows each successful subscription, so a W4-series
                        // device can receive three identical requests. setPreferredPhy needs API
                        // 26, which the annotation covers, and failures are only logged.
                        try {
                            tmkBleDevice.device.gatt?.setPreferredPhy(
                                BluetoothDevice.PHY_LE_2M_MASK,  // TX: 2M
                                BluetoothDevice.PHY_LE_2M_MASK,  // RX: 2M
                                BluetoothDevice.PHY_OPTION_NO_PREFERRED  // 无编码偏好
                            )
                            LogUtil.d(TAG, "已请求设置PHY为2M：${tmkBleDevice.device.address}")
                        } catch (e: Exception) {
                            LogUtil.e(TAG, "设置PHY失败：${e.message}")
                        }
                    }
                },
                onFailure = { exception ->
                    DotHelper.dot?.dotPerListenFail(tmkBleDevice.address, optKey, exception.toString(), System.currentTimeMillis())
                    tmkBleCommonListeners.forEach {
                        it.onNotifyResult(
                            false,
                            service.service,
                            service.characteristic,
                            notificationList.size,
                            tmkBleDevice.address
                        )
                    }
                }
            )
        }
    }

    /**
     * Normalizes the device UUID: a 4-character short form goes through standardUUIDWith, and any
     * other form is used as is. Filters are tried in ScanUUIDFilter declaration order. The first
     * filter whose string occurs in the UUID decides the result, even when its product has no
     * parser, so later filters are never tried. Example: a match on W_UPGRADE maps to W3Pro, which
     * has no entry in bleParsers, so the result is null.
     */
    internal fun findParser(device: BleDevice) : BaseBroadcastProtocolParser<TmkBleDevice>? {
        val uuid = UUIDHelper.uuidToString(device.uuid).let { uuid ->
            when (uuid.length) {
                4 -> standardUUIDWith(uuid)
                else -> uuid
            }
        }
        for (filter in ScanUUIDFilter.entries){
            if (uuid.contains(filter.uuidString)){
                return scanUUIDFilterToProductTypeMap[filter]?.let { bleParsers[it] }
            }
        }
        return null
    }

    /**
     * Sends a fresh snapshot list, so listeners never hold the live map.
     */
    internal fun notifyDeviceResultUpdate() {
        tmkScanListeners.forEach { listener ->
            listener.onScanResultUpdate(searchedDevices.toList())
        }
    }

    /**
     * Example: an idle device last stamped at 10000 survives a check at 15000 (age 5000) and is
     * removed at 15001 or later. Listeners are notified only when something was removed.
     */
    internal fun removeInactiveDevice(){
        val currentTime = System.currentTimeMillis()
        val toRemove = _searchedDevices.filter { d->
            !d.value.isConnected && !d.value.isConnecting && (currentTime - d.value.discoverTimestamp) > REMOVE_INTERVAL
        }
        if (toRemove.isNotEmpty()){
            toRemove.forEach { d ->
                _searchedDevices.remove(d.key)
            }
            notifyDeviceResultUpdate()
        }
    }

    private fun notifyDeviceStateUpdate(device: TmkBleDevice) {
        tmkEventListeners.forEach { listener ->
            listener.onConnectionStateChanged(device)
        }
    }

    /**
     * Only refreshes an entry already in the map. The W4-series and W-series groups go through the
     * throttled methods below.
     */
    internal fun updateDiscoverDevice(device: TmkBleDevice) {
        when (device.productType) {
            ProductType.W4Pro,
            ProductType.W4,
            ProductType.W4Plus,
            ProductType.IxleFen -> 
                updateDiscoverW4ProDevice(device)

            ProductType.WT2,
            ProductType.WT2Edge,
            ProductType.W3Pro -> 
                updateDiscoverWDevice(device)

            ProductType.M2,
            ProductType.M2P,
            ProductType.M3 -> 
                updateDiscoverMDevice(device)

            else -> {}
        }
    }

    /**
     * Accepts the broadcast only when it is more than DEVICE_UPDATE_INTERVAL newer than the stored
     * entry. Example: with the entry stamped 1000, a broadcast at 1700 (gap 700) is skipped, while
     * one at 1900 (gap 900) updates the entry and notifies listeners.
     */
    private fun updateDiscoverW4ProDevice(newDevice: TmkBleDevice) {
        _searchedDevices[newDevice.address]?.let {
            val stampGap = newDevice.discoverTimestamp - it.discoverTimestamp
            if (stampGap > DEVICE_UPDATE_INTERVAL){
                it.updateMembers(newDevice)
                notifyDeviceResultUpdate()
            }
        }
    }

    /**
     * Same throttle, applied to WT2, WT2Edge and W3Pro devices.
     */
    private fun updateDiscoverWDevice(newDevice: TmkBleDevice) {
        _searchedDevices[newDevice.address]?.let {
            val stampGap = newDevice.discoverTimestamp - it.discoverTimestamp
            if (stampGap > DEVICE_UPDATE_INTERVAL){
                it.updateMembers(newDevice)
                notifyDeviceResultUpdate()
            }
        }
    }

    private fun updateDiscoverMDevice(newDevice: TmkBleDevice) {
    }


    /**
     * A stored entry is marked WILLCONNECT and announced before Ble.connect, and the outcome
     * arrives later through eventListener. A device missing from the map is still connected, only
     * without that state update. The MTU comes from the device.
     */
    fun connectDevice(device: TmkBleDevice) {
        LogUtil.d(TAG, "将要连接设备 ${device.address}")
        _searchedDevices[device.address]?.run {
            tmkConnectionState = TmkConnectionState.WILLCONNECT
            notifyDeviceStateUpdate(this)
        }
        DotHelper.dot?.dotConnStart(device.address, device.address, System.currentTimeMillis())
        tmkBleCommonListeners.forEach { listener -> listener.onStartConnect(device.address) }
        Ble.connect(
            device.device, ConnectParams(mtuSize = device.mtu)
        )
    }

    /**
     * Ble.disconnect runs even for devices not in the map. A stored entry is removed and reported
     * at once. A later DISCONNECTED event from Ble then finds no entry for that address, unless a
     * scan re-added it, and sends no second state update.
     */
    fun disconnectDevice(device: TmkBleDevice) {
        LogUtil.d(TAG, "将要断开连接 ${device.address}")
        device.onDisconnectedToDo()
        Ble.disconnect(device.device)
        _searchedDevices[device.address]?.run {
            tmkConnectionState = TmkConnectionState.DISCONNECT
            _searchedDevices.remove(device.address)
            tmkEventListeners.forEach { listener -> listener.onConnectionStateChanged(this) }
            notifyDeviceResultUpdate()
        }
    }

    fun disconnectAllDevices() {
        LogUtil.d(TAG, "disconnectAllDevices")
        // Works on a snapshot list, so disconnectDevice can remove entries from the map while this
        // loop runs.
        searchedDevices.filter {
            it.isConnected || it.isConnecting
        }.forEach {
            disconnectDevice(it)
        }
    }

    val searchedDevices: List<TmkBleDevice>
        get() = _searchedDevices.values.toList()
    /**
     * Strongest signal first.
     */
    val connectedDevices
        get() = _searchedDevices.values.filter { it.isConnected }.sortedByDescending { it.rssi }

    // Callers also call the getter as a function.
    @JvmName("readConnectedDevices")
    fun getConnectedDevices() = connectedDevices
    val notConnectedDevice
        get() = _searchedDevices.values.filter { !it.isConnected }.sortedByDescending { it.rssi }
    /**
     * Connected devices come first, and each group is ordered by descending RSSI.
     */
    val sortedDevices
        get() = connectedDevices + notConnectedDevice

    /**
     * Empties the map without disconnecting anything and without notifying scan listeners.
     */
    fun clearDevices() {
        _searchedDevices.clear()
    }

    /**
     * Adding the same listener twice is ignored, so it is called once per event; the event and
     * common lists follow the same rule.
     */
    fun addScanListener(listener: TmkScanListener) {
        if (tmkScanListeners.contains(listener)) return
        tmkScanListeners.add(listener)
    }

    fun removeScanListener(listener: TmkScanListener) {
        tmkScanListeners.remove(listener)
    }


    fun removeAllScanListener() {
        tmkScanListeners.clear()
    }

    fun addEventListener(listener: TmkEventListener) {
        if (tmkEventListeners.contains(listener)) return
        tmkEventListeners.add(listener)
    }

    fun removeEventListener(listener: TmkEventListener) {
        tmkEventListeners.remove(listener)
    }

    fun removeAllEventListener() {
        tmkEventListeners.clear()
    }

    fun addCommonListener(listener: TmkBleCommonListener) {
        if (tmkBleCommonListeners.contains(listener)) return
        tmkBleCommonListeners.add(listener)
    }

    fun removeCommonListener(listener: TmkBleCommonListener) {
        tmkBleCommonListeners.remove(listener)
    }

    fun removeAllCommonListener() {
        tmkBleCommonListeners.clear()
    }

    /**
     * Devices are disconnected before the listener lists are cleared, so event and scan listeners
     * still hear those disconnections. Resetting isBleInit lets init run again.
     */
    fun destroy() {
        isBleInit = false
        disconnectAllDevices()
        _searchedDevices.clear()
        tmkScanListeners.clear()
        tmkEventListeners.clear()
        tmkBleCommonListeners.clear()
        Ble.destroy()
    }

    fun enableBluetooth(activity: Activity?) {
        Ble.enableBluetooth(activity)
    }

    /**
     * Returns the live copy-on-write list typed as a read-only List.
     */
    val commonListener: List<TmkBleCommonListener>
        get() = tmkBleCommonListeners
}
