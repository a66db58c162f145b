/*
 * Bottom sheet for the M3 product that lists nearby Bluetooth devices and lets the user connect or
 * disconnect each one. initView binds a RecyclerView adapter to the inherited mBleDeviceList,
 * plays a two-stage PAG animation and wires two help links. initObserver subscribes to the
 * activity-scoped M3ViewModel: its device list sets which step is shown, and its connection errors
 * produce a toast or a dialog. A tap on an item's connect button goes through onItemClick, which
 * calls the view model according to the button's current state.
 */
package com.rendania.module_home.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.rendania.module_home.R
import com.rendania.module_home.constants.ConnErr
import com.rendania.module_home.databinding.LayoutDeviceListMSeriesBinding
import com.rendania.module_home.tool.QuestionTool
import com.rendania.module_home.ui.adapter.DeviceAdapter
import com.rendania.module_home.ui.bean.BleDeviceBean
import com.rendania.module_home.ui.fragment.base.BaseBottomDeviceFragment
import com.rendania.module_home.ui.fragment.base.BottomMSeriesFragment
import com.rendania.module_home.ui.vm.M3ViewModel
import com.rendania.module_home.ui.widget.ConnectButton
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.dialog.DialogFactory
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.SensorsUtil

import org.libpag.PAGFile
import org.libpag.PAGImageView

class BottomDeviceM3Fragment : BottomMSeriesFragment() {

    /**
     * Scoped to the hosting activity through activityViewModels, so this instance is shared with
     * other fragments of that activity rather than owned by this fragment.
     */
    private val mViewModel by activityViewModels<M3ViewModel>()
    /**
     * Set once the listener has swapped in the second composition, so later end callbacks do not
     * reload or restart it.
     */
    var hasSwitched = false

    override fun LayoutDeviceListMSeriesBinding.initView() {
        mBinding.btnNextStep.gone()
        mBinding.tvOpenBox.text = getString(CommR.string.device_m3_guide_tip)
        mBinding.vRecycleView.layoutManager = LinearLayoutManager(context)
        // The adapter gets the same list instance that processBleList clears and refills, so both
        // always refer to one list.
        mDeviceAdapter = DeviceAdapter(mBleDeviceList)
        val emptyHeaderView = LayoutInflater.from(context).inflate(
            R.layout.empty_header_8dp,
            null
        )
        mDeviceAdapter!!.setHeaderView(emptyHeaderView)
        mBinding.vRecycleView.adapter = mDeviceAdapter
        // The child id must be registered here, or the child click listener below never receives
        // taps on vConnectBtn.
        mDeviceAdapter!!.addChildClickViewIds(R.id.vConnectBtn)
        mDeviceAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            onItemClick(
                adapter as DeviceAdapter,
                view,
                position
            )
        }
        mBinding.continueBtn.setOnClickListener {
            dismiss()
        }

