/*
 * Drives the earbuds connection guide. It finds devices accepted by filterRendaniaDevices, then
 * bonds and connects the chosen device over classic Bluetooth, then for W4-series types runs a
 * second BLE step through TmkBleManager. Progress is published in two read-only StateFlows:
 * discoveryState moves from DISCOVERING to FOUND or TIMEOUT, and connectionState moves through
 * CONNECTING, BT_CONNECTED and BLE_CONNECTING toward ALL_CONNECTED or FAILED. Callbacks from
 * BluetoothHelper (scan, bond, connection) and from TmkBleManager (scan, events) write these
 * states, and coroutine timers in viewModelScope set a final state when no callback arrives. A
 * collector started in init reacts to the two final connection states by cancelling the total
 * timer and removing the BLE listeners.
 */
package com.rendania.module_home.ui.vm

import android.app.Application
import android.bluetooth.BluetoothDevice
import androidx.lifecycle.viewModelScope
import app.bluetooth.BluetoothHelper
import app.bluetooth.BondStateListener
import app.bluetooth.ConnectionListener
import app.bluetooth.ScanListener2
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.ConnectionState
import com.rendania.module_home.ui.bean.DiscoveryState
import com.rendania.module_home.ui.bean.filterRendaniaDevices
import com.rendania.module_home.ui.bean.matchProductType
import com.rendania.upup.base.mvvm.vm.BaseViewModel
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Owns one BluetoothHelper for its whole lifetime, and onCleared releases that helper's receiver
 * and profile state.
 */
class EarbudsConnectGuideViewModel(private val application: Application) : BaseViewModel() {

    companion object {
        private const val TAG = "EarbudsConnectGuideVM"
        // 扫描超时时间（ms）
        private const val DISCOVERY_TIMEOUT_MS = 12000L
        // 连接超时时间（ms）—— BT声道+BLE全流程，给20s
        private const val CONNECT_TIMEOUT_MS = 20000L
        // Android 133 自动重试最大次数
        private const val MAX_BLE_133_RETRIES = 3
    }

    /**
     * Created and registered with the application context as soon as the ViewModel is built;
     * onCleared clears filter and unregisters bondReceiver when filter is non-null.
     */
    private val bluetoothHelper: BluetoothHelper = BluetoothHelper().also {
        it.register(application.applicationContext)
    }

    /**
     * Starts at IDLE. Scan callbacks and the discovery timer move it to DISCOVERING, FOUND or
     * TIMEOUT, and stopDiscovery returns an in-progress search to IDLE.
     */
    private val _discoveryState = MutableStateFlow(DiscoveryState.IDLE)
    val discoveryState: StateFlow<DiscoveryState> = _discoveryState.asStateFlow()

    /**
     * Declared internal, so code elsewhere in the same module can also set it. Every transition in
     * this class goes through it, and the init collector reacts to ALL_CONNECTED and FAILED.
     */
    internal val _connectionState = MutableStateFlow(ConnectionState.IDLE)
    val connectionState: StateFlow<ConnectionState> = _connectionState.asStateFlow()

    /**
     * Replaced with a new list on each change instead of being mutated, so the new value differs
     * from the old one and is emitted. Entries are unique by address.
     */
    private val _foundDevices = MutableStateFlow<List<BluetoothDevice>>(emptyList())
    val foundDevices: StateFlow<List<BluetoothDevice>> = _foundDevices.asStateFlow()

    // 开始搜索时已经处于系统连接态的设备地址集合
    private val _preConnectedAddresses = MutableStateFlow<Set<String>>(emptySet())
    /**
     * Filled only by startDiscovery; nothing else in this class clears it.
     */
    val preConnectedAddresses: StateFlow<Set<String>> = _preConnectedAddresses.asStateFlow()

