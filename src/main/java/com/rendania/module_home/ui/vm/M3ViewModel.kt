/*
 * Keeps the M3 device list in step with the BLE controller and the phone's Bluetooth and SPP
 * links, and drives connecting and disconnecting. A timer rebuilds the whole list every 500 ms
 * from the controller's peripherals. Connection steps write their progress both into the list
 * items and into the matching queued peripheral, so the next rebuild shows the same state. A
 * device whose MAC is in DeviceManager's saved list is reconnected automatically, but only while
 * no other device is connected or connecting. Connect failures and disconnects remove that saved
 * MAC, which ends automatic reconnects for that device.
 */
package com.rendania.module_home.ui.vm

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.g_2
import app.ble3.BleController
import app.ble3.CommandBytes
import bluetooth.BleConnectionManager
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral.PeripheralState
import com.blankj.utilcode.util.ActivityUtils
import com.rendania.module_home.constants.ConnErr
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.module_home.ui.bean.ConnectState
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logV
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.BTTool
import com.rendania.upup.comm.utils.DeviceTool
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class M3ViewModel : BleDeviceViewModel() {

    var mTimer: Timer? = null
    var mTimerTask: TimerTask? = null

    var liveConnErr = MutableLiveData<ConnErr>()

    private var refreshJob: Job? = null

    init {
        logD("当前的ViewModel ： ${hashCode()} ")

        // 创建一个0.5秒刷新一次扫描结果的定时器
        mTimer = Timer()
        // The task runs on the Timer's own thread. It only starts a coroutine, so the list itself
        // is rebuilt inside viewModelScope.
        val timerTask = object : TimerTask() {
            override fun run() {
                refreshSppList()
            }
        }
        mTimerTask = timerTask
        // The first tick fires at once, then every 500 ms until onCleared cancels the timer.
        mTimer?.schedule(timerTask, 0, 500)
    }

    override fun onCleared() {
        super.onCleared()
        mTimer?.cancel()
        mTimerTask?.cancel()
    }

    /**
     * 获取扫描到的蓝牙SPP设备列表
     */
    fun refreshSppList() {
        if (HomeServiceImplWrap.getUserProduct() != TmkProductType.M3) return
        // Ticks are skipped while a rebuild is still running. For example, autoConnectM3's 500 ms
        // delay keeps the job active past the next tick.
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            val bleController = BleController.instance
            logV("获取M3的BLE设备列表(" + bleController.allPeripherals.size + "): " + bleController.allPeripherals)
            // The list is cleared and rebuilt on every tick. State that is kept only on a
            // BleDeviceBean is lost unless it is also written into the peripheral's own state.
            mBleDeviceList.clear()
            for (rawPeripheral in bleController.allPeripherals) {
                val bleDeviceBean = BleDeviceBean(rawPeripheral, ConnectState.NONE)
                val m2Peripheral = DeviceTool.asMSeries(rawPeripheral)
                if (m2Peripheral != null) {
                    val mac = m2Peripheral.mac[0]
                    val isSppConnected = BTTool.isSppConnected(mac)
                    // The SPP check runs first. The when below can still replace its result; for
                    // example, a WILLCONNECT peripheral shows CONN_BLE_ING even when SPP is
                    // connected.
                    if (isSppConnected) {
                        bleDeviceBean.connectState = ConnectState.ALL_ALREADY
                    }

                    when (rawPeripheral.state) {
                        PeripheralState.DIDINIT -> {
                            bleDeviceBean.connectState = ConnectState.ALL_ALREADY
                        }

                        PeripheralState.DIDCONNECT -> {
                            bleDeviceBean.connectState = ConnectState.ALL_ALREADY
                        }

                        PeripheralState.WILLCONNECT -> {
                            bleDeviceBean.connectState = ConnectState.CONN_BLE_ING
                        }

                        else -> {
                        }
                    }
                    // Either of the first two MAC entries can match the saved list, so mac must
                    // have at least two entries. doConnSpp saves only mac[0].
                    if (DeviceManager.getBleMacList()
                            .contains(m2Peripheral.mac[0]) || DeviceManager.getBleMacList()
                            .contains(m2Peripheral.mac[1])
                    ) {
                        // This runs before the bean is added to mBleDeviceList, so autoConnectM3
                        // sees only the peripherals handled earlier in this pass.
                        autoConnectM3(bleDeviceBean)
                    }
                }
                mBleDeviceList.add(bleDeviceBean)
            }
            if (mBleDeviceList.size > 1) {
                // Items are sorted in descending order of connectState.value, so states with
                // larger values are listed first.
                mBleDeviceList.sortWith { o1, o2 -> o2.connectState.value.compareTo(o1.connectState.value) }
            }

            liveBleDeviceList.postValue(mBleDeviceList)

            // This runs after every rebuild, but it can show its dialog at most once, because of
            // the warning flag.
            checkMultiDevice()
        }
    }

    /**
     * 自动回连M3
     *
     * @param bleDeviceBean 需要重连的蓝牙信息
     */
    private suspend fun autoConnectM3(bleDeviceBean: BleDeviceBean) {
        // Automatic reconnect needs three things: this device is idle, no earlier list item is
        // busy, and the phone has no connected Bluetooth device.
        if (bleDeviceBean.connectState != ConnectState.NONE) return
        var connCnt = 0
        for (bean in mBleDeviceList) {
            if (bean.connectState != ConnectState.NONE) {
                connCnt++
            }
        }
        if (connCnt > 0) {
            return
        }
        if (BTTool.getConnectedDevices().isNotEmpty()) {
            return
        }

        logD("自动回连M3 " + bleDeviceBean)
        val peripheral = DeviceTool.asMSeries(bleDeviceBean.peripheral)
        if (peripheral != null) {
            if (!peripheral.isPaired) {
                return
            }
            val mac = peripheral.mac[0]
            if (BTTool.isSppConnected(mac)) {
                return
            }
            // The connect runs in its own coroutine, so the refresh does not wait for pairing or
            // SPP.
            viewModelScope.launch {
                manualConnectM3(bleDeviceBean)
            }
        }
        // The delay is reached only when no early return fires. It keeps refreshJob active for
        // about one tick after a connect is launched, so the next tick is skipped.
        delay(500)
    }

    /**
     * 通过BT接口获取系统已连接上的设备列表，
     * 发现已连接的设备大于1个时，弹框提示
     *
     */
    private fun checkMultiDevice() {
        // The warning is considered only when the controller has connectable peripherals and more
        // than one device is connected over classic Bluetooth.
        if (BleController.instance.getConnectablePeripherals().isEmpty()) {
            return
        }
        if (alreadyShowMultiDeviceWarn) {
            return
        }
        val connBtDevices = BTTool.getConnBtDevices()
        if (connBtDevices.size > 1) {
            alreadyShowMultiDeviceWarn = true

            val activity = ActivityUtils.getTopActivity()
            val content = BaseApp.context().getString(R.string.device_multi_device)
            var btnTxt = activity.getString(R.string.common_ok)
            val btnTxtColor = Color.parseColor("#262626")
            val dialog = Dialog(activity, R.style.comm_transparent_dialog)
            val binding = g_2.i(dialog, true, true)
            binding.vContentTv.text = content
            binding.vContentTv.gravity = Gravity.CENTER
            binding.vContentTv.setTextColor(btnTxtColor)
            binding.vSureBtn.text = btnTxt
            binding.vTitleTv.text = ""
            binding.vSureBtn.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                dialog.dismiss()
            }
            // The title is cleared and hidden, so the dialog shows only the centred message and
            // one OK button.
            binding.vTitleTv.gone()
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    /**
     * 静默重连，
     *
     */
    private suspend fun manualConnectM3(bleItem: BleDeviceBean) {
        // Paths are tried from cheapest to costliest: Chromebook, then already connected over BT,
        // then bonded, then pairing. Every failure resets the item to NONE.
        val mac = (bleItem.peripheral as M2BlePeripheral).mac[0]
        // 由于SPP回连前，需要通过BT连接，所以，优先尝试BT是否已经连接
        // chrome book，不需要BT连接，所以，这里直接连接SPP
        if (isChromeBook()) {
            doConnSpp(bleItem)
            return
        }

        // 系统蓝牙已连接，直接去连接SPP
        if (BTTool.isDeviceBtConnected(mac)) {
            doConnSpp(bleItem)
            return
        }

        // 已经配对过，直接通过Mac地址去连接BT
        if (BTTool.isDeviceBonded(mac)) {
            updateItemConnState(bleItem, ConnectState.CONN_BT_ING)
            val isConnected = BTTool.connectBtByMac(mac)
            if (isConnected != true) {
                // Removing the saved MAC stops refreshSppList from reconnecting this device
                // automatically after a failed connect. The check treats both false and null as
                // failure.
                DeviceManager.removeBleMac(mac)
                updateItemConnState(bleItem, ConnectState.NONE)
                return
            }
            doConnSpp(bleItem)
            return
        }

        // 还没有配对过，走一遍配对流程
        updateItemConnState(bleItem, ConnectState.CONN_BT_ING)
        val pairBtDevice = BTTool.pairDeviceBt(mac)
        if (pairBtDevice == null) {
            DeviceManager.removeBleMac(mac)
            updateItemConnState(bleItem, ConnectState.NONE)
            return
        }
        doConnSpp(bleItem)
    }


    /**
     * 更新指定设备的连接状态
     *
     * @param bleItem 指定设备
     * @param state   连接状态
     */
    private fun updateItemConnState(bleItem: BleDeviceBean, state: ConnectState) {
        // This when is an expression, so it must cover every ConnectState. A new state will not
        // compile until it is mapped here. Both connecting phases map to WILLCONNECT, so after a
        // rebuild CONN_BT_ING shows up as CONN_BLE_ING.
        val peripheralState = when (state) {
            ConnectState.NONE -> PeripheralState.NONE
            ConnectState.CONN_BT_ING -> PeripheralState.WILLCONNECT
            ConnectState.CONN_BLE_ING -> PeripheralState.WILLCONNECT
            ConnectState.ALL_ALREADY -> PeripheralState.DIDINIT
        }

        // Writing the peripheral's state keeps this state through the next 500 ms rebuild, which
        // derives each item from its peripheral.
        BleController.instance.peripheralQueue
            ?.firstOrNull { it.id == bleItem.peripheral.id }
            ?.let {
            it.state = peripheralState
        }
        bleItem.connectState = state

        // 刷新该设备的蓝牙连接状态;
        mBleDeviceList.firstOrNull { it.peripheral.id == bleItem.peripheral.id }?.let {
            it.connectState = state
        }
    }

    /**
     * 连接指定设备的SPP，成功后读取设备的灯光状态和电量
     *
     * @param bleItem 指定BLE设备信息
     */
    suspend fun doConnSpp(bleItem: BleDeviceBean) {
        updateItemConnState(bleItem, ConnectState.CONN_BLE_ING)
        val mac = (bleItem.peripheral as M2BlePeripheral).mac[0]
        // A null result is the only failure checked. Only after it does the MAC get saved, which
        // makes the device eligible for automatic reconnect.
        val connected = BTTool.connectSppByMac(mac)
        if (connected == null) {
            updateItemConnState(bleItem, ConnectState.NONE)
            return
        }
        DeviceManager.saveBleMac(mac)
        saveHaveUsedDevice(bleItem.peripheral)
        BTTool.registerSppListener()
        updateItemConnState(bleItem, ConnectState.ALL_ALREADY)
        delay(200)
        with(BleConnectionManager.instance) {
            // Each listener is set before its command is written, so the reply is handled. The 500
            // ms gap separates the light-state request from the battery request.
            ledListener = {
                logD("读取到的M3灯光状态：$it")
                (bleItem.peripheral as M2BlePeripheral).isLightOn = it
            }
            writeToDevice(mac, CommandBytes.paramsJ, true)
            delay(500)
            // The battery reply must hold at least two values. The first two are stored as ints in
            // electric.
            vmState = {
                (bleItem.peripheral as M2BlePeripheral).electric =
                    intArrayOf(it[0].toInt(), it[1].toInt())
                logD("读取到的M3电量值：" + (bleItem.peripheral as M2BlePeripheral).electric.contentToString())
            }
            writeToDevice(mac, CommandBytes.paramsC, true);
        }

    }

    /**
     * 手动执行指定蓝牙设备的连接操作(需要满足以下条件）
     *      1.手机没有BT已连接设备
     *      2.BLE列表中没有M2/M3连接状态
     *      3.当前操作的设备属于M2/M3
     *
     * @param bleItem 指定蓝牙设备
     */
    fun doConnect(bleItem: BleDeviceBean) {
        // Unlike autoConnectM3, this path reports why it refuses, through liveConnErr.
        if (BTTool.getConnectedDevices().isNotEmpty()) {
            liveConnErr.postValue(ConnErr.BT_ALREADY_CONNECT_ONE);
            return
        }

        // Any item whose state is not NONE blocks a manual connect. The request then returns
        // without reporting an error.
        val connectedDevice = mBleDeviceList.firstOrNull {
            val notConnected = !it.isNoneState()
            notConnected
        }
        // 蓝牙已经连接其他设备
        if (connectedDevice != null) {
            return
        }
        val m2 = DeviceTool.asMSeries(bleItem.peripheral)
        if (m2 != null) {
            viewModelScope.launch {
                manualConnectM3(bleItem)
            }
        }
    }

    /**
     * 断开指定蓝牙设备
     *
     * @param bleItem 指定的蓝牙设备
     */
    fun doDisconnect(bleItem: BleDeviceBean) {
        viewModelScope.launch {
            doDisconnectSpp(bleItem)
        }
        // The item is set to NONE straight away, whether or not the SPP disconnect has finished.
        updateItemConnState(bleItem, ConnectState.NONE)
    }

    /**
     * 断开Spp后，从蓝牙列表里移除该设备
     */
    private fun doDisconnectSpp(bleItem: BleDeviceBean) {
        val mac = (bleItem.peripheral as M2BlePeripheral).mac[0]
        // The saved MAC is removed before disconnecting, so the next refresh will not reconnect
        // the device.
        DeviceManager.removeBleMac(mac)
        if (BTTool.disconnectSpp(mac)) {
            updateItemConnState(bleItem, ConnectState.NONE)
            val remove =
                BleController.instance.peripheralQueue?.removeIf { it.id == bleItem.peripheral.id }
            logD("从BT列表里移除，结果：$remove")
        } else {
            updateItemConnState(bleItem, ConnectState.NONE)
        }
    }

    /**
     * M3的设备列表由refreshSppList刷新
     */
    override fun refreshDeviceList() {

    }
}
