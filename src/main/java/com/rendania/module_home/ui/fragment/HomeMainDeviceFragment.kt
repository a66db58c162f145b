/*
 * Drives the home device page. It keeps the selected product in mCurProduct, swaps per-product
 * header and mode fragments into its containers, and binds vmDevice to the matching
 * activity-scoped ViewModel. Bluetooth work follows one chain: checkPermissionBtLocation, then the
 * Bluetooth and location enable prompts, then startBleScan. That chain reruns on unhide, on
 * Bluetooth turning on, on product change and on settings results; onResume starts a scan
 * directly, while onStop and hiding stop it. A one-second ticker started in initView reads the
 * connected peripherals and compares their firmware with the stored notify message to drive the
 * new-version badge and the OTA dialogs. BleController callbacks and EventBus subscribers react to
 * disconnects, ST errors, Zero hot-plug and product switches, and the dialog fields keep a single
 * instance of several dialogs.
 */
package com.rendania.module_home.ui.fragment

import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding

import com.rendania.upup.comm.databinding.CommDialogTipsBinding

import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.ble3.BleController
import app.ble3.BleEventListener2
import app.ble3.BleLog
import ble.BleLogSink
import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.BleUtil.W4BleEventName
import co.rendania.btkit.bean.BleEventBean
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.SppEventBean.SppEventName
import co.rendania.btkit.bean.SppEventMessage
import co.rendania.btkit.bean.WT2BlePeripheral
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.therouter.TheRouter
import com.rendania.module_home.HomeUseCase
import com.rendania.module_home.R
import com.rendania.module_home.constants.QuestionUrl
import com.rendania.module_home.databinding.HomeFragmentDeviceBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.MyPermissionUtil
import com.rendania.module_home.ui.activity.EarbudsConnectGuideActivity
import com.rendania.module_home.ui.uitools.ProductViewFactory
import com.rendania.module_home.ui.vm.BleDeviceViewModel
import com.rendania.module_home.ui.vm.M2ViewModel
import com.rendania.module_home.ui.vm.M3ViewModel
import com.rendania.module_home.ui.vm.MainViewModel
import com.rendania.module_home.ui.vm.WSeriesViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setClickEffect
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.base.utils.logV
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.comm.CommApp
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.model.FragmentHotPlugEvent
import com.rendania.upup.comm.model.FragmentProductChooseEvent
import com.rendania.upup.comm.model.GuideEvent
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.model.ShowBottomDeviceListEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.BTTool
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.compareVersion
import com.rendania.upup.comm.utils.withAndroid17LocalNetwork
import com.rendania.upup.comm.widget.PopWindowUtil
import core.CoreManager
import dagger.hilt.android.AndroidEntryPoint
import app.dfu.DfuManager
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import no.nordicsemi.android.dfu.DfuServiceInitiator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile
import org.libpag.PAGImageView
import tooltips.TooltipBuilder
import tooltips.TooltipListener
import tooltips.TooltipManager
import tooltips.TooltipShowAction
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

private const val TAG = "HomeMainDeviceFragment"

@KeepAtRuntime
@AndroidEntryPoint
class HomeMainDeviceFragment : Hilt_HomeMainDeviceFragment<HomeFragmentDeviceBinding, MainViewModel>(), TooltipListener {

    /**
     * Wires the header buttons and registers myBleListener; mBinding must already be inflated when
     * this runs.
     */
    override fun initListener() {
        mBinding.llChooseProduct.clickDelay { initListener13() } // 点击选择产品
        // The new-user entry checks, in order: network, product W3, exactly two connected
        // peripherals, and offline mode off; only then does it navigate. Products other than W3
        // get the connect tip dialog.
        mBinding.clNewUser?.setOnClickListener { //首次使用指引、添加翻译相关
            SensorsUtil.trackEvent("NoviceVillageEntranceHome")
            if (!NetworkUtils.isConnected()) {
                showToast(getString(CommR.string.common_network_error_check_it))
            } else if (DeviceManager.getUserProduct() == TmkProductType.W3) {
                // Exactly two are required, so one connected earbud (size 1) gets the same connect
                // tip as none.
                if (BleController.instance.getConnectedPeripherals().size != 2) {
                    showConnectDeviceTipsDialog()
                    return@setOnClickListener
                }
                if (TransServiceImplWrap.isOfflineMode()) {
                    showToast(getString(CommR.string.please_turn_off_offline_feature))
                    return@setOnClickListener
                }
                TheRouter.build("/new_user/NewUser").navigation()
            } else {
                showConnectDeviceTipsDialog()
            }
        }
        mBinding.ivHistory.clickDelay { //历史记录列表
            activity?.let { TransServiceImplWrap.startHistoryDetailActivity(it) }
            SensorsUtil.trackEvent("HomeHistoryFunctionEntrance", hashMapOf("ProductModel" to mCurProduct.productName))
        }
        mBinding.vHaveQuestionZero.setOnClickListener {
            CommWebActivity.start(url = QuestionUrl.zero)
        }
        mBinding.llNewVersion.clickDelay { //更新ota版本
            mViewModel.jumpToUpgradePage(requireActivity(), false)
        }
        mBinding.ivDebugSetting.clickDelay { //debug
            // Rewrites the same flag that initView reads to decide whether this button is visible.
            SpUtils.put("IS_DEBUG_STATUS", true)
            startActivityByRoute("/library_comm/ControlPanel")
        }
        // onDestroy removes this same object from BleController.instance.listeners. Until then the
        // singleton holds the listener, which captures this fragment.
        BleController.instance.addListener(myBleListener)
    }