    /**
     * Discovery timer. It is started by startTimeout and cancelled by stopDiscovery, onScanStop
     * and onCleared.
     */
    private var timeoutJob: Job? = null
    /**
     * Total connection timer started in connectDevice. It is cancelled on ALL_CONNECTED or FAILED,
     * by resetConnectionState and in onCleared.
     */
    private var connectTimeoutJob: Job? = null

    // 保存当前正在配对/连接的设备
    private var connectingDevice: BluetoothDevice? = null

    // ===== W4 系列 BLE/A2DP 联合连接相关 =====
    // 扫描监听器（连接A2DP成功后用来捕获 W4ProBleDevice，并触发 BLE 连接）
    private var bleScanListener: co.rendania.blemanager.listener.TmkScanListener? = null
    // BLE 事件监听器（BLE连接成功 / 失败回调）
    private var bleEventListener: co.rendania.blemanager.listener.TmkEventListener? = null
    // 当前正在尝试连接的 W4 BLE 设备
    private var bleTargetDevice: co.rendania.blemanager.device.w_series.W4ProBleDevice? = null
    // Android 133 自动重试计数
    private var ble133RetryCount = 0
    // W4 系列 BLE 阶段的15秒兜底定时器
    private var bleTimeoutJob: Job? = null
    /**
     * The collector runs for the ViewModel's lifetime. StateFlow keeps only the latest value, so a
     * final state that is replaced before the collector resumes is not seen here.
     */
    init {
        // 观察 connectionState，当连接成功或失败时取消超时计时
        viewModelScope.launch {
            connectionState.collect { state ->
                when (state) {
                    // The also block runs cleanupBleListeners after the timer is cancelled. Only
                    // the listeners, target, retry count and BLE timer are cleared; no disconnect
                    // is issued.
                    ConnectionState.ALL_CONNECTED -> cancelConnectTimeout().also {
                        // 连接成功后释放BLE临时监听器，防止泄漏
                        cleanupBleListeners()
                    }
                    // stopAllConnecting also drops the bond listener and stops the BLE scan, so a
                    // bond that completes later no longer starts a connection.
                    ConnectionState.FAILED -> {
                        cancelConnectTimeout()
                        // 无论失败发生在哪个阶段（BT声道或BLE），都统一收尾，避免悬空监听器继续生效
                        stopAllConnecting()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Installed on bluetoothHelper in connectDevice; the same instance is reused for every
     * attempt.
     */
    private val connectListener = object : ConnectionListener {

        override fun onConnected(bluetoothDevice: BluetoothDevice?) {
            logD("$TAG BT onConnected: ${bluetoothDevice?.name}")
            // startBleConnection replaces this with BLE_CONNECTING at once, so a collector may
            // only see the later value.
            _connectionState.value = ConnectionState.BT_CONNECTED

            // BT层已连接，按产品类型走不同的BLE连接流程
            val device = connectingDevice ?: return
            startBleConnection(device)
        }

        fun onConnectedDevice(devices: MutableList<BluetoothDevice>?) {
            logD("$TAG onConnectedDevice: ${devices?.size}")
        }

        override fun onConnecting(bluetoothDevice: BluetoothDevice?) {
            logD("$TAG BT onConnecting: ${bluetoothDevice?.name}")
        }

        // A disconnect during BT_CONNECTED, BLE_CONNECTING or after ALL_CONNECTED does not change
        // the state here.
        override fun onDisConnect(bluetoothDevice: BluetoothDevice?) {
            logD("$TAG BT onDisConnect: ${bluetoothDevice?.name}")
            // 只有在 CONNECTING 状态下的断开才视为连接失败
            if (_connectionState.value == ConnectionState.CONNECTING) {
                _connectionState.value = ConnectionState.FAILED
            }
        }

        override fun onDisConnecting(bluetoothDevice: BluetoothDevice?) {
            logD("$TAG BT onDisConnecting: ${bluetoothDevice?.name}")
        }
    }

    /**
     * Installed as bluetoothHelper.scanListener by startDiscovery.
     */
    private val scanListener = object : ScanListener2 {
        override fun onFindDevice(device: BluetoothDevice?) {
            // Null devices and devices rejected by filterRendaniaDevices are dropped before any
            // state change.
            device ?: return

            // 使用统一的设备过滤逻辑
            if (!filterRendaniaDevices(device)) return

            logD("$TAG onFindDevice: ${device.name} - ${device.address}")

            // 使用更新后的设备列表避免重复添加
            val currentList = _foundDevices.value.toMutableList()
            // Example: with the list [A], finding A again gives isDuplicate true and no new
            // emission, while finding B emits [A, B].
            val isDuplicate = currentList.any { it.address == device.address }
            if (!isDuplicate) {
                currentList.add(device)
                _foundDevices.value = currentList
            }
        }

        override fun onScanStart() {
            logD("$TAG onScanStart")
            _discoveryState.value = DiscoveryState.DISCOVERING
        }

        // The helper's deviceList is not used. The outcome rests on _foundDevices, which already
        // holds the devices that were connected before the search.
        override fun onScanStop(deviceList: MutableList<BluetoothDevice>?) {
            logD("$TAG onScanStop, found ${_foundDevices.value.size} Rendania devices")
            // 只取消扫描超时计时器，不取消连接超时计时器
            cancelTimeout()

            // Because startDiscovery seeds the list with already connected devices, one such
            // device is enough to reach FOUND even when the scan finds nothing.
            if (_foundDevices.value.isNotEmpty()) {
                // 扫描结束时有发现设备，更新状态
                _discoveryState.value = DiscoveryState.FOUND
            } else {
                // 扫描结束但没有发现 Rendania 设备，仍在搜索中则设置为 TIMEOUT 状态
                if (_discoveryState.value == DiscoveryState.DISCOVERING) {
                    _discoveryState.value = DiscoveryState.TIMEOUT
                }
            }
        }
    }

    /**
     * Resets connectionState to IDLE and replaces the found list, so each new search drops the
     * previous results.
     */
    fun startDiscovery() {
        // 检查当前已配对设备中有哪些BT已连接，存入 _preConnectedAddresses
        // 注意：使用系统配对设备（bondedDevices）+ 蓝牙连接状态
        val allBonded = bluetoothHelper.adapter?.bondedDevices
            ?.filter { filterRendaniaDevices(it) }
            ?: emptyList<BluetoothDevice>()
        // isConnected is checked for each bonded device. For example, two bonded Rendania devices
        // with one connected give a set of one address.
        val preConnected = allBonded.filter { bluetoothHelper.isConnected(it) }
        _preConnectedAddresses.value = preConnected.map { it.address }.toSet()
        // Already-connected Rendania devices are listed before any scan result arrives.
        _foundDevices.value = preConnected
        _connectionState.value = ConnectionState.IDLE

        _discoveryState.value = DiscoveryState.DISCOVERING

        bluetoothHelper.scanListener = scanListener
        // 直接调用系统 adapter 扫描
        val adapter = bluetoothHelper.adapter
        // Cancelling first restarts a discovery that is already running instead of leaving it in
        // progress.
        if (adapter != null) {
            if (adapter.isDiscovering) adapter.cancelDiscovery()
            adapter.startDiscovery()
        }

        // 启动超时计时器
        startTimeout()
    }

    /**
     * Only DISCOVERING is changed, so a FOUND or TIMEOUT result stays visible after stopping.
     */
    fun stopDiscovery() {
        cancelTimeout()
        bluetoothHelper.cancelScan()
        if (_discoveryState.value == DiscoveryState.DISCOVERING) {
            _discoveryState.value = DiscoveryState.IDLE
        }
    }

    /**
     * Picks the device to use, starts the 20 s total timer, then enters the flow at the step that
     * matches the device's current state. All later progress comes from callbacks.
     */
    fun connectDevice(device: BluetoothDevice) {
        var actualDevice = device

        // 如果扫描到的设备未连接，检查是否有已连接的同名设备
        if (!bluetoothHelper.isConnected(actualDevice)) {
            // The replacement matches on name only, among bonded devices. For example, if the
            // scanned entry is not connected but a bonded device with the same name is, the bonded
            // device's address is used for every later step.
            val alreadyConnected = bluetoothHelper.adapter?.bondedDevices?.find {
                it.name == device.name && bluetoothHelper.isConnected(it)
            }
            if (alreadyConnected != null) {
                actualDevice = alreadyConnected
                logD("$TAG connectDevice: 扫描地址 ${device.address} 未连接，改用同名已连接设备 ${alreadyConnected.address}")
            }
        }

        // Set connecting state and store the device being connected
        _connectionState.value = ConnectionState.CONNECTING
        // Must be set before any callback can fire, because onConnected reads it to start the BLE
        // step.
        connectingDevice = actualDevice
        // Register for connection callbacks
        bluetoothHelper.connectionListener = connectListener
        // 在设置 connectionState = CONNECTING 之后启动总超时，
        // 这样超时回调里才能正确判断并置为 FAILED
        startConnectTimeout()
        // 根据设备当前状态执行不同的连接逻辑：
        // 1. 已连接：直接跳过到 BLE，不再触发 createBond()
        // 2. 已配对但未连接 (bondState==BONDED)：直接连接 A2DP，不重复配对
        // 3. 配对中 (bondState==BONDING)：设置 bondListener 等回调
        // 4. 未配对：设置 bondListener + 发起配对
        if (bluetoothHelper.isConnected(actualDevice)) {
            logD("$TAG device already BT connected, skipping to BLE")
            // 此处手动更新中间状态保持流程一致
            _connectionState.value = ConnectionState.BT_CONNECTED
            // This path and connectListener.onConnected both lead into startBleConnection.
            startBleConnection(actualDevice)
        } else when (actualDevice.bondState) {
            BluetoothDevice.BOND_BONDED -> {
                logD("$TAG device already bonded, connecting directly")
                // Success is reported later through connectListener.onConnected; a disconnect
                // while still CONNECTING becomes FAILED.
                bluetoothHelper.connectDevice(actualDevice)
            }
            BluetoothDevice.BOND_BONDING -> {
                logD("$TAG device is bonding, waiting...")
                // No createBond here; the listener waits for the bond that is already in progress.
                waitForBondAndConnect(actualDevice)
            }
            else -> {
                logD("$TAG device not bonded, creating bond first")
                // The listener is installed before createBond, so a state change that createBond
                // causes already finds it.
                waitForBondAndConnect(actualDevice)
                actualDevice.createBond()
            }
        }
    }

    /**
     * 根据产品类型建立BLE连接
     */
    private fun startBleConnection(device: BluetoothDevice) {
        // A null name is passed to matchProductType as an empty string.
        val deviceName = device.name ?: ""
        val productType = matchProductType(deviceName)
        logD("$TAG startBleConnection for ${device.name}, productType=$productType")

        // Set before the when, so the ZERO and else branches go from BLE_CONNECTING to
        // ALL_CONNECTED within this call.
        _connectionState.value = ConnectionState.BLE_CONNECTING

        when (productType) {
            TmkProductType.W4Pro,
            TmkProductType.W4,
            TmkProductType.W4Plus,
            TmkProductType.IxleFen -> {
                // W4系列: A2DP已连接，现在只需连接BLE即可，无需重新搜索配对
                // 无需 timeout 启动：connectTimeout 从 connectDevice() 就开始计时
                connectW4SeriesBle(device, productType)
            }
            TmkProductType.ZERO -> {
                // ZERO是耳机设备,不需要BLE,已连接成功
                logD("$TAG ZERO device, no BLE needed")
                _connectionState.value = ConnectionState.ALL_CONNECTED
            }
            else -> {
                logD("$TAG unknown product type, marking as connected")
                _connectionState.value = ConnectionState.ALL_CONNECTED
            }
        }
    }

    /**
     * W4系列BLE/A2DP联合连接
     *
     * 逻辑：
     * 1. 确保 TmkBleManager 已初始化 + 重连已配对设备
     * 2. 扫到目标设备后，connectDevice() 触发 BLE 连接
     * 3. 通过 TmkEventListener 等待 onConnectionStateChanged 回调
     * 4. 连接成功 → ALL_CONNECTED；连接失败 → FAILED
     */
    private fun connectW4SeriesBle(device: BluetoothDevice, productType: TmkProductType) {
        // 映射为 BLE 管理器的 ProductType
        val tmkProductType = when (productType) {
            // startBleConnection calls this only for the four listed types, so the W4Pro fallback
            // in else is not reached from there.
            TmkProductType.W4Pro -> co.rendania.blemanager.util.ProductType.W4Pro
            TmkProductType.W4 -> co.rendania.blemanager.util.ProductType.W4
            TmkProductType.W4Plus -> co.rendania.blemanager.util.ProductType.W4Plus
            TmkProductType.IxleFen -> co.rendania.blemanager.util.ProductType.IxleFen
            else -> co.rendania.blemanager.util.ProductType.W4Pro
        }

        // 初始化 BLE 管理器并重连已配对设备
        val tmkBleManager = co.rendania.blemanager.TmkBleManager
        // Both calls run on every W4 attempt, before the listeners are added.
        tmkBleManager.init(application.applicationContext)
        tmkBleManager.initConnectedDevice(application.applicationContext)

        val btAddress = device.address!!

        // 通过BT经典地址各字节异或计算目标 commonTag，用于在BLE广播中识别目标设备
        val bleCommonTag = xorHexString(btAddress)

        // This value is compared with the commonTag of each scanned W4ProBleDevice; see
        // xorHexString for how it is formed.
        logD("$TAG [BLE重连] 开始: bt=$btAddress, 目标commonTag=$bleCommonTag, type=$tmkProductType", TAG)

        // 移除上一次尝试遗留的监听器和定时器
        cleanupBleListeners()

        // 标记是否已经触发过 connectDevice()，区分"扫描自动上报后超时"和"从未扫到目标"
        var bleConnectAttempted = false

        // 扫描监听器：扫到目标 BLE 设备 -> connectDevice() 触发 BLE 连接
        bleScanListener = object : co.rendania.blemanager.listener.TmkScanListener {
            override fun onScanStart() {
                // no-op
            }

            override fun onScanStop() {
                // no-op
            }

            override fun onScanError(error: co.rendania.blemanager.error.TmkBleError) {
                logD("$TAG [BLE重连] 扫描出错: $error", TAG)
            }

            // bleConnectAttempted is a local captured both by this listener and by the timeout
            // coroutine. They share one flag per attempt, and a new attempt gets a fresh flag.
            override fun onScanResultUpdate(devices: List<co.rendania.blemanager.device.TmkBleDevice>) {
                // 避免重复触发
                if (bleConnectAttempted) return

                // 只在未连接的 W4 系列设备中，按 commonTag 与目标匹配
                val matched = devices
                    .filterIsInstance<co.rendania.blemanager.device.w_series.W4ProBleDevice>()
                    .filter { !it.isConnecting && !it.isConnected }
                    .find { it.commonTag == bleCommonTag }
                // The first match wins. Once the flag is set, later scan updates are ignored even
                // if the connection then fails, and retries go through onConnectFailed instead.
                if (matched != null) {
                    bleConnectAttempted = true
                    bleTargetDevice = matched
                    ble133RetryCount = 0
                    logD("$TAG [BLE重连] 扫到目标并发起连接: ble=${matched.address}, commonTag=${matched.commonTag}", TAG)
                    // The result arrives through bleEventListener, not as a return value.
                    co.rendania.blemanager.TmkBleManager.connectDevice(matched)
                }
            }
        }

        // BLE 事件监听器：onConnectionStateChanged 回调中 state == DIDINIT 表示连接成功
        bleEventListener = object : co.rendania.blemanager.listener.TmkEventListener {
            // Only DIDINIT is handled; any other state change leaves connectionState as it is.
            override fun onConnectionStateChanged(device: co.rendania.blemanager.device.TmkBleDevice) {
                if (device.tmkConnectionState == co.rendania.blemanager.state.TmkConnectionState.DIDINIT) {
                    logD("$TAG [BLE重连] 成功(DIDINIT): ${device.address}", TAG)
                    ble133RetryCount = 0
                    bleTargetDevice = null
                    // 保存已使用的设备信息
                    DeviceManager.saveHaveUsedDevice(productType)
                    HomeServiceImplWrap.saveUserProduct(productType)

                    // IxleFen: BLE连接成功后尝试根据IP自动设置语言
                    if (productType == TmkProductType.IxleFen) {
                        TransServiceImplWrap.autoSetIxleFenLanguageByIp()
                    }

                    // This emission makes the init collector cancel the total timer and call
                    // cleanupBleListeners, which also cancels the 15 s timer.
                    _connectionState.value = ConnectionState.ALL_CONNECTED
                }
            }

            override fun onConnectFailed(
                device: co.rendania.blemanager.device.TmkBleDevice,
                error: co.rendania.blemanager.error.TmkBleError
            ) {
                // 晚返回/幂等判断：只有当前处于连接相关状态时才处理（否则视为晚返回，忽略）
                val currentState = _connectionState.value
                // Example: after ALL_CONNECTED, FAILED or IDLE, a late failure is only logged.
                if (currentState !in listOf(
                    ConnectionState.CONNECTING,
                    ConnectionState.BT_CONNECTED,
                    ConnectionState.BLE_CONNECTING
                )) {
                    logD("$TAG [BLE重连] 忽略迟到的失败回调: ${device.address}, error=$error, 当前状态=$currentState", TAG)
                    return
                }

                // status 133 → 自动重试（最多3次）
                if (error.errMsg.contains("status: 133") && ble133RetryCount < MAX_BLE_133_RETRIES && bleTargetDevice != null) {
                    ble133RetryCount++
                    logD("$TAG [BLE重连] 133自动重试($ble133RetryCount/$MAX_BLE_133_RETRIES): ${device.address}", TAG)
                    // The retry runs after 500 ms and reads bleTargetDevice again, so if cleanup
                    // cleared it in the meantime no connect is issued. The state does not change
                    // during retries, and both timers still apply.
                    viewModelScope.launch {
                        delay(500) // 短暂延迟后重试
                        bleTargetDevice?.let {
                            co.rendania.blemanager.TmkBleManager.connectDevice(it)
                        }
                    }
                } else {
                    logD("$TAG [BLE重连] 失败(连接被拒): ${device.address}, 133重试=${ble133RetryCount}/$MAX_BLE_133_RETRIES, error=$error", TAG)
                    // Any other error, or a failure after retries run out, ends the attempt;
                    // FAILED then makes the init collector call stopAllConnecting.
                    ble133RetryCount = 0
                    bleTargetDevice = null
                    _connectionState.value = ConnectionState.FAILED
                }
            }

            override fun onCmd(
                device: co.rendania.blemanager.device.TmkBleDevice,
                bytes: ByteArray
            ) {
                // Delegates to the interface's default onCmd.
                super.onCmd(device, bytes)
            }

            override fun onErrorEvent(error: co.rendania.blemanager.error.TmkBleError) {
                // 不处理，保持在 BLE_CONNECTING 状态等待超时兜底
            }

            override fun onBluetoothAdapterStateChanged(state: Int) {
                // 蓝牙适配器变化
            }
        }

        // 注册监听器
        tmkBleManager.addEventListener(bleEventListener!!)
        // Both listeners are added before startScan, so the first scan update already reaches
        // bleScanListener.
        tmkBleManager.addScanListener(bleScanListener!!)

        // 开始扫描
        tmkBleManager.startScan(tmkProductType)

        // 15秒兜底"失败"定时器
        bleTimeoutJob = viewModelScope.launch {
            // This 15s timer counts from the start of the BLE step. The 20s total timer counts
            // from connectDevice(). Whichever fires first while the state is still BLE_CONNECTING
            // sets FAILED. This job is kept separately, so cancelConnectTimeout() does not stop it.
            delay(15_000)
            // Checking BLE_CONNECTING makes this timer do nothing after success, failure or a
            // reset.
            if (_connectionState.value == ConnectionState.BLE_CONNECTING) {
                // The flag only chooses the log message; both branches set FAILED.
                if (bleConnectAttempted) {
                    logD("$TAG [BLE重连] 失败(已发起连接但超时无回调): 目标commonTag=$bleCommonTag", TAG)
                } else {
                    logD("$TAG [BLE重连] 失败(超时未扫到目标广播): 目标commonTag=$bleCommonTag", TAG)
                }
                _connectionState.value = ConnectionState.FAILED
            }
        }
    }

    /**
     * Stores the listener in bluetoothHelper.connectGuide, replacing any earlier one. It is
     * cleared on BOND_BONDED, on BOND_NONE and by stopAllConnecting.
     */
    private fun waitForBondAndConnect(device: BluetoothDevice) {
        // Register temporary listener for bond state change
        bluetoothHelper.connectGuide = object : BondStateListener {
            override fun onBondStateChange(dev: BluetoothDevice?) {
                // 确保是我们正在配对的设备（地址一致）
                if (dev == null || dev.address != device.address) return

                logD("$TAG onBondStateChange: ${dev.name} state=${dev.bondState}")

                when (dev.bondState) {
                    // No state is set on success; the state stays CONNECTING until
                    // connectListener.onConnected reports the connection.
                    BluetoothDevice.BOND_BONDED -> {
                        logD("$TAG bond success, now connecting A2DP/Headset")
                        // 清除临时监听器，避免重复触发
                        bluetoothHelper.connectGuide = null
                        // 配对成功，发起蓝牙连接
                        bluetoothHelper.connectDevice(device)
                    }
                    // Any BOND_NONE report for this address ends the attempt with FAILED.
                    BluetoothDevice.BOND_NONE -> {
                        logD("$TAG bond failed")
                        bluetoothHelper.connectGuide = null
                        _connectionState.value = ConnectionState.FAILED
                    }
                    else -> {
                        // BOND_BONDING，继续等待
                    }
                }
            }
        }
    }

    /**
     * Cancels the previous timer first, so only one discovery timer exists. After 12 s, if still
     * DISCOVERING, any listed device (including an already connected one) gives FOUND, otherwise
     * TIMEOUT.
     */
    private fun startTimeout() {
        cancelTimeout()
        timeoutJob = viewModelScope.launch {
            delay(DISCOVERY_TIMEOUT_MS)
            if (_discoveryState.value == DiscoveryState.DISCOVERING) {
                logD("$TAG discovery timeout, found ${_foundDevices.value.size} devices")
                bluetoothHelper.cancelScan()

                if (_foundDevices.value.isNotEmpty()) {
                    // 超时时有发现设备，设置为 FOUND 状态
                    _discoveryState.value = DiscoveryState.FOUND
                } else {
                    _discoveryState.value = DiscoveryState.TIMEOUT
                }
            }
        }
    }

    /**
     * With no timer running, this does nothing.
     */
    private fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Example: connectDevice at 0 s, BT connected at 8 s, then the BLE step starts and its 15 s
     * timer would fire at 23 s. This 20 s timer therefore sets FAILED first if the state is still
     * BLE_CONNECTING.
     */
    private fun startConnectTimeout() {
        cancelConnectTimeout()
        connectTimeoutJob = viewModelScope.launch {
            delay(CONNECT_TIMEOUT_MS)
            val currentState = _connectionState.value
            // 如果总共20s到了，BT和BLE连接都没有最终结果（FAILED/ALL_CONNECTED），就置为失败
            if (currentState == ConnectionState.CONNECTING || currentState == ConnectionState.BT_CONNECTED || currentState == ConnectionState.BLE_CONNECTING) {
                logD("$TAG [BLE重连] 失败(总超时兜底${CONNECT_TIMEOUT_MS}ms无终态): 当前状态=$currentState", TAG)
                _connectionState.value = ConnectionState.FAILED
            }
        }
    }

    private fun cancelConnectTimeout() {
        connectTimeoutJob?.cancel()
        connectTimeoutJob = null
    }

    /**
     * 停止所有正在进行的连接过程（配对监听、BLE、SPP扫描）
     * 用于连接失败/超时后的收尾
     */
    private fun stopAllConnecting() {
        // Runs when FAILED is observed by the init collector.
        cleanupBleListeners()
        bluetoothHelper.connectGuide = null
        // Placed last, so an exception from stopScan cannot skip the cleanup above; the exception
        // is ignored.
        try {
            co.rendania.blemanager.TmkBleManager.stopScan()
        } catch (_: Exception) { }
    }

    /**
     * 清理BLE临时监听器，防止连接成功/失败后监听器泄漏
     */
    private fun cleanupBleListeners() {
        // Removal uses the stored instances, so it has to happen before the fields are set to null
        // below.
        bleScanListener?.let {
            co.rendania.blemanager.TmkBleManager.removeScanListener(it)
        }
        bleEventListener?.let {
            co.rendania.blemanager.TmkBleManager.removeEventListener(it)
        }
        bleScanListener = null
        bleEventListener = null
        bleTargetDevice = null
        ble133RetryCount = 0
        // The BLE timer is cancelled here and nowhere else in this class.
        bleTimeoutJob?.cancel()
        bleTimeoutJob = null
    }

    /**
     * Removes colons, then XORs each two-character hex pair. Example: 01:02:04:08:10:20 gives
     * 1^2^4^8^16^32 = 63. An odd digit count such as ABC, or a pair that is not hex, returns
     * Int.MIN_VALUE, which is outside the 0..255 range that any XOR of bytes gives.
     */
    private fun xorHexString(hexString: String): Int {
        val str = hexString.replace(":", "")
        if (str.length % 2 != 0) return Int.MIN_VALUE
        var result = 0
        for (i in str.indices step 2) {
            val byte = str.substring(i, i + 2).toIntOrNull(16) ?: return Int.MIN_VALUE
            result = result xor byte
        }
        return result
    }

    /**
     * Only the total timer is cancelled here. IDLE is not a final state, so the init collector
     * takes no action.
     */
    fun resetConnectionState() {
        cancelConnectTimeout()
        _connectionState.value = ConnectionState.IDLE
    }

    /**
     * Cancels both timers and the BLE listeners first, then releases the helper. cancelScan
     * ignores SecurityException, and the remaining steps ignore any Exception.
     */
    override fun onCleared() {
        super.onCleared()
        cancelTimeout()
        cancelConnectTimeout()  // 取消总连接超时协程
        cleanupBleListeners()   // 取消BLE临时监听器
        try { bluetoothHelper.cancelScan() } catch (_: SecurityException) { }
        try {
            // The receiver is unregistered only when filter is non-null, and filter is set to null
            // first, so running this block again skips the unregister.
            if (bluetoothHelper.filter != null) {
                bluetoothHelper.filter = null
                bluetoothHelper.context.unregisterReceiver(bluetoothHelper.bondReceiver)
            }
            bluetoothHelper.a2dpReady = false
            // Closes the proxies held in a2dpProfile and headsetProfile after a2dpReady is set to
            // false.
            bluetoothHelper.adapter?.closeProfileProxy(2, bluetoothHelper.a2dpProfile)
            bluetoothHelper.adapter?.closeProfileProxy(1, bluetoothHelper.headsetProfile)
        } catch (_: Exception) { }
    }
}
