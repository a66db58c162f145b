/*
 * Hosts the bottom-sheet step flow for finding and connecting an M2 device. The sheet is driven by
 * the activity-scoped M2ViewModel: its device-list LiveData picks the visible step, and its
 * connection-error LiveData shows a dialog or toast. initView must run first so that the adapter
 * exists before processBleList refreshes it. Each row's connect button sends its current state to
 * onItemClick, which asks the view model to connect or disconnect. A PAG animation plays one intro
 * clip and then swaps to a second clip.
 */
package com.rendania.module_home.ui.fragment

import android.content.Intent
import android.provider.Settings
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
import com.rendania.module_home.ui.fragment.base.BaseBottomDeviceFragment.Step
import com.rendania.module_home.ui.fragment.base.BottomMSeriesFragment
import com.rendania.module_home.ui.vm.M2ViewModel
import com.rendania.module_home.ui.widget.ConnectButton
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
import org.libpag.PAGScaleMode

class BottomDeviceM2Fragment :
    BottomMSeriesFragment() {

    /**
     * Scoped to the hosting activity, so this sheet shares list and error state with any other
     * user of the same activity.
     */
    private val mViewModel: M2ViewModel by activityViewModels()

    /**
     * Set the first time the intro animation ends and never cleared in this class, so the
     * composition swap in onAnimationEnd happens at most once per fragment instance.
     */
    var hasSwitched = false
    override fun LayoutDeviceListMSeriesBinding.initView() {
        mBinding.btnNextStep.setOnClickListener {
            SensorsUtil.trackEvent("MConnectionProcessClick",
                hashMapOf(
                    "ClickOnTheContent" to "下一步",
                    "ProductModel" to HomeServiceImplWrap.getProductModel()
                )
            )
            // Step.Two is reached only from this button; the device list later moves the flow on
            // to Step.Three or back to Step.One.
            switchStep(Step.Two)
        }
        mBinding.btnLastStep.setOnClickListener {
            SensorsUtil.trackEvent("MConnectionProcessClick",
                hashMapOf(
                    "ClickOnTheContent" to "上一步",
                    "ProductModel" to HomeServiceImplWrap.getProductModel()
                )
            )
            switchStep(Step.One)
        }
        mBinding.btnGoToSettings.setOnClickListener {
            SensorsUtil.trackEvent("MConnectionProcessClick",
                hashMapOf(
                    "ClickOnTheContent" to "去设置",
                    "ProductModel" to HomeServiceImplWrap.getProductModel()
                )
            )
            // Opens the system Bluetooth settings screen so the user can pair the device outside
            // the app.
            startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        }
        with(mBinding) {
            vRecycleView.layoutManager = LinearLayoutManager(context)
            // The adapter wraps mBleDeviceList itself, so processBleList can refill that list in
            // place and only needs a notify call, not a new adapter.
            mDeviceAdapter = DeviceAdapter(mBleDeviceList).apply {
                setHeaderView(LayoutInflater.from(this@BottomDeviceM2Fragment.context).inflate(R.layout.empty_header_8dp, null))
            }
            vRecycleView.adapter = mDeviceAdapter
            // Only clicks on the row's connect button are delivered; clicks elsewhere on a row
            // reach no listener registered here.
            mDeviceAdapter!!.addChildClickViewIds(R.id.vConnectBtn)
            mDeviceAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                onItemClick(adapter as DeviceAdapter, view, position)
            }

            continueBtn.setOnClickListener {
                dismiss()
            }
        }

        val pagView = PAGImageView(context)
        val lp = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
        )
        pagView.layoutParams = lp
        pagView.setComposition(PAGFile.Load(pagView.context.assets, "ani_m2_bmp1.pag"))
        // Plays the first clip once before onAnimationEnd fires.
        pagView.repeatCount = 1
        pagView.scaleMode = PAGScaleMode.Zoom
        // Play the first animation once, then switch to the second one and loop it
        pagView.addListener(object: PAGImageView.PAGImageViewListener {
            override fun onAnimationCancel(p0: PAGImageView?) {

            }

            override fun onAnimationEnd(p0: PAGImageView?) {
                if (!hasSwitched) {
                    pagView.setComposition(PAGFile.Load(pagView.context.assets, "ani_m2_bmp2.pag"))
                    // A repeat count of 0 makes the second clip loop without end.
                    pagView.repeatCount = 0
                    hasSwitched = true
                    pagView.play()
                }
            }

            override fun onAnimationRepeat(p0: PAGImageView?) {

            }

            override fun onAnimationStart(p0: PAGImageView?) {

            }

            override fun onAnimationUpdate(p0: PAGImageView?) {

            }

        })
        pagView.play()
        lfOpenBox.addView(pagView)

        tvQuestion12.setOnClickListener {
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.M2))
        }
        tvQuestion3.setOnClickListener {
            CommWebActivity.start(url = QuestionTool.getProductQuestionUrl(TmkProductType.M2))
        }
    }

    /**
     * Replaces the list contents and chooses the step from the result. For example, two scanned
     * devices lead to Step.Three, and an empty list returns to Step.One even if the user had moved
     * on to Step.Two.
     */
    private fun processBleList(myBleBeanList: List<BleDeviceBean>) {
        mBleDeviceList.clear()
        mBleDeviceList.addAll(myBleBeanList)
        mDeviceAdapter?.notifyDataSetChanged()
        if (myBleBeanList.isNotEmpty()) {
            switchStep(Step.Three)
        } else {
            switchStep(Step.One)
        }
    }

    /**
     * Handles two error kinds. Each one is reported once and then reset to NONE, so a re-delivered
     * LiveData value does not show the message again. NONE and any other value fall into the empty
     * branch.
     */
    private fun processConnErr(connErr: ConnErr) {
        when (connErr) {
            ConnErr.BT_CONNECT_BY_OTHER -> {
                DialogFactory.createTipsDialog(
                    requireActivity(),
                    content = requireContext().getString(CommR.string.device_m2_connected_to_other_device)
                ).show()
                // postValue sets the value later on the main thread, and the NONE it delivers then
                // falls into the empty else branch.
                mViewModel.liveConnErr.postValue(ConnErr.NONE)
            }
            ConnErr.BT_ALREADY_CONNECT_ONE -> {
                requireContext().getString(CommR.string.device_please_disconnect_and_retry)
                    .showToast()
                mViewModel.liveConnErr.postValue(ConnErr.NONE)
            }
            else -> {}
        }
    }

    /**
     * Both observers are tied to this fragment's lifecycle through observeLiveData and forward
     * each value to the matching handler.
     */
    override fun initObserver() {
        observeLiveData(this, mViewModel.liveBleDeviceList, success = {
            processBleList(it)
        })
        observeLiveData(this, mViewModel.liveConnErr, success = {
            processConnErr(it)
        })
    }

    /**
     * The action depends on the button's current state. Pressing the button while connecting
     * cancels the attempt through doDisconnect. An unavailable device gets a "not paired" dialog
     * and no call to the view model. The device is read from adapter.data at the clicked position.
     */
    fun onItemClick(adapter: DeviceAdapter, view: View, position: Int) {
        if (view.id == R.id.vConnectBtn) {
            when ((view as ConnectButton).btnState) {
                ConnectButton.ButtonState.NotConnect -> {
                    SensorsUtil.trackEvent("ClickTheConnectBtn",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.getProductModel())
                    )
                    mViewModel.doConnect(adapter.data[position])
                }
                ConnectButton.ButtonState.Connecting -> {
                    mViewModel.doDisconnect(adapter.data[position])
                }
                // The analytics event is only sent for a manual disconnect of a connected device,
                // not when a pending connection is cancelled.
                ConnectButton.ButtonState.Connected -> {
                    SensorsUtil.trackEvent("ManualDisconnection",
                        hashMapOf("ProductModel" to HomeServiceImplWrap.getProductModel())
                    )
                    mViewModel.doDisconnect(adapter.data[position])
                }
                ConnectButton.ButtonState.UnAvailable -> {
                    DialogFactory.createTipsDialog(
                        requireContext(),
                        content = getString(CommR.string.device_m2_not_paired)
                    ).show()
                }
                else -> {}
            }
        }
    }

}
