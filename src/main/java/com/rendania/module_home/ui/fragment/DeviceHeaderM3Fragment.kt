/*
 * Shows the M3 home header: a background timer collects connected M-series peripherals once a
 * second and hands them to the main thread, which redraws the earbud images, the left and right
 * battery levels and the add button. The latest list is kept in mConnList. The earbud click
 * handlers read it to open the detail page of the first connected device. A wave animation in
 * lfWave is visible only while nothing is connected. The timer starts in initView and is cancelled
 * in onDestroyView so refreshes stop once the view is gone.
 */
package com.rendania.module_home.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.room.g_2
import app.ble3.BleController
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import com.rendania.module_home.R
import com.rendania.module_home.databinding.HomeDeviceHeaderM3Binding
import com.rendania.module_home.tool.QuestionTool
import com.rendania.module_home.ui.uitools.PageUtil
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.BTTool
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.util.Timer
import java.util.TimerTask

@AndroidEntryPoint
class DeviceHeaderM3Fragment : Hilt_DeviceHeaderM3Fragment<HomeDeviceHeaderM3Binding>() {

    /**
     * Holds the refresh schedule started in initView, so onDestroyView can cancel it.
     */
    var mTimer: Timer? = null
    var mTimerTask: TimerTask? = null
    /**
     * Last list handed over by refreshDeviceList; it is replaced inside lifecycleScope.launch, and
     * the click handlers read whichever list was last set there.
     */
    var mConnList: MutableList<RawBlePeripheral> = mutableListOf()

    /**
     * Passed to the device list dialog when the add button is tapped.
     */
    override var mProductType: TmkProductType = TmkProductType.M3

    @SuppressLint("SuspiciousIndentation")
    override fun HomeDeviceHeaderM3Binding.initView() {
        // 开启定时器刷新已连接设备列表与电量信息
        mTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                refreshDeviceList()
            }
        }
        mTimerTask = task
        // A delay of 0 draws the header at once, then it repeats every 1000 ms on the Timer's own
        // thread rather than the UI thread, which is why refreshDeviceList hands its UI work to
        // lifecycleScope.
        mTimer?.schedule(task, 0, 1000)

        // 等待动画
        pagCommonWave = PAGImageView(context).also {
            it.layoutParams =
                RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
            it.composition = PAGFile.Load(it.context.assets, "ani_home_ani_wave.pag")
            it.repeatCount = 0
            it.play()
        }
        // The wave view is added only here; refreshDeviceList just toggles lfWave's visibility.
        lfWave.addView(pagCommonWave)
    }

    private fun refreshDeviceList() {
        // Built fresh on each tick and swapped in whole, so the UI never reads a list that is
        // still being filled.
        val connList: MutableList<RawBlePeripheral> = mutableListOf()

        // 获取所有扫描连接到的设备
        BleController.getSortedSearchedPeripherals().forEach { base ->
            DeviceTool.asMSeries(base)?.also {
                // A peripheral counts as connected only when a connected device is found for its
                // first MAC address.
                if (BTTool.getConnectedDevice(it.mac[0]) != null) {
                    connList.add(it)
                }
            }
        }

        // 刷新UI
        lifecycleScope.launch {
            mConnList = connList
            // The binding can be null once the view is destroyed, so a tick that lands late draws
            // nothing.
            getMBinding()?.apply {
                // Battery views start hidden on every tick and are shown only for a connected
                // device, so they disappear when the list becomes empty.
                ivElectricL.invisible()
                tvElectricL.invisible()
                ivElectricR.invisible()
                tvElectricR.invisible()
                if (mConnList.isEmpty()) {
                    ivDeviceL.setImageResource(R.mipmap.home_m3_img_unpty_l)
                    ivDeviceR.setImageResource(R.mipmap.home_m3_img_unpty_r)
                    ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link01)
                    tvAdd.setTextColor(Color.parseColor("#000000"))
                    lfWave.visible()
                } else {
                    ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link02)
                    tvAdd.setTextColor(Color.parseColor("#595959"))
                    lfWave.invisible()
                }
                // With several connected devices each one overwrites the same views, so the last
                // one in the list is what stays on screen.
                mConnList.forEach { deviceModel ->
                    (deviceModel as M2BlePeripheral).apply {
                        // 左耳
                        if (isLightOn) {
                            ivDeviceL.setImageResource(CommR.mipmap.home_m3_img_full_l)
                        } else {
                            ivDeviceL.setImageResource(CommR.mipmap.home_m3_img_off_l)
                        }
                        ivElectricL.visible()
                        tvElectricL.visible()
                        // electric[0] is the left level and electric[1] the right; a left value of
                        // 80 shows as "L 80%".
                        tvElectricL.text = "L ${electric[0]}%"
                        ivElectricL.setBatteryLevel(electric[0])
                        // 右耳
                        if (isLightOn) {
                            ivDeviceR.setImageResource(CommR.mipmap.home_m3_img_full_r)
                        } else {
                            ivDeviceR.setImageResource(CommR.mipmap.home_m3_img_off_r)
                        }
                        ivElectricR.visible()
                        tvElectricR.visible()
                        tvElectricR.text = "R ${electric[1]}%"
                        ivElectricR.setBatteryLevel(electric[1])
                    }
                }
            }
        }
    }

    @SuppressLint("SuspiciousIndentation", "ResourceType", "UseCompatLoadingForDrawables")
    override fun initListener() {
        getMBinding()?.apply {
            ivAddNew.setOnClickListener { tag ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(tag)
                    // 神策埋点
                    SensorsUtil.trackEvent(
                        "ClickOnTheAddSign",
                        hashMapOf(
                            g_2.r(
                                HomeServiceImplWrap, "ProductModel"
                            )
                        )
                    )
                    showDeviceListDialog(mProductType)
            }
            ivDeviceL.setOnClickListener { tag ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(tag)
                    // Both earbud images open the first connected device; with an empty list null
                    // is passed on.
                    PageUtil.jumpToDetail(requireContext(), mConnList.firstOrNull())
            }
            ivDeviceR.setOnClickListener { tag ->
                    SensorsDataAutoTrackHelper.trackViewOnClick(tag)
                    PageUtil.jumpToDetail(requireContext(), mConnList.firstOrNull())
            }
            vHaveQuestion.setOnClickListener {
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                    // Opens the M3 question page in the in-app web activity.
                    CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.M3))
            }
        }
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the timer so refreshDeviceList no longer runs after the view is gone; the task is
        // cancelled as well.
        mTimer?.cancel()
        mTimerTask?.cancel()
    }

}
