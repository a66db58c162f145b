/*
 * Shows the user's paired W-series earbuds in the home header for the W3 product. It uses two
 * fixed left/right slots when there are two or fewer devices and a horizontal list when there are
 * more. A BLE listener registered in initListener calls refreshDeviceList on status, standby and
 * disconnect events. Each refresh refills mDeviceList, which the adapter shares, and then redraws
 * the slots or the list from it. Slot taps find a device by side or by the id kept in the slot
 * view's tag and open its detail page. A wave animation shows when exactly one device is
 * connected, and a shadow over the list fades once the list is scrolled to its right end.
 */
package com.rendania.module_home.ui.fragment

import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ble3.BleController
import app.ble3.BleEventListener2
import androidx.room.g_2

import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.BleUtil.W4BleEventName
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral

import com.chad.library.adapter.base.BaseQuickAdapter
import com.rendania.module_home.R
import com.rendania.module_home.databinding.HomeDeviceHeaderW3Binding
import com.rendania.module_home.tool.QuestionTool
import com.rendania.module_home.ui.adapter.HeaderAdapterW3
import com.rendania.module_home.ui.uitools.PageUtil
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.SensorsUtil

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.libpag.PAGFile
import org.libpag.PAGImageView

@AndroidEntryPoint
class DeviceHeaderW3Fragment : Hilt_DeviceHeaderW3Fragment<HomeDeviceHeaderW3Binding>() {
    /**
     * Created in initView. The item click listener in initListener is attached only if this is
     * already non-null at that point.
     */
    private var mDeviceAdapter: HeaderAdapterW3? = null
    /**
     * Click handlers read this list, and refreshDeviceList refills it on the main thread.
     */
    var mDeviceList: MutableList<RawBlePeripheral> = mutableListOf()
    /**
     * Passed to the device list dialog opened from the add button.
     */
    override var mProductType: TmkProductType = TmkProductType.W3


