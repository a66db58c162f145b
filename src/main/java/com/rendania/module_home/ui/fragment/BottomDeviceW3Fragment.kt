/*
 * Shows a bottom sheet for W3 devices: a searching view while the BLE controller knows no
 * peripherals, and a device list once it knows at least one. Device lists arrive from the shared
 * activity view model's LiveData and are copied into the one list instance the adapter was built
 * on, so the adapter must be refreshed after each copy. Taps on a row's connect button go back to
 * the view model to connect or disconnect, or open the upgrade page. A two-stage animation plays
 * in the header area, and closing the fragment reports how many peripherals the controller holds.
 */
package com.rendania.module_home.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ble3.BleController
import com.rendania.module_home.R
import com.rendania.module_home.databinding.LayoutDeviceListWSeriesBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.QuestionTool
import com.rendania.module_home.ui.adapter.DeviceAdapter
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.module_home.ui.fragment.base.BaseBottomDeviceFragment
import com.rendania.module_home.ui.uitools.PageUtil
import com.rendania.module_home.ui.vm.WSeriesViewModel
import com.rendania.module_home.ui.widget.ConnectButton
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.SensorsUtil
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGImageView

class BottomDeviceW3Fragment : BaseBottomDeviceFragment<LayoutDeviceListWSeriesBinding>() {
    /**
     * Stays false until the first animation ends, then true, so later end events cannot reload the
     * second animation.
     */
    var hasSwitched = false
    private var mDeviceAdapter: DeviceAdapter? = null
    private val mViewModel: WSeriesViewModel by activityViewModels()
    /**
     * The adapter holds this exact list object, so updates must clear and refill it in place;
     * assigning a new list would leave the adapter showing the old rows.
     */
    private var mBleDeviceList: MutableList<BleDeviceBean> = mutableListOf()
    override fun LayoutDeviceListWSeriesBinding.initView() {
        vRecycleView.layoutManager = LinearLayoutManager(context)
        mDeviceAdapter = DeviceAdapter(mBleDeviceList)
        mDeviceAdapter?.let { adapter ->
            val headerView = LayoutInflater.from(context)
                .inflate(R.layout.empty_header_8dp, null)
            adapter.setHeaderView(headerView)
            // Only clicks on views registered here reach the child click listener, which gets the
            // row position used to index adapter.data.
            adapter.addChildClickViewIds(R.id.vConnectBtn)
            adapter.setOnItemChildClickListener { itemAdapter, view, position ->
                onItemClick(itemAdapter as DeviceAdapter, view, position)
            }
            vRecycleView.adapter = adapter
        }
        mBinding.continueBtn.setOnClickListener {
            dismiss()
        }
        tvQuestion12.setOnClickListener {
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.W3))
        }
        tvQuestion3.setOnClickListener {
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.W3))
        }

        // The first animation plays once, and the listener below then replaces it with the second.
        val pagView = PAGImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            composition = PAGFile.Load(context.assets, "ani_w3_bmp1.pag")
            repeatCount = 1
            scaleMode = 3
            addListener(object : PAGImageView.PAGImageViewListener {
                override fun onAnimationStart(view: PAGImageView?) {

                }

                // After the first animation ends, switch once to the looping second animation
                override fun onAnimationEnd(view: PAGImageView?) {
                    if (!hasSwitched) {
                        composition = PAGFile.Load(context.assets, "ani_w3_bmp2.pag")
                        // For PAG views a repeat count of 0 means the animation repeats without
                        // end.
                        repeatCount = 0
                        hasSwitched = true
                        play()
                    }
                }

                override fun onAnimationCancel(view: PAGImageView?) {

                }

                override fun onAnimationRepeat(view: PAGImageView?) {

                }

                override fun onAnimationUpdate(view: PAGImageView?) {

                }

            })
        }
        pagView.play()
        llTwoDevice.addView(pagView)
        // Chooses the first visible state from the peripherals already known, before any LiveData
        // update arrives.
        switchStep()
    }

    /**
     * Called with each list the view model publishes; the copy happens at once, while the adapter
     * refresh and step change run in a coroutine on the fragment's lifecycle scope.
     */
    private fun processBleList(myBleBeanList: List<BleDeviceBean>) {
        mBleDeviceList.clear()
        mBleDeviceList.addAll(myBleBeanList)
        lifecycleScope.launch {
            mDeviceAdapter?.notifyDataSetChanged()
            switchStep()
        }
    }

    private fun switchStep() {
        // The step depends on the controller's peripherals, not on the list just received: an
        // empty list with 2 known peripherals still gives Step.Three and an empty list view, while
        // 0 peripherals gives Step.One and the searching view.
        mCurStep = if (BleController.getAllPeripherals().size > 0) {
            Step.Three
        } else {
            Step.One
        }
        when (mCurStep) {
            Step.One -> {
                mBinding.llSearching.visible()
                mBinding.llDeviceList.gone()
            }

            Step.Three -> {
                mBinding.llSearching.gone()
                mBinding.llDeviceList.visible()
            }

            else -> {

            }
        }
    }

    private fun onItemClick(
        adapter: DeviceAdapter,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.vConnectBtn -> {
                val connectButton = view as ConnectButton
                // The button's current state picks the action; Connecting and Connected both
                // disconnect, but only a disconnect from Connected is tracked as manual.
                when (connectButton.btnState) {
                    ConnectButton.ButtonState.NotConnect -> {
                        mViewModel.connectBle(adapter.data[position])
                        SensorsUtil.trackEvent(
                            "ClickTheConnectBtn", hashMapOf(
                                "ProductModel" to HomeServiceImplWrap.getUserProductName()
                            )
                        )
                    }
                    ConnectButton.ButtonState.Connecting -> {
                        mViewModel.disconnectBle(adapter.data[position])
                    }
                    ConnectButton.ButtonState.Connected -> {
                        SensorsUtil.trackEvent(
                            "ManualDisconnection", hashMapOf(
                                "ProductModel" to HomeServiceImplWrap.getUserProductName()
                            )
                        )
                        mViewModel.disconnectBle(adapter.data[position])
                    }
                    ConnectButton.ButtonState.UpgradeBle -> {
                        // Ignores taps less than 600 ms apart: with the last accepted tap at 1000
                        // ms, a tap at 1500 ms returns early and one at 1700 ms goes through. Only
                        // accepted taps move lastClickTime.
                        if(System.currentTimeMillis() - lastClickTime < 600){
                            return
                        }
                        lastClickTime = System.currentTimeMillis()
                        logD("点击了升级Ble按钮")
                        // Only the tapped row's peripheral goes to the upgrade page.
                        PageUtil.jumpToUpgradePage(
                            requireContext(),
                            mutableListOf(adapter.data[position].peripheral),
                            DeviceManager.getNotifyMsg(TmkProductType.W3),
                            false
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    override fun initObserver() {
        // Each published device list goes through processBleList, which updates the rows and then
        // recomputes the step.
        observeLiveData(mViewModel.liveBleDeviceList, ::processBleList)
    }

    override fun onDestroy() {
        // 获取已连接的设备数量
        val connectedDevices = BleController.getConnectablePeripherals()
        val connectedCount = connectedDevices.size
        // The count is read when the fragment is destroyed, so it reflects the peripherals the
        // controller holds at that moment.
        val eventMap = hashMapOf<String, Any>(
            "NumberOfHeadphones" to connectedCount
        )
        // Sent before super.onDestroy so the event goes out while the fragment is still being torn
        // down.
        SensorsUtil.trackEvent("W3NumberOfConnectedHeadphones", eventMap)
        super.onDestroy()
    }
    /**
     * Set when the fragment is created, so an upgrade tap within 600 ms of creation is also
     * ignored.
     */
    var lastClickTime = System.currentTimeMillis()
}
