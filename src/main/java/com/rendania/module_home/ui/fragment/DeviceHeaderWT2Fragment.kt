/*
 * Renders the home-screen header for WT2 earbuds, showing up to two connected units in left and
 * right slots with battery levels and an animated wave. A BLE listener registered from
 * initListener reacts to disconnect, status-update and standby events. On each of these it
 * rebuilds mDeviceList from every peripheral whose state is DIDINIT, then redraws the header on
 * lifecycleScope. Drawing first resets both slots to their empty look, then places each device
 * through showAsLeftDevice or showAsRightDevice. The click handlers read mDeviceList and the view
 * tags those two methods write, so they reflect the last refresh.
 */
package com.rendania.module_home.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.room.g_2
import app.ble3.BleController
import app.ble3.BleEventListener2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.BleUtil.W4BleEventName
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral
import com.rendania.module_home.R
import com.rendania.module_home.databinding.HomeDeviceHeaderWt2Binding
import com.rendania.module_home.tool.QuestionTool
import com.rendania.module_home.ui.uitools.PageUtil
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.SensorsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGImageView

@AndroidEntryPoint
class DeviceHeaderWT2Fragment : Hilt_DeviceHeaderWT2Fragment<HomeDeviceHeaderWt2Binding>() {

    /**
     * Cleared and refilled on every refreshDeviceList call; the slot click handlers search it to
     * pick the device to open.
     */
    var mDeviceList = mutableListOf<RawBlePeripheral>()

    /**
     * Passed to showDeviceListDialog when the add icon is tapped.
     */
    override var mProductType: TmkProductType = TmkProductType.WT2