        // Play the intro animation once, then switch to the second animation and loop it
        val pagView = PAGImageView(context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        pagView.layoutParams = RelativeLayout.LayoutParams(-1, -2)
        val pagFile1: PAGFile = PAGFile.Load(pagView.context.assets, "ani_m3_bmp1.pag")
        pagView.setComposition(pagFile1)
        // A single play lets onAnimationEnd fire, which triggers the switch below.
        pagView.setRepeatCount(1)
        pagView.setScaleMode(3)
        pagView.addListener(object : PAGImageView.PAGImageViewListener {
            override fun onAnimationStart(pagImageView: PAGImageView?) {
            }

            override fun onAnimationEnd(pagImageView: PAGImageView?) {
                if (!hasSwitched) {
                    val pagFile2: PAGFile = PAGFile.Load(pagView.context.assets, "ani_m3_bmp2.pag")
                    pagView.setComposition(pagFile2)
                    // In PAG a repeat count of 0 repeats without end, so this second composition
                    // does not end and the switch is not retriggered.
                    pagView.setRepeatCount(0)
                    hasSwitched = true
                    pagView.play()
                }
            }

            override fun onAnimationCancel(pagImageView: PAGImageView?) {
            }

            override fun onAnimationRepeat(pagImageView: PAGImageView?) {
            }

            override fun onAnimationUpdate(pagImageView: PAGImageView?) {
            }
        })
        pagView.play()
        lfOpenBox.addView(pagView)

        // Both help links open the same M3 question page.
        tvQuestion12.setOnClickListener {
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.M3))
        }
        tvQuestion3.setOnClickListener {
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.M3))
        }
    }

    private fun onItemClick(adapter: DeviceAdapter, view: View, position: Int) {
        val id = view.id
        if (id == R.id.vConnectBtn) {
            // Connecting and Connected both call doDisconnect, so a tap during connecting cancels
            // the attempt. Only NotConnect records a ClickTheConnectBtn event, and only Connected
            // records a ManualDisconnection event.
            when ((view as ConnectButton).btnState) {
                ConnectButton.ButtonState.NotConnect -> {
                    SensorsUtil.trackEvent(
                        "ClickTheConnectBtn",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.productModelName())
                    )
                    mViewModel.doConnect(adapter.data[position])
                }
                ConnectButton.ButtonState.Connecting -> {
                    mViewModel.doDisconnect(adapter.data[position])
                }
                ConnectButton.ButtonState.Connected -> {
                    SensorsUtil.trackEvent(
                        "ManualDisconnection",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.productModelName())
                    )
                    mViewModel.doDisconnect(adapter.data[position])
                }
                // UnAvailable only shows a tip dialog and never reaches the view model.
                ConnectButton.ButtonState.UnAvailable -> {
                    DialogFactory.createTipsDialog(
                        requireContext(),
                        content = getString(CommR.string.device_m2_not_paired)
                    ).show()
                }
                else -> {

                }
            }
        }
    }

    /**
     * 处理蓝牙列表
     */
    private fun processBleList(it: MutableList<BleDeviceBean>) {
        // The shared list is refilled in place rather than replaced, which keeps the adapter's
        // reference valid.
        mBleDeviceList.clear()
        mBleDeviceList.addAll(it)
        mDeviceAdapter?.setList(mBleDeviceList)
        // A list of two devices moves the sheet to step Three, and an empty list sends it back to
        // step One.
        mCurStep = if (mBleDeviceList.isNotEmpty()) {
            BaseBottomDeviceFragment.Step.Three
        } else {
            BaseBottomDeviceFragment.Step.One
        }
        switchStep(mCurStep)
    }

    /**
     * 处理连接结果
     */
    private fun processConnErr(it: ConnErr) {
        when (it) {
            ConnErr.BT_ALREADY_CONNECT_ONE -> {
                // The error is reset to NONE before feedback is shown. LiveData hands its latest
                // value to an observer when it becomes active again, and without the reset that
                // redelivery would repeat the toast.
                mViewModel.liveConnErr.value = ConnErr.NONE
                showToast(requireContext().getString(CommR.string.device_please_disconnect_and_retry))
            }
            ConnErr.BT_CONNECT_BY_OTHER -> {
                // The same reset applies here, so the "connected to other device" dialog is shown
                // once per error.
                mViewModel.liveConnErr.value = ConnErr.NONE
                DialogFactory.createTipsDialog(
                    requireActivity(),
                    content = requireContext().getString(CommR.string.device_m2_connected_to_other_device)
                ).show()
            }
            else -> {}
        }
    }

    override fun initObserver() {
        // Both subscriptions are tied to this fragment's lifecycle through observeLiveData, and
        // each value is routed to the matching process method.
        observeLiveData(mViewModel.liveBleDeviceList, this::processBleList)
        observeLiveData(mViewModel.liveConnErr, this::processConnErr)
    }

    /**
     * Adds nothing beyond the superclass teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
