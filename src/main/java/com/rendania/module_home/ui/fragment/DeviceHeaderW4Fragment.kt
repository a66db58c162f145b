/*
 * Shows the connection and battery state of a pair of earbuds in a home-screen header, chooses
 * between two header layouts by product type, and opens a detail screen on tap. Data flows from
 * the connected devices in TmkBleManager through refreshDeviceList, which picks one left and one
 * right device, saves their serials to the view model, and queues UI updates for when the fragment
 * is resumed. Ten cached view fields are set by refreshHeaderView and read by every UI update. A
 * 15-second handler task shares the isDelayedTaskRunning flag with onDestroyView, and both show or
 * cancel the connect-error icons. The defrost dialog is driven by view-model LiveData, and
 * connection events trigger a full refresh.
 */
package com.rendania.module_home.ui.fragment

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import co.rendania.blemanager.state.TmkConnectionState

import com.airbnb.lottie.LottieAnimationView
import com.rendania.module_home.R
import com.rendania.module_home.databinding.FragmentDeviceHeaderW4Binding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.activity.HomeW4DetailActivity
import com.rendania.module_home.ui.vm.W4ViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.model.ConnectStatusEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.subscription.SubscriptionManager
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@KeepAtRuntime
class DeviceHeaderW4Fragment : Hilt_DeviceHeaderW4Fragment<FragmentDeviceHeaderW4Binding, W4ViewModel>() {

    /**
     * This field and the nine below cache views from whichever header stub is visible. They stay
     * null until refreshHeaderView's resumed block runs, and every reader uses safe calls.
     */
    private var ivAllW4Left: ImageView? = null
    private var vAllLottieLeft: LottieAnimationView? = null
    private var clAllBatteryLeft: ConstraintLayout? = null
    private var ivAllW4Right: ImageView? = null
    private var vAllLottieRight: LottieAnimationView? = null
    private var clAllBatteryRight: ConstraintLayout? = null
    private var batteryProgressRight: ProgressBar? = null
    private var batteryProgressLeft: ProgressBar? = null
    private var ivConnectErrorLeft: ImageView? = null
    private var ivConnectErrorRight: ImageView? = null

    /**
     * Supplies deviceStatusLiveData for the defrost dialog and saveW4ProDevice for persisting
     * connected earbuds.
     */
    override val mViewModel: W4ViewModel by viewModels()
    /**
     * Set while a 15-second connect check is posted, so repeated refreshes don't stack more
     * checks. The posted runnable, the two-device branch and onDestroyView all clear it.
     */
    var isDelayedTaskRunning = false
    /**
     * Filled from TransServiceImplWrap in initView.
     */
    private var selfCode: String = ""
    private var otherCode: String = ""

