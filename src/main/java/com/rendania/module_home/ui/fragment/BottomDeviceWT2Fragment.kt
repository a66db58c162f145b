/*
 * Shows a bottom sheet for the WT2 product that lists nearby BLE devices and lets the user connect
 * to or disconnect from each one. It shares an activity-scoped view model that publishes the
 * device list and carries out connect and disconnect calls. initView builds the adapter over a
 * list the fragment owns, wires the dismiss and help buttons, and starts a two-stage PAG
 * animation. Each list from the view model is copied into that same list. The adapter is then
 * refreshed on the main thread, and the step is chosen again: the searching panel shows when the
 * controller reports no peripherals, and the device list shows otherwise.
 */
package com.rendania.module_home.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ble3.BleController
import androidx.room.AppHelpers
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.rendania.module_home.R
import com.rendania.module_home.databinding.LayoutDeviceListWSeriesBinding
import com.rendania.module_home.tool.QuestionTool
import com.rendania.module_home.ui.adapter.DeviceAdapter
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.module_home.ui.fragment.base.BaseBottomDeviceFragment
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.libpag.PAGFile
import org.libpag.PAGImageView
import org.libpag.PAGScaleMode

class BottomDeviceWT2Fragment :
    BaseBottomDeviceFragment<LayoutDeviceListWSeriesBinding>() {
    /**
     * activityViewModels scopes this view model to the host activity, so the device list and
     * connection state are shared with anything else in that activity.
     */
    private val mViewModel: WSeriesViewModel by activityViewModels()
    private var mDeviceAdapter: DeviceAdapter? = null
    /**
     * The adapter keeps a reference to this same list, so processBleList clears and refills it in
     * place rather than replacing it.
     */
    private val mBleDeviceList = mutableListOf<BleDeviceBean>()
    /**
     * Becomes true once the intro composition has been swapped for the second one, so later end
     * events do not reload and restart it.
     */
    var hasSwitched: Boolean = false

    override fun LayoutDeviceListWSeriesBinding.initView() {
        vRecycleView.layoutManager = LinearLayoutManager(context)
        mDeviceAdapter = DeviceAdapter(mBleDeviceList).apply {

            val header = LayoutInflater.from(this@BottomDeviceWT2Fragment.context)
                .inflate(R.layout.empty_header_8dp, null)
            setHeaderView(header)

            // Only taps on vConnectBtn inside an item reach the child-click listener; taps
            // elsewhere on a row are ignored.
            addChildClickViewIds(R.id.vConnectBtn)
            setOnItemChildClickListener { adapter, view, position ->
                onItemClick(adapter as DeviceAdapter, view, position)
            }
        }
        vRecycleView.adapter = mDeviceAdapter

        mBinding.continueBtn.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            dismiss()
        }

        tvQuestion12.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            // Both question views open the same WT2 help page.
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.WT2))
        }

        tvQuestion3.setOnClickListener {
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.WT2))
        }
        val pagImageView = PAGImageView(context)
        pagImageView.layoutParams =
            RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
        val pagFile = PAGFile.Load(pagImageView.context.assets, "ani_wt2plus_bmp1.pag")
        pagImageView.setComposition(pagFile)
        // With a repeat count of 1, the intro plays once, so onAnimationEnd fires and triggers the
        // swap.
        pagImageView.repeatCount = 1
        pagImageView.scaleMode = PAGScaleMode.Zoom
        pagImageView.addListener(object : PAGImageView.PAGImageViewListener {
            override fun onAnimationStart(p0: PAGImageView?) {

            }

            // After the intro animation ends once, switch to the looping animation
            override fun onAnimationEnd(p0: PAGImageView?) {
                if (hasSwitched){
                    return
                }
                val newPagFile = PAGFile.Load(pagImageView.context.assets, "ani_wt2plus_bmp2.pag")
                pagImageView.setComposition(newPagFile)
                // In PAG, a repeat count of 0 loops forever, so the second composition keeps
                // playing.
                pagImageView.repeatCount = 0
                hasSwitched = true
                pagImageView.play()
            }

            override fun onAnimationCancel(p0: PAGImageView?) {

            }

            override fun onAnimationRepeat(p0: PAGImageView?) {

            }

            override fun onAnimationUpdate(p0: PAGImageView?) {

            }

        })
        pagImageView.play()
        llTwoDevice.addView(pagImageView)

        switchStep()
    }

    private fun switchStep() {
        // The step comes from the controller's peripherals, not from the adapter's list. For
        // example, if an empty list arrives while the controller still holds a peripheral, the
        // list panel shows with no rows.
        mCurStep = if (BleController.getAllPeripherals().isNotEmpty()) {
            Step.Three
        } else {// 发现设备
            Step.One
        }
        // Step values other than One and Three leave the panel visibility as it was.
        when (mCurStep) {
            Step.One -> {
                mBinding.llSearching.visible()
                mBinding.llDeviceList.gone()
            }

            Step.Three -> {
                mBinding.llSearching.gone()
                mBinding.llDeviceList.visible()
            }

            else -> {}
        }
    }

    override fun initObserver() {
        observeLiveData(mViewModel.liveBleDeviceList, ::processBleList)
    }

    fun onItemClick(adapter: DeviceAdapter, view: View, position: Int) {
        when (view.id) {
            R.id.vConnectBtn -> {
                // The action follows the button's current state: NotConnect connects, and
                // Connecting or Connected disconnects.
                when ((view as ConnectButton).getBtnState()) {
                    ConnectButton.ButtonState.NotConnect -> {
                        SensorsUtil.trackEvent(
                            "ClickTheConnectBtn", hashMapOf(
                                AppHelpers.makeProductNamePair(
                                    HomeServiceImplWrap,
                                    "ProductModel"
                                )
                            )
                        )
                        // The item is read from the adapter's data at the position the listener
                        // passes, which is the same list as mBleDeviceList.
                        mViewModel.connectBle(adapter.data[position])
                    }

                    // Tapping while a connection is in progress cancels it through disconnectBle,
                    // and no tracking event is sent, unlike the other two states.
                    ConnectButton.ButtonState.Connecting -> mViewModel.disconnectBle(adapter.data[position])
                    ConnectButton.ButtonState.Connected -> {
                        SensorsUtil.trackEvent(
                            "ManualDisconnection",
                            hashMapOf(
                                AppHelpers.makeProductNamePair(HomeServiceImplWrap, "ProductModel")
                            )
                        )
                        mViewModel.disconnectBle(adapter.data[position])
                    }

                    else -> {}
                }
            }
        }
    }

    fun processBleList(myBleBeanList: MutableList<BleDeviceBean>) {
        // The whole list is logged along with its size.
        logD("myBleBeanList size:" + myBleBeanList.size + "  " + myBleBeanList)
        mBleDeviceList.clear()
        mBleDeviceList.addAll(myBleBeanList)

        // The refresh runs in lifecycleScope, so it is dropped if the fragment's lifecycle is
        // destroyed before it runs.
        lifecycleScope.launch(Dispatchers.Main) {
            mDeviceAdapter?.notifyDataSetChanged()
            switchStep()
        }
    }
}
