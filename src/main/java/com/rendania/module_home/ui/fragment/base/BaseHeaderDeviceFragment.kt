/*
 * Base fragment for a device header screen. It inflates its view binding by reflection, registers
 * on the event bus when the class carries KeepAtRuntime, and then calls initView, initListener,
 * initObserve and initRequestData in that order once the view exists. mIsVisible follows the hide,
 * pause and resume callbacks. Two lifecycleScope coroutines later decide whether to show a
 * product-specific bottom-sheet device list and when to reveal the question hint. The sheet lives
 * in mBottomDeviceDialog, which is built when null and cleared on dismiss or stop. Without scan
 * permission a ShowBottomDeviceListEvent is posted instead.
 */
package com.rendania.module_home.ui.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.ble3.BleController
import app.ble3.BleEventListener2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.therouter.TheRouter
import com.rendania.module_home.R
import com.rendania.module_home.tool.MyPermissionUtil
import com.rendania.module_home.ui.uitools.ProductViewFactory
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.setClickEffect
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.v.FrameView
import com.rendania.upup.base.utils.BindingReflex
import com.rendania.upup.base.utils.EventBusUtils
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.ShowBottomDeviceListEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.libpag.PAGImageView

abstract class BaseHeaderDeviceFragment<VB : ViewBinding> : Fragment(), FrameView<VB> {

    /**
     * Non-null only between onCreateView and onDestroyView, so mBinding returns null before the
     * view exists and after it is torn down.
     */
    private var _binding: VB? = null
    val mBinding: VB? get() = _binding

    /**
     * Subclasses override this to pick their product; while it stays UNKNOWN, showDeviceListDialog
     * returns without showing anything.
     */
    open var mProductType : TmkProductType = TmkProductType.UNKNOWN
    /**
     * Written by onHiddenChanged, onPause and onResume, and whichever ran last wins, so resuming a
     * hidden fragment still sets it to true.
     */
    var mIsVisible = true
    /**
     * Removed from BleController.listeners and set to null in onDestroyView.
     */
    var bleListener: BleEventListener2? = null
    var pagCommonWave: PAGImageView? = null

    private var vHaveQuestion: View? = null
    private var vOutBoxTip: View? = null

    open fun initListener() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // javaClass is passed so the concrete subclass's VB type decides which binding is
        // inflated; it uses the fragment's layoutInflater property rather than the inflater
        // argument.
        _binding = BindingReflex.reflexViewBinding(
            javaClass,
            layoutInflater
        )
        return _binding?.root
    }

    override fun onDestroy() {
        // Matches the conditional registration in onViewCreated, so only annotated subclasses are
        // unregistered here.
        if (javaClass.isAnnotationPresent(KeepAtRuntime::class.java)) {
            EventBusUtils.unRegister(this)
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The listener is detached before the view goes away, so BLE callbacks no longer arrive
        // once the binding is cleared below.
        BleController.listeners.remove(bleListener)
        bleListener = null
        super.onDestroyView()
        _binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        logD("设备头View onHiddenChanged，hidden？" + hidden)
        super.onHiddenChanged(hidden)
        mIsVisible = !hidden
    }

    override fun onPause() {
        super.onPause()
        logD("设备头View onPause")
        mIsVisible = false
    }

    override fun onResume() {
        super.onResume()
        logD("设备头View onResume")
        mIsVisible = true
    }

    private var mBottomDeviceDialog: BottomSheetDialogFragment? = null

    override fun onStop() {
        // dismissAllowingStateLoss is used because onStop can run after the activity has saved its
        // state, when a normal dismiss could throw.
        mBottomDeviceDialog?.dismissAllowingStateLoss()
        mBottomDeviceDialog = null
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Route parameters are injected before the init hooks below, so those hooks can read them.
        TheRouter.inject(this)
        if (javaClass.isAnnotationPresent(KeepAtRuntime::class.java)) {
            EventBusUtils.register(this)
        }
        _binding?.let {
            it.initView()
        }

        // These views are found by id on the root, so they are null when a layout lacks them, and
        // the later safe calls then do nothing.
        vHaveQuestion = _binding?.root?.findViewById(R.id.vHaveQuestion)
        vOutBoxTip = _binding?.root?.findViewById(R.id.vOutBoxTip)
        vHaveQuestion?.setClickEffect()

        initListener()
        initObserve()
        initRequestData()

        // Waits until the fragment is resumed and then 2000 ms more. For example, if the scan is
        // still running with no connectable peripherals after 2 s, the sheet for mProductType is
        // offered.
        lifecycleScope.launchWhenResumed {
            logD("显示设备弹窗开始 " + mProductType.productName)
            delay(2000)
            //设备列表为空 且 正在扫描时显示设备弹窗
            if(isNeedShowDeviceListDialog()){
                showDeviceListDialog(mProductType)
            }
            logD("显示设备弹窗结束 " + mProductType.productName)
        }
        //15秒后显示“这里有问题”提示
        lifecycleScope.launch {
            delay(15000)
            showHaveQuestion()
        }
    }

    /**
     * True only when the connectable list is empty and a scan is active; a found peripheral or an
     * idle scanner suppresses the sheet.
     */
    private fun isNeedShowDeviceListDialog(): Boolean{
        val blePeripheralList = BleController.getConnectablePeripherals()
        return blePeripheralList.isEmpty() && BleController.scanning
    }

    /**
     * type is only checked against HomeServiceImplWrap.userProduct, while mProductType picks the
     * sheet. The automatic call passes mProductType, so both agree; a call that relies on the
     * UNKNOWN default shows nothing unless userProduct is UNKNOWN.
     */
    fun showDeviceListDialog(type: TmkProductType = TmkProductType.UNKNOWN) {
        lifecycleScope.launchWhenResumed {
            // mProductType is read when the coroutine runs after resume, not when the call is
            // made.
            val productType = mProductType
            if (MyPermissionUtil.isScanPermissionAllOk()) {
                //ZERO、UNKNOWN类型 或者绑定的不是自己 不显示弹窗
                if (productType == TmkProductType.ZERO || productType == TmkProductType.UNKNOWN) return@launchWhenResumed
                if (type != HomeServiceImplWrap.userProduct) return@launchWhenResumed
                // An existing sheet is reused; the dismiss listener nulls the field so the next
                // call builds a fresh one.
                if (mBottomDeviceDialog == null) {
                    mBottomDeviceDialog =
                        ProductViewFactory.createBottomViewByProduct(productType).apply {
                            setOnDismissListener {
                                mBottomDeviceDialog = null
                            }
                        }
                }
                mBottomDeviceDialog?.let {
                    activity?.supportFragmentManager?.run {
                        // Skips a sheet that is already added or visible so it is not added twice;
                        // the transaction removes any stale instance and show commits it under the
                        // product name as its tag.
                        if (!it.isAdded && !it.isVisible) {
                            it.show(beginTransaction().remove(it), productType.productName)
                        }
                    }
                }
            } else {
                // 无扫描权限时发送事件，由事件处理方展示设备列表
                EventBusUtils.postEvent(
                    ShowBottomDeviceListEvent(productType)
                )
            }
        }
    }

    /**
     * 显示“这里有问题”提示
     */
    open fun showHaveQuestion(){
        vHaveQuestion?.visible()
        vOutBoxTip?.invisible()
    }

}