    /**
     * Builds the horizontal list over mDeviceList and runs a first refresh, so the header reflects
     * devices that were already connected before any BLE event arrives.
     */
    override fun HomeDeviceHeaderW3Binding.initView() {
        mBinding?.let {
            it.vRecycleView.layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            mDeviceAdapter = HeaderAdapterW3(mDeviceList)
            it.vRecycleView.adapter = mDeviceAdapter
            refreshDeviceList()
        }
        vHaveQuestion.setOnClickListener { questionClick(it) }


        // pagCommonWave is an inherited field. It is built here and attached to lfWave, whose
        // visibility refreshDeviceList later switches by device count.
        pagCommonWave = PAGImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            composition = PAGFile.Load(context.assets, "ani_home_ani_wave.pag")
            // 设置循环次数
            setRepeatCount(0)
            play()
        }
        lfWave.addView(pagCommonWave)
    }


    /**
     * Returns early when the view is already transparent, so repeated scroll callbacks at the
     * right end do not restart the 100 ms fade.
     */
    private fun hideShadow(view: View) {
        if (view.alpha == 0f) return
        view.animate().alpha(0f).setDuration(100).start()
    }

    private fun initBleListener() {
        // bleListener is an inherited field. Only dispatchEvent does any work; the other callbacks
        // are empty.
        bleListener = object : BleEventListener2 {
            override fun onBluetoothStateUpdate(newState: Int) {
            }

            // Status updates, standby and disconnects all rebuild the list. BleStError only shows
            // a debug toast with the device name and its st version. Every other event is ignored.
            override fun dispatchEvent(type: BleEventName, perip: RawBlePeripheral?) {
                when (type) {
                    BleEventName.BleDidStatusUpdate -> refreshDeviceList()
                    BleEventName.BleConnectStandby -> refreshDeviceList()
                    BleEventName.BleStError -> {
                        val peripheral = perip as WT2BlePeripheral
                        showDebugToast("${peripheral.name} st 版本异常 ${peripheral.stVersion}")
                    }
                    BleEventName.BleDisconnectedPeripheral -> refreshDeviceList()
                    else -> {

                    }
                }

            }

            override fun dispatchW4SpecificEvent(
                eventName: W4BleEventName?,
                perip: RawBlePeripheral?,
                msg: ByteArray?
            ) {

            }

            override fun dispatchCmdEvent(perip: RawBlePeripheral?, eventName: String?, msg: ByteArray?) {

            }

        }

        // Registers with the shared BleController singleton, so events can arrive for as long as
        // the registration lasts.
        BleController.instance.addListenerV2(bleListener)
    }


    override fun initObserve() {

    }

    override fun initRequestData() {
    }


    /**
     * Wires the BLE listener, both slot taps, the add button, list item taps and the shadow
     * behaviour on list scroll.
     */
    override fun initListener() {
        initBleListener()
        mBinding?.let { binding ->
            binding.ivAddNew.setOnClickListener(::addSignClick)
            binding.ivDeviceL.setOnClickListener { v ->
                leftDeviceClick(binding, v)
            }
            binding.ivDeviceR.setOnClickListener { v ->
                rightDeviceClick(binding, v)
            }
            mDeviceAdapter?.setOnItemClickListener { adapter, view, position ->
                adapterItemClick(binding, adapter, view, position)
            }
            // The shadow hides only while the list cannot scroll further right and the last move
            // was rightward. For example, dx = 12 at the end fades it, while dx = -8 or dx = 0
            // restores it.
            binding.vRecycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    if (!recyclerView.canScrollHorizontally(1) && dx > 0) {
                        hideShadow(binding.vShadow)
                    } else {
                        showShadow(binding.vShadow)
                    }
                }
            })
        }
    }

    /**
     * Click add sign.
     */
    private fun addSignClick(v: View) {
        // Auto-track call for the click, followed by a custom event tagged with the user's product
        // name.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        SensorsUtil.trackEvent(
            "ClickOnTheAddSign",
            hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
        )
        showDeviceListDialog(mProductType)
    }

    /**
     * Left device click.
     */
    private fun leftDeviceClick(
        binding: HomeDeviceHeaderW3Binding,
        v: View
    ) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Prefers the device DeviceTool reports as left. Otherwise it falls back to the id stored
        // in the slot's tag by showAsLeftDevice. On an empty slot, that tag is the placeholder
        // string "ivDeviceL" set during refresh.
        PageUtil.jumpToDetail(
            requireContext(),
            DeviceTool.findLeftDevice(mDeviceList) ?: DeviceTool.findDeviceById(
                binding.ivDeviceL.tag.toString(), mDeviceList
            )
        )
    }

    /**
     * Right device click.
     */
    private fun rightDeviceClick(
        binding: HomeDeviceHeaderW3Binding,
        v: View
    ) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        // Mirrors leftDeviceClick for the right slot, with the "ivDeviceR" placeholder tag when
        // the slot is empty.
        PageUtil.jumpToDetail(
            requireContext(),
            DeviceTool.findRightDevice(mDeviceList) ?: DeviceTool.findDeviceById(
                binding.ivDeviceR.tag.toString(), mDeviceList
            )
        )
    }

    /**
     * Adapter item click.
     */
    private fun adapterItemClick(
        binding: HomeDeviceHeaderW3Binding,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Items that are not W-series make asWSeries return null, and the method returns without
        // opening anything.
        PageUtil.jumpToDetail(
            requireContext(),
            DeviceTool.asWSeries(adapter.data[position] as RawBlePeripheral) ?: return
        )
    }

    /**
     * Question click.
     */
    private fun questionClick(v: View) {
        // Opens the W3 help page in the shared web activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        CommWebActivity.start(
            url = QuestionTool.getProductQuestionUrl(TmkProductType.W3)
        )
    }


    /**
     * Runs both at start-up and on every relevant BLE event. Each run discards the previous list
     * contents and view state and redraws from scratch.
     */
    private fun refreshDeviceList() {
        // Refill in place rather than reassigning. The adapter holds this same list instance. Only
        // peripherals in state DIDINIT are kept.
        // View updates run on the main thread regardless of which thread the BLE event arrives on.
        lifecycleScope.launch(Dispatchers.Main) {
            mDeviceList.clear()
            mDeviceList.addAll(BleController.instance.getAllPeripheralsV2().filter { (it.state in listOf(
                RawBlePeripheral.PeripheralState.DIDINIT)) })
            // If the binding is gone, the list is still refilled but no view is touched.
            mBinding?.let { binding ->
                mDeviceAdapter?.notifyDataSetChanged()
                // Wave visibility by count: with 0 devices the wave keeps its previous state, with
                // 1 it is shown, and with 2 or more it is hidden. Every count except 1 also calls
                // the tooltip manager.
                if (mDeviceList.size>=2) {
                    binding.lfWave.invisible()
                }
                if (mDeviceList.size != 1) {
                    mToolTipsManager.b()
                } else {
                    binding.lfWave.visible()
                }

                // With three or more devices the scrolling list replaces the two fixed slots. With
                // 0 to 2 devices the slots are used.
                if (mDeviceList.size > 2) {
                    binding.vRecycleView.visible()
                    binding.llTwoDevice.gone()
                } else {
                    binding.vRecycleView.gone()
                    binding.llTwoDevice.visible()
                    // Reset both slots to empty every refresh. The side check below relies on the
                    // battery labels starting out invisible.
                    binding.ivElectricL.invisible()
                    binding.tvElectricL.invisible()
                    binding.ivElectricR.invisible()
                    binding.tvElectricR.invisible()
                    binding.vLoadingLeft.invisible()
                    binding.vLoadingRight.invisible()
                    binding.ivDeviceL.setImageResource(R.mipmap.home_edge_img_unpty_l)
                    binding.ivDeviceR.setImageResource(R.mipmap.home_edge_img_unpty_r)
                    binding.ivDeviceR.setTag("ivDeviceR")
                    binding.ivDeviceL.setTag("ivDeviceL")
                    // This branch only runs for 0 to 2 devices, so the else below means exactly
                    // two devices. In that case the add icon switches to link02 with grey text;
                    // with 0 or 1 device it stays link01 with black text.
                    if (mDeviceList.size < 2) {
                        binding.ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link01)
                        binding.tvAdd.setTextColor(Color.parseColor("#000000"))
                    } else {
                        binding.ivAddNew.setImageResource(R.mipmap.home_earbus_icon_link02)
                        binding.tvAdd.setTextColor(Color.parseColor("#595959"))
                    }
                    // Slot assignment by side. A left earbud goes to the right slot when the left
                    // battery label is already visible, which happens once a device was placed
                    // there. Right earbuds mirror this. For example, two
                    // left earbuds charged 40 and 60 end up one in each slot. Devices that are
                    // neither left nor right, or not W-series, are not shown.
                    mDeviceList.forEach { rawPeripheral ->
                        (DeviceTool.asWSeries(rawPeripheral)?.apply {
                            if (DeviceTool.isLeft(this)) {
                                if (binding.tvElectricL.visibility == View.VISIBLE) {
                                    showAsRightDevice(binding, this)
                                } else {
                                    showAsLeftDevice(binding, this)
                                }
                            } else if (DeviceTool.isRight(this)) {
                                if (binding.tvElectricR.visibility == View.VISIBLE) {
                                    showAsLeftDevice(binding, this)
                                } else {
                                    showAsRightDevice(binding, this)
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Fills the left slot for any W-series device. Making tvElectricL visible here is the signal
     * the refresh loop reads to send the next device to the other slot. The tag gets the device
     * id, which leftDeviceClick uses as its fallback lookup.
     */
    private fun showAsLeftDevice(binding: HomeDeviceHeaderW3Binding, w3: WT2BlePeripheral) {
        binding.ivElectricL.visible()
        binding.tvElectricL.visible()
        binding.ivElectricL.setBatteryLevel(w3.electric)
        binding.ivDeviceL.setTag(w3.id)
        // An electric value of 0 hides the battery icon and shows the loading view instead; the
        // label then shows only the side letter.
        if (w3.electric == 0) {
            binding.ivElectricL.invisible()
            binding.vLoadingLeft.visible()
        } else {
            binding.ivElectricL.visible()
            binding.vLoadingLeft.invisible()
        }
        // Image and label follow the device's own side, not the slot. A right earbud placed in the
        // left slot shows the right-side image and "R". A left earbud at 75 shows "L 75%".
        if (DeviceTool.isLeft(w3)) {
            binding.ivDeviceL.setImageResource(R.mipmap.home_edge_img_full_l)
            binding.tvElectricL.text =
                if (w3.electric == 0) "L" else "L ${w3.electric}%"
        } else {
            binding.ivDeviceL.setImageResource(R.mipmap.home_edge_img_full_r)
            binding.tvElectricL.text =
                if (w3.electric == 0) "R" else "R ${w3.electric}%"
        }
    }


    /**
     * Mirror of showAsLeftDevice for the right slot. It sets tvElectricR visible, which the
     * refresh loop reads, and stores the id used by rightDeviceClick.
     */
    private fun showAsRightDevice(binding: HomeDeviceHeaderW3Binding, w3: WT2BlePeripheral) {
        binding.ivElectricR.visible()
        binding.tvElectricR.visible()
        binding.ivElectricR.setBatteryLevel(w3.electric)
        binding.ivDeviceR.setTag(w3.id)
        if (w3.electric == 0) {
            binding.ivElectricR.invisible()
            binding.vLoadingRight.visible()
        } else {
            binding.ivElectricR.visible()
            binding.vLoadingRight.invisible()
        }
        // A left earbud pushed into the right slot keeps its left image and its "L" label.
        if (DeviceTool.isRight(w3)) {
            binding.ivDeviceR.setImageResource(R.mipmap.home_edge_img_full_r)
            binding.tvElectricR.text =
                if (w3.electric == 0) "R" else "R ${w3.electric}%"
        } else {
            binding.ivDeviceR.setImageResource(R.mipmap.home_edge_img_full_l)
            binding.tvElectricR.text =
                if (w3.electric == 0) "L" else "L ${w3.electric}%"
        }
    }

    /**
     * Restores full opacity at once with no animation, unlike the 100 ms fade in hideShadow.
     */
    private fun showShadow(view: View) {
        if (view.alpha == 1f) return
        view.alpha = 1f
    }


}
