/*
 * Drives the home device screen, choosing among a standard header-and-mode layout, a W4-series
 * intro child fragment and a connected layout from the selected product and the BLE manager's
 * connected devices. One W4EventListener, added in initListener and removed in onDestroy, keeps
 * that choice current as devices connect, drop or report battery. Permission checks run on entry,
 * after a stop, when shown again, on adapter-on and on a bottom-list event; their callback calls
 * startBleScan, and onStop or hiding stops scanning. Upgrade prompts flow from the view model's
 * OTA LiveData through processOtaMsg into checkOtaUpdate. Lifecycle, BLE and event callbacks all
 * write the same fields, so the layout reflects whichever ran last.
 */
package com.rendania.module_home.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.agora.SpeechManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.device.w_series.WSeriesBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.W4EventListener
import co.rendania.blemanager.state.TmkConnectionState
import co.rendania.blemanager.util.ProductType
import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.GuideDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.lzf.easyfloat.utils.LifecycleUtils
import com.sun.jna.Q_2
import com.therouter.TheRouter
import com.rendania.module_home.HomeUseCase
import com.rendania.module_home.R
import com.rendania.module_home.constants.QuestionUrl
import com.rendania.module_home.databinding.HomeFragmentDeviceBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.MyPermissionUtil
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.activity.EarbudsConnectGuideActivity
import com.rendania.module_home.ui.uitools.ProductViewFactory
import com.rendania.module_home.ui.vm.MainViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.setClickEffect
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.countDownCoroutines
import com.rendania.upup.base.utils.pageWithoutBleDisconnectTips
import com.rendania.upup.base.utils.startActivityByRoute
import com.rendania.upup.base.utils.isChromeBook
import com.rendania.upup.comm.R as RComm
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogConfirmBinding
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.model.FragmentProductChooseEvent
import com.rendania.upup.comm.model.GuideEvent
import com.rendania.upup.comm.model.OfflineWitchChangeEvent
import com.rendania.upup.comm.model.ShowBottomDeviceListEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.login.LoginServiceImplWrap
import com.rendania.upup.comm.service.mine.MineServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.ui.CommWebActivity
import com.rendania.upup.comm.utils.withAndroid17LocalNetwork
import com.rendania.upup.comm.utils.AvatarHelper
import com.rendania.module_home.tool.ClassicBtLink
import com.rendania.upup.comm.utils.CommSpUtil
import com.rendania.upup.comm.utils.PerformanceLogger
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.compareVersion
import com.rendania.upup.comm.utils.currentInPairGuidePage
import com.rendania.upup.comm.widget.PopWindowUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tooltips.TooltipBuilder
import tooltips.TooltipListener
import tooltips.TooltipManager
import tooltips.TooltipShowAction
import org.libpag.PAGFile
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ActivityUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

private const val TAG = "HomeNewMainDeviceFragment"

/**
 * Tag passed to every page log written here, and the fallback when the BLE log callback supplies a
 * null tag.
 */
private const val LocalTag = "HomeNewMainDeviceFragment"

/**
 * Implements TooltipListener only to log dismissals in onTipDismissed; the TooltipManager created
 * in initView receives this fragment as its constructor argument.
 */
