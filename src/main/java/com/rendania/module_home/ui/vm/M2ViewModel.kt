/*
 * Keeps the home screen's list of M2 and M2P peripherals in step with the BLE controller,
 * auto-connects saved devices, and runs manual connect and disconnect. refreshDeviceList rebuilds
 * mBleDeviceList from the controller's peripherals. It merges in progress states held in
 * mConnectingBtList and starts autoConnectDevice for saved devices that are idle. Connect paths
 * branch on product type: an M2 starts BLE only once classic Bluetooth links either of its MACs,
 * while an M2P runs in a coroutine that may pair or connect classic Bluetooth first.
 * updateItemConnState records M2P progress in both lists and posts the list, and errors go to
 * liveConnErr.
 */
package com.rendania.module_home.ui.vm

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import androidx.lifecycle.MutableLiveData
import androidx.room.g_2
import app.ble3.BleController
import co.rendania.btkit.BleCmdContant.ProductType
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
import kotlinx.coroutines.launch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class M2ViewModel : BleDeviceViewModel() {

    var liveConnectingBtList: MutableLiveData<List<BleDeviceBean>> = MutableLiveData()
    /**
     * Carries errors the UI must report, such as BT_CONNECT_BY_OTHER when an M2 has no classic
     * link, or BT_ALREADY_CONNECT_ONE when a peripheral is already connected.
     */
    var liveConnErr: MutableLiveData<ConnErr> = MutableLiveData()

    /**
     * 连接中的设备列表
     */
    var mConnectingBtList = mutableListOf<BleDeviceBean>()

    /**
     * The check sees only items already in mBleDeviceList, because refreshDeviceList adds the
     * current item after this call returns.
     */
    private fun autoConnectDevice(bleDeviceBean: BleDeviceBean) {
        val isCanAutoConn = mBleDeviceList.count { it.connectState != ConnectState.NONE } <= 0

        if (isCanAutoConn) {
            logV("自动回连M2/M2+ $bleDeviceBean")
            // Peripherals that are not M-series are ignored, and other product types fall through
            // the empty else branch.
            val tmkPeripheral = DeviceTool.asMSeries(bleDeviceBean.peripheral) ?: return
            when (tmkPeripheral.productType) {
                ProductType.M2 -> {
                    autoConnectM2(bleDeviceBean)
                }

                ProductType.M2P -> {
                    autoConnectM2P(bleDeviceBean)
                }

                else -> {}
            }
        }
    }

    /** M2连接 **/
    private fun autoConnectM2(bleDeviceBean: BleDeviceBean) {
        // Re-checks state so that an item given a connecting state from mConnectingBtList is not
        // connected a second time.
        if (bleDeviceBean.connectState != ConnectState.NONE) return
        val tmkPeripheral = DeviceTool.asMSeries(bleDeviceBean.peripheral) ?: return
        if (!tmkPeripheral.isPaired) return
        // An M2 has two MACs, and BLE connect starts only when classic Bluetooth links either one;
        // otherwise nothing happens and no error is posted.
        if (BTTool.isDeviceBtConnected(tmkPeripheral.mac[0])
            || BTTool.isDeviceBtConnected(tmkPeripheral.mac[1])
        ) {
            // 连接设备
            BleController.instance.connect(tmkPeripheral)
        }
    }

    /** M2P连接 **/
    private fun autoConnectM2P(bleDeviceBean: BleDeviceBean) {
        if (bleDeviceBean.connectState != ConnectState.NONE) return
        val tmkPeripheral = DeviceTool.asMSeries(bleDeviceBean.peripheral) ?: return
        if (!tmkPeripheral.isPaired) return
        // The M2P flow suspends while pairing or connecting classic Bluetooth, so it runs on the
        // app-wide coroutine scope instead of blocking the caller.
        BaseApp.mCoroutineScope.launch {
            manualConnectM2P(bleDeviceBean)
        }
    }

    /**
     * Warns once when more than one classic Bluetooth device is connected while a BLE peripheral
     * is connected; alreadyShowMultiDeviceWarn stops repeats.
     */
    private fun checkMultiDevice() {
        if (BleController.instance.getConnectedPeripherals().isEmpty()) {
            // 还没启动连接，不用检查
            return
        }
        if (alreadyShowMultiDeviceWarn) {
            // 已经检查&弹窗提示过，不用再继续操作了
            return
        }
        val connDevices = BTTool.getConnBtDevices()
        if (connDevices.size > 1) {
            // 已经连接上了多个设备，弹窗提示
            alreadyShowMultiDeviceWarn = true
            // The dialog needs an Activity context taken from the top activity, while the message
            // string is read through the application context.
            val context: Context = ActivityUtils.getTopActivity()
            val content = BaseApp.context().getString(R.string.device_multi_device)
            val sureText = context.getString(R.string.common_ok)
            val contentColor = Color.parseColor("#262626")
            val dialog = Dialog(context, R.style.comm_transparent_dialog)
            val binding = g_2.i(dialog, true, true)
            binding.vContentTv.text = content
            binding.vContentTv.gravity = Gravity.CENTER
            binding.vContentTv.setTextColor(contentColor)
            binding.vSureBtn.text = sureText
            binding.vTitleTv.text = ""
            binding.vSureBtn.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                dialog.dismiss()
            }
            // The title is emptied and hidden, so the dialog shows only the message and the OK
            // button.
            binding.vTitleTv.gone()
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }


    /**
     * This path never calls updateItemConnState, so the item's state is only set on the next
     * refresh from the peripheral's own state, for example WILLCONNECT becomes CONN_BLE_ING.
     */
    private fun manualConnectM2(bleItem: BleDeviceBean) {
        val tmkPeripheral = bleItem.peripheral as M2BlePeripheral
        if (isChromeBook()) {
            BleController.instance.connect(bleItem.peripheral)
            return
        }
        // Skipped on a ChromeBook, where BLE connect starts without checking classic Bluetooth.
        if (!BTTool.isDeviceBtConnected(tmkPeripheral.mac[0])
            && !BTTool.isDeviceBtConnected(tmkPeripheral.mac[1])
        ) {
            liveConnErr.postValue(ConnErr.BT_CONNECT_BY_OTHER)
            return
        }
        BleController.instance.connect(bleItem.peripheral)
    }

    /**
     * Uses only the first MAC. Each branch sets CONN_BT_ING or CONN_BLE_ING, so the item is
     * non-NONE and doConnect refuses other connects until the flow ends.
     */
    private suspend fun manualConnectM2P(bleItem: BleDeviceBean) {
        val tmkPeripheral = DeviceTool.asMSeries(bleItem.peripheral) ?: return
        val mac = tmkPeripheral.mac[0]
        if (isChromeBook()) {
            BleController.instance.connect(tmkPeripheral)
            updateItemConnState(bleItem, ConnectState.CONN_BLE_ING)
            return
        }
        if (BTTool.isDeviceBtConnected(mac)) {
            //已经连蓝牙，直接连天风
            BleController.instance.connect(tmkPeripheral)
            //更新bt连接状态
            updateItemConnState(bleItem, ConnectState.CONN_BLE_ING)
            return
        }
        if (!BTTool.isDeviceBonded(mac)) {
            //未配对，先配对
            updateItemConnState(bleItem, ConnectState.CONN_BT_ING)
            // A null result counts as a failed pairing.
            val bondResult = BTTool.pairDeviceBt(mac)
            if (bondResult != null) {
                //配对成功，直接连天风
                updateItemConnState(bleItem, ConnectState.CONN_BLE_ING)
                BleController.instance.connect(bleItem.peripheral)
            } else {
                // Forgets both MACs after a failed bond, so later refreshes stop auto-connecting
                // this device.
                DeviceManager.removeBleMac(tmkPeripheral.mac.toList())
                updateItemConnState(bleItem, ConnectState.NONE)
            }
            return
        }
        //非chrome book，手动连蓝牙，蓝牙连接成功再连天风
        updateItemConnState(bleItem, ConnectState.CONN_BT_ING)
        // The device is bonded but not linked, so classic Bluetooth is connected first; on failure
        // the state drops to NONE but, unlike a failed pairing, the saved MACs are kept.
        val connectResult = BTTool.connectBtByMac(mac)
        if (connectResult != null) {
            updateItemConnState(bleItem, ConnectState.CONN_BLE_ING)
            BleController.instance.connect(bleItem.peripheral)
        } else {
            updateItemConnState(bleItem, ConnectState.NONE)
        }
    }


    /**
     * NONE removes the item from mConnectingBtList by peripheral id, and any other state adds it
     * once. The state is then copied onto the item in mBleDeviceList that has the same id, because
     * a refresh replaces those items with new instances.
     */
    private fun updateItemConnState(bleItem: BleDeviceBean, state: ConnectState) {
        if (state == ConnectState.NONE) {
            g_2.y(
                "从BT列表里移除，结果：",
                null,
                mConnectingBtList.removeIf { it.peripheral.id == bleItem.peripheral.id },
                2,
                null
            )
        } else {
            if (!mConnectingBtList.contains(bleItem)) mConnectingBtList.add(bleItem)
        }
        //如果有已经包含设备了，更新设备状态
        mBleDeviceList.firstOrNull { it.peripheral.id == bleItem.peripheral.id }?.let {
            it.connectState = state
        }
        // Posts the same mutable list instance that is held in mBleDeviceList.
        liveBleDeviceList.postValue(mBleDeviceList)
    }

    /**
     * Refuses with an error when the controller already has a connected peripheral, and returns
     * silently while any listed item is not in the NONE state.
     */
    fun doConnect(bleItem: BleDeviceBean) {
        //不允许同时连两个设备
        if (BleController.instance.getConnectedPeripherals().isNotEmpty()) {
            liveConnErr.postValue(ConnErr.BT_ALREADY_CONNECT_ONE)
            return
        }
        //有设备正在连接
        val isCanConnect = mBleDeviceList.firstOrNull {
            !it.isNoneState()
        } == null
        if (!isCanConnect) {
            return
        }
        val tmkPeripheral = DeviceTool.asMSeries(bleItem.peripheral) ?: return
        when (tmkPeripheral.productType) {
            ProductType.M2 -> {
                manualConnectM2(bleItem)
            }

            ProductType.M2P -> {
                BaseApp.mCoroutineScope.launch {
                    manualConnectM2P(bleItem)
                }
            }

            else -> {}
        }
    }

    fun doDisconnect(bleItem: BleDeviceBean) {
        // The state is reset before disconnectBle, so the list shows the item as idle straight
        // away.
        updateItemConnState(bleItem, ConnectState.NONE)
        disconnectBle(bleItem)
    }

    /**
     * Runs only when the user's product is TmkProductType.M2. Each call clears the list and wraps
     * every peripheral in a new BleDeviceBean.
     */
    override fun refreshDeviceList() {
        val isHearPhones = HomeServiceImplWrap.getUserProduct() == TmkProductType.M2
        if (!isHearPhones) {
            return
        }
        logD("获取M2的BLE设备列表(${BleController.instance.getAllPeripherals().size}): ${BleController.instance.getAllPeripherals()}")
        mBleDeviceList.clear()
        val peripherals = BleController.instance.getAllPeripherals()
        if (mConnectingBtList == null) {
            mConnectingBtList = mutableListOf()
        }
        peripherals.forEach { peripheral ->
            val bleItem = BleDeviceBean(peripheral = peripheral)
            //获取天风设备
            val tmkPeripheral = DeviceTool.asMSeries(peripheral)
            if (tmkPeripheral != null) {
                //如果有连接中的设备，更新当前设备连接状态
                mConnectingBtList.forEach {
                    val connBtBleItem = (it.peripheral as M2BlePeripheral)

                    if (connBtBleItem.macSuffix4 == tmkPeripheral.macSuffix4) {
                        bleItem.connectState = it.connectState
                    }
                }
                //加上设备连接状态
                when (peripheral.state) {
                    // The peripheral state then overrides any merged value: WILLCONNECT or
                    // DIDCONNECT becomes CONN_BLE_ING and DIDINIT becomes ALL_ALREADY, while other
                    // states keep the merged one.
                    PeripheralState.WILLCONNECT, PeripheralState.DIDCONNECT -> {
                        bleItem.connectState = ConnectState.CONN_BLE_ING
                    }

                    PeripheralState.DIDINIT -> {
                        bleItem.connectState = ConnectState.ALL_ALREADY
                    }

                    else -> {}
                }
                when (peripheral.state) {
                    PeripheralState.DIDINIT -> {
                        // An initialized peripheral has both MACs saved, which lets later
                        // refreshes auto-connect it when it is idle.
                        DeviceManager.saveBleMac(tmkPeripheral.mac.toList())
                        //保存设别
                        saveHaveUsedDevice(peripheral)
                    }

                    PeripheralState.NONE, PeripheralState.DISCONNECT -> {
                        // An idle or disconnected peripheral is auto-connected only if either of
                        // its MACs was saved earlier.
                        if (DeviceManager.getBleMacList().contains(tmkPeripheral.mac[0])
                            || DeviceManager.getBleMacList().contains(tmkPeripheral.mac[1])
                        ) {
                            autoConnectDevice(bleItem)
                        }
                    }

                    else -> {}
                }
            }
            // Peripherals that are not M-series are still listed, with the default state.
            mBleDeviceList.add(bleItem)
        }
        liveBleDeviceList.postValue(mBleDeviceList)
        // 检查是否是多个设备
        checkMultiDevice()
    }
}