    /**
     * Runs with the binding as receiver, so bare names such as llNewVersion, pagTranslator and
     * textView1 are binding views. Order matters: mCurProduct may switch to ZERO before the title
     * and product views read it, and the BLE controller is set up before the delayed permission
     * check can start a scan.
     */
    override fun HomeFragmentDeviceBinding.initView() {
        // Created only once per fragment instance. A recreated view keeps the same manager, which
        // onPause and product switches call dismissAll on.
        if (mToolTipsManager == null) {
            mToolTipsManager = TooltipManager(this@HomeMainDeviceFragment)
        }
        //在这里，将hotPlug 的Device 存放到 本地
        if (CommApp.hotPlug.hasDevice()) {
            printPageLog(mCurProduct.productName, "保存使用过的设备到本地：Zero", "HomeMainDeviceFragment")
            SensorsUtil.trackEvent("ZeroConnectionSuccessful")
            mCurProduct = TmkProductType.ZERO
            DeviceManager.saveUserProduct(mCurProduct)
            DeviceManager.saveHaveUsedDevice(mCurProduct)
        }
        llNewVersion.setClickEffect()
        tvProductName.text = mCurProduct.getSpannableString()
        showProductView()
        // On Chromebook the controller gets its context with scanning disabled instead of
        // init(context). The DFU manager receives a context and a notification channel only while
        // its context is still null, so a second view creation does not redo that step.
        if (isChromeBook()) {
            // 初始化蓝牙（不启用扫描）
            val controller = BleController.instance
            val hostContext = context
            controller.scanEnabled = false
            // context!! throws if the fragment is detached while its view is created.
            controller.context = hostContext!!.applicationContext
            CoreManager.getInstance().init(controller.context, HashMap())
            val dfuManager = DfuManager.instance
            val appContext = controller.context
            if (dfuManager.context == null) {
                dfuManager.context = appContext.applicationContext
                DfuServiceInitiator.createDfuNotificationChannel(appContext)
            }
            controller.deviceHelper.init(controller.context)
        } else {
            BleController.instance.init(context)
        }
        // The library log level is set to 2, and every message goes through initView2, which
        // decides what reaches the page log.
        BleLog.logLevel = 2
        BleLog.logSink = BleLogSink { level, tag, msg, e ->
            initView2(level, tag, msg, e)
        }
        // Waits 500 ms before the first permission check. A stored earlier denial skips the
        // automatic request entirely.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            if (DeviceManager.isLocationPermissionDenied()) {
                printPageLog(mCurProduct.productName, "已经被拒绝过扫描权限了，不自动申请权限了。", "HomeMainDeviceFragment")
            } else {
                checkPermissionBtLocation()
            }
        }
        // The entry shows only for W3, off Chromebook, while the new-user status is false.
        // onResume and the product-choose handler apply the same expression.
        clNewUser?.visibility =
            if (TransServiceImplWrap.getNewUserStatus() || mCurProduct.productName != TmkProductType.W3.productName || isChromeBook())
                View.GONE else View.VISIBLE
        feedbackView?.setFeedbackClick { dealFeedback() }
        feedbackView?.setOnlineChatClick {
            dealOnlineChat()
        }
        pagTranslator?.setComposition(PAGFile.Load(BaseApp.context().assets, "ani_newuser_avantar.pag"))
        pagTranslator?.setRepeatCount(0)
        pagTranslator?.play()
        // Removes the XX placeholder from the label's current text.
        textView1.text = textView1.text.toString().replace("XX", "")
        // initView can run again when the view is recreated. Cancelling the previous job first
        // keeps a single ticker instead of stacking them.
        if (::mTimerJob.isInitialized) mTimerJob.cancel()
        // Binds to the private member timerFlow, which emits at once and then every second.
        // refreshDeviceList therefore runs immediately and then each second, until the job is
        // cancelled in onDestroy or the lifecycle ends.
        mTimerJob = timerFlow(1.seconds)
            .onEach { refreshDeviceList() }
            .launchIn(lifecycleScope)
        // The debug button is hidden unless IS_DEBUG_STATUS is stored as true.
        ivDebugSetting.let {
            if (!SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
                it.gone()
            } else {
                it.visible()
            }
        }
        SensorsUtil.trackEvent("SelectProduct", hashMapOf("ProductModel" to mCurProduct.productName))
    }

    // 蓝牙库日志输出
    private fun initView2(level: Int, tag: String?, msg: String?, e: Throwable?) {
        // Level 1 is logged with level = 1, level 2 with the default level, and any other level is
        // dropped. At those two levels msg!! throws on a null message.
        if (level != 1) {
            if (level == 2) {
                printPageLog(mCurProduct.productName, msg!!, "HomeMainDeviceFragment")
            }
        } else {
            printPageLog(mCurProduct.productName, msg!!, "HomeMainDeviceFragment", level = 1)
        }
    }

    /**
     * Feedback opens only with a network connection, passing 0 as FROM_PAGE. Offline it only shows
     * the network toast and records no event.
     */
    private fun dealFeedback() {
        if (!NetworkUtils.isConnected()) {
            showToast(getString(CommR.string.common_network_error_check_it))
        } else {
            SensorsUtil.trackEvent("HomeHoverWindowHelpFeedback")
            TheRouter.build("/module_mine/MineFeedBack").withInt("FROM_PAGE", 0).navigation()
        }
    }

    /**
     * Online chat needs both a network and an attached context; a detached fragment does nothing
     * and records no event.
     */
    private fun dealOnlineChat() {
        if (!NetworkUtils.isConnected()) {
            showToast(getString(CommR.string.common_network_error_check_it))
        } else {
            context?.let {
                SensorsUtil.trackEvent("HomeHoverWindowOnlineCustomerService")
                MineServiceImplWrap.openChat(it, 0)
            }
        }
    }


    private fun initListener13() {//耳机连接指引
        EarbudsConnectGuideActivity.start(requireContext(), "设备详情页")
    }


    /**
     * Held through a WeakReference so this fragment does not keep a bottom sheet alive.
     * hideUnnecessaryView dismisses it allowing state loss and then clears the reference.
     */
    private var mBottomDeviceDialog: WeakReference<BaseBottomDialogFragment<out ViewBinding>>? = null

    /**
     * Non-null while an OTA dialog exists: both OTA builders set it and their dismiss listeners
     * reset it, and showOtaDialogForce will not build while it is set.
     */
    private var mOtaDialog: Dialog? = null
    /**
     * Reused across calls to showLocationDeniedDialog until its dismiss listener clears it.
     */
    private var mLocationPermissionDialog: Dialog? = null
    /**
     * Built once by showStUpgradeDialog and reused; this class never sets it back to null.
     */
    private var mStDialog: Dialog? = null
    /**
     * Sub-device disconnect dialog. It is replaced on each SubSppDisconnected event and cleared by
     * reconnect events or its confirm button.
     */
    private var mDialogDisconnect: Dialog? = null
    private var mLocationOpenDialog: Dialog? = null
    /**
     * Top banner explaining the permission request, built in checkPermissionBtLocation when the
     * Bluetooth group is not yet granted.
     */
    var mPermissionTopPop: PopupWindow? = null
    /**
     * The product this page renders. It selects the scan type, the header and mode fragments, the
     * OTA branch, vmDevice and the new-user entry. It is read from storage when the fragment is
     * constructed, then changed by initView, the product-choose event and the hot-plug event.
     */
    var mCurProduct: TmkProductType = DeviceManager.getUserProduct()
    /**
     * Ticker job for refreshDeviceList. onDestroy cancels it without an isInitialized check, so
     * initView must have run before destruction.
     */
    private lateinit var mTimerJob: Job
    private var batteryTimerJob: Job? = null
    /**
     * Injected by Hilt before use in initRequestData and in the Zero hot-plug upload.
     */
    @Inject
    lateinit var homeUseCase: HomeUseCase

    /**
     * Launchers are registered as field initialisers because the result API needs registration
     * before the fragment is created. On RESULT_OK the permission chain reruns and ends in a scan.
     */
    private val btForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                printPageLog(mCurProduct.productName, "蓝牙开启成功", "HomeMainDeviceFragment")
                checkPermissionBtLocation()
            } else {
                printPageLog(mCurProduct.productName, "蓝牙开启失败", "HomeMainDeviceFragment")
            }
        }

    /**
     * Both outcomes rerun checkPermissionBtLocation, so the chain continues however the location
     * settings screen is left.
     */
    private val locationForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                printPageLog(mCurProduct.productName, "定位开关开启成功", "HomeMainDeviceFragment")
                checkPermissionBtLocation()
            } else {
                printPageLog(mCurProduct.productName, "定位开关开启成功", "HomeMainDeviceFragment")
                checkPermissionBtLocation()
            }
        }

    /**
     * OTA notify messages are only logged here; checkOtaUpdate reads liveOtaNotifyMsg.value
     * directly on each tick.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.liveOtaNotifyMsg, ::processOtaMsg)
        observeLiveData(mViewModel.newUserGuideLiveData, ::dealNewUserGuideStatus)
    }

    private fun processOtaMsg(dfuNotifyMsg: DfuNotifyMsg?) {
        logV("处理升级消息 $dfuNotifyMsg")
    }

    /**
     * The reply to reqNewUserGuideStatus arrives through newUserGuideLiveData and is handled by
     * dealNewUserGuideStatus.
     */
    override fun initRequestData() {
        homeUseCase.getUserUsedDevice()
        mViewModel.reqNewUserGuideStatus()
    }

    /**
     * OTA更新
     */
    private fun checkOtaUpdate(peripherals: List<RawBlePeripheral>?) {
        // Null or empty: returns without touching the badge. For an empty list, refreshDeviceList
        // has already hidden it.
        if (peripherals == null || peripherals.isEmpty()) return
        // Only M3 and W3 pages are checked. The product type of the first peripheral picks the
        // branch, and both the device type and mCurProduct must agree.
        if (listOf(TmkProductType.M3, TmkProductType.W3).contains(mCurProduct)) {
            val peripheral = peripherals[0]
            val productType = peripheral.productType
            // M3 needs a stored notify message whose product code is M3, and compares only the
            // first peripheral's first firmware entry. A true compareVersion shows the badge and a
            // dialog; false leaves the badge as it was. The cast throws if that peripheral is not
            // an M2BlePeripheral.
            if (productType == ProductType.M3 && mCurProduct == TmkProductType.M3) {
                val dfuNotifyMsg = mViewModel.liveOtaNotifyMsg.value ?: return
                if (dfuNotifyMsg.product != TmkProductType.M3.code) return
                if ((peripheral as M2BlePeripheral).firmwareVersion[0].compareVersion(dfuNotifyMsg.version)) {
                    setNewVersionVisible(true)
                    if (dfuNotifyMsg.force) {
                        showOtaDialogForce(dfuNotifyMsg)
                    } else {
                        showOtaDialogNotForce(dfuNotifyMsg)
                    }
                }
            } else if (productType == ProductType.WT2_Edge && mCurProduct == TmkProductType.W3
                && mViewModel.liveOtaNotifyMsg.value != null) {
                // W3 needs only one earbud. For example, with two connected and compareVersion
                // true only for the second, hasOtaUpdate ends true and the prompt shows; if none
                // is true, the badge is hidden. Every peripheral is cast to WT2BlePeripheral.
                val dfuNotifyMsg = mViewModel.liveOtaNotifyMsg.value!!
                var hasOtaUpdate = false
                peripherals.forEach {
                    if ((it as WT2BlePeripheral).firmwareVersion.compareVersion(dfuNotifyMsg.version)) {
                        hasOtaUpdate = true
                    }
                }
                if (hasOtaUpdate) {
                    setNewVersionVisible(true)
                    if (dfuNotifyMsg.force) {
                        showOtaDialogForce(dfuNotifyMsg)
                    } else {
                        showOtaDialogNotForce(dfuNotifyMsg)
                    }

                } else {
                    setNewVersionVisible(false)
                }
            }
        }
    }

    /**
     * Shows the guide anchored to the feedback view and hides the new-user entry. EventBus
     * delivers this on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(guideEvent: GuideEvent) {
        showGuideDialog()
        mBinding.clNewUser?.gone()
    }

    /**
     * 蓝牙连接开关监听
     */
    private val myBleListener = object : BleEventListener2 {

        // UI changes in these branches go through lifecycleScope coroutines, whose default
        // dispatcher is the main thread, and they stop once the fragment is destroyed.
        override fun dispatchEvent(type: BleEventName?, perip: RawBlePeripheral?) {
            when (type) {
                BleEventName.BleDisconnectedSubPeripheral -> {// M系列的从机断开
                    printPageLog(mCurProduct.productName, "M系列的从机断开", "HomeMainDeviceFragment")
                    // Losing a sub-peripheral shows a disconnect toast once the page is resumed.
                    showBleSubDisConnectDialog(perip)
                }
                BleEventName.BleConnectedSubPeripheral -> {
                    printPageLog(mCurProduct.productName, "M系列的从机连接上了", "HomeMainDeviceFragment")
                    // A reconnect clears mDialogDisconnect only while the root view is attached to
                    // a window; otherwise the field is left as it is.
                    if (mBinding.root.isAttachedToWindow) {
                        lifecycleScope.launch {
                            mDialogDisconnect?.dismiss()
                            mDialogDisconnect = null
                        }
                    }
                }
                // An ST error shows the non-cancellable ST upgrade dialog, reusing it if it is
                // already built.
                BleEventName.BleStError -> {
                    lifecycleScope.launch {
                        showStUpgradeDialog()
                    }
                }
                // Status updates trigger a refresh in addition to the one-second ticker.
                BleEventName.BleDidStatusUpdate -> {
                    lifecycleScope.launch {
                        refreshDeviceList()
                    }
                }

                else -> {}
            }
        }

        // Command data and W4-specific events get no handling on this page.
        override fun dispatchCmdEvent(peripheral: RawBlePeripheral?, cmd: String?, data: ByteArray?) {}

        override fun dispatchW4SpecificEvent(name: W4BleEventName?, peripheral: RawBlePeripheral?, data: ByteArray?) {}

        //蓝牙总开关
        override fun onBluetoothStateUpdate(state: Int) {
            // 10 and 12 are BluetoothAdapter.STATE_OFF and STATE_ON; the turning states fall to
            // else. Off hides the badge, and on reruns the permission chain.
            when (state) {
                10 -> {//蓝牙关闭
                    printPageLog(mCurProduct.productName, "蓝牙状态：系统蓝牙关闭", "HomeMainDeviceFragment")
                    lifecycleScope.launch { setNewVersionVisible(false) }
                }
                12 -> {//蓝牙开启
                    printPageLog(mCurProduct.productName, "蓝牙状态：系统蓝牙开启", "HomeMainDeviceFragment")
                    checkPermissionBtLocation()
                }
                else -> {}
            }
        }
    }

    private var mToolTipsManager: TooltipManager? = null
    /**
     * Cleared after the first forced OTA dialog and never set back to true in this class, so the
     * forced dialog appears at most once per fragment instance.
     */
    var canShowDialog = true

    /**
     * 蓝牙权限申请
     */
    private fun checkPermissionBtLocation() {
        // Runs once the fragment is at least STARTED. The request goes through the current top
        // Activity. When all of the Bluetooth group is granted, the callback prompts to enable
        // Bluetooth, then location, and then starts the scan.
        lifecycleScope.launchWhenStarted {
            val s1 = Permission.Group.BLUETOOTH
            val allList = ArrayList<String>().apply {
                addAll(s1)
            }
            XXPermissions.with(ActivityUtils.getTopActivity()).permission(allList)
                .withAndroid17LocalNetwork()
                .request { _, allGranted ->
                    if (allGranted) {
                        requestBTEnable()
                        requestLocationEnable()
                        startBleScan()
                    }
                }
            // Already granted: returns before the banner is built. The request above has still
            // been issued.
            if (XXPermissions.isGranted(BaseApp.context(), allList)) return@launchWhenStarted //有权限，就直接return出去
            // XXX in the banner title is replaced with the localised location permission name. The
            // banner is shown 200 ms later at the top of the root view.
            mPermissionTopPop = PopWindowUtil.buildTopNotification(
                this@HomeMainDeviceFragment.requireContext(),
                BaseApp.context().getString(CommR.string.common_device_permission_request)
                    .replace("XXX", BaseApp.context().getString(CommR.string.common_permission_location)),
                BaseApp.context().getString(CommR.string.device_location_permission_content)
            )
            delay(200)
            mPermissionTopPop?.showAtLocation(mBinding.root, Gravity.TOP, 0, 0)
        }
    }

    /**
     * Returns when the adapter is already enabled or the fragment is not visible. The system
     * enable prompt starts only for a live Activity that can resolve the intent, and its result
     * returns through btForResult.
     */
    private fun requestBTEnable() {
        val bluetoothManager = requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (bluetoothManager.adapter.isEnabled) return
        if (!isVisible) return
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed && com.sun.jna.Q_2.a(BaseApp.context())) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            if (intent.resolveActivity(activity.packageManager) != null) {
                btForResult.launch(intent)
            }
        }
    }

    /**
     * Acts only while the location service is off and the Activity is alive. It opens location
     * settings if some Activity resolves the intent, and locationForResult then reruns the
     * permission chain.
     */
    private fun requestLocationEnable() {
        val activity = activity
        if (activity != null && !MyPermissionUtil.isLocationServiceEnable() && !activity.isFinishing && !activity.isDestroyed) {
            lifecycleScope.launch {
                if (mLocationOpenDialog?.isShowing == true) return@launch
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                if (intent.resolveActivity(activity.packageManager) != null) {
                    locationForResult.launch(intent)
                }
            }
        }
    }

    /**
     * Builds the dialog only when none is stored and reuses it otherwise. Its dismiss listener
     * clears the field, so the next call after a dismissal builds a new one. Confirm opens the
     * app's details settings page only if the Bluetooth group is still not granted.
     */
    private fun showLocationDeniedDialog() {
        val list = ArrayList<String>()
        list.addAll(Permission.Group.BLUETOOTH)
        if (mLocationPermissionDialog == null) {
            val context = requireContext()
            val content = getString(CommR.string.device_unable_to_access_location_content)
            val confirm = getString(CommR.string.common_go_setting)
            val cancel = getString(CommR.string.common_cancel)
            val title = BaseApp.context().getString(CommR.string.common_alert_tip)
            val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            // An empty title hides the title view.
            if (title.isEmpty()) {
                binding.vTitleTv.gone()
            }
            binding.vContentTv.text = content
            binding.vCancelTv.text = cancel
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = confirm
            binding.vConfirmTv.setOnClickListener {
                dialog.dismiss()
                if (!XXPermissions.isGranted(requireContext(), list)) {
                    startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", requireContext().packageName, null)
                        )
                    )
                }
            }
            binding.vCancelTv.setOnClickListener { dialog.dismiss() }
            binding.vCloseIv.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            mLocationPermissionDialog = dialog
        }
        mLocationPermissionDialog?.setOnDismissListener { mLocationPermissionDialog = null }
        val activity = activity
        // Shown only while the host Activity is neither finishing nor destroyed; otherwise the
        // built dialog stays stored without being shown.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            mLocationPermissionDialog?.show()
        }
    }


    /**
     * True from onStop until the next onResume; showOtaDialogForce builds nothing while it is
     * true.
     */
    private var isOnStop = false

    /**
     * initVMDevice runs before any view exists, so vmDevice matches the stored product. It is the
     * first access to the lazy activityViewModels delegates, which need the fragment attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initVMDevice()
    }

    /**
     * The scan starts 600 ms after resume. startBleScan rechecks the Bluetooth group itself and
     * only logs when it is missing, without prompting.
     */
    override fun onResume() {
        super.onResume()
        showHistoryGuide()
        isOnStop = false
        lifecycleScope.launch {
            delay(600L)
            startBleScan()
        }
        printPageLog(mCurProduct.productName, "页面回显 onResume, newUserStatus = ${TransServiceImplWrap.getNewUserStatus()}", "HomeMainDeviceFragment")
        mBinding.clNewUser?.visibility =
            if (TransServiceImplWrap.getNewUserStatus() || mCurProduct.productName != TmkProductType.W3.productName || isChromeBook())
                View.GONE else View.VISIBLE
        SensorsUtil.trackEvent("ProductHomeBrowse", hashMapOf("ProductModel" to mCurProduct.productName))
        // Refreshes the history red dot each time the page comes back.
        updateHistoryIcon()
    }

    /**
     * Open tooltips are dismissed on every pause.
     */
    override fun onPause() {
        super.onPause()
        printPageLog(mCurProduct.productName, "页面暂停 onPause", "HomeMainDeviceFragment")
        mToolTipsManager?.dismissAll()
    }

    /**
     * The stop state is set before the scan stops, so a forced OTA dialog is not built while
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        isOnStop = true
        stopBleScan()
    }

    /**
     * Removes the listener straight from the controller's listeners collection and cancels both
     * timers before the base teardown.
     */
    override fun onDestroy() {
        printPageLog(mCurProduct.productName, "页面销毁 onDestroy", "HomeMainDeviceFragment")
        BleController.instance.listeners.remove(myBleListener)
        mTimerJob.cancel()
        batteryTimerJob?.cancel()
        super.onDestroy()
    }

    /**
     * Hiding and showing through fragment transactions do not pass through onStop or onResume. So
     * hiding stops the scan here, and showing reruns the permission chain.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        printPageLog(mCurProduct.productName, "主页是否隐藏？ $hidden", "HomeMainDeviceFragment")
        if (hidden) {
            stopBleScan()
        } else {
            checkPermissionBtLocation()
        }
    }

    /**
     * Only reruns the permission chain; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBottomDeviceListEvent(event: ShowBottomDeviceListEvent) {
        checkPermissionBtLocation()
    }

    /**
     * 低功耗蓝牙事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleEvent(event: BleEventBean) {
        // Disconnects are tracked for analytics before the top-Activity filter, so they count even
        // when the toast is suppressed.
        val cName = ActivityUtils.getTopActivity().componentName
        printPageLog(mCurProduct.productName, "onBleEvent 当前的顶部Activity：${cName.className}", "HomeMainDeviceFragment", saveToFile = false)
        if (event.eventName == BleEventName.BleDisconnectedPeripheral) {
            SensorsUtil.trackEvent("Disconnection", hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName))
        }
        // Compares the simple class name. For example, a top Activity named
        // pkg.TranslateActivityMain gives TranslateActivityMain, which returns before any toast or
        // log.
        if (cName.className.substringAfterLast('.') in listOf("TranslateActivityMain", "LoginActivityWelcome")) return
        when (event.eventName) {
            BleEventName.BleDisconnectedPeripheral -> {
                printPageLog(mCurProduct.productName, "设备BLE已断开!!", "HomeMainDeviceFragment")
                var tipRule: String = BaseApp.context().getString(CommR.string.device_already_disconnected)
                val deviceName: String = event.blePeripheral.name
                // XXX becomes the trimmed peripheral name. On W4 and W4Pro pages no toast is
                // shown.
                tipRule = tipRule.replace("XXX", deviceName.trim())
                if (mCurProduct !in listOf<TmkProductType>(TmkProductType.W4Pro, TmkProductType.W4)) {
                    showToast(tipRule)
                }
            }
            BleEventName.BleDisconnectedSubPeripheral -> {
                showDebugToast("从机BLE已断开 $event")
                printPageLog(mCurProduct.productName, "从机BLE已断开!!", "HomeMainDeviceFragment")
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineSwitchEvent(event: OfflineWitchChangeEvent) {
        // Resets the top background: any running fade is cancelled and full opacity is restored,
        // as in showProductView.
        mBinding.bgHomeTop.animate().cancel()
        mBinding.bgHomeTop.alpha = 1f
        mBinding.bgHomeTop.visible()
    }

    /**
     * SPP事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSppEvent(event: SppEventMessage) {
        // On SPP disconnect, matching M-series peripherals are removed from the controller list
        // before the top-Activity check, so this cleanup happens even on the translate screen,
        // where the toast is skipped. Here contains is used on the full class name, unlike the
        // simple-name match in onBleEvent.
        val cName = ActivityUtils.getTopActivity().componentName
        printPageLog(mCurProduct.productName, "onSppEvent 当前的顶部Activity：${cName.className}", "HomeMainDeviceFragment")
        if (event.eventName == SppEventName.SppDisconnect) {
            SensorsUtil.trackEvent("Disconnection", hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName))
            // An entry is removed when asMSeries gives a device whose first mac entry equals the
            // event address. A null from asMSeries keeps the entry, and p!! throws on a null
            // entry.
            BleController.instance.peripherals.removeIf { p ->
                DeviceTool.asMSeries(p!!)?.mac?.get(0) == event.macAddress
            }
            if (cName.className.contains("TranslateActivityMain")) return
            printPageLog(mCurProduct.productName, "首页检测到设备SPP已断开 $event", "HomeMainDeviceFragment")
            showToast(
                BaseApp.context().getString(CommR.string.device_already_disconnected)
                    .replace("XXX", HomeServiceImplWrap.getUserProduct().getProductNameString())
            )
        } else if (event.eventName == SppEventName.SubSppDisconnected) {
            // A sub-device SPP drop replaces the reconnect dialog; a SubSppConnected event closes
            // it.
            showSppSubDisConnectDialog(event.macAddress)
        } else if (event.eventName == SppEventName.SubSppConnected) {//关闭SPP断开连接弹窗
            mDialogDisconnect?.dismiss()
            mDialogDisconnect = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentProductChooseEvent) {
        // Re-selecting the current product only logs. Otherwise the title, vmDevice and product
        // views update at once. The scan is then stopped, and after 500 ms the permission chain
        // restarts so startBleScan uses the new product.
        printPageLog(mCurProduct.productName, "切换产品，要切换的产品为：${event.productType}", "HomeMainDeviceFragment")
        if (mCurProduct == event.productType) return
        mCurProduct = event.productType
        mBinding.tvProductName.text = mCurProduct.getSpannableString()
        initVMDevice()
        showProductView()
        lifecycleScope.launch {
            stopBleScan()
            delay(500)
            checkPermissionBtLocation()
        }
        // Any product other than Zero drops every BLE connection, clears the peripheral list and
        // disconnects all SPP devices; switching to Zero keeps them.
        if (mCurProduct != TmkProductType.ZERO) {
            BleController.instance.disconnectAll()
            BleController.instance.peripherals.clear()
            BTTool.disconnectAllSppDevices()
        }
        setNewVersionVisible(false)
        mToolTipsManager?.dismissAll()
        mBinding.clNewUser?.visibility =
            if (TransServiceImplWrap.getNewUserStatus() || mCurProduct.productName != TmkProductType.W3.productName || isChromeBook())
                View.GONE else View.VISIBLE
        SensorsUtil.trackEvent("SelectProduct", hashMapOf("ProductModel" to mCurProduct.productName))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentHotPlugEvent) {
        // Deferred until STARTED. A value of 1 is handled as a Zero attach; any other value only
        // re-renders the current product view.
        lifecycleScope.launchWhenStarted {
            printPageLog(mCurProduct.productName, "HomeMainFragment监测到Zero状态变化 ${event.value}", "HomeMainDeviceFragment")
            if (event.value == 1) {
                SensorsUtil.trackEvent("ZeroConnectionSuccessful")
                // Set to UNKNOWN first so the product-choose call below sees a change and does not
                // return early. Otherwise a page already on ZERO would skip the full switch.
                mCurProduct = TmkProductType.UNKNOWN
                DeviceManager.saveHaveUsedDevice(TmkProductType.ZERO)
                DeviceManager.saveUserProduct(TmkProductType.ZERO)
                // The map entry is created once, set to false, before the save request, so later
                // attaches find the key and do not save again.
                if (!DeviceManager.getUploadDeviceMap().containsKey(TmkProductType.ZERO.productName)) {
                    DeviceManager.getUploadDeviceMap()[TmkProductType.ZERO.productName] = false
                    homeUseCase.saveUserUsedDevice(
                        TmkProductType.ZERO.productName, TmkProductType.ZERO.productName,
                        productCode = TmkProductType.ZERO.code, remark = ""
                    )
                }
                // After 500 ms, open dialogs and the bottom sheet are closed and the page switches
                // to ZERO through the product-choose handler.
                delay(500)
                hideUnnecessaryView()
                onMessageEvent(FragmentProductChooseEvent(productType = TmkProductType.ZERO))
            } else {
                showProductView()
            }
        }
    }

    /**
     * Dismisses only while the Activity is alive and its window is attached. Any exception during
     * dismissal is caught and ignored, so the Zero switch carries on.
     */
    private fun hideUnnecessaryView() {
        val activity = activity
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (!activity.window.decorView.isAttachedToWindow) return
            try {
                mBottomDeviceDialog?.get()?.dismissAllowingStateLoss()
                mBottomDeviceDialog?.clear()
                mOtaDialog?.dismiss()
                mStDialog?.dismiss()
                mDialogDisconnect?.dismiss()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Zero with nothing attached shows the empty state and hides the mode and header containers;
     * any other case restores them. Old children of llZero are removed before the new PAG view is
     * added, so repeated calls keep only one animation.
     */
    private fun showZeroView() {
        if (mCurProduct == TmkProductType.ZERO && !CommApp.hotPlug.hasDevice()) {
            mBinding.llZeroEmpty.visible()
            //加载zero pag
            val pagTranslator = PAGImageView(context)
            // -1 is MATCH_PARENT for both width and height.
            val layoutParams = RelativeLayout.LayoutParams(-1, -1)
            pagTranslator.layoutParams = layoutParams
            pagTranslator.setComposition(PAGFile.Load(BaseApp.context().assets, "ani_zero_android.pag"))
            pagTranslator.setRepeatCount(0)
            mBinding.llZero.removeAllViews()
            mBinding.llZero.addView(pagTranslator)
            pagTranslator.play()
            mBinding.llModeContainer.gone()
            mBinding.llHeaderContainer.gone()
        } else {
            mBinding.llZeroEmpty.gone()
            mBinding.llModeContainer.visible()
            mBinding.llHeaderContainer.visible()
        }
    }

    /**
     * Resets shared chrome (scroll view, W4 container, top background, battery label and root
     * colour) before swapping the header and mode fragments. It then loads the stored notify
     * message for mCurProduct into the shared ViewModel that checkOtaUpdate reads. showZeroView
     * runs last so it can hide the containers the swaps just filled.
     */
    private fun showProductView() {
        mBinding.svMain?.visible()
        mBinding.flW4Container?.gone()
        mBinding.bgHomeTop.animate().cancel()
        mBinding.bgHomeTop.alpha = 1f
        mBinding.bgHomeTop.visible()
        mBinding.tvW4Battery?.gone()
        mBinding.root.setBackgroundColor(Color.parseColor("#FFF6F6F7"))
        replaceDeviceHeader()
        replaceDeviceMode()
        setNewVersionVisible(false)
        // Uses value =, so this must run on the main thread.
        mViewModel.liveOtaNotifyMsg.value = DeviceManager.getNotifyMsg(mCurProduct)
        mBinding.tvNewVersion.text = "v${mViewModel.liveOtaNotifyMsg.value?.version}"
        showZeroView()
    }

    /**
     * launchWhenResumed holds the change until the fragment is RESUMED, so calls arriving while
     * paused apply on the next resume.
     */
    private fun setNewVersionVisible(visible: Boolean) {
        lifecycleScope.launchWhenResumed {
            if (visible) {
                mBinding.llNewVersion.visible()
            } else {
                mBinding.llNewVersion.gone()
            }
        }
    }

    /**
     * Takes a snapshot of the connected peripherals. An empty list or a Zero page hides the badge,
     * and checkOtaUpdate may then show it again for M3 or W3.
     */
    private fun refreshDeviceList() {
        val list = ArrayList<RawBlePeripheral>()
        list.clear()
        list.addAll(BleController.instance.getConnectedPeripherals())
        if (list.isEmpty() || mCurProduct == TmkProductType.ZERO) {
            setNewVersionVisible(false)
        }
        checkOtaUpdate(list)
    }

    /**
     * Member ticker: waits initialDelay, then emits at once and after every period. It is cold and
     * never completes, so collection ends only by cancelling. The package-level timerFlow takes
     * its arguments in the other order; the one-argument call in initView binds to this member.
     */
    private fun timerFlow(period: Duration, initialDelay: Duration = Duration.ZERO): Flow<Unit> = flow {
        delay(initialDelay)
        while (true) {
            emit(Unit)
            delay(period)
        }
    }

    /**
     * Launched in lifecycleScope, so the stop runs on the main dispatcher and is skipped once the
     * lifecycle is destroyed.
     */
    private fun stopBleScan() {
        lifecycleScope.launch {
            printPageLog(mCurProduct.productName, "停止BLE扫描", "HomeMainDeviceFragment")
            BleController.instance.stopScan2()
        }
    }

    /**
     * Scans only when the Bluetooth group is granted, and only on WT2, M2, M3 and W3 pages, with
     * W3 scanning for WT2_Edge. Zero and other products start no scan.
     */
    private fun startBleScan() {
        lifecycleScope.launch {
            val permissions = ArrayList<String>()
            permissions.addAll(Permission.Group.BLUETOOTH)
            if (!XXPermissions.isGranted(requireContext(), permissions)) {
                printPageLog(mCurProduct.productName, "权限未获取，无法扫描", "HomeMainDeviceFragment")
                return@launch
            }
            printPageLog(mCurProduct.productName, "开始BLE扫描", "HomeMainDeviceFragment")
            when (mCurProduct) {
                TmkProductType.WT2 -> {
                    BleController.instance.startScan2(ProductType.WT2)
                }
                TmkProductType.M2 -> {
                    BleController.instance.startScan2(ProductType.M2)
                }
                TmkProductType.M3 -> {
                    BleController.instance.startScan2(ProductType.M3)
                }
                TmkProductType.W3 -> {
                    BleController.instance.startScan2(ProductType.WT2_Edge)
                }
                else -> {}
            }
        }
    }

    /**
     * A null device does nothing. Otherwise, once resumed and while the captured host Activity is
     * alive, it toasts a disconnect message named after the user product, not the device.
     */
    private fun showBleSubDisConnectDialog(device: RawBlePeripheral?) {
        if (device == null) return
        activity?.let { hostActivity ->
            lifecycleScope.launchWhenResumed {
                if (!hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    showToast(
                        BaseApp.context().getString(CommR.string.device_already_disconnected)
                            .replace("XXX", HomeServiceImplWrap.getUserProduct().getProductNameString())
                    )
                }
            }
        }
    }

    /**
     * Replaces any existing disconnect dialog. The old one is dismissed only if its owner Activity
     * is alive, and the field is cleared either way. The new dialog is attached to the current top
     * Activity, cannot be cancelled, and its only button disconnects all SPP devices.
     */
    private fun showSppSubDisConnectDialog(address: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            val ownerActivity = mDialogDisconnect?.ownerActivity
            if (ownerActivity != null && !ownerActivity.isFinishing && !ownerActivity.isDestroyed) {
                mDialogDisconnect?.dismiss()
            }
            mDialogDisconnect = null
            val activity = ActivityUtils.getTopActivity()
            val title: CharSequence = BaseApp.context().getString(CommR.string.common_alert_tip)
            val content = "${HomeServiceImplWrap.getUserProduct().getProductNameString()} ${
                BaseApp.context().getString(CommR.string.login_automatic_reconnection)
            }..."
            val confirm = BaseApp.context().getString(CommR.string.device_disconnect)
            val dialog = Dialog(activity, CommR.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
            binding.vCloseIv.gone()
            if (title.isEmpty()) {
                // An empty title collapses to zero height instead of being hidden.
                binding.vTitleTv.setHeight(0)
            }
            binding.vTitleTv.text = title
            binding.vContentTv.text = content
            binding.vContentTv.gravity = Gravity.START
            binding.vConfirmTv.text = confirm
            binding.vConfirmTv.setOnClickListener {
                dialog.dismiss()
                BTTool.disconnectAllSppDevices()
                mDialogDisconnect = null
            }
            binding.vCloseIv.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            mDialogDisconnect = dialog
            mDialogDisconnect?.show()
        }
    }

    /**
     * Returns while the dialog is already showing. The dialog is not cancellable and its close
     * icon is hidden, so OK is the way out, and OK starts doStUpgrade.
     */
    private fun showStUpgradeDialog() {
        if (mStDialog?.isShowing == true) return
        printPageLog(mCurProduct.productName, "显示ST升级弹窗（强制）", "HomeMainDeviceFragment")
        val content = getString(CommR.string.device_upgrade_headset_unavailable)
        if (mStDialog == null) {
            val context = requireContext()
            val confirm = getString(CommR.string.common_ok)
            val title: CharSequence = BaseApp.context().getString(CommR.string.common_alert_tip)
            val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
            binding.vCloseIv.gone()
            if (title.isEmpty()) {
                binding.vTitleTv.setHeight(0)
            }
            binding.vTitleTv.text = title
            binding.vContentTv.text = content
            binding.vContentTv.gravity = Gravity.START
            binding.vConfirmTv.text = confirm
            binding.vConfirmTv.setOnClickListener {
                dialog.dismiss()
                doStUpgrade()
            }
            binding.vCloseIv.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            mStDialog = dialog
        }
        mStDialog?.show()
    }

    /**
     * Once STARTED, sends the StW command with payload 4 and arguments 180 and 0 to each connected
     * W-series peripheral flagged needUpgradeST. A missing command is logged and that peripheral
     * is skipped. It then shows an info dialog and, 400 ms later, disconnects every BLE device
     * while the dialog stays open.
     */
    private fun doStUpgrade() {
        lifecycleScope.launchWhenStarted {
            val peripherals = BleController.instance.getConnectedPeripherals()
            for (peripheral in peripherals) {
                val wSeries = DeviceTool.asWSeries(peripheral!!)
                if (wSeries != null && wSeries.needUpgradeST) {
                    val command = BleController.findCommand("StW")
                    if (command == null) {
                        BleLog.log("BleUtil", "找不到指令 StW")
                        continue
                    }
                    if (peripheral == null) {
                        BleLog.log("BleUtil", "设备为空！ ")
                        continue
                    }
                    BleController.instance.sendCommand(peripheral, command, byteArrayOf(4), 180, 0)
                }
            }
            val context = requireContext()
            val title = BaseApp.context().getString(CommR.string.common_alert_tip)
            val content = BaseApp.context().getString(CommR.string.device_upgrade_st_upgrade_content)
            val confirm = context.getString(CommR.string.common_ok)
            val contentColor = Color.parseColor("#262626")
            val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            val binding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
            binding.vContentTv.text = content
            binding.vContentTv.gravity = Gravity.CENTER
            binding.vContentTv.setTextColor(contentColor)
            binding.vSureBtn.text = confirm
            binding.vTitleTv.text = title
            binding.vSureBtn.setOnClickListener { dialog.dismiss() }
            if (title.isNotEmpty()) {
                binding.vTitleTv.visible()
            } else {
                binding.vTitleTv.gone()
            }
            dialog.setContentView(binding.root)
            dialog.show()
            delay(400)
            BleController.instance.disconnectAll()
        }
    }

    /**
     * Requires that no OTA dialog exists, canShowDialog is still true, the page is not stopped,
     * and the Activity is alive. The dialog is not cancellable; confirm dismisses it and opens the
     * upgrade page. canShowDialog is cleared once the dialog is shown, and the dismiss listener
     * frees mOtaDialog.
     */
    private fun showOtaDialogForce(msg: DfuNotifyMsg) {
        if (mOtaDialog == null && canShowDialog && !isOnStop) {
            val content = getString(CommR.string.device_ota_upgrade_notify_msg).replace("XXX", msg.version)
            val activity = activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && mOtaDialog == null) {
                val title = getString(CommR.string.device_upgrade_w4pro)
                val confirm = getString(CommR.string.device_go_to_upgrade)
                val dialog = Dialog(activity, CommR.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
                binding.vCloseIv.gone()
                if (title.isEmpty()) {
                    binding.vTitleTv.setHeight(0)
                }
                binding.vTitleTv.text = title
                binding.vContentTv.text = content
                binding.vContentTv.gravity = Gravity.START
                binding.vConfirmTv.text = confirm
                binding.vConfirmTv.setOnClickListener {
                    dialog.dismiss()
                    mViewModel.jumpToUpgradePage(activity, false)
                }
                binding.vCloseIv.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(binding.root)
                mOtaDialog = dialog
                printPageLog(mCurProduct.productName, "显示OTA升级弹窗（强制）", "HomeMainDeviceFragment")
                mOtaDialog?.show()
                canShowDialog = false
                mOtaDialog?.setOnDismissListener { mOtaDialog = null }
            }
        }
    }

    /**
     * Returns while any OTA dialog is showing. Confirm and Cancel mark the product. A back press,
     * allowed by setCancelable(true), dismisses without marking, so the next one-second tick can
     * show the dialog again.
     */
    private fun showOtaDialogNotForce(msg: DfuNotifyMsg) {
        if (mOtaDialog?.isShowing == true) return
        // Once the user cancels or confirms, the dialog is suppressed for that product for the life of the
        // shared MainViewModel. The key is DeviceManager.getUserProduct(), not mCurProduct.
        if (mViewModel.liveAlreadyShowProductOtaDialog.value?.get(DeviceManager.getUserProduct()) == true) return
        printPageLog(mCurProduct.productName, "显示OTA升级弹窗（非强制）", "HomeMainDeviceFragment")
        val content = getString(CommR.string.device_ota_upgrade_notify_msg).replace("XXX", msg.version)
        val context = requireContext()
        val title = getString(CommR.string.device_upgrade_w4pro)
        val confirm = getString(CommR.string.device_go_to_upgrade)
        val cancel = BaseApp.context().getString(CommR.string.common_cancel)
        val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(true)
        val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
        binding.vTitleTv.text = title
        if (title.isEmpty()) {
            binding.vTitleTv.gone()
        }
        binding.vContentTv.text = content
        binding.vCancelTv.text = cancel
        binding.vCloseIv.visibility = View.GONE
        binding.vConfirmTv.text = confirm
        binding.vConfirmTv.setOnClickListener {
            dialog.dismiss()
            // toMutableMap builds a new map, starting empty when the value is null, and assigning
            // it back lets observers see the change.
            val shown = mViewModel.liveAlreadyShowProductOtaDialog.value?.toMutableMap() ?: mutableMapOf()
            shown[DeviceManager.getUserProduct()] = true
            mViewModel.liveAlreadyShowProductOtaDialog.value = shown
            mViewModel.jumpToUpgradePage(requireActivity(), false)
        }
        binding.vCancelTv.setOnClickListener {
            dialog.dismiss()
            val shown = mViewModel.liveAlreadyShowProductOtaDialog.value?.toMutableMap() ?: mutableMapOf()
            shown[DeviceManager.getUserProduct()] = true
            mViewModel.liveAlreadyShowProductOtaDialog.value = shown
        }
        binding.vCloseIv.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        mOtaDialog = dialog
        dialog.setOnDismissListener { mOtaDialog = null }
        dialog.show()
    }

    /**
     * Does nothing when detached. All three buttons only dismiss; the confirm label asks the user
     * to connect, but no navigation happens here.
     */
    private fun showConnectDeviceTipsDialog() {
        val context = context
        if (context != null) {
            val content = getString(CommR.string.discover_connect_xxx_first_then_tutorial_zone_access)
                .replace("XXX", TmkProductType.W3.productName)
            val cancel = getString(CommR.string.common_cancel)
            val confirm = getString(CommR.string.mine_go_to_connect)
            val title = BaseApp.context().getString(CommR.string.common_alert_tip)
            val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            if (title.isEmpty()) {
                binding.vTitleTv.gone()
            }
            binding.vContentTv.text = content
            binding.vCancelTv.text = cancel
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = confirm
            binding.vConfirmTv.setOnClickListener { dialog.dismiss() }
            binding.vCancelTv.setOnClickListener { dialog.dismiss() }
            binding.vCloseIv.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    /**
     * Highlights feedbackView with a rounded rectangle of 24 dp radius under a dark mask, and
     * aligns the custom layout to its start, shifted by a negative 8 dp right margin. Tapping the
     * mask dismisses the guide.
     */
    private fun showGuideDialog() {
        val customView = object : OnBindView<CustomDialog>(CommR.layout.dialog_new_user_guide) {
            override fun onBind(dialog: CustomDialog?, v: View?) {}
        }
        GuideDialog.build().setMaskColor(Color.parseColor("#A8000000")).setCustomView(customView)
            .setStageLightType(GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE)
            .setStageLightFilletRadius(com.blankj.utilcode.util.SizeUtils.dp2px(24f).toFloat())
            .setAlignBaseViewGravity(mBinding.feedbackView)
            .setAlignBaseViewGravity(Gravity.START)
            .setOnBackgroundMaskClickListener { dialog, _ ->
                dialog.dismiss()
                false
            }
            .setBaseViewMarginRight(-com.blankj.utilcode.util.SizeUtils.dp2px(8f)).setCancelable(true).show()
    }

    /**
     * Shown once: skipped when already flagged or when there is no history. The flag is written
     * only after the 500 ms delay, when the tooltip is shown, so destroying the fragment during
     * the delay leaves it unset.
     */
    private fun showHistoryGuide() {
        if (SpUtils.getBoolean("ALREADY_SHOW_HISTORY_GUIDE", false)) return
        if (!CommSpUtil.isHasHistory) return
        val builder = TooltipBuilder(
            requireContext(), mBinding.ivHistory, mBinding.root,
            getString(CommR.string.home_click_here_to_view_the_history), 1
        )
        builder.textAppearance = CommR.style.TooltipTextAppearance
        builder.align = 2
        builder.margin = 6
        lifecycleScope.launch {
            delay(500)
            mToolTipsManager?.show(TooltipShowAction(builder))
            SpUtils.putBoolean("ALREADY_SHOW_HISTORY_GUIDE", true)
        }
    }

    /**
     * Only logs the anchor id of the dismissed tooltip.
     */
    override fun onTipDismissed(view: View?, anchorViewId: Int, byUser: Boolean) {
        printPageLog(mCurProduct.productName, "tooltip消失 anchorViewId $anchorViewId", "HomeMainDeviceFragment")
    }

    /**
     * INIT shows the entry for W3 off Chromebook and stores status false. COMPLETE stores true
     * without changing visibility, which onResume then applies. Null or any other value hides the
     * entry.
     */
    private fun dealNewUserGuideStatus(newUserGuideStatus: String?) { //首次使用指引、添加翻译相关
        if (newUserGuideStatus == "INIT") {
            mBinding.clNewUser?.visibility = if (mCurProduct.productName == TmkProductType.W3.productName && !isChromeBook()) View.VISIBLE else View.GONE
            TransServiceImplWrap.setNewUserStatus(false)
        } else if (newUserGuideStatus == "COMPLETE") {
            TransServiceImplWrap.setNewUserStatus(true)
        } else {
            mBinding.clNewUser?.gone()
        }
    }
    //模式
    private fun replaceDeviceMode() {
        // Uses the Activity's fragment manager, so the container views are looked up in the
        // Activity's view tree and this fragment's view must be attached. A product with no sub
        // view gets an empty Fragment in the sub container, which removes the previous product's
        // one. commitAllowingStateLoss lets a switch commit after state is saved, at the cost of
        // losing the change on restore.
        val fragment = ProductViewFactory.createModeViewByProduct(mCurProduct)
        val subFragment = ProductViewFactory.createModeSubViewByProduct(mCurProduct)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.llModeContainer, fragment)
        if (subFragment != null) {
            transaction.replace(R.id.llModeSubContainer, subFragment)
        } else {
            transaction.replace(R.id.llModeSubContainer, Fragment())
        }
        transaction.commitAllowingStateLoss()
    }

    //首页Header
    private fun replaceDeviceHeader() {
        // Same pattern for the header: one replace, committed allowing state loss.
        val fragment = ProductViewFactory.createHeaderViewByProduct(mCurProduct)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.llHeaderContainer, fragment)
        transaction.commitAllowingStateLoss()
    }

    private fun initVMDevice() {
        // M2 and M3 get their own ViewModels; every other product, including Zero and W4, falls
        // back to the W-series one.
        vmDevice = when (mCurProduct) {
            TmkProductType.M2 -> { m2ViewModel }
            TmkProductType.M3 -> { m3ViewModel }
            TmkProductType.W3, TmkProductType.WT2 -> { wSeriesViewModel }
            else -> { wSeriesViewModel }
        }
    }

    //初始化
    override val mViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the host Activity, so other fragments of that Activity share these instances and
     * their state, such as the OTA-dialog map in MainViewModel.
     */
    private val wSeriesViewModel by activityViewModels<WSeriesViewModel>()
    private val m2ViewModel by activityViewModels<M2ViewModel>()
    private val m3ViewModel by activityViewModels<M3ViewModel>()
    /**
     * Set in onCreate and on each product change through initVMDevice.
     */
    lateinit var vmDevice : BleDeviceViewModel

    /**
     * 更新历史记录的小红点
     */
    private fun updateHistoryIcon() {
        // With IS_SHOW_AI_SUMMARIZE stored as false, the dot keeps its current state. Otherwise it
        // shows when any history exists, except on Zero.
        if (!SpUtils.getBoolean("IS_SHOW_AI_SUMMARIZE", true)) return
        if (CommSpUtil.isHasHistory && mCurProduct != TmkProductType.ZERO) {
            mBinding.redDot?.visible()
        } else {
            mBinding.redDot?.gone()
        }
    }

}