@KeepAtRuntime
@AndroidEntryPoint
class HomeNewMainDeviceFragment :
    Hilt_HomeNewMainDeviceFragment<HomeFragmentDeviceBinding, MainViewModel>(),
    TooltipListener {
    /**
     * Scoped to the host activity through activityViewModels, so it is the same instance the OTA
     * listener classes reach as fragment.mViewModel, and its LiveData outlives this fragment's
     * view.
     */
    override val mViewModel: MainViewModel by activityViewModels()

    /**
     * Injected by Hilt when the fragment attaches; only initRequestData reads it.
     */
    @Inject
    lateinit var homeUseCase: HomeUseCase

    /**
     * Read at construction from DeviceManager.getUserProduct(); within this class only
     * onMessageEvent replaces it. Most layout, scan and OTA branches key off it, while a few
     * checks use DeviceManager.getUserProduct() instead.
     */
    var mCurProduct: TmkProductType = DeviceManager.getUserProduct()       //当前的设备
    /**
     * Set in initView and replaced in onMessageEvent; replaceDeviceHeader places it in
     * llHeaderContainer, and BLE callbacks refresh it when it is a W4 or IxleFen header. Reading
     * it before initView runs throws, as with any lateinit.
     */
    lateinit var mHeaderFragment: Fragment                 //顶部Header
    /**
     * True from onStop until the next onResume; showOtaDialogForce declines to build its dialog
     * while it is set.
     */
    private var isOnStop:Boolean = false
    /**
     * Trace: starts true, initView's delayed coroutine clears it after 500 ms, onStop clears it
     * too, and onResume rechecks permissions only when it is false and then sets it back to true.
     * So a resume within the first 500 ms skips the recheck that initView is about to run, and
     * every resume after a stop rechecks.
     */
    private var isFirstEnterPage = true
    /**
     * Set true when any device reaches DIDINIT and cleared on a disconnect that started with no
     * devices connected; the disconnect toast is gated on it.
     */
    private var connected = false
    /**
     * Fragment-level gate, separate from the device's own isNeedShowElectricOfEarbud: cleared when
     * the case level is first shown, so each connection shows the level and can raise the
     * low-battery dialog at most once through that path.
     */
    var isNeedShowElectricOfEarbud = true //充电盒电量只需要展示一次
    /**
     * Holds the latest top notification from checkPermissionBtLocation; each check that finds
     * permissions missing builds a new window and replaces this reference.
     */
    var mPermissionTopPop: PopupWindow? = null
    /**
     * Non-null while an intro child fragment sits in fl_w4_container. showW4IntroView builds one
     * only when this is null unless refreshPage is set, and a DIDINIT event switches to the
     * connected view only when it is non-null.
     */
    private var w4IntroFragment:Fragment? = null
    /**
     * Tracks one upgrade dialog at a time: dismiss listeners reset it to null, the forced builder
     * refuses to build while it is non-null, and the optional builder only checks whether it is
     * showing.
     */
    private var mOtaDialog:Dialog? = null
    /**
     * Built on the first low-battery alert and kept after dismissal, so later alerts show the same
     * dialog instance.
     */
    var batteryLowDialog:Dialog? = null
    /**
     * Created once in initView; onPause and a product switch dismiss all of its tooltips.
     */
    private var mToolTipsManager: TooltipManager? = null

    /**
     * Runs with the binding as receiver. The header fragment is built first because the layout
     * chosen below may call replaceDeviceHeader, and an existing tooltip manager is kept if
     * initView runs again.
     */
    override fun HomeFragmentDeviceBinding.initView() {
        mHeaderFragment = ProductViewFactory.createHeaderViewByProduct(mCurProduct)
        if(mToolTipsManager == null){
            mToolTipsManager = TooltipManager(this@HomeNewMainDeviceFragment)
        }

        llNewVersion.setClickEffect()
        tvProductName.text = mCurProduct.getSpannableString() // 设置头部产品名称

        // Pushes the top bar below the status bar: topMargin becomes status bar height plus 4 dp,
        // e.g. 72 px plus 12 px at density 3 gives 84 px. Params of any other type are left
        // unchanged.
        val layoutParams = llTopBar.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            val statusBarHeight = BarUtils.getStatusBarHeight()
            layoutParams.topMargin = statusBarHeight + SizeUtils.dp2px(4f)
            llTopBar.layoutParams = layoutParams
        }
        //头部UI适配
        updateTopBarForProduct()
        //有带封面的设备连接直接跳封面
        val connectedDevices = TmkBleManager.getConnectedDevices()
        // Only the first connected device is compared, by its ProductType name against the
        // selected product's name. A match goes straight to the connected layout, skipping the
        // intro; anything else, including an empty list, takes showProductView.
        if (connectedDevices.isNotEmpty()
            && connectedDevices.first().productType.name ==
            mCurProduct.productName
        ) {
            hideZeroView()
            showW4ConnectedView()
        } else {
            showProductView()
        }

        // 设置日志收集，重要日志上报
        TmkBleManager.setLogLevel(2)
        // Level 1 is forwarded as a page log at logLevel 2 and level 2 at the default level; other
        // levels are not logged, but the failure-text check below runs for every level.
        TmkBleManager.setLogCallback { level, tag, message, _ ->
            if (level == 1) {
                printPageLog(
                    mCurProduct.productName,
                    message ?: "", tag ?: LocalTag, logLevel = 2
                )
            } else if (level == 2) {
                printPageLog(
                    mCurProduct.productName,
                    message ?: "", tag ?: LocalTag
                )
            }
            // 指令发送失败时上报埋点
            if(message?.contains("指令发送失败") == true){
                SensorsUtil.trackEvent(
                    "BleCmdError",
                    hashMapOf(
                        "ProductModel" to HomeServiceImplWrap.userProduct.productName,
                        "ErrorMsg" to message
                    )
                )
            }
        }

        // Initialized with the activity's base context and a log path that is null unless
        // CACHE_ALL_FILE is set. The connected-device check above runs before this call and before
        // checkConnectPermission.
        TmkBleManager.init(requireActivity().baseContext, false, getBleLogFilePath())
        checkConnectPermission()

        // Waits 500 ms on the main thread, then clears isFirstEnterPage so a later onResume runs
        // its own check. A location denial recorded by DeviceManager skips the automatic request
        // entirely.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(500)
            isFirstEnterPage = false
            if (DeviceManager.isLocationPermissionDenied()) {
                printPageLog(
                    mCurProduct.productName,
                    "已经被拒绝过扫描权限了，不自动申请权限了。", LocalTag
                )
            } else {
                checkPermissionBtLocation()
            }
        }

        // The new-user entry shows only when the new-user status is false, the product's name
        // equals W3's and isChromeBook() is false; onResume, onMessageEvent and
        // dealNewUserGuideStatus apply the same rule.
        clNewUser?.setVisibility(
            if (!TransServiceImplWrap.getNewUserStatus()) {
                if (mCurProduct.productName == TmkProductType.W3.productName && !isChromeBook()) {
                    View.VISIBLE
                } else View.GONE
            } else View.GONE
        )

        feedbackView?.setFeedbackClick {
            dealFeedback()
        }
        feedbackView?.setOnlineChatClick {
            dealOnlineChat()
        }

        // 初始化 PAG View
        pagTranslator?.setComposition(
            PAGFile.Load(BaseApp.context().assets, "ani_newuser_avantar.pag")
        )

        // 设置 PAG 动画的循环次数
        pagTranslator?.setRepeatCount(0)
        // The avatar animation starts as soon as the view is initialised, and the repeat count of
        // 0 set above keeps the PAG view looping it.
        pagTranslator?.play()

        // 适配首页历史问题几个字
        textView1.text = textView1.text.toString().replace("XX", "")

        // 调试控制面板入口只在勾选调试模式时显示
        ivDebugSetting.isVisible = SpUtils.getBoolean("IS_DEBUG_STATUS", false)

        // The same debug preference that shows the control-panel icon also starts
        // PerformanceLogger; both read it only here, so a change takes effect on the next
        // initView.
        if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            PerformanceLogger.start()
        }
        // Reports the product selected on entry; onMessageEvent reports each later switch under
        // the same event name.
        SensorsUtil.trackEvent("SelectProduct", hashMapOf("ProductModel" to mCurProduct.productName))
    }

    /**
     * Loads devices that are already connected into the BLE manager only when BLUETOOTH_CONNECT is
     * granted; without it the call is skipped and nothing here requests the permission.
     */
    private fun checkConnectPermission() {
        val hasConnectPermission = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
        if (hasConnectPermission) {
            TmkBleManager.initConnectedDevice(BaseApp.context())
        }
    }

    /**
     * Offers a firmware upgrade for the connected product. Only the first device in the list is
     * checked, and its type must match the selected product. The prompt appears only while more
     * than one device is connected. Null or empty input returns without effect, and so do products
     * outside W4, W4Pro, W4Plus and IxleFen.
     */
    private fun checkOtaUpdate(devices: MutableList<TmkBleDevice>?) {
        if (devices.isNullOrEmpty()) return
        val allowProducts = listOf(
            TmkProductType.W4Pro,
            TmkProductType.W4,
            TmkProductType.W4Plus,
            TmkProductType.IxleFen,
        )
        if (mCurProduct !in allowProducts) {//不允许的product直接退出，防止出现耳机连上没有对应UI的情况
            return
        }
        // Only index 0 picks the branch, and its type must match mCurProduct exactly; e.g. a W4
        // device first in the list while W4Pro is selected matches no branch and nothing happens.
        val tempDevice = devices[0]
        if (tempDevice.productType == ProductType.W4Pro && mCurProduct == TmkProductType.W4Pro) {
            //开始作升级通知信息的比较了，以便于弹窗，通知用户进行固件升级了
            mViewModel.liveOtaNotifyMsg.value?.let { dfuNotifyMsg ->
                val remoteConfigVersion = dfuNotifyMsg.version
                // Nothing happens when the view model holds no OTA message, since the block runs
                // under ?.let; the device is read as a WSeriesBleDevice for its firmware version.
                val firmwareVersion = (tempDevice as WSeriesBleDevice).firmwareVersion
                // compareVersion takes the device version first and the remote version second; the
                // prompt path needs it to return true.
                val compareResult = compareVersion(firmwareVersion, remoteConfigVersion)
                printPageLog(
                    mCurProduct.productName,
                    "W4Pro当前固件版本：$firmwareVersion，" +
                            "远程推送的版本：$remoteConfigVersion" +
                            ",compareResult = $compareResult", LocalTag, needWriteFile = false
                )
                // Three conditions: the message targets this product's code, compareVersion
                // returned true, and a fresh count of connected devices, not the devices argument,
                // is above one.
                if (dfuNotifyMsg.product == TmkProductType.W4Pro.code && compareResult && TmkBleManager.getConnectedDevices().size > 1) {
                    // The new-version banner turns on before either dialog, so it stays visible
                    // even when the dialog builder declines to show.
                    setNewVersionVisible(true)
                    // A forced message gets the non-cancelable dialog; otherwise the cancelable
                    // one, which each product stops getting once the user confirms or cancels it.
                    if (dfuNotifyMsg.force) {
                        showOtaDialogForce(dfuNotifyMsg)
                    } else {
                        showOtaDialogNotForce(dfuNotifyMsg)
                    }
                }
            }
        } else if (tempDevice.productType == ProductType.W4 && mCurProduct == TmkProductType.W4) {
            //开始作升级通知信息的比较了，以便于弹窗，通知用户进行固件升级了
            mViewModel.liveOtaNotifyMsg.value?.let { dfuNotifyMsg ->
                val remoteConfigVersion = dfuNotifyMsg.version
                // Same flow as the W4Pro branch, checked against the W4 product code.
                val firmwareVersion = (tempDevice as WSeriesBleDevice).firmwareVersion
                val compareResult = compareVersion(firmwareVersion, remoteConfigVersion)
                printPageLog(
                    mCurProduct.productName,
                    "W4当前固件版本：$firmwareVersion，" +
                            "远程推送的版本：$remoteConfigVersion" +
                            ",compareResult = $compareResult", LocalTag, needWriteFile = false
                )
                if (dfuNotifyMsg.product == TmkProductType.W4.code && compareResult && TmkBleManager.getConnectedDevices().size > 1) {
                    setNewVersionVisible(true)
                    if (dfuNotifyMsg.force) {
                        showOtaDialogForce(dfuNotifyMsg)
                    } else {
                        showOtaDialogNotForce(dfuNotifyMsg)
                    }
                }
            }
        } else if (tempDevice.productType == ProductType.W4Plus && mCurProduct == TmkProductType.W4Plus) {
            //开始作升级通知信息的比较了，以便于弹窗，通知用户进行固件升级了
            mViewModel.liveOtaNotifyMsg.value?.let { dfuNotifyMsg ->
                val remoteConfigVersion = dfuNotifyMsg.version
                // Same flow again, checked against the W4Plus product code.
                val firmwareVersion = (tempDevice as WSeriesBleDevice).firmwareVersion
                val compareResult = compareVersion(firmwareVersion, remoteConfigVersion)
                printPageLog(
                    mCurProduct.productName,
                    "W4Plus当前固件版本：$firmwareVersion，" +
                            "远程推送的版本：$remoteConfigVersion" +
                            ",compareResult = $compareResult", LocalTag, needWriteFile = false
                )
                if (dfuNotifyMsg.product == TmkProductType.W4Plus.code && compareResult && TmkBleManager.getConnectedDevices().size > 1) {
                    setNewVersionVisible(true)
                    if (dfuNotifyMsg.force) {
                        showOtaDialogForce(dfuNotifyMsg)
                    } else {
                        showOtaDialogNotForce(dfuNotifyMsg)
                    }
                }
            }
        } else if(tempDevice.productType == ProductType.IxleFen && mCurProduct == TmkProductType.IxleFen){
            //开始作升级通知信息的比较了，以便于弹窗，通知用户进行固件升级了
            mViewModel.liveOtaNotifyMsg.value?.let { dfuNotifyMsg ->
                val remoteConfigVersion = dfuNotifyMsg.version
                val firmwareVersion = (tempDevice as WSeriesBleDevice).firmwareVersion
                val compareResult = compareVersion(firmwareVersion, remoteConfigVersion)
                printPageLog(
                    mCurProduct.productName,
                    "LiveTalk当前固件版本：$firmwareVersion，" +
                            "远程推送的版本：$remoteConfigVersion" +
                            ",compareResult = $compareResult", LocalTag, needWriteFile = false
                )
                // Same rule as the W4Pro branch, with the IxleFen code.
                if (dfuNotifyMsg.product == TmkProductType.IxleFen.code && compareResult && TmkBleManager.getConnectedDevices().size > 1) {
                    setNewVersionVisible(true)
                    if (dfuNotifyMsg.force) {
                        showOtaDialogForce(dfuNotifyMsg)
                    } else {
                        showOtaDialogNotForce(dfuNotifyMsg)
                    }
                }
            }
        }
    }

    /**
     * 权限请求主入口方法：申请蓝牙权限，未授权时在顶部展示权限说明
     */
    var canShowDialog:Boolean = true
    /**
     * Runs once the lifecycle is at least started, after a 200 ms pause. The callback passed to
     * request starts a BLE scan. When the check on the same list succeeds, the method returns before the
     * top notification is built; otherwise the notification explains the Bluetooth permission.
     */
    private fun checkPermissionBtLocation() {
        // launchWhenStarted suspends the block whenever the lifecycle falls below STARTED and
        // resumes it later, so the delays and checks below only progress while the page is
        // started.
        lifecycleScope.launchWhenStarted {
            delay(200)
            val list = mutableListOf<String>()
            list.addAll(Permission.Group.BLUETOOTH)
            val topActivity = ActivityUtils.getTopActivity()
            // The request is made against the current top activity from ActivityUtils, which may
            // be a different activity than this fragment's host.
            val permissionRequest = XXPermissions.with(topActivity)
            permissionRequest.permission(list)
            permissionRequest.withAndroid17LocalNetwork()
                .request { _, _ ->
                    startBleScan()
                }
            // This check runs straight after request is issued, without waiting for its callback,
            // so it reflects the grant state at that moment; when already granted, no notification
            // is built.
            if(XXPermissions.isGranted(BaseApp.context(), list)){
                return@launchWhenStarted
            }
            // These guards matter because requireContext below throws once the fragment is no
            // longer added.
            if (isAdded.not() || isDetached) {
                return@launchWhenStarted
            }
            if (activity?.isFinishing == true) {
                return@launchWhenStarted
            }
            if (activity?.isDestroyed == true) {
                return@launchWhenStarted
            }

            // The title is the generic permission-request string with its XXX placeholder replaced
            // by the Bluetooth permission name, and the body is the Bluetooth permission
            // explanation.
            mPermissionTopPop = PopWindowUtil.buildTopNotification(
                requireContext(),
                BaseApp.context().getString(RComm.string.common_device_permission_request)
                    .replace("XXX", BaseApp.context().getString(RComm.string.common_permission_bluetooth)),
                BaseApp.context().getString(RComm.string.common_permission_bluetooth_content)
            )
            // A second 200 ms pause separates building the notification from showing it; the page
            // state is tested again after it because the fragment may be removed meanwhile.
            delay(200)
            // 页面仍然可用时才展示顶部弹窗
            if (activity?.isDestroyed != true
                && isDetached.not() && isAdded
            ) {
                mPermissionTopPop?.showAtLocation(
                    mBinding.root,
                    Gravity.TOP,
                    0,
                    0
                )
            }
        }
    }

    /** 系统开启蓝牙弹窗的结果 */
    private val btForResult = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // RESULT_OK means the user turned Bluetooth on from the system prompt; only then is
            // the permission check run again, and a refusal just logs.
            printPageLog(
                mCurProduct.productName,
                "蓝牙开启成功", LocalTag
            )
            checkPermissionBtLocation()
        } else {
            printPageLog(
                mCurProduct.productName,
                "蓝牙开启失败", LocalTag
            )
        }
    }

    /** 开启定位弹窗的结果 */
    internal val locationForResult = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Either outcome reruns checkPermissionBtLocation; only the log line differs.
            printPageLog(
                mCurProduct.productName,
                "定位开关开启成功", LocalTag
            )
            checkPermissionBtLocation()
        } else {
            printPageLog(
                mCurProduct.productName,
                "定位开关开启失败", LocalTag
            )
            checkPermissionBtLocation()
        }
    }

    /**
     * 请求打开系统蓝牙
     */
    @Suppress("SuspiciousIndentation")
    internal fun requestBTEnable() {
        // 防抖，500ms内不允许重复请求
        if (System.currentTimeMillis() - openBTTime < 500) return
        // The timestamp is taken before any other check, so even a call that returns early blocks
        // the next one for 500 ms; e.g. with calls at 1000 and 1300 ms the second returns, while
        // one at 1600 ms proceeds.
        openBTTime = System.currentTimeMillis()
        val manager =
            requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        if (!manager.adapter.isEnabled) {
            // Prompting needs Bluetooth off, the fragment visible and its activity alive, so a
            // hidden home page never raises the system prompt.
            if (!isVisible) {
                //Fragment没有显示，不申请
                return
            }
            activity?.let { activity ->
                if (activity.isFinishing || activity.isDestroyed) {
                    return
                }
                if (Q_2.a(BaseApp.context()).not()) {
                    return
                }
                val bluetoothEnableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // With no activity able to handle ACTION_REQUEST_ENABLE the launch is skipped, so
                // btForResult only runs after a real prompt.
                if (bluetoothEnableIntent.resolveActivity(activity.packageManager) != null) {
                    btForResult.launch(bluetoothEnableIntent)
                }
            }
        }
    }

    private var openBTTime = 0L
    /**
     * 请求打开位置开关
     */
    internal fun requestLocationEnable() {
        // Does nothing without an activity, when location services are already on, or when the
        // activity is finishing or destroyed. The settings screen's result comes back through
        // locationForResult, which rechecks permissions.
        activity?.let { activity ->
            if (MyPermissionUtil.isLocationServiceEnable()) {
                return
            }
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            // If the lifecycle is already destroyed, lifecycleScope is cancelled and the settings
            // screen is not opened.
            lifecycleScope.launch {
                locationForResult.launch(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
        }
    }

    // 定位权限弹窗管理
    private var mLocationPermissionDialog: Dialog? = null

    internal fun showLocationDeniedDialog() {
        val list = mutableListOf<String>()
        list.addAll(Permission.Group.BLUETOOTH)
        // The dialog is cached only while open: the dismiss listener below clears the field, so a
        // call after a dismissal builds a fresh dialog, while a call during display reuses it.
        if (mLocationPermissionDialog == null) {
            val context = requireContext()
            val content = getString(RComm.string.device_unable_to_access_location_content)
            val confirmText = getString(RComm.string.common_go_setting)
            val cancelText = getString(RComm.string.common_cancel)
            val title = BaseApp.context().getString(RComm.string.common_alert_tip)
            // Touching outside does not close it, but Back does, and that dismissal clears the
            // cache just like the buttons.
            val dialog = Dialog(context, RComm.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            if (title.isEmpty()) {
                binding.vTitleTv.gone()
            }
            binding.vContentTv.text = content
            binding.vCancelTv.text = cancelText
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = confirmText
            // Confirm dismisses first, then opens this app's details page in system settings,
            // addressed by a package URI built from the app's package name.
            binding.vConfirmTv.setOnClickListener {
                dialog.dismiss()
                // 跳转到应用设置页手动授权
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().packageName, null)
                    )
                )
            }
            binding.vCancelTv.setOnClickListener { dialog.dismiss() }
            binding.vCloseIv.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            mLocationPermissionDialog = dialog
        }
        mLocationPermissionDialog?.setOnDismissListener {
            mLocationPermissionDialog = null
        }
        // The dialog is shown only while the activity exists and is alive; otherwise it stays
        // built and cached until a later call shows it.
        activity?.let { activity ->
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
            mLocationPermissionDialog?.show()
        }
    }


    /**
     * Maps the guide status: INIT shows the entry under the W3 and non-Chromebook rule and stores
     * false, COMPLETE stores true without touching visibility, and any other value hides the entry
     * and stores nothing.
     */
    internal fun dealNewUserGuideStatus(result:String){
        if (result == "INIT") {
            mBinding.clNewUser?.isVisible =
                mCurProduct.productName == TmkProductType.W3.productName && !isChromeBook()
            TransServiceImplWrap.setNewUserStatus(false)
        }else if (result == "COMPLETE") {
            TransServiceImplWrap.setNewUserStatus(true)
        }else {
            mBinding.clNewUser?.gone()
        }
    }

    private fun dealFeedback() {
        // With a network connection it reports the help-feedback event and routes to the feedback
        // page with FROM_PAGE 0; without one it only shows the network-error toast.
        if (NetworkUtils.isConnected()) {
            SensorsUtil.trackEvent("HomeHoverWindowHelpFeedback")
            TheRouter.build("/module_mine/MineFeedBack").withInt("FROM_PAGE", 0).navigation()
        } else {
            showToast(getString(RComm.string.common_network_error_check_it))
        }
    }

    private fun dealOnlineChat() {
        if (NetworkUtils.isConnected()) {
            // With no context, nothing happens, not even the analytics event.
            context?.let {
                SensorsUtil.trackEvent("HomeHoverWindowOnlineCustomerService")
                MineServiceImplWrap.openChat(it, 0)
            }
        } else {
            showToast(getString(RComm.string.common_network_error_check_it))
        }
    }

    private fun updateHistoryIcon() {
        // When the IS_SHOW_AI_SUMMARIZE preference is false the red dot is left as it was; the
        // preference defaults to true.
        if (!com.rendania.upup.base.utils.SpUtils.getBoolean("IS_SHOW_AI_SUMMARIZE", true)) {
            return
        }
        if (CommSpUtil.isHasHistory() && mCurProduct != TmkProductType.ZERO) {
            mBinding.redDot?.visible()
        } else {
            mBinding.redDot?.gone()
        }
    }

    private fun updateTopBarForProduct() {
        // IxleFen swaps the product chooser for the user avatar; every other product shows the
        // chooser and hides the avatar.
        if (mCurProduct == TmkProductType.IxleFen) {
            mBinding.llChooseProduct.gone()
            mBinding.ivUserAvatar.visible()
            // 根据登录态刷新头像
            refreshUserAvatar()
        } else {
            mBinding.llChooseProduct.visible()
            mBinding.ivUserAvatar.gone()
        }
    }

    private fun refreshUserAvatar() {
        val placeholder = AvatarHelper.defaultAvatarRes()
        val loginService = LoginServiceImplWrap
        val avatarUrl = loginService.getUserInfo()?.avatar
        // Not logged in, a guest login, or a missing avatar URL each leave the placeholder
        // resource and skip Glide.
        if (!loginService.isLogin() || loginService.isGuestLogin() || avatarUrl.isNullOrEmpty()) {
            mBinding.ivUserAvatar.setImageResource(placeholder)
            return
        }
        // Glide.with(this) ties the request to this fragment's lifecycle; the image is decoded at
        // 32 dp square and circle-cropped, with the placeholder shown while loading.
        com.bumptech.glide.Glide.with(this)
            .load(avatarUrl)
            .placeholder(placeholder)
            .override(com.blankj.utilcode.util.SizeUtils.dp2px(32f), com.blankj.utilcode.util.SizeUtils.dp2px(32f))
            .circleCrop()
            .into(mBinding.ivUserAvatar)
    }

    private fun replaceDeviceHeader() {
        // Uses the activity's fragment manager, not childFragmentManager, so llHeaderContainer is
        // resolved in the activity's view hierarchy, which contains this fragment's view while it
        // is attached. commitAllowingStateLoss lets the swap happen after state is saved, at the
        // cost of the change possibly being lost on restore.
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.llHeaderContainer, mHeaderFragment)
        transaction.commitAllowingStateLoss()
    }

    private fun replaceDeviceMode() {
        // Header and mode fragments are created per product by ProductViewFactory; a product with
        // no sub-mode gets an empty Fragment so the previous sub-mode does not stay in
        // llModeSubContainer.
        val modeFragment = ProductViewFactory.createModeViewByProduct(mCurProduct)
        val modeSubFragment = ProductViewFactory.createModeSubViewByProduct(mCurProduct)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.llModeContainer, modeFragment)
        if (modeSubFragment != null) {
            transaction.replace(R.id.llModeSubContainer, modeSubFragment)
        } else {
            // 不需要次级模式时替换为空Fragment
            transaction.replace(R.id.llModeSubContainer, Fragment())
        }
        transaction.commitAllowingStateLoss()
    }

    /**
     * 连接上W4系列设备之后，应该走这里
     */
    private fun replaceW4DeviceMode() {
        // Skips the swap when the activity is gone or finishing, since its fragment manager is
        // used. Only llModeContainer is replaced; llModeSubContainer keeps whatever
        // replaceDeviceMode last put there.
        val activity = activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // IxleFen gets its own mode view, and every other caller gets the W4 mode view.
        val modeFragment = if (mCurProduct == TmkProductType.IxleFen) {
            ProductViewFactory.createIxleFenProductModeView()
        } else {
            ProductViewFactory.createW4ProductModeView()
        }
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.llModeContainer, modeFragment)
        transaction.commitAllowingStateLoss()
    }


    /**
     * W4, W4Pro and W4Plus get the intro, and IxleFen gets the connected layout. Every other
     * product gets the standard header and mode fragments. refreshPage forces a new intro fragment
     * even when one exists.
     */
    private fun showProductView(refreshPage:Boolean = false){
            if (mCurProduct == TmkProductType.W4Pro || mCurProduct == TmkProductType.W4 ||
                mCurProduct == TmkProductType.W4Plus
            ) {//如果是w4系列产品，不再触发replaceDeviceHeader
                showW4IntroView(refreshPage)
            }else if(mCurProduct == TmkProductType.IxleFen){
                showW4ConnectedView()
            } else {
                // Standard layout: main scroll view shown, W4 container hidden, and any running
                // fade on bgHomeTop cancelled with alpha forced back to 1 so the top background is
                // fully visible.
                mBinding.svMain?.visible()
                mBinding.flW4Container?.gone()
                mBinding.bgHomeTop.animate().cancel()
                mBinding.bgHomeTop.alpha = 1f

                mBinding.bgHomeTop.visible()
                mBinding.tvW4Battery?.gone()
                mBinding.root.setBackgroundColor(Color.parseColor("#FFF6F6F7"))
                // The intro child fragment is removed before the activity-level header and mode
                // swaps.
                dismissW4Fragment()
                replaceDeviceHeader()
                replaceDeviceMode()
            }

        // These steps run after every product branch: the banner is hidden, then the product's
        // stored OTA message becomes the view model value.
        setNewVersionVisible(false)
        // Setting the LiveData value notifies its active observers, among them processOtaMsg from
        // initObserve, which may turn the banner back on when more than one device is connected.
        mViewModel.liveOtaNotifyMsg.value = DeviceManager.getNotifyMsg(mCurProduct)
        mBinding.tvNewVersion.text = "v${mViewModel.liveOtaNotifyMsg.value?.version}"
        hideZeroView()

    }

    private fun dismissW4Fragment(){
        // 移除旧的W4碎片
        w4IntroFragment?.let {
            childFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // The field is cleared even when no fragment was present, so showW4IntroView will build a
        // new intro next time.
        w4IntroFragment = null
    }

    private fun hideZeroView(){
        mBinding.llZeroEmpty.gone()
        mBinding.llModeContainer.visible()
        mBinding.llHeaderContainer.visible()
    }

    /**
     * 展示连接成功的界面
     */
    private fun showW4ConnectedView() {
        // Sets up the same page chrome as the standard branch of showProductView but uses the W4
        // or IxleFen mode view. Header and mode are replaced before the intro child is removed,
        // and unlike showProductView it neither hides the banner nor calls hideZeroView.
        printPageLog(
            mCurProduct.productName,
            "展示连接成功的UI", LocalTag, needWriteFile = false
        )
        mBinding.root.setBackgroundColor(Color.parseColor("#FFF6F6F7"))
        mBinding.svMain?.visible()
        mBinding.flW4Container?.gone()
        mBinding.bgHomeTop.animate().cancel()
        mBinding.bgHomeTop.alpha = 1f
        mBinding.bgHomeTop.visible()
        mBinding.tvW4Battery?.gone()
        replaceDeviceHeader()
        replaceW4DeviceMode()
        dismissW4Fragment()

        // As in showProductView, the product's stored OTA message is reloaded into the view model,
        // where its observers receive it.
        mViewModel.liveOtaNotifyMsg.value = DeviceManager.getNotifyMsg(mCurProduct)
        mBinding.tvNewVersion.text = "v${mViewModel.liveOtaNotifyMsg.value?.version}"
    }

    /**
     * 此方法会展示连接前W4设备的UI
     */
    private fun showW4IntroView(refreshPage:Boolean=false) {
        // IxleFen never gets the intro, so calls from BLE callbacks and product switches leave its
        // connected layout alone.
        if (mCurProduct == TmkProductType.IxleFen){
            return
        }
        printPageLog(
            mCurProduct.productName,
            "展示正在连接的UI", LocalTag, needWriteFile = false
        )
        // Dispatchers.Main, unlike the immediate dispatcher, posts the block, so this method
        // returns before any view change and the device list is read at that later moment.
        lifecycleScope.launch(Dispatchers.Main) {
            //先看下有没有连接成功的设备。
            val connectedDevices = TmkBleManager.getConnectedDevices()
            // Any connected W4ProBleDevice instance, whichever W4 product is selected, switches to
            // the connected layout instead of the intro.
            val w4ProDevices =
                connectedDevices.filterIsInstance<W4ProBleDevice>()
            if (w4ProDevices.size > 0) {
                printPageLog(
                    mCurProduct.productName,
                    "已经有连接成功的设备了",
                    LocalTag, needWriteFile = false
                )
                showW4ConnectedView()
                return@launch
            }

            // && binds tighter than ||, so refreshPage alone is enough; otherwise a new intro is
            // built only when none exists. Example: intro already shown and refreshPage false, so
            // only the log line in the else branch runs.
            if (w4IntroFragment == null && (
                        mCurProduct == TmkProductType.W4Pro ||
                                mCurProduct == TmkProductType.W4 ||
                                mCurProduct == TmkProductType.W4Plus ||
                                mCurProduct == TmkProductType.IxleFen)
                || refreshPage
            ) {
                // Open upgrade and low-battery dialogs are dismissed because the intro replaces
                // the connected layout; the main scroll area and top background are hidden and the
                // page turns white.
                mOtaDialog?.dismiss()
                batteryLowDialog?.dismiss()
                mBinding.svMain?.gone()
                mBinding.flW4Container?.visible()
                mBinding.tvW4Battery?.gone()
                mBinding.bgHomeTop.gone()
                mBinding.root.setBackgroundColor(ContextCompat.getColor(BaseApp.context(),R.color.white))
                W4ProConnectUtils.stopTimeoutTimer()

                // 创建新的W4碎片并替换
                w4IntroFragment = DeviceW4Fragment.newInstance()
                val transaction = childFragmentManager.beginTransaction()
                // The intro lives in childFragmentManager, while header and mode fragments go
                // through the activity's manager; dismissW4Fragment removes it from the same child
                // manager.
                transaction.replace(R.id.fl_w4_container, w4IntroFragment!!)
                transaction.commitAllowingStateLoss()

                return@launch
            } else {
                printPageLog(
                    mCurProduct.productName,
                    "w4IntroFragment != null or other type",
                    LocalTag, needWriteFile = false
                )
            }
        }
    }

    internal var mLocationOpenDialog: Dialog? = null

    /**
     * Builds a fresh dialog on every call with no cached reference; XXX in the message is replaced
     * by W3's product name, and confirm, cancel and close all only dismiss it. With no context
     * nothing is shown.
     */
    private fun showConnectDeviceTipsDialog() {
        context?.let { context ->
            val content = getString(RComm.string.discover_connect_xxx_first_then_tutorial_zone_access)
                .replace("XXX", TmkProductType.W3.productName)
            val cancelText = getString(RComm.string.common_cancel)
            val confirmText = getString(RComm.string.mine_go_to_connect)
            val title = BaseApp.context().getString(RComm.string.common_alert_tip)
            val dialog = Dialog(context, RComm.style.comm_transparent_dialog)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(true)
            val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
            binding.vTitleTv.text = title
            if (title.isEmpty()) {
                binding.vTitleTv.gone()
            }
            binding.vContentTv.text = content
            binding.vCancelTv.text = cancelText
            binding.vCloseIv.visibility = View.GONE
            binding.vConfirmTv.text = confirmText
            binding.vConfirmTv.setOnClickListener { dialog.dismiss() }
            binding.vCancelTv.setOnClickListener { dialog.dismiss() }
            binding.vCloseIv.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }

    private fun showGuideDialog() {
        val layoutRes = RComm.layout.dialog_new_user_guide
        // Tapping anywhere on the guide's custom view dismisses it.
        val customView = object : OnBindView<CustomDialog>(layoutRes) {
            override fun onBind(dialog: CustomDialog, v: View) {
                v.setOnClickListener { dialog.dismiss() }
            }
        }
        // Highlights feedbackView with a rounded rectangle of 24 dp radius, aligned at its START
        // side with a negative 8 dp right margin; tapping the mask dismisses the guide as well.
        GuideDialog.build().setMaskColor(Color.parseColor("#A8000000")).setCustomView(customView)
            .setStageLightType(GuideDialog.STAGE_LIGHT_TYPE.RECTANGLE)
            .setStageLightFilletRadius(SizeUtils.dp2px(24f).toFloat())
            .setAlignBaseViewGravity(mBinding.feedbackView)
            .setAlignBaseViewGravity(Gravity.START)
            .setOnBackgroundMaskClickListener { dialog, _ ->
                dialog.dismiss()
                false
            }
            .setBaseViewMarginRight(-SizeUtils.dp2px(8f)).setCancelable(true).show()
    }

    private fun showHistoryGuide() {
        // Shown at most once: the preference is written only after the tooltip is shown, and the
        // guide also needs saved history to exist.
        if (SpUtils.getBoolean("ALREADY_SHOW_HISTORY_GUIDE", false)) {
            return
        }
        if (!CommSpUtil.isHasHistory()) {
            return
        }
        val builder = TooltipBuilder(
            requireContext(), mBinding.ivHistory, mBinding.root,
            getString(RComm.string.home_click_here_to_view_the_history), 1
        )
        builder.textAppearance = RComm.style.TooltipTextAppearance
        builder.align = 2
        builder.margin = 6
        // If lifecycleScope is cancelled during the 500 ms delay, neither the tooltip nor the
        // preference write happens, so the guide can appear on a later call.
        lifecycleScope.launch {
            delay(500)
            mToolTipsManager?.show(TooltipShowAction(builder))
            SpUtils.putBoolean("ALREADY_SHOW_HISTORY_GUIDE", true)
        }
    }

    private fun showOtaDialogForce(msg: DfuNotifyMsg) {
        // Three gates: no tracked dialog, canShowDialog still true, and the page not stopped.
        // After a show, canShowDialog stays false until something sets it back, such as the
        // DISCONNECT handler for a forced message, so repeated OTA messages cannot stack dialogs.
        if (mOtaDialog == null && canShowDialog && !isOnStop) {
            val content = getString(RComm.string.device_ota_upgrade_notify_msg).replace("XXX", msg.version)
            val activity = activity
            // The activity is checked because the dialog is built with the activity as its
            // context.
            if (activity != null && !activity.isFinishing && !activity.isDestroyed && mOtaDialog == null) {
                val title = getString(RComm.string.device_upgrade_w4pro)
                val confirmText = getString(RComm.string.device_go_to_upgrade)
                val dialog = Dialog(activity, RComm.style.comm_transparent_dialog)
                dialog.setCanceledOnTouchOutside(false)
                // Neither Back nor an outside touch closes it; with the close icon hidden, the
                // confirm button is the only user control that does.
                dialog.setCancelable(false)
                val binding = CommDialogConfirmBinding.inflate(dialog.layoutInflater)
                binding.vCloseIv.gone()
                if (title.isEmpty()) {
                    // An empty title collapses the title view to zero height rather than hiding
                    // it.
                    binding.vTitleTv.setHeight(0)
                }
                binding.vTitleTv.text = title
                binding.vContentTv.text = content
                binding.vContentTv.gravity = Gravity.START
                binding.vConfirmTv.text = confirmText
                // Confirm dismisses, which clears mOtaDialog through the dismiss listener, then
                // opens the upgrade page in forced mode.
                binding.vConfirmTv.setOnClickListener {
                    dialog.dismiss()
                    mViewModel.jumpToUpgradePage(activity, true)
                }
                binding.vCloseIv.setOnClickListener { dialog.dismiss() }
                dialog.setContentView(binding.root)
                mOtaDialog = dialog
                printPageLog(
                    mCurProduct.productName,
                    "显示OTA升级弹窗（强制）", LocalTag
                )
                mOtaDialog?.show()
                canShowDialog = false
                // The listener is attached after show; every dismissal, including those from BLE
                // callbacks, resets mOtaDialog.
                mOtaDialog?.setOnDismissListener {
                    mOtaDialog = null
                }
            }
        }
    }

    private fun showOtaDialogNotForce(msg: DfuNotifyMsg) {
        // Returns while an upgrade or low-battery dialog is showing, or when this product is
        // already marked as prompted. The mark is keyed by DeviceManager.getUserProduct(), not
        // mCurProduct.
        if (mOtaDialog?.isShowing == true) {
            return
        }
        if (batteryLowDialog?.isShowing == true) {
            return
        }
        // 当前产品已经弹过非强制升级弹窗，不再重复弹出
        val alreadyShow = mViewModel.liveAlreadyShowProductOtaDialog.value
        if (alreadyShow?.get(DeviceManager.getUserProduct()) == true) {
            return
        }
        printPageLog(
            mCurProduct.productName,
            "显示OTA升级弹窗（非强制）", LocalTag
        )
        val content = getString(RComm.string.device_ota_upgrade_notify_msg).replace("XXX", msg.version)
        val context = requireContext()
        val title = getString(RComm.string.device_upgrade_w4pro)
        val confirmText = getString(RComm.string.device_go_to_upgrade)
        val cancelText = BaseApp.context().getString(RComm.string.common_cancel)
        val dialog = Dialog(context, RComm.style.comm_transparent_dialog)
        dialog.setCanceledOnTouchOutside(false)
        // Cancelable: Back dismisses without marking the product, so the optional prompt can
        // return later; only the confirm and cancel buttons mark it.
        dialog.setCancelable(true)
        val binding = CommDialogConfirmCancelBinding.inflate(dialog.layoutInflater)
        binding.vTitleTv.text = title
        if (title.isEmpty()) {
            binding.vTitleTv.gone()
        }
        binding.vContentTv.text = content
        binding.vCancelTv.text = cancelText
        binding.vCloseIv.visibility = View.GONE
        binding.vConfirmTv.text = confirmText
        binding.vConfirmTv.setOnClickListener(OtaNotForceConfirmListener(dialog, this))
        binding.vCancelTv.setOnClickListener(OtaNotForceMarkListener(dialog, this))
        binding.vCloseIv.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        mOtaDialog = dialog
        // Tracked in mOtaDialog so the forced builder and the low-battery check see it, and
        // released on any dismissal.
        dialog.setOnDismissListener { mOtaDialog = null }
        dialog.show()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        printPageLog(
            mCurProduct.productName,
            "主页是否隐藏？$hidden", LocalTag
        )
        // Hiding stops scanning; showing runs the full permission check, whose request callback
        // starts the scan again.
        if (hidden) {
            stopBleScan()
        } else {
            checkPermissionBtLocation()
        }
    }

    internal fun startBleScan() {
        // Runs in lifecycleScope, so a call arriving after destruction does nothing.
        lifecycleScope.launch() {
            val list = mutableListOf<String>()
            list.addAll(Permission.Group.BLUETOOTH)
            // Scanning needs the check on the permission list to pass and fewer than two connected
            // devices. Only W4, W4Pro, W4Plus and IxleFen scan, each for its own ProductType;
            // other products do nothing.
            if (XXPermissions.isGranted(requireContext(), list)
                && TmkBleManager.getConnectedDevices().size < 2
            ) {
                printPageLog(
                    mCurProduct.productName,
                    "开始BLE扫描", LocalTag
                )

                when (mCurProduct) {
                    TmkProductType.W4Pro -> {
                        TmkBleManager.startScan(ProductType.W4Pro)
                    }

                    TmkProductType.W4 -> {
                        TmkBleManager.startScan(ProductType.W4)
                    }

                    TmkProductType.W4Plus -> {
                        TmkBleManager.startScan(ProductType.W4Plus)
                    }
                    TmkProductType.IxleFen -> {
                        TmkBleManager.startScan(ProductType.IxleFen)
                    }
                    else -> {}
                }
            } else {
                printPageLog(
                    mCurProduct.productName,
                    "权限未获取，无法扫描或者连接数量大于等于2只，不用扫描，size = ${TmkBleManager.getConnectedDevices().size}", LocalTag
                )
            }
        }
    }

    private fun stopBleScan() {
        // Posted through lifecycleScope like startBleScan, so the stop is skipped once the
        // fragment is destroyed.
        lifecycleScope.launch {
            printPageLog(
                mCurProduct.productName,
                "停止BLE扫描", LocalTag
            )
            TmkBleManager.stopScan()
        }
    }

    override fun onPause() {
        super.onPause()
        printPageLog(
            mCurProduct.productName,
            "页面暂停 onPause", LocalTag
        )
        // Tooltips are dismissed on every pause, so none stays over another page.
        mToolTipsManager?.dismissAll()
    }

    override fun onResume() {
        super.onResume()
        // Clears the stop flag so forced upgrade dialogs may show again.
        isOnStop = false
        // After a stop isFirstEnterPage is false, so this resume rechecks permissions and
        // scanning; setting it true keeps a later resume without a stop from rechecking.
        if (!isFirstEnterPage) {
            checkPermissionBtLocation()
            isFirstEnterPage = true
        }
        printPageLog(
            mCurProduct.productName,
            "页面回显 onResume, newUserStatus = ${TransServiceImplWrap.getNewUserStatus()}", LocalTag
        )
        // Same new-user rule as initView, written as its negation: hidden when the status is true,
        // the product is not W3 or isChromeBook() is true.
        mBinding.clNewUser?.setVisibility(
            if (TransServiceImplWrap.getNewUserStatus()
                || mCurProduct.productName != TmkProductType.W3.productName
                || isChromeBook()
            ) View.GONE else View.VISIBLE
        )
        SensorsUtil.trackEvent("ProductHomeBrowse", hashMapOf("ProductModel" to mCurProduct.productName))
        updateHistoryIcon()
        // The avatar is refreshed only for IxleFen, the one product whose top bar shows it.
        if (mCurProduct == TmkProductType.IxleFen) {
            refreshUserAvatar()
        }
        SpeechManager.engine?.leaveChannel()
        // The stored device-select time is cleared only when one was recorded and at least two
        // devices are connected.
        if (SensorsUtil.deviceSelectTime > 0L && TmkBleManager.getConnectedDevices().size >= 2) {
            SensorsUtil.clearDeviceSelectTime()
        }
    }

    override fun onDestroy() {
        printPageLog(
            mCurProduct.productName,
            "页面销毁 onDestroy", LocalTag
        )
        // Undoes initListener's registrations and cancels the battery-hide countdown before
        // super.onDestroy runs.
        TmkBleManager.removeEventListener(bleEventListener)
        mViewModel.unregisterProcessListener()
        batteryTimerJob?.cancel()
        super.onDestroy()
    }

    internal fun processOtaMsg(dfuNotifyMsg: DfuNotifyMsg) {
        printPageLog(
            mCurProduct.productName,
            "处理升级消息 $dfuNotifyMsg", LocalTag, needWriteFile = false
        )
        // Stops before touching any view once the binding has been released.
        if (_binding == null) return
        // The version text updates for any product; the upgrade check runs only for W4, W4Pro,
        // W4Plus and IxleFen with more than one device connected, which checkOtaUpdate tests
        // again.
        mBinding.tvNewVersion.text = "v${dfuNotifyMsg.version}"
        if (mCurProduct == TmkProductType.W4Pro || mCurProduct == TmkProductType.W4 ||
            mCurProduct == TmkProductType.W4Plus || mCurProduct == TmkProductType.IxleFen) {
            if (TmkBleManager.getConnectedDevices().size > 1) {
                checkOtaUpdate(TmkBleManager.getConnectedDevices().toMutableList())
            }
        }
    }

    /**
     * 设备连接状态监听
     */
    private val bleEventListener = object : W4EventListener {
        // Last classic Bluetooth status seen by onConnectionStateChanged; it exists only to log
        // changes, and the log prints the old value because the assignment comes after it.
        var isW4BtConnected = false

        override fun onAlgorithmInfo(device: W4ProBleDevice, data: ByteArray) {
            super.onAlgorithmInfo(device, data)
            // W4/W4 Pro 主动推送算法信息
            printPageLog(
                mCurProduct.productName,
                "算法信息 $data", LocalTag, needWriteFile = false
            )
            // data.toList() prints each byte as a signed decimal number; the debug toast shows the
            // same list.
            try {
                printPageLog(mCurProduct.productName, "原始数据${data.toList()}", LocalTag, needWriteFile = false)
                showDebugToast("W4算法信息 原始数据${data.toList()}", 1)
            } catch (e: Exception) {
                printPageLog(
                    mCurProduct.productName,
                    "W4算法信息解析异常", LocalTag, needWriteFile = false
                )
            }
        }

        override fun onBTDisconnected(device: W4ProBleDevice) {
            super.onBTDisconnected(device)
            showDebugToast("W4断开连接")
            printPageLog(
                mCurProduct.productName,
                "BT断开连接❗❗ 准备断开BLE", LocalTag, logLevel = 2, error = "BT DISCONNECT"
            )
            SensorsUtil.trackEvent(
                "BTDisconnect",
                hashMapOf(
                    "ProductModel" to HomeServiceImplWrap.userProduct.productName,
                    "IsForeground" to LifecycleUtils.isForeground()
                )
            )
            // A classic Bluetooth drop disconnects every BLE device, then asks for the intro view,
            // which does nothing for IxleFen.
            TmkBleManager.disconnectAllDevices()
            showW4IntroView()
        }

        override fun onBluetoothAdapterStateChanged(state: Int) {
            // Only STATE_ON and STATE_OFF are handled; the turning-on and turning-off states are
            // ignored.
            when(state){
                BluetoothAdapter.STATE_ON -> {
                    printPageLog(
                        mCurProduct.productName,
                        "蓝牙状态：系统蓝牙开启", LocalTag
                    )
                    // Bluetooth turning on reruns the permission check, whose callback restarts
                    // scanning.
                    checkPermissionBtLocation()
                }
                BluetoothAdapter.STATE_OFF -> {
                    // IxleFen ignores the adapter turning off.
                    if (mCurProduct == TmkProductType.IxleFen) {
                        return
                    }
                    printPageLog(
                        mCurProduct.productName,
                        "蓝牙状态：系统蓝牙关闭", LocalTag
                    )
                    // The enable request still needs the fragment visible, the activity alive and
                    // the 500 ms debounce in requestBTEnable to pass.
                    lifecycleScope.launch() {
                        requestBTEnable()
                    }
                    TmkBleManager.disconnectAllDevices()
                    showW4IntroView()
                }
            }
        }

        override fun onConnectFailed(
            device: TmkBleDevice,
            error: TmkBleError
        ) {
            // 配对引导页自己处理连接失败
            if (currentInPairGuidePage) {
                return
            }
            printPageLog(
                mCurProduct.productName,
                "连接失败！device = ${device}", LocalTag, logLevel = 2, error = error.errMsg
            )
        }

        override fun onConnectionStateChanged(device: TmkBleDevice) {
            // For IxleFen and any product outside W4, W4Pro and W4Plus this is always false.
            val w4Status = checkW4SeriesStatus()
            if (isW4BtConnected != w4Status){
                printPageLog(
                    mCurProduct.productName,
                    "w4系列BT连接状态 = $isW4BtConnected", LocalTag
                )
            }
            isW4BtConnected = w4Status
            // size is read once here and reused at the end of DISCONNECT, where a value of 0
            // clears connected; currentSize in DIDINIT is a separate, later read.
            val size = TmkBleManager.getConnectedDevices().size
            val state = device.tmkConnectionState
            if (mCurProduct == TmkProductType.W4Pro || mCurProduct == TmkProductType.W4 || mCurProduct == TmkProductType.W4Plus) {
                // Only W4, W4Pro and W4Plus drop back to the intro view here. IxleFen keeps its
                // connected layout.
                if (!w4Status || size == 0) {//w4系列 case
                    showW4IntroView()
                }
            }
            //不是两只耳机都连上时，关闭升级弹窗并隐藏新版本提示
            if (TmkBleManager.getConnectedDevices().isEmpty() || TmkBleManager.getConnectedDevices().size != 2) {
                // Any count other than exactly two closes the upgrade dialog and hides the banner,
                // e.g. one remaining device after a disconnect.
                mOtaDialog?.dismiss()
                setNewVersionVisible(false)
            }
            when (state) {
                TmkConnectionState.DIDINIT -> {
                    val currentSize = TmkBleManager.getConnectedDevices().size
                    printPageLog(
                        mCurProduct.productName,
                        "连接状态更改 连上设备！当前连接数量 = $currentSize, 发生改变的设备：${device.address}-${(device as W4ProBleDevice).commonTag}",
                        LocalTag
                    )
                    connected = true
                    // The connected view replaces the intro only when the intro fragment exists.
                    // For IxleFen w4Status is false, so the next branch calls showW4IntroView,
                    // which returns at once for that product.
                    if (currentSize > 0 && w4Status && w4IntroFragment != null){//w4系列 case
                        showW4ConnectedView()
                    } else if (TmkBleManager.getConnectedDevices().isEmpty() || !w4Status) {
                        showW4IntroView()
                    }
                    // The upgrade check runs only when exactly two devices are connected at this
                    // event; at any other count the code above has just closed the dialog.
                    if (currentSize == 2) {
                        checkOtaUpdate(TmkBleManager.getConnectedDevices().toMutableList())
                    }
                }
                TmkConnectionState.DISCONNECT -> {
                    printPageLog(
                        mCurProduct.productName,
                        "连接状态更改 ${device.name} BLE已断开❗❗", LocalTag
                    )
                    // The header is refreshed only while it is attached; other header types are
                    // left alone.
                    val header = mHeaderFragment
                    if (header is DeviceHeaderW4Fragment && header.isAdded) {
                        header.refreshDeviceList()
                    } else if (header is DeviceHeaderIxleFenFragment) {
                        if (header.isAdded) {
                            header.refreshDeviceList()
                        }
                    }
                    val topActivity = ActivityUtils.getTopActivity()
                    // With no top activity, the log, the analytics event, the toast, the
                    // forced-dialog reset and the connected reset are all skipped; only the
                    // battery flag reset below still runs.
                    if (topActivity != null && topActivity.componentName != null) {
                        val className = ActivityUtils.getTopActivity().componentName.className
                        printPageLog(
                            mCurProduct.productName,
                            "onBleEvent 当前的顶部Activity：$className", LocalTag, needWriteFile = false
                        )
                        SensorsUtil.trackEvent("Disconnection",
                            hashMapOf(
                                "ProductModel" to HomeServiceImplWrap.userProduct.productName
                            )
                        )
                        // On these pages only the toast is skipped; the resets below still run.
                        // The toast needs both conditions: no device left and a connection seen
                        // earlier. A first attempt that never connected stays silent.
                        // 部分页面不提示蓝牙断开
                        if (!pageWithoutBleDisconnectTips(className) && TmkBleManager.getConnectedDevices().isEmpty() && connected) {
                            showToast(
                                BaseApp.context().getString(RComm.string.device_already_disconnected)
                                .replace("XXX", device.name.trim())
                            )
                        }
                        val dfuNotifyMsg =
                            mViewModel.liveOtaNotifyMsg.value
                        // 强制升级时耳机断开，重新连上后需要再次弹出升级弹窗
                        if (dfuNotifyMsg != null && dfuNotifyMsg.force) {
                            // The reference is dropped and the gate reopened, so the next
                            // showOtaDialogForce after reconnecting can build a new dialog.
                            mOtaDialog = null
                            canShowDialog = true
                        }
                        // Uses the count taken at the start of the callback; e.g. one device left
                        // gives size 1 and connected stays true, so a later disconnect of the last
                        // one can still toast.
                        if(size == 0){
                            connected = false
                        }
                    }
                    // Reset on every disconnect so the case battery shows again after reconnecting.
                    isNeedShowElectricOfEarbud = true
                }
                else -> {
                    printPageLog(
                        mCurProduct.productName,
                        "其他BLE事件 连接状态 = $state,device = $device", LocalTag
                    )
                }
            }
        }

        override fun onDeviceElectricChanged(device: W4ProBleDevice) {
            super.onDeviceElectricChanged(device)
            // The device's own flag must allow the case level; otherwise neither the header nor
            // the text is refreshed.
            if (!device.isNeedShowElectricOfEarbud) return
            val mHeaderFragment = mHeaderFragment
            if (mHeaderFragment is DeviceHeaderW4Fragment) {
                mHeaderFragment.refreshDeviceList()
            }else if(mHeaderFragment is DeviceHeaderIxleFenFragment){
                mHeaderFragment.refreshDeviceList()
            }
            printPageLog(
                mCurProduct.productName,
                "onDeviceElectricChanged(08 80): mac=${device.mac}, role=${device.role}, 耳机电量=${device.electric}, 充电盒电量=${device.electricOfEarbud}", LocalTag
            )
            // IxleFen hands the case level to its header instead of the floating text, and never
            // reaches the low-battery dialog.
            if(mCurProduct == TmkProductType.IxleFen){
                (mHeaderFragment as? DeviceHeaderIxleFenFragment)?.updateCaseBattery(device.electricOfEarbud)
            }else{
                // Only the first report after a connect shows the text and can raise the
                // low-battery dialog; later reports in the same connection only refresh the header
                // and log.
                if (isNeedShowElectricOfEarbud) {
                    isNeedShowElectricOfEarbud = false
                    mBinding.tvW4Battery?.visible()
                    // 充电盒电量
                    mBinding.tvW4Battery?.text = "${device.electricOfEarbud}%"

                    // 电量展示一段时间后隐藏
                    lifecycleScope.launch() {
                        // Restarting the countdown keeps only one hide timer; the new job is
                        // stored so onDestroy can cancel it.
                        batteryTimerJob?.cancel()
                        batteryTimerJob = getBatteryTimerJob()
                    }

                    // Firmware becomes a float, with blank or unparsable text giving 0; e.g. 1.80
                    // gives 1.8 and 1.2.3 gives 0.
                    val earbudFirmwareVersion =
                        if (!device.firmwareVersion.isNullOrBlank()) {
                            if (device.firmwareVersion!!.toFloatOrNull() != null) {
                                device.firmwareVersion!!.toFloat()
                            } else 0f
                        } else 0f
                    // Below 10 percent alerts only when neither the upgrade nor the low-battery
                    // dialog is already showing.
                    if (device.electricOfEarbud < 10) {
                        if(mOtaDialog?.isShowing == true){
                            return
                        }
                        if(batteryLowDialog?.isShowing == true){
                            return
                        }
                        // The threshold is 0.64 for W4Pro and 1.74 otherwise; a reported 0 with
                        // firmware below it is ignored. Example: W4 on 1.5 reporting 0 returns,
                        // while reporting 5 shows the dialog.
                        val currentTemplate = if (mCurProduct == TmkProductType.W4Pro) 0.64f else 1.74f
                        // 低版本固件上报的电量为0时不提示
                        if (device.electricOfEarbud == 0 && earbudFirmwareVersion < currentTemplate) {
                            return
                        }
                        // Built once and reused; Back, an outside touch or the OK button all close
                        // it.
                        if (batteryLowDialog == null) {
                            val context = requireContext()
                            val title = BaseApp.context().getString(RComm.string.common_alert_tip)
                            val message = BaseApp.context().getString(RComm.string.rendania_charging_low_on_power)
                            val btnText = context.getString(RComm.string.common_ok)
                            val messageTextColor = Color.parseColor("#262626")
                            val dialog = Dialog(context, RComm.style.comm_transparent_dialog)
                            dialog.setCanceledOnTouchOutside(true)
                            dialog.setCancelable(true)
                            val binding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
                            binding.vContentTv.text = message
                            binding.vContentTv.gravity = Gravity.CENTER
                            binding.vContentTv.setTextColor(messageTextColor)
                            binding.vSureBtn.text = btnText
                            binding.vTitleTv.text = title
                            binding.vSureBtn.setOnClickListener { dialog.dismiss() }
                            if (title.isNotEmpty()) {
                                binding.vTitleTv.visible()
                            } else {
                                binding.vTitleTv.gone()
                            }
                            dialog.setContentView(binding.root)
                            batteryLowDialog = dialog
                        }
                        if(batteryLowDialog?.isShowing == true){
                            return
                        }
                        batteryLowDialog?.show()
                    }
                }
            }
        }

        override fun onErrorEvent(error: TmkBleError) {
            printPageLog(
                mCurProduct.productName,
                "error = $error", LocalTag, logLevel = 2
            )
        }

        override fun onSleep(device: W4ProBleDevice) {
            super.onSleep(device)
            // W4系列睡眠后断开连接
            printPageLog(
                mCurProduct.productName,
                "W4睡眠状态，当前设备连接状态 = ${device.isConnected}", LocalTag
            )
            // Only a device in DIDINIT is disconnected on sleep; devices in any other state are
            // ignored here.
            if (device.tmkConnectionState == TmkConnectionState.DIDINIT) {
                printPageLog(
                    mCurProduct.productName,
                    "W4睡眠状态，断开连接", LocalTag
                )
                TmkBleManager.disconnectDevice(device)
            }
        }

        override fun onWorkModeQuery(device: W4ProBleDevice, data: ByteArray) {
            // 首页不处理工作模式查询
        }
        // Returns the classic Bluetooth link state for W4, W4Pro and W4Plus only; IxleFen and
        // every other product read false.
        private fun checkW4SeriesStatus():Boolean{
            return when (mCurProduct) {
                TmkProductType.W4 -> ClassicBtLink.isDeviceW4BtConnected()
                TmkProductType.W4Pro -> ClassicBtLink.isDeviceW4ProBtConnected()
                TmkProductType.W4Plus -> ClassicBtLink.isDeviceW4PlusBtConnected()
                else -> false
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(event: GuideEvent) {
        // Delivered on the main thread, so it can touch views directly: the guide is shown and the
        // new-user entry hidden.
        showGuideDialog()
        mBinding.clNewUser?.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FragmentProductChooseEvent) {
        printPageLog(
            mCurProduct.productName,
            "切换产品，要切换的产品为：${event.productType}", LocalTag
        )
        // Products not marked publicly visible and re-selecting the current product are ignored,
        // so no disconnect or view rebuild happens.
        if (!event.productType.isPubliclyVisible) {
            return
        }
        if (mCurProduct == event.productType) {
            return
        }
        // The changeProductType flag is true only while this handler runs and is set back to false
        // at its end.
        W4ProConnectUtils.changeProductType = true
        mCurProduct = event.productType
        // A new header instance is created for the new product before any view switch, since later
        // header swaps and BLE callbacks read mHeaderFragment.
        mHeaderFragment = ProductViewFactory.createHeaderViewByProduct(mCurProduct)
        mBinding.tvProductName.text = mCurProduct.getSpannableString()
        updateTopBarForProduct()
        // For W4 products, showW4IntroView posts its work, so its connected-device check runs
        // after the disconnect below returns.
        showProductView(true)
        printPageLog(
            mCurProduct.productName,
            "切换产品! 当前连接的设备数量${TmkBleManager.getConnectedDevices().size}" +
                    " 执行断链逻辑", LocalTag
        )

        //切换的时候，需要把之前连接的设备断开
        if(!event.skipDisconnect){
            // Skipped when the event asks to keep existing links; otherwise every device is
            // disconnected and the manager's device list cleared.
            TmkBleManager.disconnectAllDevices()
            TmkBleManager.clearDevices()
        }

        setNewVersionVisible(false)
        //切换产品就dismiss掉提示框
        mToolTipsManager?.dismissAll()

        // Reapplies the new-user entry rule for the new product, as in initView.
        mBinding.clNewUser?.setVisibility(
            if (!TransServiceImplWrap.getNewUserStatus()) {
                if (mCurProduct.productName == TmkProductType.W3.productName && !isChromeBook()) {
                    View.VISIBLE
                } else View.GONE
            } else View.GONE
        )
        W4ProConnectUtils.changeProductType = false
        SensorsUtil.trackEvent("SelectProduct", hashMapOf("ProductModel" to mCurProduct.productName))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOfflineSwitchEvent(event: OfflineWitchChangeEvent) {
        // Cancels any running fade on the top background and shows it fully opaque, whichever
        // layout is active.
        mBinding.bgHomeTop.animate().cancel()
        mBinding.bgHomeTop.alpha = 1f
        mBinding.bgHomeTop.visible()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowBottomDeviceListEvent(event: ShowBottomDeviceListEvent) {
        // Reruns the permission check; its request callback starts scanning when allowed.
        checkPermissionBtLocation()
    }

    override fun onTipDismissed(view: View?, anchorViewId: Int, byUser: Boolean) {
        printPageLog(
            mCurProduct.productName,
            "tooltip消失 anchorViewId ${anchorViewId}", LocalTag, needWriteFile = false
        )
    }

    /**
     * Current hide countdown for the case-battery text; replaced on each first battery report and
     * cancelled in onDestroy.
     */
    internal var batteryTimerJob: Job? = null
    fun getBatteryTimerJob(): Job {
        // Runs a countdown with total 15 in lifecycleScope, logging each tick; on finish it hides
        // the battery text if the activity is still alive. The job is returned, not stored, so the
        // caller must keep it to cancel it.
        val coroutineSlot = countDownCoroutines(
            total = 15,
            scope = lifecycleScope, onTick = {
                printPageLog(
                    mCurProduct.productName,
                    "getBatteryTimerJob count down...", LocalTag, needWriteFile = false
                )
            }, onFinish = {
                printPageLog(
                    mCurProduct.productName,
                    "getBatteryTimerJob count down...finish", LocalTag, needWriteFile = false
                )
                activity?.let { activity ->
                    if (activity.isFinishing || activity.isDestroyed) {
                        return@let
                    }
                    mBinding.tvW4Battery?.gone()
                }
            }
        )
        return coroutineSlot
    }

    override fun initListener() {
        // Opens the earbuds connect guide from the product chooser with a fixed source string.
        mBinding.llChooseProduct.clickDelay {
            EarbudsConnectGuideActivity.start(requireContext(), "设备详情页")
        }

        mBinding.ivUserAvatar.clickDelay {
            TheRouter.build("/module_mine/MineActivity").navigation()
        }

        // Entry rules: no network shows a toast; with W3 selected, exactly two connected devices
        // and offline mode off are required before routing to the new-user page; any other product
        // gets the connect-tips dialog. The product here comes from DeviceManager, not
        // mCurProduct.
        mBinding.clNewUser?.setOnClickListener {
            SensorsUtil.trackEvent("NoviceVillageEntranceHome")
            if (!NetworkUtils.isConnected()) {
                showToast(getString(RComm.string.common_network_error_check_it))
            } else if (DeviceManager.getUserProduct() == TmkProductType.W3) {
                if (TmkBleManager.getConnectedDevices().size != 2) {
                    showConnectDeviceTipsDialog()
                    return@setOnClickListener
                }
                if (TransServiceImplWrap.isOfflineMode()) {
                    showToast(getString(RComm.string.please_turn_off_offline_feature))
                    return@setOnClickListener
                }
                TheRouter.build("/new_user/NewUser").navigation()
            } else {
                showConnectDeviceTipsDialog()
            }
        }

        mBinding.ivHistory.clickDelay {
            activity?.let {
                TransServiceImplWrap.startHistoryDetailActivity(it)
            }
            SensorsUtil.trackEvent(
                "HomeHistoryFunctionEntrance",
                hashMapOf("ProductModel" to mCurProduct.productName)
            )
        }

        mBinding.vHaveQuestionZero.setOnClickListener {
            CommWebActivity.start(url = QuestionUrl.Zero)
        }

        mBinding.llNewVersion.clickDelay {
            mViewModel.jumpToUpgradePage(requireActivity(), false)
        }

        // Turns the debug preference on before opening the control panel, so the next initView
        // shows the debug icon and starts PerformanceLogger.
        mBinding.ivDebugSetting.clickDelay {
            com.rendania.upup.base.utils.SpUtils.put("IS_DEBUG_STATUS", true)
            startActivityByRoute("/library_comm/ControlPanel")
        }

        // The BLE listener and the view model's process listener are registered here and released
        // in onDestroy.
        TmkBleManager.addEventListener(bleEventListener)
        mViewModel.registerProcessListener()
    }

    override fun initObserve() {
        // OTA messages feed processOtaMsg, so each value set in showProductView or
        // showW4ConnectedView passes through the upgrade check while the observer is active.
        observeLiveData(mViewModel.liveOtaNotifyMsg) { processOtaMsg(it) }
        // Guide status strings go to dealNewUserGuideStatus, which handles INIT, COMPLETE and
        // every other value.
        observeLiveData(mViewModel.newUserGuideLiveData) { dealNewUserGuideStatus(it) }
    }

    override fun initRequestData() {
        // Starts the used-device and new-user guide requests; neither result is handled in this
        // method.
        homeUseCase.getUserUsedDevice()
        mViewModel.reqNewUserGuideStatus()
    }

    private fun setNewVersionVisible(visible: Boolean) {
        // launchWhenResumed defers the change until the fragment is resumed; a call made while
        // paused applies on the next resume, and one still pending at destruction never applies.
        lifecycleScope.launchWhenResumed {
            mBinding.llNewVersion.isVisible = visible
        }
    }

    override fun onStop() {
        super.onStop()
        // Marks the page stopped for the forced OTA gate and clears isFirstEnterPage so the next
        // onResume rechecks permissions.
        isOnStop = true
        isFirstEnterPage = false
        //退出主页面就停止扫描
        stopBleScan()
    }

    private fun getBleLogFilePath(): String? {
        var filePath: String? = null
        // Returns null unless CACHE_ALL_FILE is true, in which case BLE logs go under
        // userlog/BLE_ANALYZER_NEW in the app's external cache directory.
        if (com.rendania.upup.base.utils.SpUtils.getBoolean("CACHE_ALL_FILE", false)) {
            filePath = "${BaseApp.context().externalCacheDir?.absolutePath}/userlog/BLE_ANALYZER_NEW/"
        }
        return filePath
    }
}