    override fun HomeDeviceHeaderWt2Binding.initView() {
        // Builds the wave animation in code and stores it in pagCommonWave before adding it to
        // lfWave, whose visibility refreshDeviceList later toggles.
        pagCommonWave = PAGImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            setComposition(PAGFile.Load(context.assets, "ani_home_ani_wave.pag"))
            // libpag treats a repeat count of 0 as looping without end.
            setRepeatCount(0)
            play()
        }
        lfWave.addView(pagCommonWave)
    }

    private fun initBleListener() {
        // Only the three connection events below trigger a redraw; command data, W4-specific
        // events and adapter state changes are ignored here.
        bleListener = object : BleEventListener2 {
            override fun dispatchEvent(type: BleEventName, perip: RawBlePeripheral?) {
                when (type) {
                    BleEventName.BleDisconnectedPeripheral -> {
                        refreshDeviceList()
                    }

                    BleEventName.BleDidStatusUpdate -> {
                        refreshDeviceList()
                    }

                    BleEventName.BleConnectStandby -> {
                        refreshDeviceList()
                    }

                    else -> {}
                }

            }

            override fun dispatchCmdEvent(
                peripheral: RawBlePeripheral?,
                code: String?,
                data: ByteArray?
            ) {
            }

            override fun dispatchW4SpecificEvent(
                eventName: W4BleEventName?,
                peripheral: RawBlePeripheral?,
                data: ByteArray?
            ) {

            }

            override fun onBluetoothStateUpdate(state: Int) {
            }
        }

        // Registration happens each time initBleListener runs, which is from initListener.
        BleController.addListener(bleListener)
    }

    private fun refreshDeviceList() {
        // The list is rebuilt from scratch, so a peripheral that has left the DIDINIT state drops
        // out on the next event.
        mDeviceList.clear()
        BleController.getAllPeripherals()
            .forEach {
                // Only DIDINIT counts as a shown device; the single-element list is checked with
                // contains against each peripheral's state.
                if (listOf(
                        RawBlePeripheral.PeripheralState.DIDINIT
                    ).contains(it.state)
                ) {
                    mDeviceList.add(it)
                }
            }
        // The scan runs on the caller's thread, while view changes go through lifecycleScope; a
        // null mBinding skips drawing.
        lifecycleScope.launch {
            mBinding?.run {
                // With two or more devices the wave is hidden; with exactly one it is shown; with
                // zero it keeps its previous visibility.
                if (mDeviceList.size >= 2) {
                    lfWave.invisible()
                }
                if (mDeviceList.size != 1) {
                    mToolTipsManager.b()
                } else {
                    lfWave.visible()
                }
                // Every slot widget is reset to its empty look first, so the placement below can
                // use ivDirectionL and ivDirectionR visibility as a "slot taken" flag.
                ivDirectionL.invisible()
                ivElectricL.invisible()
                tvElectricL.invisible()
                ivDirectionR.invisible()
                ivElectricR.invisible()
                tvElectricR.invisible()
                vLoadingLeft.invisible()
                vLoadingRight.invisible()

                ivDeviceL.setImageResource(R.mipmap.home_plus_img_unpty_l)
                ivDeviceR.setImageResource(R.mipmap.home_plus_img_unpty_r)

                // Two or more devices fill both slots, so the add icon and label switch to the
                // second icon and a grey label; fewer keep the first icon with black text.
                if (mDeviceList.size < 2) {
                    ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link01)
                    tvAdd.setTextColor(Color.parseColor("#000000"))
                } else {
                    ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link02)
                    tvAdd.setTextColor(Color.parseColor("#595959"))
                }
                // Example: two left units arrive; the first finds ivDirectionL hidden and takes
                // the left slot, the second finds it visible and is drawn in the right slot with
                // left-side images. Devices that DeviceTool.asWSeries does not map, or that are
                // neither left nor right, are skipped, and with three devices a later one redraws
                // an already filled slot.
                mDeviceList.forEach { it ->
                    val w4 = DeviceTool.asWSeries(it)
                    w4?.let { device ->
                        // When the slot for this side is already taken, the device is shown in the other slot
                        if (DeviceTool.isLeft(device)) {
                            if (ivDirectionL.isVisible) {
                                showAsRightDevice(this, device)
                            } else {
                                showAsLeftDevice(this, device)
                            }
                        } else if (DeviceTool.isRight(device)) {
                            if (ivDirectionR.isVisible) {
                                showAsLeftDevice(this, device)
                            } else {
                                showAsRightDevice(this, device)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showAsLeftDevice(
        binding: HomeDeviceHeaderWt2Binding,
        device: WT2BlePeripheral
    ) {
        binding.apply {
            ivDirectionL.visible()
            ivElectricL.visible()
            tvElectricL.visible()
            // An electric value of 0 gives an empty label and shows the loading view in place of
            // the battery icon; 85 reads "85%". The branch below overrides the visible() call made
            // on ivElectricL above.
            tvElectricL.text = if (device.electric == 0) "" else "${device.electric}%"
            ivElectricL.setBatteryLevel(device.electric)
            // The device id stored in the tag is the fallback the left click handler uses to find
            // this device.
            ivDeviceL.tag = device.id
            if (device.electric == 0) {
                ivElectricL.invisible()
                vLoadingLeft.visible()
            } else {
                ivElectricL.visible()
                vLoadingLeft.invisible()
            }
            // Images follow the device's own side, not the slot, so a right unit drawn in the left
            // slot shows right-side art.
            if (DeviceTool.isLeft(device)) {
                ivDirectionL.setImageResource(R.mipmap.home_plus_icon_left)
                ivDeviceL.setImageResource(R.mipmap.home_plus_img_full_l)
            } else {
                ivDirectionL.setImageResource(R.mipmap.home_plus_icon_right)
                ivDeviceL.setImageResource(R.mipmap.home_plus_img_full_r)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showAsRightDevice(
        binding: HomeDeviceHeaderWt2Binding,
        device: WT2BlePeripheral
    ) {
        binding.apply {
            ivElectricR.visible()
            tvElectricR.visible()
            // Same electric rule as the left slot: 0 gives an empty label and the loading view.
            tvElectricR.text = if (device.electric == 0) "" else "${device.electric}%"
            ivElectricR.setBatteryLevel(device.electric)
            ivDirectionR.visible()
            // Tag read by the right click handler as its fallback lookup key.
            ivDeviceR.tag = device.id
            if (device.electric == 0) {
                ivElectricR.invisible()
                vLoadingRight.visible()
            } else {
                ivElectricR.visible()
                vLoadingRight.invisible()
            }
            // A left unit placed here by refreshDeviceList keeps left-side images.
            if (DeviceTool.isRight(device)) {
                ivDeviceR.setImageResource(R.mipmap.home_plus_img_full_r)
                ivDirectionR.setImageResource(R.mipmap.home_plus_icon_right)
            } else {
                ivDeviceR.setImageResource(R.mipmap.home_plus_img_full_l)
                ivDirectionR.setImageResource(R.mipmap.home_plus_icon_left)
            }
        }
    }

    override fun initListener() {
        initBleListener()
        mBinding?.run {
            // Logs a click event tagged with the user's product name before opening the device
            // list dialog for mProductType.
            ivAddNew.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                SensorsUtil.trackEvent(
                    "ClickOnTheAddSign",
                    hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
                )
                showDeviceListDialog(mProductType)
            }
            ivDeviceL.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                context?.let {
                    // The handler prefers any left device mDeviceList holds and only then looks up
                    // the id tagged by the last draw; a null tag becomes an empty id. Nothing
                    // happens when the fragment has no context.
                    val id = ivDeviceL.tag
                    PageUtil.jumpToDetail(
                        it,
                        DeviceTool.findLeftDevice(mDeviceList)
                            ?: DeviceTool.findDeviceById(
                                id?.toString() ?: "", mDeviceList
                            )
                    )
                }
            }
            ivDeviceR.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                context?.let {
                    // Mirrors the left handler, using findRightDevice and the ivDeviceR tag.
                    val id = ivDeviceR.tag
                    PageUtil.jumpToDetail(
                        it,
                        DeviceTool.findRightDevice(mDeviceList)
                            ?: DeviceTool.findDeviceById(
                                id?.toString() ?: "", mDeviceList
                            )
                    )
                }
            }
            vHaveQuestion.setOnClickListener { view ->
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                // Opens the WT2 question page in the shared web activity.
                CommWebActivity.start(
                    url = QuestionTool.getProductQuestionUrl(TmkProductType.WT2)
                )
            }
        }
    }

    override fun initObserve() {
    }

    override fun initRequestData() {
    }
}
