/*
 * Runs the firmware upgrade screen for a pair of earbuds. It reads the firmware info and the
 * earbud list from IntentHelper, fills the battery and version views, and asks W4OtaViewModel to
 * connect to the host earbud. The download starts only when the upgrade checks pass. After that,
 * the view model's progress and stage LiveData drive the screen: the progress button, the
 * back-press rules and the result dialogs. A BLE listener registered in initListener and removed
 * in onDestroy re-tints the start button whenever a connection changes.
 */
package com.rendania.module_home.ui.activity

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.error.TmkBleError
import co.rendania.blemanager.listener.W4EventListener
import com.gyf.immersionbar.ImmersionBar
import com.therouter.TheRouter
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityHomeW4UpgradeBinding
import com.rendania.module_home.ui.vm.W4OtaViewModel
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.IntentHelper
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil
import com.rendania.upup.comm.utils.currentInTranslatePage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 耳机升级界面
 *
 */
@KeepAtRuntime
class HomeW4UpgradeActivity :
    Hilt_HomeW4UpgradeActivity<ActivityHomeW4UpgradeBinding, W4OtaViewModel>() {

    /**
     * Publishes upgradeProgress and upgradeStage, which initObserve routes to refreshProgress and
     * updateButtonUi.
     */
    override val mViewModel: W4OtaViewModel by viewModels()

    /**
     * The last percentage shown on btnUpgrade; a Downloading stage resets it to 0.
     */
    private var currentProgress = 0

    /**
     * Set only by the Success stage; after that, btnInitial closes the screen instead of starting
     * another download.
     */
    private var upgradeComplete = false

    /**
     * Read once when the activity is constructed; checkCanUpgrade refuses to proceed while it is
     * null.
     */
    private var dfuInfo: DfuNotifyMsg? = IntentHelper.getObjectForKey("UPGRADE_MSG") as DfuNotifyMsg?

    private val w4BlePeripherals: List<W4ProBleDevice> by lazy {
        // 从页面参数中取出待升级的耳机列表
        (IntentHelper.getObjectForKey("UPGRADE_DEVICES") as? MutableList<*>)
            ?.filterIsInstance<W4ProBleDevice>()
            ?.toMutableList()
            ?: mutableListOf()
    }

    /**
     * The first list entry whose role is Left; like the list, it is resolved once on first access.
     */
    private val leftBlePeripheral: W4ProBleDevice? by lazy {
        w4BlePeripherals.firstOrNull { it.role == TmkBleDevice.Role.Left }
    }

    /**
     * The first list entry whose role is Right; when it is null, the right-side group is hidden
     * and the upgrade is blocked.
     */
    private val rightBlePeripheral: W4ProBleDevice? by lazy {
        w4BlePeripherals.firstOrNull { it.role == TmkBleDevice.Role.Right }
    }

    /**
     * 检查升级条件
     */
    private fun checkCanUpgrade(showDialog: Boolean = true): Boolean {
        // Exactly two connected devices are required, so one earbud, or three, fails here before
        // any battery check.
        if (TmkBleManager.connectedDevices.isEmpty() || TmkBleManager.connectedDevices.size != 2) {
            logE("没有耳机")
            return false
        }
        val dfuInfo = this.dfuInfo
        if (dfuInfo == null) {
            logE("没有固件信息")
            return false
        }
        // Every passed earbud must report at least 30. For example, 45 and 28 gives false, which
        // shows the low-battery dialog when showDialog is true.
        val enoughBattery = w4BlePeripherals.all { it.electric >= 30 }
        // Even with enough battery, a pair missing its Left or Right role fails and falls into the
        // same dialog path.
        if (enoughBattery && leftBlePeripheral != null && rightBlePeripheral != null) {
            return true
        } else {
            logE(
                "enoughBattery = $enoughBattery, " +
                        "leftBlePeripheral = $leftBlePeripheral, " +
                        "rightBlePeripheral = $rightBlePeripheral"
            )
            // updateButtonStatus passes false so that re-tinting the button never pops a dialog;
            // only callers wanting user feedback let it show.
            if (showDialog) {
                showBatteryLowDialog()
            }
            return false
        }
    }

    private fun connectBleDevice() {
        // Confirms that the passed list contains a host before the live connected devices are
        // searched.
        val hostBlePeripheral = w4BlePeripherals.firstOrNull {
            it.twsRole == W4ProBleDevice.TwsRole.Host
        }
        if (hostBlePeripheral == null) {
            logE("没有找到主机")
        } else {
            // Each connected device is cast to W4ProBleDevice, so the cast throws if any other
            // device type is connected.
            TmkBleManager.connectedDevices.forEach { device ->
                val bleDevice = device as W4ProBleDevice
                logD("mac:${bleDevice.mac}, bleDevice:$bleDevice,hostBlePeripheral mac = ${bleDevice.mac}")
                if (bleDevice.twsRole == W4ProBleDevice.TwsRole.Host) {
                    logD("找到主机,mac = ${bleDevice.mac}")
                    mViewModel.connectDevice(bleDevice.nativeDevice)
                    // Returns after the first host, so the view model is asked to connect only
                    // once even if several devices report the Host role.
                    return
                }
            }
        }
    }

    fun disconnectBle() {
        TmkBleManager.disconnectAllDevices()
    }

    override fun ActivityHomeW4UpgradeBinding.initView() {
        setStatusBarOffset(clTopContainer)

        // Puts the progress button into its mode 1 before any progress is shown.
        btnUpgrade.setButtonMode(1)

        // Shows the left percentage and bar, or hides the whole left group when no Left earbud was
        // passed.
        leftBlePeripheral?.let {
            mBinding.tvLeftBattery.text = "${it.electric}%"
            updateBatteryUi(clBatteryLeft, batteryProgressLeft, it.electric)
        } ?: run {
            mBinding.groupLeft.gone()
            logE("没有左耳机")
        }
        rightBlePeripheral?.let {
            mBinding.tvRightBattery.text = "${it.electric}%"
            updateBatteryUi(clBatteryRight, batteryProgressRight, it.electric)
        } ?: run {
            mBinding.groupRight.gone()
            logE("没有右耳机")
        }

        // These calls repeat the battery update above; with a null earbud they also hide the
        // battery container.
        updateLeftEarbudsUi(leftBlePeripheral)
        updateRightEarbudsUi(rightBlePeripheral)

        updateFirmwareVersion()
        updateButtonStatus()

        // Connecting happens after the views are filled, so the screen shows the launch-time
        // battery and version even before the host connects.
        connectBleDevice()

        // This first back callback ignores the press on a forced upgrade; updateButtonUi later
        // adds callbacks on top of it.
        onBackPressedDispatcher.addCallback(this@HomeW4UpgradeActivity) {
            // 强制升级时不允许返回
            if (dfuInfo?.force == true) {
                return@addCallback
            }
            finish()
        }

        dfuInfo?.takeIf { it.force }?.let {
            mBinding.ivBack.invisible()
        }

        // IxleFen gets a plain tip string; other products keep the layout text with one bold
        // black phrase.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            mBinding.tvUpgradeTips.text = getString(CommR.string.ixlefen_firmware_upgrade_tip)
        } else {
            initHighLight(mBinding.tvUpgradeTips.text.toString(), getString(CommR.string.w4_pro_update_tip_highlight))
        }

        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4) {
            mBinding.ivW4Header.setImageResource(CommR.mipmap.home_w4_img_update)
        } else if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            mBinding.ivW4Header.setImageResource(W4PlusColorUtil.updateImage())
        } else if (HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen) {
            // IxleFen replaces the header and both groups with its own earbud row, so only the
            // IxleFen battery views are filled.
            mBinding.ivW4Header.gone()
            mBinding.groupLeft.gone()
            mBinding.groupRight.gone()
            mBinding.llIxleFenEarbuds.visible()
            mBinding.ivIxleFenLeft.setImageResource(IxleFenColorUtil.upgradeImageLeft())
            mBinding.ivIxleFenRight.setImageResource(IxleFenColorUtil.upgradeImageRight())

            // Battery values here go into the IxleFen-only containers, because the standard groups
            // were just hidden.
            leftBlePeripheral?.let { leftBlePeripheral ->
                updateBatteryUi(
                    mBinding.clIxleFenBatteryLeft,
                    mBinding.batteryProgressIxleFenLeft,
                    leftBlePeripheral.electric
                )
            }
            rightBlePeripheral?.let { rightBlePeripheral ->
                updateBatteryUi(
                    mBinding.clIxleFenBatteryRight,
                    mBinding.batteryProgressIxleFenRight,
                    rightBlePeripheral.electric
                )
            }
        }
        
    }

    override fun initRequestData() {
    }

    override fun initListener() {
        mBinding.ivBack.setOnClickListener {
            finish()
        }

        mBinding.btnInitial.setOnClickListener {
            // Once upgradeComplete is set, the same button acts as a close button.
            if (upgradeComplete) {
                finish()
            } else {
                if (checkCanUpgrade(false)) {
                    upgradeComplete = false
                    // A null dfuInfo cannot reach here, because checkCanUpgrade already returned
                    // false for it.
                    mViewModel.startDownload(dfuInfo?.uri)
                } else {
                    showBatteryLowDialog()
                }
            }
        }

        // Paired with removeEventListener in onDestroy, so the listener never outlives the screen.
        TmkBleManager.addEventListener(bleEventListener)
    }

    override fun initObserve() {
        observeLiveData(mViewModel.upgradeProgress) {
            refreshProgress(it)
        }

        observeLiveData(mViewModel.upgradeStage) { stage ->
            updateButtonUi(stage)
        }
    }

    /**
     * Stores the value and writes it as both the bar position and the label, so 42 shows "42%".
     */
    fun refreshProgress(progress: Int) {
        currentProgress = progress
        mBinding.btnUpgrade.setCurrentProgress(currentProgress)
        mBinding.btnUpgrade.text = "$currentProgress%"
    }

    // 左右耳连接状态
    private val bleEventListener = object : W4EventListener {
        override fun onBluetoothAdapterStateChanged(state: Int) {
        }

        override fun onConnectFailed(device: TmkBleDevice, error: TmkBleError) {
        }

        override fun onConnectionStateChanged(device: TmkBleDevice) {
            updateButtonStatus()
        }

        override fun onErrorEvent(error: TmkBleError) {
        }
    }

    private fun updateButtonStatus() {
        // A blue tint when checkCanUpgrade passes, grey otherwise; the button stays clickable
        // either way and the click handler re-checks.
        val titleTextColor = if (checkCanUpgrade(false)) {
            CommR.color.FF0A85FF
        } else {
            CommR.color.FFCCCED0
        }
        mBinding.btnInitial.backgroundTintList =
            ContextCompat.getColorStateList(this, titleTextColor)
    }

    /**
     * 显示电池电量低的弹窗
     */
    private fun showBatteryLowDialog() {
        val title = getString(CommR.string.common_alert_tip)
        val message = getString(CommR.string.device_w4_pro_low_power_upgrade_tip)
        val actionTitle = getString(CommR.string.common_ok)
        // Each call inflates a fresh non-cancelable dialog, so the OK button is the only way to
        // dismiss it.
        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
        val binding = CommDialogTipsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.vContentTv.text = message
        binding.vContentTv.gravity = Gravity.CENTER
        binding.vContentTv.setTextColor(Color.parseColor("#262626"))
        binding.vSureBtn.text = actionTitle
        binding.vTitleTv.text = title
        binding.vSureBtn.setOnClickListener {
            dialog.dismiss()
        }
        // getString returns whatever the resource holds; the title view is hidden only if that
        // text is empty.
        if (title.isNotEmpty()) {
            binding.vTitleTv.visible()
        } else {
            binding.vTitleTv.gone()
        }
        dialog.show()
    }

    /**
     * 显示升级失败的弹窗
     */
    private fun showUpgradeFailedDialog() {
        val message = getString(CommR.string.w4_pro_update_tip_failed)
        val actionTitle = getString(CommR.string.common_ok)
        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
        val binding = CommDialogTipsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.vContentTv.text = message
        binding.vContentTv.gravity = Gravity.CENTER
        binding.vContentTv.setTextColor(Color.parseColor("#262626"))
        binding.vSureBtn.text = actionTitle
        binding.vTitleTv.text = ""
        binding.vSureBtn.setOnClickListener {
            // On failure, OK also closes the upgrade screen.
            finish()
            dialog.dismiss()
        }
        binding.vTitleTv.gone()
        dialog.show()
    }

    /**
     * 显示升级成功的弹窗
     */
    private fun showUpgradeSuccessDialog() {
        val message = getString(CommR.string.device_upgrade_success)
        val actionTitle = getString(CommR.string.common_ok)
        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
        val binding = CommDialogTipsBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        binding.vContentTv.text = message
        binding.vContentTv.gravity = Gravity.CENTER
        binding.vContentTv.setTextColor(Color.parseColor("#262626"))
        binding.vSureBtn.text = actionTitle
        binding.vTitleTv.text = ""
        binding.vSureBtn.setOnClickListener {
            // On success, OK disconnects every BLE device before routing to the main tab with the
            // home device page as RouteUrl.
            disconnectBle()
            // 跳转到HomeDevice页面
            TheRouter.build("/module_main/MainTabActivity")
                .withString("RouteUrl", "/module_home/HomeDevice")
                .navigation()
            dialog.dismiss()
        }
        binding.vTitleTv.gone()
        dialog.show()
    }

    private fun updateFirmwareVersion() {
        // Prefers the left earbud's version, then the right's; with neither, "XX" is replaced by
        // an empty string.
        val version = if (leftBlePeripheral != null) {
            "${leftBlePeripheral!!.firmwareVersion}"
        } else if (rightBlePeripheral != null) {
            "${rightBlePeripheral!!.firmwareVersion}"
        } else {
            ""
        }
        // The resource text carries the "XX" placeholder that receives the version; the
        // latest-version label has "XX" removed.
        mBinding.tvCurrentVersion.text =
            getString(CommR.string.device_current_firmware_version).replace("XX", version)
        mBinding.tvNewVersion.text = "v${dfuInfo?.version}"
        mBinding.tvVersionTips.text =
            getString(CommR.string.device_latest_firmware_version).replace("XX", "")
    }

    private fun updateLeftEarbudsUi(leftPeripherals: W4ProBleDevice?) {
        leftPeripherals?.let { leftP ->
            updateBatteryUi(mBinding.clBatteryLeft, mBinding.batteryProgressLeft, leftP.electric)
        } ?: kotlin.run {
            mBinding.clBatteryLeft.gone()
        }
    }

    private fun updateRightEarbudsUi(rightPeripherals: W4ProBleDevice?) {
        rightPeripherals?.let { rightP ->
            updateBatteryUi(mBinding.clBatteryRight, mBinding.batteryProgressRight, rightP.electric)
        } ?: kotlin.run {
            mBinding.clBatteryRight.gone()
        }
    }

    /**
     * Shared by the standard and IxleFen battery views: it sets the progress value, the background
     * and a tint on the progress layer.
     */
    private fun updateBatteryUi(
        constraintLayout: ConstraintLayout,
        progressBar: ProgressBar,
        battery: Int
    ) {
        progressBar.visible()
        progressBar.progress = battery
        // For example, 15 falls here and gets the #FFB60A tint, 5 gets red, and 25 or any value
        // outside 0..20 gets #00D1B9.
        if (battery in 10..20) {
            constraintLayout.setBackgroundResource(R.mipmap.earbus_icon_battery_normal)
            // Expects the bar's progress drawable to be a LayerDrawable with a ClipDrawable under
            // android.R.id.progress; the casts throw otherwise.
            val layerDrawable = progressBar.progressDrawable as LayerDrawable
            val clipDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
            clipDrawable.setColorFilter(Color.parseColor("#FFB60A"), PorterDuff.Mode.SRC_IN)
        } else if (battery in 0..9) {
            constraintLayout.setBackgroundResource(R.mipmap.earbus_icon_battery_04)
            val layerDrawable = progressBar.progressDrawable as LayerDrawable
            val clipDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
            clipDrawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN)
        } else {
            constraintLayout.setBackgroundResource(R.mipmap.earbus_icon_battery_normal)
            val layerDrawable = progressBar.progressDrawable as LayerDrawable
            val clipDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
            clipDrawable.setColorFilter(Color.parseColor("#00D1B9"), PorterDuff.Mode.SRC_IN)
        }
    }

    /**
     * Makes the status bar transparent with dark icons and turns off system-window fitting, so
     * content can extend under the bar.
     */
    override fun setStatusBar() {
        val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
        immersionBar.statusBarColorInt(0)
        immersionBar.statusBarAlpha(0.2f)
        immersionBar.navigationBarColor("#FFF6F6F7")
        immersionBar.fitsSystemWindows(false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
    }

    /**
     * Spans are placed only on the first match; if the phrase is not in the text, the view is left
     * untouched.
     */
    private fun initHighLight(allText: String, highlightText: String) {
        val spannableString = SpannableString(mBinding.tvUpgradeTips.text)
        if (allText.contains(highlightText)){
            // Example: for "Keep both earbuds in the case" and "in the case", the index is 18, so
            // both spans cover 18 until 29.
            val index = allText.indexOf(highlightText)
            // 设置前景色
            spannableString.setSpan(
                ForegroundColorSpan(Color.BLACK),
                index,
                index + highlightText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                index + highlightText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.tvUpgradeTips.text = spannableString
        }
    }

    /**
     * The OnBackPressedDispatcher calls the most recently added enabled callback first, so each
     * stage's callback overrides the earlier ones.
     */
    fun updateButtonUi(stage: W4OtaViewModel.UpgradeStage) {
        when (stage) {
            W4OtaViewModel.UpgradeStage.None -> Unit
            W4OtaViewModel.UpgradeStage.Downloading -> {
                mBinding.btnInitial.gone()
                mBinding.btnUpgrade.visible()
                // An empty callback swallows back presses while the firmware downloads.
                onBackPressedDispatcher.addCallback(this) {

                }
                mBinding.ivBack.invisible()
                // Each new download starts the bar from 0.
                refreshProgress(0)
            }

            // Progress is left as it is here; it keeps coming from upgradeProgress.
            W4OtaViewModel.UpgradeStage.Upgrading -> {
                mBinding.btnInitial.gone()
                mBinding.btnUpgrade.visible()
                onBackPressedDispatcher.addCallback(this) { }
                mBinding.ivBack.invisible()
            }

            // Shows the completed label on btnInitial and re-enables back, which now simply closes
            // the screen.
            W4OtaViewModel.UpgradeStage.Success -> {
                upgradeComplete = true
                mBinding.btnInitial.visible()
                mBinding.btnUpgrade.gone()
                mBinding.btnInitial.text = getString(CommR.string.device_upgrade_completed)
                mBinding.ivBack.visible()
                showUpgradeSuccessDialog()
                onBackPressedDispatcher.addCallback(this) {
                    finish()
                }
            }

            // Back and the back icon close the screen again. upgradeComplete stays false, so
            // btnInitial can retry the download.
            W4OtaViewModel.UpgradeStage.Failed -> {
                mBinding.btnInitial.visible()
                mBinding.btnUpgrade.gone()
                onBackPressedDispatcher.addCallback(this) {
                    // 关闭当前页
                    finish()
                }
                mBinding.ivBack.visible()

                // A note of "2001" also gets a debug toast and an error log before the shared
                // failure dialog.
                if ((stage.note == "2001")) {
                    showDebugToast("升级文件下载失败")
                    logE("W4 Pro升级文件下载失败")
                }
                showUpgradeFailedDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks this page as in progress for the flag shared across the app; onDestroy clears it.
        currentInTranslatePage = true
        // 升级页面不要允许设备锁屏
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Undoes what onCreate and initListener set up: it resets the page flag and detaches the BLE
     * listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentInTranslatePage = false
        TmkBleManager.removeEventListener(bleEventListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
    }
}
