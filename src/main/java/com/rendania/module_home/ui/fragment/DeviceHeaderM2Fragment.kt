/*
 * Shows the M2 device header on the home page: a looping wave animation while no device is ready,
 * and left and right earbud images with battery levels once one is. The device list is rebuilt by
 * refreshDeviceList, which runs every 800 ms from a loop started in initView and also on three BLE
 * events from the listener that initListener registers. mConnList is the shared state:
 * refreshDeviceList clears and refills it, and the two earbud click handlers read its first entry.
 * Each refresh hides the battery views, picks the empty or connected look, then fills in battery
 * values for each listed device.
 */
package com.rendania.module_home.ui.fragment

import android.graphics.Color
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.ble3.BleController
import app.ble3.BleEventListener2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import androidx.room.g_2
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.BleUtil.W4BleEventName
import co.rendania.btkit.bean.RawBlePeripheral
import com.rendania.module_home.R
import com.rendania.module_home.databinding.HomeDeviceHeaderM2Binding
import com.rendania.module_home.tool.QuestionTool
import com.rendania.module_home.ui.uitools.PageUtil
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGImageView

/**
 * File: DeviceHeaderM2Fragment
 * Desc: M2设备头部：展示连接状态与左右耳电量
 */
class DeviceHeaderM2Fragment : Hilt_DeviceHeaderM2Fragment<HomeDeviceHeaderM2Binding>() {

    /** state **/
    override var mProductType: TmkProductType = TmkProductType.M2
    /**
     * Holds only peripherals that DeviceTool.asMSeries accepts and whose state is DIDINIT; it is
     * rebuilt from scratch on every refresh.
     */
    var mConnList: MutableList<RawBlePeripheral> = mutableListOf()

    override fun HomeDeviceHeaderM2Binding.initView() {

        // 波动效果：未连接任何设备时显示，连接后隐藏
        pagCommonWave = PAGImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT,
            )
            setComposition(PAGFile.Load(context.assets, "ani_home_ani_wave.pag"))
            // A repeat count of 0 makes the PAG animation loop indefinitely, so the wave keeps
            // moving for as long as its container is visible.
            setRepeatCount(0)
            play()
        }
        // lfWave is the container that refreshDeviceList shows or hides, so the wave appears only
        // while mConnList is empty.
        lfWave.addView(pagCommonWave)

        // 定时刷新设备列表
        viewLifecycleOwner.lifecycleScope.launch {
            // Polls every 800 ms in addition to the BLE events. The loop ends only when
            // the view lifecycle's scope is cancelled.
            while (true) {
                // The delay comes before the refresh, so the first polled refresh happens 800 ms
                // after the view is set up.
                delay(800L)
                refreshDeviceList()
            }
        }
    }

    /** 初始化监听器 **/
    private fun initBleListener() {
        // Only the status-update, connect-standby and disconnect events trigger a refresh; every
        // other event and callback is ignored.
        bleListener = object : BleEventListener2 {
            override fun onBluetoothStateUpdate(state: Int) {
            }

            override fun dispatchEvent(type: BleEventName, peripheral: RawBlePeripheral?) {
                when (type) {

                    /** 状态更新 **/
                    BleEventName.BleDidStatusUpdate -> {
                        refreshDeviceList()
                    }

                    /** 连接等待中 **/
                    BleEventName.BleConnectStandby -> {
                        refreshDeviceList()
                    }

                    /** 断开连接 **/
                    BleEventName.BleDisconnectedPeripheral -> {
                        refreshDeviceList()
                    }

                    else -> {}
                }
            }

            override fun dispatchW4SpecificEvent(
                name: W4BleEventName?,
                peripheral: RawBlePeripheral?,
                origin: ByteArray?
            ) {
            }

            override fun dispatchCmdEvent(
                peripheral: RawBlePeripheral?,
                cmd: String?,
                origin: ByteArray?
            ) {
            }
        }
        // Registration runs at the end of initListener, after the click handlers are attached.
        BleController.instance.addListener(bleListener)
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }

    override fun initListener() {
        mBinding?.run {
            ivAddNew.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                SensorsUtil.trackEvent(
                    "ClickOnTheAddSign", hashMapOf(
                        "ProductModel" to HomeServiceImplWrap.userProduct.productName
                    )
                )
                // Opens the device list dialog for mProductType, which is M2 here.
                showDeviceListDialog(mProductType)
            }
            ivDeviceL.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                // firstOrNull passes null when no device is listed; both earbud images open the
                // detail page of the same first device.
                PageUtil.jumpToDetail(requireContext(), mConnList.firstOrNull())
            }
            ivDeviceR.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                PageUtil.jumpToDetail(requireContext(), mConnList.firstOrNull())
            }
            vHaveQuestion.setOnClickListener {
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.M2))
            }
        }
        initBleListener()
    }

    /** 刷新设备列表 **/
    private fun refreshDeviceList() {
        // Clearing before refilling drops devices that have disconnected or left DIDINIT since the
        // last refresh.
        mConnList.clear()
        val peripherals = BleController.instance.getSortedSearchedPeripherals()
        peripherals.forEach {
            val m2 = DeviceTool.asMSeries(it)
            // The list holds a single state, so a device counts as connected only in DIDINIT.
            if (m2 != null && m2.state in listOf(
                    RawBlePeripheral.PeripheralState.DIDINIT,
                )
            ) {
                mConnList.add(m2)
            }
        }
        // The view updates run in a coroutine, and mBinding?.run skips them when the binding is
        // null.
        lifecycleScope.launch {
            mBinding?.run {
                // Battery views are hidden first and shown again only inside the loop below, so
                // they stay hidden when mConnList is empty.
                ivElectricL.invisible()
                tvElectricL.invisible()
                ivElectricR.invisible()
                tvElectricR.invisible()
                // The empty case resets both earbud images to their empty pictures and shows the
                // wave; the other case leaves the images for the loop below to set.
                when (mConnList.isEmpty()) {
                    true -> {
                        ivDeviceL.setImageResource(R.mipmap.home_m2_img_unpty_l)
                        ivDeviceR.setImageResource(R.mipmap.home_m2_img_unpty_r)
                        ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link01)
                        tvAdd.setTextColor(Color.parseColor("#000000"))
                        lfWave.visible()
                    }

                    else -> {
                        ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link02)
                        tvAdd.setTextColor(Color.parseColor("#595959"))
                        lfWave.invisible()
                    }
                }
                // Every entry writes to the same views, so if several devices are listed, the last
                // one's values remain. For example, electric [80, 65] shows "L 80%" and "R 65%":
                // index 0 is the left earbud and index 1 is the right.
                mConnList.forEach {
                    val m2 = DeviceTool.asMSeries(it)
                    if (m2 != null) {
                        ivDeviceL.setImageResource(R.mipmap.home_m2_img_full_l)
                        ivElectricL.visible()
                        tvElectricL.visible()
                        tvElectricL.text = "L ${m2.electric[0]}" + "%"
                        ivElectricL.setBatteryLevel(m2.electric[0])

                        ivDeviceR.setImageResource(R.mipmap.home_m2_img_full_r)
                        ivElectricR.visible()
                        tvElectricR.visible()
                        tvElectricR.text = "R ${m2.electric[1]}" + "%"
                        ivElectricR.setBatteryLevel(m2.electric[1])
                    }
                }
            }
        }
    }
}
