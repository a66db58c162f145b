/*
 * Keeps BLE links to earbuds of one selected product type alive by registering a scan listener and
 * a connection-event listener with TmkBleManager and by running a coroutine that polls the classic
 * Bluetooth link. Scan results trigger a direct connection while fewer than two devices are
 * connected, and a direct-connection error falls back to reconnecting saved devices or a general
 * connection. Connection events update connectTimeMap, which records WILLCONNECT times so the time
 * to DIDCONNECT or a failure can be reported to analytics. A disconnect may restart scanning, and
 * the DIDINIT of a second device stops it. Shared state is the current tmkProductType, the polling
 * scanJob and the changeProductType flag.
 */
package com.rendania.module_home.tool

import org.greenrobot.eventbus.EventBus
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.TmkScanListener
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.blemanager.util.ProductType
import com.lzf.easyfloat.utils.LifecycleUtils
import com.rendania.module_home.tool.connection.CommonConnection
import com.rendania.module_home.tool.connection.ConnectDirectStrategy
import com.rendania.module_home.tool.connection.ReconnectionStrategy
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.BtConnectEvent
import com.rendania.upup.comm.model.ConnectStatusEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.currentInPairGuidePage
import com.rendania.upup.comm.utils.currentInTranslatePage
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object W4ProConnectUtils {
    /**
     * Created on first use, and only reached through doConnectByCommonWays when there are saved
     * devices to reconnect.
     */
    private val reconnectionStrategy by lazy {
        ReconnectionStrategy()
    }
    private val commonConnection by lazy {
        CommonConnection()
    }
    /**
     * The error callback is wired once, when the strategy is first created, so every
     * direct-connection error falls back to doConnectByCommonWays.
     */
    private val connectDirectStrategy by lazy {
        ConnectDirectStrategy().apply {
            setOnErrorCallback {
                doConnectByCommonWays()
            }
        }
    }

    private var timeoutTimer: Job? = null
    private var mBleListener: TmkScanListener? = null

    private var bleEventListener: W4EventListener? = null
    private var scanJob: Job? = null
    /**
     * Product type the scan, the polling loop and the classic-link checks follow; it changes only
     * in startScanJob.
     */
    private var tmkProductType: TmkProductType = TmkProductType.W4Pro

    /**
     * Public flag; while it is true, a disconnect does not restart scanning.
     */
    var changeProductType = false

    /**
     * Maps a MAC to the time its WILLCONNECT state arrived; an entry is removed on DIDCONNECT,
     * DISCONNECT or connect failure, so its presence means an attempt is still pending.
     */
    private val connectTimeMap = ConcurrentHashMap<String, Long>()

    /**
     * Picks a fallback from the saved devices of the user's product, not of tmkProductType; any
     * product outside the four listed counts as having none.
     */
    private fun doConnectByCommonWays() {
        val userProduct = HomeServiceImplWrap.getUserProduct()
        val result = when (userProduct) {
            TmkProductType.W4Pro -> DeviceManager.getW4ProSavedDevices()
            TmkProductType.W4 -> DeviceManager.getW4SavedDevices()
            TmkProductType.W4Plus -> DeviceManager.getW4PlusSavedDevices()
            TmkProductType.IxleFen -> DeviceManager.getIxleFenSavedDevices()
            else -> emptyList()
        }
        // With no saved devices a general connection is tried; otherwise the saved devices are
        // reconnected.
        if (result.isEmpty()) {
            commonConnection.doConnect()
        } else {
            reconnectionStrategy.doConnect()
        }
    }

    /**
     * Builds the scan listener and registers it at once, so registerBleReceiver only re-adds it on
     * later calls.
     */
    private fun initBleListener() {
        mBleListener = object : TmkScanListener {
            override fun onScanStart() {}

            override fun onScanStop() {}

            override fun onScanResultUpdate(devices: List<TmkBleDevice>) {
                // True when the classic Bluetooth link for the current product type reports
                // connected; an unlisted type falls back to the W4Pro check.
                val onTranslatePageOnWrongBtConnected = when (tmkProductType) {
                    TmkProductType.W4Pro -> ClassicBtLink.isDeviceW4ProBtConnected()
                    TmkProductType.W4 -> ClassicBtLink.isDeviceW4BtConnected()
                    TmkProductType.W4Plus -> ClassicBtLink.isDeviceW4PlusBtConnected()
                    TmkProductType.IxleFen -> ClassicBtLink.isDeviceIxleFenBtConnected()
                    else -> ClassicBtLink.isDeviceW4ProBtConnected()
                }
                if (EventBus.getDefault().hasSubscriberForEvent(BtConnectEvent::class.java)) {
                    EventBusUtils.postEvent(BtConnectEvent(onTranslatePageOnWrongBtConnected))
                }
                val bleManagerDeviceSize = TmkBleManager.connectedDevices.size
                logD("TmkBleManager connect device size = $bleManagerDeviceSize , checkBt $onTranslatePageOnWrongBtConnected")

                // Example: one BLE device connected (size 1) and the classic link connected leads
                // to a direct connection attempt; with two BLE devices, or no classic link,
                // nothing is started.
                if (bleManagerDeviceSize < 2 && onTranslatePageOnWrongBtConnected) {
                    doConnect()
                }
            }

            override fun onScanError(error: TmkBleError) {}
        }
        // Registration happens here on first creation, so initBleListener must run only when
        // mBleListener is still null.
        TmkBleManager.addScanListener(mBleListener!!)
    }

    /**
     * Builds the connection-event listener and registers it; later registrations go through
     * registerBleReceiver with the same instance.
     */
    private fun initEventListener() {
        bleEventListener = object : W4EventListener {
            override fun onBluetoothAdapterStateChanged(state: Int) {}

            // ConnectStatusEvent carries no data and is posted for every state change, before the
            // state itself is handled.
            override fun onConnectionStateChanged(device: TmkBleDevice) {
                //发送信号
                if (EventBus.getDefault().hasSubscriberForEvent(ConnectStatusEvent::class.java)) {
                    EventBusUtils.postEvent(ConnectStatusEvent())
                }

                // Each branch casts the device to W4ProBleDevice, so any other device type
                // delivered here throws ClassCastException.
                when (device.tmkConnectionState) {
                    // Records when the attempt began, overwriting any earlier start time for the
                    // same MAC.
                    TmkConnectionState.WILLCONNECT -> {
                        val mac = (device as W4ProBleDevice).mac
                        if (mac != null) {
                            connectTimeMap[mac] = System.currentTimeMillis()
                        }
                    }
                    TmkConnectionState.DIDCONNECT -> {
                        val mac = (device as W4ProBleDevice).mac
                        if (mac != null) {
                            // Example: WILLCONNECT at 10000 ms and DIDCONNECT at 11500 ms reports
                            // ConnectedTime 1500; the entry is then removed, so a second
                            // DIDCONNECT reports nothing.
                            if (connectTimeMap.containsKey(mac)) {
                                val currentTimeMillis = System.currentTimeMillis()
                                val startTime = connectTimeMap[mac]!!
                                SensorsUtil.trackEvent("BleConnectedSuccessTime", hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName, "ConnectedTime" to (currentTimeMillis - startTime)))
                                connectTimeMap.remove(mac)
                            }
                        }
                    }
                    // Clears both the timing entry and the strategy's in-progress mark, so a later
                    // direct attempt to this MAC is not blocked by a stale mark.
                    TmkConnectionState.DISCONNECT -> {
                        val mac = (device as W4ProBleDevice).mac
                        if (mac != null) {
                            connectTimeMap.remove(mac)
                            //断掉的时候移除连接MAC的标志位
                            connectDirectStrategy.removeConnectingMapItem(mac)
                        }

                        //断掉的时候需要检查下是否需要重新启动断连逻辑
                        if (scanJob?.isActive == false && !changeProductType && !currentInTranslatePage && !currentInPairGuidePage && LifecycleUtils.isForeground()) {
                            // Reached only when scanJob exists and has ended; a null scanJob makes
                            // the check false, so no scan restarts before startScanJob has run
                            // once.
                            startScanJob(tmkProductType)
                        } else {
                            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "断连但是不需要重新扫描，状态位：job = ${scanJob?.isActive}, changeProductType = $changeProductType, currentInTranslatePage = $currentInTranslatePage, currentInPairGuidePage = $currentInPairGuidePage", "W4ProConnectUtils")
                        }
                    }
                    // DIDINIT, not DIDCONNECT, is treated as a finished connection here, so the
                    // in-progress mark is cleared at this point.
                    TmkConnectionState.DIDINIT -> {
                        val mac = (device as W4ProBleDevice).mac
                        if (mac != null) {
                            printPageLog(HomeServiceImplWrap.getUserProduct().productName, "连接成功：commonTag = ${device.commonTag}, mac = ${device.mac} ", "W4ProConnectUtils")
                            connectDirectStrategy.removeConnectingMapItem(mac)

                            val connectedDevices = TmkBleManager.connectedDevices
                            // Once a second device is connected the BLE scan is stopped; scanJob
                            // itself is not cancelled here.
                            if (connectedDevices.size > 1) {
                                printPageLog(HomeServiceImplWrap.getUserProduct().productName, "已连接上 2 只耳机，停止扫描。✅", "W4ProConnectUtils")
                                stopScanJob()
                            }
                        }
                    }

                    else -> {
                        printPageLog(HomeServiceImplWrap.getUserProduct().productName, "其他状态:${device.tmkConnectionState}", "W4ProConnectUtils")
                    }
                }
            }

            // While the pairing guide page is active the failure is ignored entirely, so
            // connectTimeMap and the in-progress mark keep their entries.
            override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {
                if (currentInPairGuidePage) {
                    printPageLog(HomeServiceImplWrap.getUserProduct().productName, "配对引导页活跃，首页忽略连接失败回调：device = $device", "W4ProConnectUtils")
                    return
                }
                printPageLog(HomeServiceImplWrap.getUserProduct().productName, "连接失败：device = $device \n  connectTimeMap = $connectTimeMap", "W4ProConnectUtils")

                //连接失败，置为断连
                val mac = (device as W4ProBleDevice).mac
                // A pending WILLCONNECT entry decides which analytics event is sent, telling a
                // failed attempt apart from a plain disconnect.
                if (mac != null) {
                    if (connectTimeMap.containsKey(mac)) {
                        SensorsUtil.trackEvent("BleWillConnectToDisconnect", hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName))
                    } else {
                        SensorsUtil.trackEvent("BleDisconnect", hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName))
                    }
                    connectTimeMap.remove(mac)

                    connectDirectStrategy.removeConnectingMapItem(mac)
                }
            }

            override fun onWorkModeQuery(device: W4ProBleDevice, data: ByteArray) {}

            override fun onErrorEvent(error: TmkBleError) {}
        }
        TmkBleManager.addEventListener(bleEventListener!!)
    }

    /**
     * Maps the app's product type to the manager's; an unlisted type gives an empty list and no
     * scan is started.
     */
    private fun restartScan() {
        val list = when (tmkProductType) {
            TmkProductType.W4Pro -> listOf(ProductType.W4Pro)
            TmkProductType.W4 -> listOf(ProductType.W4)
            TmkProductType.W4Plus -> listOf(ProductType.W4Plus)
            TmkProductType.IxleFen -> listOf(ProductType.IxleFen)
            else -> emptyList()
        }
        if (list.isNotEmpty()) {
            TmkBleManager.startScan(list)
        }
    }

    /**
     * 启动扫描任务
     * @param tmkProductType 需要扫描的设备类型
     */
    fun startScanJob(tmkProductType: TmkProductType) {
        // The strategy target is set on every call, even when the type is unchanged.
        connectDirectStrategy.targetProduct = tmkProductType
        // On a type change the current scan is stopped before the new type is stored, so
        // restartScan scans only for the new type.
        if (this.tmkProductType != tmkProductType) {
            stopScanJob()
            this.tmkProductType = tmkProductType
        }
        restartScan()
        // Only one polling coroutine runs at a time; the earlier one is cancelled before a new one
        // is launched.
        scanJob?.cancel()
        // Every 2000 ms the loop posts the classic-link state to any BtConnectEvent subscriber,
        // then ends itself once the manager reports any connected device.
        scanJob = MainScope().launch {
            while (true) {
                val onTranslatePageOnWrongBtConnected = when (this@W4ProConnectUtils.tmkProductType) {
                    TmkProductType.W4Pro -> ClassicBtLink.isDeviceW4ProBtConnected()
                    TmkProductType.W4 -> ClassicBtLink.isDeviceW4BtConnected()
                    TmkProductType.W4Plus -> ClassicBtLink.isDeviceW4PlusBtConnected()
                    TmkProductType.IxleFen -> ClassicBtLink.isDeviceIxleFenBtConnected()
                    else -> ClassicBtLink.isDeviceW4ProBtConnected()
                }
                if (EventBus.getDefault().hasSubscriberForEvent(BtConnectEvent::class.java)) {
                    EventBusUtils.postEvent(BtConnectEvent(onTranslatePageOnWrongBtConnected))
                }

                // Despite the name this holds whether the list is empty; one connected device is
                // enough to cancel the loop.
                val bleManagerDeviceSize = TmkBleManager.connectedDevices.isEmpty()
                if (!bleManagerDeviceSize) {
                    this.cancel()
                }
                // Cancelling the job above makes this delay throw CancellationException, which
                // ends the loop.
                delay(2000L)
            }
        }
        scanJob?.start()
    }

    /**
     * Stops only the manager's scan; scanJob keeps running until its own check cancels it or
     * startScanJob replaces it.
     */
    fun stopScanJob() {
        TmkBleManager.stopScan()
    }

    fun stopTimeoutTimer() {
        logD("W4ProConnectUtils stopTimeoutTimer", "avoid-")
        timeoutTimer?.cancel()
        timeoutTimer = null
    }

    /**
     * False when no scan job has been started yet.
     */
    fun isScanJobRunning() = scanJob?.isActive ?: false

    /**
     * Creates each listener on the first call; later calls register the existing instances again.
     */
    fun registerBleReceiver() {
        val scanListener = mBleListener
        if (scanListener != null) {
            TmkBleManager.addScanListener(scanListener)
        } else {
            initBleListener()
        }
        val eventListener = bleEventListener
        if (eventListener != null) {
            TmkBleManager.addEventListener(eventListener)
        } else {
            initEventListener()
        }
    }

    /**
     * 通过直连策略发起连接
     */
    private fun doConnect() {
        // Errors from this strategy go to doConnectByCommonWays through the callback set when it
        // was created.
        connectDirectStrategy.doConnect()
    }
}