    companion object {
        /**
         * The arguments Bundle is empty, so the fragment reads nothing from its arguments.
         */
        @JvmStatic
        fun newInstance() = DeviceHeaderW4Fragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Tapping anywhere on the header opens the detail activity. While the fragment has no context,
     * the tap does nothing.
     */
    override fun initListener() {
        mBinding.clDeviceHeaderW4.clickDelay {
            context?.let {
                it.startActivity(Intent(it, HomeW4DetailActivity::class.java))
            }
        }
    }

    /**
     * Fills the view caches, draws the first device state and sends a tracking event with the
     * user's product name.
     */
    override fun FragmentDeviceHeaderW4Binding.initView() {
        selfCode = TransServiceImplWrap.w4SelfCode
        otherCode = TransServiceImplWrap.w4OtherCode
        refreshHeaderView()
        refreshDeviceList()
        SensorsUtil.trackEvent(
            "W4ProHomeProductConnected",
            hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
        )
        // Listeners go on the error icons of both stubs, so the icon works whichever stub
        // refreshHeaderView makes visible.
        mBinding.ivConnectErrorLeftW4.setOnClickListener {
            showConnectErrorTip()
        }
        mBinding.ivConnectErrorRightW4.setOnClickListener {
            showConnectErrorTip()
        }
        mBinding.ivConnectErrorLeft.setOnClickListener {
            showConnectErrorTip()
        }
        mBinding.ivConnectErrorRight.setOnClickListener {
            showConnectErrorTip()
        }
    }

    /**
     * The device-status LiveData drives the defrost alert. Only true values open it.
     */
    override fun initObserve() {
        observeLiveData(mViewModel.deviceStatusLiveData, ::dealDefrostStatus)
    }

    /**
     * A false result returns at once. A true result opens one alert per emission, and repeated
     * true values can stack dialogs.
     */
    private fun dealDefrostStatus(result: Boolean) {
        if (!result) {
            return
        }
        // Defers the dialog until the fragment is resumed, then checks the activity again so no
        // dialog is attached to a finishing or destroyed window.
        lifecycleScope.launchWhenResumed {
            activity?.let {
                if (it.isFinishing || it.isDestroyed) {
                    return@launchWhenResumed
                }
                val title =
                    getString(CommR.string.common_alert_tip)
                val msg =
                    getString(CommR.string.device_unfreezed_alert_new)
                val positiveMessage = getString(CommR.string.common_ok)

                val dialog = Dialog(it, CommR.style.comm_transparent_dialog)
                val binding = CommDialogTipsBinding.inflate(LayoutInflater.from(it))
                dialog.setContentView(binding.root)
                // Touching outside cannot close this alert, but because it stays cancelable, the
                // back key can. The OK button dismisses it.
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(true)
                binding.vContentTv.text = msg
                binding.vContentTv.gravity = Gravity.CENTER
                binding.vContentTv.setTextColor(Color.parseColor("#262626"))
                binding.vSureBtn.text = positiveMessage
                binding.vTitleTv.text = title
                binding.vSureBtn.setOnClickListener { dialog.dismiss() }
                // The title comes from a fixed string resource, so it is empty only if that
                // resource is empty.
                if (title.isNotEmpty()) {
                    binding.vTitleTv.visible()
                } else {
                    binding.vTitleTv.gone()
                }
                dialog.show()
            }
        }
    }

    /**
     * Registers the BLE receiver once, at the data-request step of setup.
     */
    override fun initRequestData() {
        W4ProConnectUtils.registerBleReceiver()
    }

    private fun refreshHeaderView() {
        // Deferred until resumed, so the cached view fields stay null until then. The earbud
        // updates use safe calls and skip silently while they are unset. The W4, W4Plus and
        // IxleFen products use the W4 stub, and every other product uses the W4Pro stub. All ten
        // fields must point into the same stub.
        lifecycleScope.launchWhenResumed {
            if (DeviceManager.getUserProduct() == TmkProductType.W4 ||
                DeviceManager.getUserProduct() == TmkProductType.W4Plus ||
                DeviceManager.getUserProduct() == TmkProductType.IxleFen
            ) {
                mBinding.vStubDeviceHeaderW4.visible()
                mBinding.vStubDeviceHeaderW4Pro.gone()
                ivAllW4Left = mBinding.ivW4LeftW4
                vAllLottieLeft = mBinding.vLottieLeftW4
                clAllBatteryLeft = mBinding.clBatteryLeftW4
                ivAllW4Right = mBinding.ivW4RightW4
                vAllLottieRight = mBinding.vLottieRightW4
                clAllBatteryRight = mBinding.clBatteryRightW4
                batteryProgressRight = mBinding.batteryProgressRightW4
                batteryProgressLeft = mBinding.batteryProgressLeftW4
                ivConnectErrorLeft = mBinding.ivConnectErrorLeftW4
                ivConnectErrorRight = mBinding.ivConnectErrorRightW4
            } else {
                mBinding.vStubDeviceHeaderW4.gone()
                mBinding.vStubDeviceHeaderW4Pro.visible()
                ivAllW4Left = mBinding.ivW4Left
                vAllLottieLeft = mBinding.vLottieLeft
                clAllBatteryLeft = mBinding.clBatteryLeft
                ivAllW4Right = mBinding.ivW4Right
                vAllLottieRight = mBinding.vLottieRight
                clAllBatteryRight = mBinding.clBatteryRight
                batteryProgressRight = mBinding.batteryProgressRight
                batteryProgressLeft = mBinding.batteryProgressLeft
                ivConnectErrorLeft = mBinding.ivConnectErrorLeft
                ivConnectErrorRight = mBinding.ivConnectErrorRight
            }
        }
    }

    /**
     * Builds the same tip dialog layout as the defrost alert, but touching outside closes it.
     * requireContext throws if the fragment is not attached. Because the click listeners are only
     * reachable while the view is shown, the fragment is attached whenever they call this.
     */
    private fun showConnectErrorTip() {
        val context = requireContext()
        // 标题
        val title = BaseApp.context().getString(CommR.string.single_ear_connect_has_problem)
        // 内容
        val content = BaseApp.context().getString(CommR.string.connect_error_dialog_content)
        // 按钮文案
        val positiveMessage = context.getString(CommR.string.common_ok)
        val dialog = Dialog(context, CommR.style.comm_transparent_dialog)
        val binding = CommDialogTipsBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // Unlike the defrost alert, a touch outside closes this dialog.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        binding.vContentTv.text = content
        binding.vContentTv.gravity = Gravity.CENTER
        binding.vContentTv.setTextColor(Color.parseColor("#262626"))
        binding.vSureBtn.text = positiveMessage
        binding.vTitleTv.text = title
        binding.vSureBtn.setOnClickListener { dialog.dismiss() }
        if (title.isNotEmpty()) {
            binding.vTitleTv.visible()
        } else {
            binding.vTitleTv.gone()
        }
        dialog.show()
    }

    /**
     * EventBus delivers this on the main thread, which the view updates need. Each event causes a
     * full re-read of the connected devices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onConnectStatusEvent(event: ConnectStatusEvent) {
        refreshDeviceList()
    }


    /**
     * Uses the no-argument constructor, so it posts to the looper of the thread that creates the
     * fragment. onDestroyView removes the pending connect check from it.
     */
    val handler = Handler()
    /**
     * The most recent connect-check runnable, kept so it can be removed from the handler.
     */
    var myRunnable: Runnable? = null
    override fun onResume() {
        super.onResume()
        // Counts every connected device, of any type. With zero or one connected, for example one
        // earbud, it starts a scan for the user's product on each resume.
        if(TmkBleManager.connectedDevices.size < 2) {
            W4ProConnectUtils.startScanJob(DeviceManager.getUserProduct())
        }
    }

    override fun onDestroyView() {
        // Removes the pending check and clears the flag before the view goes away, so the next
        // view can schedule a new check.
        myRunnable?.let { handler.removeCallbacks(it) }
        isDelayedTaskRunning = false
        super.onDestroyView()
    }

    /**
     * Returns early when the fragment is not added. When it runs, it re-picks the header stub,
     * manages the 15-second check, persists serials and then queues the earbud UI update.
     */
    fun refreshDeviceList() {
        if (!isAdded) {
            logE("DeviceHeaderW4Fragment refreshDeviceList skipped: fragment is not added")
            return
        }
        // Called before the UI update below so its resumed block, which fills the view caches, is
        // launched ahead of the block that reads them.
        refreshHeaderView()
        showConnectTipDelayedTask()
        val connectedDevices = TmkBleManager.connectedDevices
        // Keeps only W4ProBleDevice instances. For each role, the first match wins, so a second
        // device reporting the same role is ignored.
        val allW4Devices = connectedDevices.filterIsInstance<W4ProBleDevice>()
        val leftPeripherals = allW4Devices.firstOrNull {
            it.role == TmkBleDevice.Role.Left
        }
        val rightPeripherals = allW4Devices.firstOrNull {
            it.role == TmkBleDevice.Role.Right
        }
        leftPeripherals?.let {
            // A device whose serial is null or empty is not saved, but it still drives the UI
            // below.
            if (!it.snCode.isNullOrEmpty()) {
                // Each earbud is saved with 0L, the serial resolved by ConnectedDeviceUtil (or the
                // raw serial if that gives null), the user's product and the firmware version, or
                // an empty string when the version is null.
                mViewModel.saveW4ProDevice(
                    it.mac!!,
                    0L,
                    ConnectedDeviceUtil.resolveSn(it.snCode) ?: it.snCode!!,
                    DeviceManager.getUserProduct(),
                    it.firmwareVersion ?: ""
                )
            }
        }
        rightPeripherals?.let {
            if (!it.snCode.isNullOrEmpty()) {
                mViewModel.saveW4ProDevice(
                    it.mac!!,
                    0L,
                    ConnectedDeviceUtil.resolveSn(it.snCode) ?: it.snCode!!,
                    DeviceManager.getUserProduct(),
                    it.firmwareVersion ?: ""
                )
            }
        }
        // Each connected W4Plus serial number is reported to the subscription manager only once
        if (DeviceManager.getUserProduct() == TmkProductType.W4Plus) {
            // An empty current serial becomes null, which skips both the color save and the
            // subscription report.
            val sn = ConnectedDeviceUtil.currentConnectedSn().takeIf { it.isNotEmpty() }
            if (sn != null) {
                // Runs on every refresh with a serial, even when that serial was already reported.
                W4PlusColorUtil.saveLastColor()
                // Set.add returns false for a serial already in the set, so connectDevice runs
                // once per serial for the life of this fragment instance.
                if (subscriptionConnectedSn.add(sn)) {
                    SubscriptionManager.connectDevice(sn)
                }
            }
        }

        // The UI update waits for the resumed state. Any exception it throws is logged instead of
        // crashing the screen.
        lifecycleScope.launchWhenResumed {
            try {
                if (mBinding != null) {
                    updateLeftEarbudsUi(leftPeripherals)
                    updateRightEarbudsUi(rightPeripherals)
                    updateRemainingUsageTime(leftPeripherals, rightPeripherals)
                }
            } catch (e: Exception) {
                logE("DeviceHeaderW4Fragment crash refreshDeviceList error: $e")
            }
        }
    }

    /*
     * If fewer than two earbuds are connected, checks again after 15 seconds and
     * shows the connect-error icon for each earbud that is still missing.
     */
    fun showConnectTipDelayedTask() {
        // W4Pro never gets the delayed connect-error check.
        if (DeviceManager.getUserProduct() == TmkProductType.W4Pro) return
        val manager = TmkBleManager
        logD("size = ${manager.connectedDevices.size} isDelayedTaskRunning = $isDelayedTaskRunning")
        // The check is scheduled only when fewer than two devices are connected and no check is
        // pending. For example, with one earbud connected, three refreshes within 15 seconds post
        // one runnable.
        if (manager.connectedDevices.size < 2 && !isDelayedTaskRunning) {
            isDelayedTaskRunning = true
            logD("开始计时15秒后未连接设备则提示")
            myRunnable = Runnable {
                // Clears the flag first, so the next refresh can schedule a new check even if this
                // run shows no icon.
                isDelayedTaskRunning = false
                // The count is read again when the runnable fires, so an earbud that connected
                // during the wait hides its icon instead of showing it.
                if (manager.connectedDevices.size < 2) {
                    logD("提示未连接图标")
                    val allW4Devices = manager.connectedDevices.filterIsInstance<W4ProBleDevice>()
                    val leftPeripherals = allW4Devices.firstOrNull {
                        it.role == TmkBleDevice.Role.Left
                    }
                    val rightPeripherals = allW4Devices.firstOrNull {
                        it.role == TmkBleDevice.Role.Right
                    }
                    if (leftPeripherals == null) {
                        ivConnectErrorLeft?.visible()
                    } else {
                        ivConnectErrorLeft?.gone()
                    }
                    if (rightPeripherals == null) {
                        ivConnectErrorRight?.visible()
                    } else {
                        ivConnectErrorRight?.gone()
                    }
                } else {
                    logD("15秒内连接了两个设备")
                }
            }
            // The delay is in milliseconds, so 15000 means 15 seconds.
            handler.postDelayed(myRunnable!!, 15000)
        } else if (manager.connectedDevices.size == 2) {
            isDelayedTaskRunning = false
            myRunnable?.let { handler.removeCallbacks(it) }
        }
    }

    /**
     * Picks the full and empty left images by product. Other products keep the black defaults,
     * while W4Plus and IxleFen take their full image from their color util. It then sets image,
     * animation and battery views from the earbud's connection state.
     */
    private fun updateLeftEarbudsUi(leftPeripherals: W4ProBleDevice?) {
        var imgFull = CommR.mipmap.home_w4black_img_full_l
        var imgEmpty = R.mipmap.home_w4black_img_upty_l
        if (DeviceManager.getUserProduct() == TmkProductType.W4) {
            imgFull = CommR.mipmap.home_w4_img_full_l
            imgEmpty = CommR.mipmap.home_w4_img_upty_l
        } else if (DeviceManager.getUserProduct() == TmkProductType.W4Plus) {
            imgFull = W4PlusColorUtil.fullImageLeft()
            imgEmpty = CommR.mipmap.home_w4_img_upty_l
        }else if (DeviceManager.getUserProduct() == TmkProductType.IxleFen) {
            imgFull = IxleFenColorUtil.fullImageLeft()
            imgEmpty = CommR.mipmap.home_w4_img_upty_l
        }
        // With no left earbud, the empty image is shown and the battery and animation are hidden.
        // The error icon is left as it is, for the delayed check to manage.
        if (leftPeripherals == null) {
            this.ivAllW4Left?.setImageResource(imgEmpty)
            this.vAllLottieLeft?.gone()
            this.clAllBatteryLeft?.gone()
            return
        }
        this.ivAllW4Left?.setImageResource(imgFull)
        // DIDINIT is treated as fully connected: the animation stops, the error icon hides and the
        // battery is shown.
        if (leftPeripherals.tmkConnectionState == TmkConnectionState.DIDINIT) {
            this.vAllLottieLeft?.cancelAnimation()
            this.vAllLottieLeft?.gone()
            this.ivConnectErrorLeft?.gone()
            updateBatteryUi(clAllBatteryLeft, batteryProgressLeft,leftPeripherals.electric)
        } else if (leftPeripherals.tmkConnectionState == TmkConnectionState.DISCONNECT) {
            this.ivAllW4Left?.setImageResource(imgEmpty)
            this.vAllLottieLeft?.gone()
            this.clAllBatteryLeft?.gone()
        } else {
            this.vAllLottieLeft?.visible()
            this.vAllLottieLeft?.playAnimation()
            this.ivConnectErrorLeft?.gone()
            logD("leftPeripherals electric:${leftPeripherals.electric},vLottieLeft = $vAllLottieLeft")
            updateBatteryUi(this.clAllBatteryLeft, this.batteryProgressLeft, leftPeripherals.electric)
        }
    }

    /**
     * Shows the battery container, sets the progress value and picks a background and tint by
     * level. The progress drawable must be a LayerDrawable whose android.R.id.progress layer is a
     * ClipDrawable, or the casts throw.
     */
    private fun updateBatteryUi(
        constraintLayout: ConstraintLayout?,
        batteryProgress: ProgressBar?,
        electric: Int
    ) {
        constraintLayout?.visible()
        batteryProgress?.progress = electric
        // The ranges are checked in order. For example, 15 takes this branch, 5 takes the red
        // branch, and 50, 100 or a negative value falls through to the else branch.
        if (electric in 10..20) {
            constraintLayout?.setBackgroundResource(R.mipmap.earbus_icon_battery_normal)
            // 更改 ProgressBar 的颜色
            if (batteryProgress != null) {
                // Tints only the progress layer, so the track stays its original color.
                val progressDrawable =
                    batteryProgress.progressDrawable as LayerDrawable
                val progressDrawableClip =
                    progressDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
                progressDrawableClip.setColorFilter(
                    Color.parseColor("#FFB60A"),
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else if (electric in 0..9) {
            constraintLayout?.setBackgroundResource(R.mipmap.earbus_icon_battery_04)
            // 更改 ProgressBar 的颜色
            if (batteryProgress != null) {
                val progressDrawable =
                    batteryProgress.progressDrawable as LayerDrawable
                val progressDrawableClip =
                    progressDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
                progressDrawableClip.setColorFilter(
                    Color.RED,
                    PorterDuff.Mode.SRC_IN
                )
            }
        } else {
            constraintLayout?.setBackgroundResource(R.mipmap.earbus_icon_battery_normal)
            // 更改 ProgressBar 的颜色
            if (batteryProgress != null) {
                val progressDrawable =
                    batteryProgress.progressDrawable as LayerDrawable
                val progressDrawableClip =
                    progressDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
                progressDrawableClip.setColorFilter(
                    Color.parseColor("#00D1B9"),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Mirrors updateLeftEarbudsUi for the right earbud, with the same product image choice and
     * state handling.
     */
    private fun updateRightEarbudsUi(rightPeripherals: W4ProBleDevice?) {
        var imgFull = CommR.mipmap.home_w4black_img_full_r
        var imgEmpty = R.mipmap.home_w4black_img_upty_r
        if (DeviceManager.getUserProduct() == TmkProductType.W4) {
            imgFull = CommR.mipmap.home_w4_img_full_r
            imgEmpty = CommR.mipmap.home_w4_img_upty_r
        } else if (DeviceManager.getUserProduct() == TmkProductType.W4Plus) {
            imgFull = W4PlusColorUtil.fullImageRight()
            imgEmpty = CommR.mipmap.home_w4_img_upty_r
        }else if (DeviceManager.getUserProduct() == TmkProductType.IxleFen) {
            imgFull = IxleFenColorUtil.fullImageRight()
            imgEmpty = CommR.mipmap.home_w4_img_upty_r
        }
        if (rightPeripherals == null) {
            this.ivAllW4Right?.setImageResource(imgEmpty)
            this.vAllLottieRight?.gone()
            this.clAllBatteryRight?.gone()
            return
        }
        this.ivAllW4Right?.setImageResource(imgFull)
        // Same state handling as the left side: DIDINIT shows the battery and hides the error
        // icon, DISCONNECT looks like a missing earbud, and other states play the animation.
        if (rightPeripherals.tmkConnectionState == TmkConnectionState.DIDINIT) {
            this.vAllLottieRight?.cancelAnimation()
            this.vAllLottieRight?.gone()
            this.ivConnectErrorRight?.gone()
            updateBatteryUi(clAllBatteryRight, batteryProgressRight, rightPeripherals.electric)
        } else if (rightPeripherals.tmkConnectionState == TmkConnectionState.DISCONNECT) {
            this.ivAllW4Right?.setImageResource(imgEmpty)
            this.vAllLottieRight?.gone()
            this.clAllBatteryRight?.gone()
        } else {
            this.vAllLottieRight?.visible()
            this.vAllLottieRight?.playAnimation()
            this.ivConnectErrorRight?.gone()
            updateBatteryUi(this.clAllBatteryRight, this.batteryProgressRight, rightPeripherals.electric)
        }
    }

    /**
     * Builds the battery-life tip from the weaker earbud. With no earbud connected, it shows a
     * fixed 6 for every product. If the level maps to 0 hours, it shows a red prompt to charge.
     */
    private fun updateRemainingUsageTime(
        leftPeripherals: W4ProBleDevice?,
        rightPeripherals: W4ProBleDevice?
    ) {
        if (leftPeripherals == null && rightPeripherals == null) {
            mBinding.tvW4BatteryTip.setTextColor(resources.getColor(R.color.black))
            mBinding.tvW4BatteryTip.text = BaseApp.context().getString(CommR.string.device_battery_life_tip)
                .replace("XX", "6")
        } else {
            var electric = 0
            if (leftPeripherals != null && rightPeripherals != null) {
                // The lower level wins. For example, left 80 and right 60 on W4 give 60, which
                // maps to 2.5 hours in getBatteryNum.
                electric = if (leftPeripherals.electric < rightPeripherals.electric) {
                    leftPeripherals.electric
                } else {
                    rightPeripherals.electric
                }
            } else {
                // At most one of these two branches runs, because only one earbud is present here.
                if (leftPeripherals != null) {
                    electric = leftPeripherals.electric
                }
                if (rightPeripherals != null) {
                    electric = rightPeripherals.electric
                }
            }
            val batteryNum = getBatteryNum(electric)
            // Exactly 0F happens only for a level from 0 to 9 on a listed product. Products
            // outside the tables get 4f and never reach this branch.
            if (batteryNum == 0F) {
                mBinding.tvW4BatteryTip.setTextColor(resources.getColor(CommR.color.comm_text_red))
                mBinding.tvW4BatteryTip.text =
                    BaseApp.context().getString(CommR.string.please_charge_the_headset)
            } else {
                mBinding.tvW4BatteryTip.setTextColor(resources.getColor(R.color.black))
                mBinding.tvW4BatteryTip.text =
                    BaseApp.context().getString(CommR.string.device_battery_life_tip)
                        .replace("XX", (batteryNum).toString())
            }
        }
    }

    /**
     * Maps a battery percentage to the estimated hours shown in the tip. W4Pro tops out at 6.0 and
     * the W4, W4Plus and IxleFen table tops out at 4.0. A value outside 0..100 falls to the else
     * branch and gets that table's top value. Any other product keeps the initial 4f. For example,
     * 92 gives 5.5 on W4Pro and 3.5 on W4.
     */
    fun getBatteryNum(electric: Int): Float {
        // The 4f default is returned as is for products outside both tables.
        var num = 4f
        if (DeviceManager.getUserProduct() == TmkProductType.W4Pro) {
            // Each range includes its lower bound and excludes its upper one. The upper bound of
            // 101 puts 100 in the top step.
            if (95 <= electric && electric < 101) {
                num = 6.0f
            } else if (90 <= electric && electric < 95) {
                num = 5.5f
            } else if (83 <= electric && electric < 90) {
                num = 5.0f
            } else if (75 <= electric && electric < 83) {
                num = 4.5f
            } else if (66 <= electric && electric < 75) {
                num = 4.0f
            } else if (58 <= electric && electric < 66) {
                num = 3.5f
            } else if (50 <= electric && electric < 58) {
                num = 3.0f
            } else if (42 <= electric && electric < 50) {
                num = 2.5f
            } else if (33 <= electric && electric < 42) {
                num = 2.0f
            } else if (25 <= electric && electric < 33) {
                num = 1.5f
            } else if (17 <= electric && electric < 25) {
                num = 1.0f
            } else if (10 <= electric && electric < 17) {
                num = 0.5f
            } else if (0 <= electric && electric < 10) {
                num = 0.0f
            } else {
                num = 6.0f
            }
        } else if (DeviceManager.getUserProduct() == TmkProductType.W4 ||
            DeviceManager.getUserProduct() == TmkProductType.W4Plus ||
            DeviceManager.getUserProduct() == TmkProductType.IxleFen) {
            // The W4, W4Plus and IxleFen table uses wider steps. For example, 70 gives 3.0 here
            // and 4.0 on W4Pro.
            if (95 <= electric && electric < 101) {
                num = 4.0f
            } else if (80 <= electric && electric < 95) {
                num = 3.5f
            } else if (65 <= electric && electric < 80) {
                num = 3.0f
            } else if (55 <= electric && electric < 65) {
                num = 2.5f
            } else if (45 <= electric && electric < 55) {
                num = 2.0f
            } else if (35 <= electric && electric < 45) {
                num = 1.5f
            } else if (25 <= electric && electric < 35) {
                num = 1.0f
            } else if (10 <= electric && electric < 25) {
                num = 0.5f
            } else if (0 <= electric && electric < 10) {
                num = 0.0f
            } else {
                num = 4.0f
            }
        }
        return num
    }

    /**
     * Serials already reported to SubscriptionManager by this fragment instance. A new instance
     * starts with an empty set, so it reports each serial again.
     */
    private val subscriptionConnectedSn = mutableSetOf<String>()
}
