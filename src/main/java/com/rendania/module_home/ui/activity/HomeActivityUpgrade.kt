/*
 * Runs the firmware upgrade page for earbud peripherals handed over through IntentHelper, for M3
 * over an SPP OTA link and for W3 through per-device DFU. initView reads the device list and fills
 * the header and list rows, then prepareOta opens the SPP OTA manager for M3 and stores it on the
 * Observer2 singleton. The continue button starts a download in OtaViewModel, and the resulting
 * otaFilePath LiveData drives processOtaFile. For M3, the file bytes go to SppOtaManager, whose
 * listener starts the OTA once it reports ready. For W3, devices are flashed one at a time, with
 * each onComplete starting the next Waiting one; upgradeStage then drives the button and the
 * result dialogs, and onDestroy disconnects and releases the shared manager.
 */
package com.rendania.module_home.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Color
import android.view.Gravity

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import app.ble3.BleController
import app.dfu.DfuCallback
import app.log.Logger2
import app.chat.ui.Observer2
import sppota.SppOtaListener
import sppota.SppOtaManager

import co.rendania.btkit.BleCmdContant.ProductType
import co.rendania.btkit.BleUtil.BleEventName
import co.rendania.btkit.bean.BleEventBean
import co.rendania.btkit.bean.M2BlePeripheral
import co.rendania.btkit.bean.RawBlePeripheral
import co.rendania.btkit.bean.WT2BlePeripheral

import com.bluetrum.fota.bluetooth.OtaError
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityDeviceUpgradeBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.adapter.DeviceUpgradeAdapter
import com.rendania.module_home.ui.bean.UpgradeDeviceBean
import com.rendania.module_home.ui.bean.UpgradeState
import com.rendania.module_home.ui.vm.OtaViewModel
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.observeLiveData
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogTipsBinding
import com.rendania.upup.comm.model.DfuNotifyMsg
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.BTTool
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.IntentHelper

import dagger.hilt.android.AndroidEntryPoint

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备固件升级页面
 */
@KeepAtRuntime
@AndroidEntryPoint
class HomeActivityUpgrade : BaseActivity<ActivityDeviceUpgradeBinding, OtaViewModel>() {

    /**
     * Replaced in initView by the list stored under "UPGRADE_DEVICES", so disconnectSppAndBle and
     * prepareOta, both called after that assignment, see the devices that were passed in.
     */
    private var mDevices = mutableListOf<RawBlePeripheral>()
    private lateinit var mAdapter: DeviceUpgradeAdapter
    /**
     * One bean per peripheral, in the same order as mDevices; beans are mutated in place and the
     * adapter is refreshed with setList after each change, and the W3 chain always picks the first
     * bean still Waiting.
     */
    private var mUpgradeDevices = mutableListOf<UpgradeDeviceBean>()
    /**
     * Set from the view model's otaFilePath in processOtaFile; startDfuW3 passes it to every WT2
     * peripheral, so W3 DFU can begin only after processOtaFile has run.
     */
    private var otaFilePath: String? = null

    /**
     * Read once at construction and used by initView, processUpgradeState and onBleEvent;
     * processOtaFile asks HomeServiceImplWrap again instead of using this field.
     */
    private var mProductType = HomeServiceImplWrap.getUserProduct();//类型
    /**
     * Supplies the download uri for the continue button and the stVersion compared after a W3/WT2
     * success; when it is null, the download receives an empty uri and every device counts as
     * needing an ST update.
     */
    private var notifyMsg: DfuNotifyMsg? = IntentHelper.getObjectForKey("UPGRADE_MSG") as DfuNotifyMsg?
    private var isForce = IntentHelper.getObjectForKey("FORCE_UPGRADE") as Boolean
    override val mViewModel: OtaViewModel by viewModels()

    /**
     * The list, beans and adapter must exist before the header helpers and prepareOta run, because
     * both read mDevices.
     */
    override fun ActivityDeviceUpgradeBinding.initView() {
        mDevices =
            IntentHelper.getObjectForKey("UPGRADE_DEVICES") as MutableList<RawBlePeripheral>
        mUpgradeDevices = mDevices.map { UpgradeDeviceBean(it) }.toMutableList()
        mAdapter = DeviceUpgradeAdapter(mUpgradeDevices)

        logD("需要升级的设备：(${mDevices.size}) $mDevices")
        mTitleTv?.text = getString(CommR.string.device_firmware_upgrade)
        // The first device's class picks the header layout; an empty list matches neither branch
        // and the header keeps its layout defaults.
        if (mDevices.getOrNull(0) is WT2BlePeripheral) {
            dealWT2Detail(mDevices)
        } else if (mDevices.getOrNull(0) is M2BlePeripheral) {
            dealM2Detail(mDevices[0] as M2BlePeripheral)
        }
        rvDevice.adapter = mAdapter
        rvDevice.layoutManager = LinearLayoutManager(this@HomeActivityUpgrade)

        // 初始化M3 OTA
        prepareOta()

        // 处理back事件
        onBackPressedDispatcher.addCallback(this@HomeActivityUpgrade, object : OnBackPressedCallback(true) {
            // System back and the title back icon both go through processBack, so the forced and
            // in-progress rules apply to both.
            override fun handleOnBackPressed() {
                processBack()
            }
        })
        mBackIv?.setOnClickListener {
            processBack()
        }
        // With a forced upgrade the icon is hidden and processBack also refuses, so the page
        // closes only from a result dialog or the delayed finish after success.
        if (isForce) {
            mBackIv?.invisible()
        }

        // The llNormalNoNormal block stays visible only for W3 products.
        if (mProductType != TmkProductType.W3) {
            llNormalNoNormal.gone()
        }
    }

    /**
     * One M2 peripheral carries both ears in its arrays: electric[0] fills the left panel and
     * electric[1] the right one.
     */
    private fun dealM2Detail(mDetail: M2BlePeripheral) {
        mBinding.tvElectricL.text = "${mDetail.electric[0]}%"
        mBinding.tvElectricR.text = "${mDetail.electric[1]}%"
        mBinding.ivBatteryL.setBatteryLevel(mDetail.electric[0])
        mBinding.ivBatteryR.setBatteryLevel(mDetail.electric[1])
        // M2 and M2P share module images and show each side's mac suffix; M3 uses images from the
        // common resources; any other type gets only the battery values set above.
        when (mDetail.productType) {
            ProductType.M2, ProductType.M2P -> {
                mBinding.vProductImgL.setImageResource(R.mipmap.home_m2_img_full_l)
                mBinding.vProductImgR.setImageResource(R.mipmap.home_m2_img_full_r)
                mBinding.tvMacL.text = "(${mDetail.macSuffix4[0]})"
                mBinding.tvMacR.text = "(${mDetail.macSuffix4[1]})"
            }

            ProductType.M3 -> {
                mBinding.vProductImgL.setImageResource(CommR.mipmap.home_m3_img_full_l)
                mBinding.vProductImgR.setImageResource(CommR.mipmap.home_m3_img_full_r)
                mBinding.tvMacL.text = "(${mDetail.macSuffix4[0]})"
                mBinding.tvMacR.text = "(${mDetail.macSuffix4[0]})"
            }

            else -> {

            }
        }
    }

    /**
     * WT2 peripherals are one per ear. With a single device, the other ear's panel is hidden by
     * role, and a device without a mac suffix has its battery and mac views made invisible, which
     * keeps their space in the layout. Each of the first two devices then fills the panel for its
     * role, and any role other than Left goes to the right panel. Example: [Right, Left] fills R
     * then L, and a third device is skipped by index <= 1.
     */
    private fun dealWT2Detail(blePeripheralList: MutableList<RawBlePeripheral>) {
        // 头部View 逻辑处理
        if (blePeripheralList.size == 1) {
            if ((blePeripheralList[0] as WT2BlePeripheral).role == RawBlePeripheral.Role.Left) {
                mBinding.llRight.gone()
            } else {
                mBinding.llLeft.gone()
            }
            if (isBleFailedDevice(blePeripheralList[0] as WT2BlePeripheral)) {
                mBinding.llProductElectric.invisible()
                mBinding.llProductElectricR.invisible()
                mBinding.llProductMacL.invisible()
                mBinding.llProductMacR.invisible()
                mBinding.llProductMacR.invisible()
                mBinding.ivElectricL.invisible()
                mBinding.ivElectricR.invisible()
            }
        }
        mBinding.vProductImgL.setImageResource(R.mipmap.home_edge_img_full_l)
        mBinding.vProductImgR.setImageResource(R.mipmap.home_edge_img_full_r)
        blePeripheralList.forEachIndexed { index, it ->
            val wtSeries = it as WT2BlePeripheral
            if (index <= 1) {
                if (wtSeries.role == RawBlePeripheral.Role.Left) {
                    mBinding.tvElectricL.text = "${wtSeries.electric}%"
                    mBinding.ivBatteryL.setBatteryLevel(wtSeries.electric)
                    mBinding.tvMacL.text = "(${wtSeries.macSuffix4})"
                } else {
                    mBinding.tvElectricR.text = "${wtSeries.electric}%"
                    mBinding.ivBatteryR.setBatteryLevel(wtSeries.electric)
                    mBinding.tvMacR.text = "(${wtSeries.macSuffix4})"
                }
            }


        }
    }

    /**
     * Touches only connected M3 peripherals: it drops SPP and BLE and removes the first mac from
     * DeviceManager. It runs at the start of prepareOta, before the OTA SPP link is opened, and
     * again in onDestroy.
     */
    private fun disconnectSppAndBle() {
        mDevices.forEach {
            if (it is M2BlePeripheral && it.productType == ProductType.M3) {
                val mDevice = it
                if (mDevice.isConnected()) {
                    BTTool.disconnectSpp(mDevice.mac[0])
                    BleController.disconnect(it)
                    DeviceManager.removeBleMac(mDevice.mac[0])
                }
            }
        }

    }

    /**
     * Recomputed on every read as the first Waiting bean in list order, or null. Example:
     * [Success, Waiting, Waiting] yields the second bean; when none are Waiting, onComplete
     * reports overall success.
     */
    private val needUpgradeDevice: UpgradeDeviceBean?
        get() {
            mUpgradeDevices.forEach {
                if (it.upgradeState == UpgradeState.Waiting) {
                    return it
                }
            }
            return null
        }

    /**
     * True only for a non-null device whose macSuffix4 is null or empty; a null device returns
     * false.
     */
    private fun isBleFailedDevice(device: WT2BlePeripheral?): Boolean {
        if (device != null && device.macSuffix4.isNullOrEmpty()) {
            return true
        }
        return false
    }

    override fun initListener() {
        // Every bean is set to Waiting before any upgrade starts; flashing begins only when the
        // view model publishes otaFilePath, which processOtaFile handles.
        mBinding.continueBtn.setOnClickListener {
            mViewModel.startDownload(notifyMsg?.uri ?: "")
            // 所有设备都置为等待升级，之后按顺序逐个升级
            mUpgradeDevices.forEach {
                it.upgradeState = UpgradeState.Waiting
            }
            mAdapter.setList(mUpgradeDevices)
            // 下载完成后在 processOtaFile 中继续处理
        }
    }

    /**
     * bondedDevices needs the Bluetooth connect permission, so the lint check is suppressed here.
     */
    @SuppressLint("MissingPermission")
    private fun prepareOta() {
        disconnectSppAndBle()
        // Always disconnects M3 devices first, then returns unless the first device is an M2
        // peripheral of type M3. If no bonded device matches the mac, no new manager is created
        // and processOtaFile's nullable casts skip the data step.
        if (mDevices.getOrNull(0) !is M2BlePeripheral) {
            return
        }
        val device = mDevices[0] as M2BlePeripheral
        if (device.productType != ProductType.M3) {
            return
        }
        // 初始化SppOTA
        logD("初始化M3 OTA（建立SPP连接）")
        val tmp = m3OtaListener

        Observer2.getInstance().let {
            BaseApp.context()
            val mac = device.mac[0]
            Observer2.sInstance = Observer2.getInstance()
            var toConnect: BluetoothDevice? = null
            // Both addresses are upper-cased, so "aa:bb" matches "AA:BB"; the first match ends the
            // loop and is used for the SppOtaManager created with m3OtaListener.
            for (d in BluetoothAdapter.getDefaultAdapter().bondedDevices) {
                if (d.address.uppercase() == mac.uppercase()) {
                    Logger2.info("M3OtaUtil升级", "找到了地址为 $mac 的设备")
                    toConnect = d
                    break
                }

            }
            if (toConnect != null) {
                it.otaManager = SppOtaManager(toConnect, tmp)
                (it.otaManager as SppOtaManager).connect()
            } else {
                Logger2.info("M3OtaUtil升级", "找不到设备，无法初始化 SppOtaManager，请检查Mac地址：$mac")
            }

        }

    }

    /**
     * Ignored during a forced upgrade or while the view model reports processing; otherwise the
     * page closes.
     */
    private fun processBack() {
        // 强制升级
        if (isForce) {
            return
        }
        // 升级中不能back
        if (mViewModel.isProcessing()) {
            return
        }
        finish()
    }

    override fun initObserve() {
        // Stage changes update the button and show the result dialogs, while a published file path
        // starts the product-specific upgrade.
        observeLiveData(mViewModel.upgradeStage, ::processUpgradeState)
        observeLiveData(mViewModel.otaFilePath, ::processOtaFile)
    }


    private fun processOtaFile(filePath: String) {
        // Stored first so that startDfuW3, which is called below and again from the W3 listener,
        // passes this file. For M3, the whole file is read into an array sized by available() and
        // given to the SPP manager, and serviceUuid is set even when the read failed; products
        // other than M3 and W3 do nothing here.
        otaFilePath = filePath
        // M3
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.M3) {
            Observer2.getInstance().let {
                try {
                    val file = File(filePath)
                    FileInputStream(file).use { fileInputStream ->
                        val otaFileBytes = ByteArray(fileInputStream.available())
                        fileInputStream.read(otaFileBytes)
                        (it.otaManager as SppOtaManager?)?.setOtaData(otaFileBytes)
                    }
                } catch (e: IOException) {
                    Logger2.error("M3OtaUtil升级", "升级文件读取出错", e)
                    // Failed is referenced as one shared instance, so its note is overwritten on
                    // each emission; an empty note adds no parenthesized suffix to the failure
                    // dialog.
                    mViewModel.upgradeStage.value = OtaViewModel.UpgradeStage.Failed.apply { note = "" }
                }
                (it.otaManager as SppOtaManager?)?.serviceUuid = 0xffff
            }

        } else if (HomeServiceImplWrap.getUserProduct()  == TmkProductType.W3) {
            // Only the first Waiting device starts here; the rest are chained by
            // w3DfuListener.onComplete.
            val device = needUpgradeDevice
            if (device != null) {
                startDfuW3(device)
            }
        }
    }

    /**
     * Downloading hides the back icon and disables the button, Upgrading keeps it disabled, and
     * Success and Failed end the page through a dialog or a delayed finish.
     */
    private fun processUpgradeState(upgradeStage: OtaViewModel.UpgradeStage) {
        when (upgradeStage) {
            OtaViewModel.UpgradeStage.None -> {
                mBinding.continueBtn.isEnabled = true
                mBinding.continueBtn.text = " ${getString(CommR.string.device_upgrade)}"
            }

            OtaViewModel.UpgradeStage.Downloading -> {
                logD("正在下载...")
                mBinding.vTitleBar.vBackIv.invisible()
                mBinding.continueBtn.isEnabled = false
                mBinding.continueBtn.text =
                    "${getString(CommR.string.device_firmware_upgrading)}..."
            }

            OtaViewModel.UpgradeStage.Upgrading -> {
                logD("正在执行升级...")
                mBinding.continueBtn.isEnabled = false
                mBinding.continueBtn.text =
                    "${getString(CommR.string.device_firmware_upgrading)}..."
            }

            OtaViewModel.UpgradeStage.Success -> {
                logD("所有的W3升级成功！")
                mBinding.continueBtn.text =
                    " ${getString(CommR.string.device_upgrade_completed)}"

                // W3/WT2 products get a toast and an ST version check, M3/M2P products get a
                // cancelable success dialog, and other types only get the button text.
                if (mProductType == TmkProductType.W3 || mProductType == TmkProductType.WT2) {
                    showToast(BaseApp.context().getString(CommR.string.device_upgrade_success))
                    var needUpdateST = false
                    // 检查设备的ST版本是否与通知中的ST版本一致
                    mUpgradeDevices.map { it.peripheral }.forEach { rawBlePeripheral ->
                        val device = (rawBlePeripheral as WT2BlePeripheral)
                        // This branch casts every peripheral to WT2BlePeripheral. Example: notify
                        // "12" against a device value of 12 counts as current, while "1.2" or a
                        // missing message gives false and requests the ST update dialog.
                        val isNewST = notifyMsg?.stVersion?.toIntOrNull()?.let {
                            device.stVersion == it
                        } ?: false
                        if (!isNewST) {
                            needUpdateST = true
                        }
                    }
                    // 需要升级ST
                    if (needUpdateST) {
                        // Not cancelable, so the only way out is OK, which finishes the page.
                        val tips = BaseApp.context()
                            .getString(CommR.string.device_upgrade_st_upgrade_content)
                        val confirmStr = getString(CommR.string.common_ok)
                        val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
                        val dialogBinding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        dialogBinding.vContentTv.text = tips
                        dialogBinding.vContentTv.gravity = Gravity.CENTER
                        dialogBinding.vContentTv.setTextColor(Color.parseColor("#262626"))
                        dialogBinding.vSureBtn.text = confirmStr
                        dialogBinding.vTitleTv.text = ""
                        dialogBinding.vSureBtn.setOnClickListener {
                            finish()
                            dialog.dismiss()
                        }
                        dialogBinding.vTitleTv.gone()
                        dialog.setContentView(dialogBinding.root)
                        dialog.show()
                    } else {
                        // Runs on lifecycleScope, so the delayed finish is dropped if the activity
                        // is destroyed during the one-second wait.
                        lifecycleScope.launch {
                            delay(1000)
                            finish()
                        }
                    }
                } else if (mProductType == TmkProductType.M3 || mProductType == TmkProductType.M2P) {
                    // M3
                    val title = BaseApp.context().getString(CommR.string.device_upgrade_success)
                    val tips = BaseApp.context()
                        .getString(CommR.string.device_upgrade_success_tip_m3)
                    val confirmStr = getString(CommR.string.common_ok)
                    val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
                    val dialogBinding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
                    // Unlike the other two dialogs, this one can be dismissed with back or an
                    // outside tap, which leaves the page open.
                    dialog.setCancelable(true)
                    dialog.setCanceledOnTouchOutside(true)
                    dialogBinding.vContentTv.text = tips
                    dialogBinding.vContentTv.gravity = Gravity.CENTER
                    dialogBinding.vContentTv.setTextColor(Color.parseColor("#262626"))
                    dialogBinding.vSureBtn.text = confirmStr
                    dialogBinding.vTitleTv.text = title
                    dialogBinding.vSureBtn.setOnClickListener {
                        finish()
                        dialog.dismiss()
                    }
                    if (title.isNotEmpty()) {
                        dialogBinding.vTitleTv.visible()
                    } else {
                        dialogBinding.vTitleTv.gone()
                    }
                    dialog.setContentView(dialogBinding.root)
                    dialog.show()
                }
            }

            OtaViewModel.UpgradeStage.Failed -> {
                logE("升级失败！！！upgradeStage: $upgradeStage")

                // Example: note "133" gives the retry tip followed by "(133)", while a blank or
                // whitespace note adds nothing.
                val note =
                    if (upgradeStage.note.trim().toString().isEmpty()) "" else "(${upgradeStage.note})"
                val contentStr = BaseApp.context().getString(CommR.string.device_upgrade_retry_tip)+note
                val title = BaseApp.context().getString(CommR.string.device_upgrade_failed)
                val confirmStr = getString(CommR.string.common_ok)
                val dialog = Dialog(this, CommR.style.comm_transparent_dialog)
                val dialogBinding = CommDialogTipsBinding.inflate(dialog.layoutInflater)
                // Not cancelable; OK is the only exit and it finishes the page.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialogBinding.vContentTv.text = contentStr
                dialogBinding.vContentTv.gravity = Gravity.CENTER
                dialogBinding.vContentTv.setTextColor(Color.parseColor("#262626"))
                dialogBinding.vSureBtn.text = confirmStr
                dialogBinding.vTitleTv.text = title
                dialogBinding.vSureBtn.setOnClickListener {
                    finish()
                    dialog.dismiss()
                }
                if (title.isNotEmpty()) {
                    dialogBinding.vTitleTv.visible()
                } else {
                    dialogBinding.vTitleTv.gone()
                }
                dialog.setContentView(dialogBinding.root)
                dialog.show()
            }
        }
    }

    override fun initRequestData() {
    }

    override fun setStatusBar() {
        // Gives the page a transparent status bar with dark icons over white, and a light
        // navigation bar with dark icons.
        ImmersionBar.with(this@HomeActivityUpgrade)
            .transparentStatusBar()
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor("#ffffff")
            .fitsSystemWindows(true)
            .navigationBarColor("#F6F6F7")
            .navigationBarDarkIcon(true)
            .init()
    }


    /**
     * POSTING runs on the poster's thread, and the UI work below is placed in lifecycleScope,
     * which runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onBleEvent(event: BleEventBean) {
        when (event.eventName) {
            BleEventName.BleDisconnectedPeripheral -> {
                logD("升级页面，设备BLE已断开 $event")
                var needExit = false
                // Only W3 products compare ids; a disconnect of any listed device sets needExit.
                if (mProductType == TmkProductType.W3) {
                    val wtDevice = DeviceTool.asWSeries(event.blePeripheral)
                    wtDevice?.let {
                        mUpgradeDevices.forEach {
                            if (it.peripheral.id == wtDevice.id) {
                                needExit = true
                            }
                        }
                    }
                }
                lifecycleScope.launch {
                    // The page exits only if the upgrade has not started yet, showing the
                    // disconnect toast with "XXX" replaced by the device name and finishing after
                    // 500 ms.
                    if (mViewModel.upgradeStage.value == OtaViewModel.UpgradeStage.None && needExit) {
                        showToast(
                            BaseApp.context()
                                .getString(CommR.string.device_already_disconnected)
                                    .replace("XXX",event.blePeripheral.name.trim())
                        )
                        delay(500)
                        finish()
                    }
                }
            }

            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Disconnects M3 devices, then releases the shared SppOtaManager and clears Observer2's
        // reference, so a later page has to create a new one.
        disconnectSppAndBle()


        Observer2.getInstance().let {
            (it.otaManager as SppOtaManager?)?.let { l ->
                l.release()
                it.otaManager = null
            }
        }
        logD("升级页面.销毁 ")
        super.onDestroy()
    }

    /**
     * SPP OTA callbacks for M3. onOtaReady sets Upgrading and starts the OTA, progress updates the
     * first row, onOtaAllFinish reports success, and error or stop report failure; the other
     * callbacks only log.
     */
    private val m3OtaListener: SppOtaListener = object : SppOtaListener {
        val M3TAG = ""
        override fun onOtaAllFinish() {
            logD("OTA升级已全部完成！！！", M3TAG)
            // Sets the value directly, while onOtaError and onOtaStop use postValue.
            mViewModel.upgradeStage.value = OtaViewModel.UpgradeStage.Success
        }

        override fun onOtaContinue() {
            logD("OTA升级继续", M3TAG)
        }

        override fun onOtaError(otaError: OtaError?) {
            logD("OTA升级错误!!!!! 错误码:${otaError?.errorCode}，错误信息：${otaError?.description}", M3TAG)
            mViewModel.upgradeStage.postValue(
                OtaViewModel.UpgradeStage.Failed.apply {
                    // The note is the error code as text; for a null error, the template produces
                    // "null".
                    note = "${otaError?.errorCode}"
                },
            )
        }

        override fun onOtaOneFinish() {
            logD("TWS已完成一边升级！！！主机升级完成，等待连接副机", M3TAG)
        }

        override fun onOtaPause() {
            logD("OTA升级暂停", M3TAG)
        }

        override fun onOtaProgress(i: Int) {
            lifecycleScope.launch {
                // Always updates the first bean, since the M3 page shows one row for the single M2
                // peripheral; this needs a non-empty list.
                mUpgradeDevices[0].upgradeState = UpgradeState.Upgrading
                mUpgradeDevices[0].progress = i
                mAdapter.setList(mUpgradeDevices)
            }
        }

        override fun onOtaReady() {
            logD("蓝牙连接已建立，OTA 文件数据已经读取到内存，固件升级准备就绪，可以进行升级", M3TAG)
            mViewModel.upgradeStage.value = OtaViewModel.UpgradeStage.Upgrading
            Observer2.getInstance().let {
                // Starts only if the manager reports ready; otherwise it logs a warning and the
                // stage stays Upgrading.
                if ((it.otaManager as SppOtaManager).isReady()) {

                    (it.otaManager as SppOtaManager).startOta()
                } else {
                    Logger2.warn("M3OtaUtil升级", "还没有准备好，请检查一下条件是否满足")

                }
            }
        }

        override fun onOtaStart() {
            logD("OTA升级开始", M3TAG)
        }

        override fun onOtaStop() {
            logD("OTA升级停止", M3TAG)
            // No note is set here, so the dialog shows whatever note Failed last held.
            mViewModel.upgradeStage.postValue(OtaViewModel.UpgradeStage.Failed)
        }

        override fun onReceiveChannel(b: Boolean) {
            logD("声音左右通道：$b", M3TAG)
        }

        override fun onReceiveIsTWS(b: Boolean) {
            logD("是否是TWS：$b", M3TAG)
        }

        override fun onReceiveTWSConnected(b: Boolean) {
            logD("TWS对耳是否已连接? $b", M3TAG)
        }

        override fun onReceiveVersion(version: Int) {
            logD(
                "接收到设备当前固件版本号：" + String.format(
                    Locale.getDefault(),
                    "版本号：%d.%d.%d.%d",
                    (version shr 12) and 0x000f,
                    (version shr 8) and 0x000f,
                    (version shr 4) and 0x000f,
                    version and 0x000f,
                ),
                M3TAG,
            )
        }

        override fun onTWSDisconnected() {
            logD("TWS已断开，停止升级", M3TAG)
        }
    }

    /**
     * W3 DFU callbacks: progress goes to the bean being flashed, a failure shows the failure
     * dialog, and completion marks the bean Success and starts the next Waiting one.
     */
    private val w3DfuListener = object : DfuCallback {
        val W3TAG = "W3 DFU升级"
        override fun onProgressChanged(deviceAddress: String, percent: Int) {
            lifecycleScope.launch {
                logD(" 设备 $deviceAddress 的升级进度：$percent  ")
                // startDfuW3 marks one bean Upgrading, and onComplete turns it to Success before
                // choosing the next, so the first Upgrading bean is the one being flashed.
                mUpgradeDevices.firstOrNull { it.upgradeState == UpgradeState.Upgrading }?.run {
                    upgradeState = UpgradeState.Upgrading
                    progress = percent
                }
                mAdapter.setList(mUpgradeDevices)
            }
        }

        override fun onFail(deviceAddress: String, code: String?, message: String?) {
            logD(" 设备 $deviceAddress 升级失败！code:$code message:$message")
            lifecycleScope.launch {
                mViewModel.upgradeStage.value = OtaViewModel.UpgradeStage.Failed.apply { note = "" }
            }
        }

        override fun onComplete(deviceAddress: String) {
            logD(" 设备 $deviceAddress 升级完成！")
            lifecycleScope.launch {
                delay(300)
                // Example: with A Upgrading and B Waiting, A becomes Success and B starts; after B
                // completes, no bean is Waiting and the stage becomes Success.
                mUpgradeDevices.firstOrNull { it.upgradeState == UpgradeState.Upgrading }?.run {
                    startStUpdate(this.peripheral as WT2BlePeripheral)
                    upgradeState = UpgradeState.Success
                }
                mAdapter.setList(mUpgradeDevices)
                needUpgradeDevice?.run {
                    startDfuW3(this)
                } ?: run {
                    // 升级完成
                    mViewModel.upgradeStage.value = OtaViewModel.UpgradeStage.Success
                }
            }
        }
    }

    /**
     * Refuses null beans and non-WT2 peripherals, marks the matching bean Upgrading by id,
     * refreshes the list and starts DFU with otaFilePath and w3DfuListener.
     */
    private fun startDfuW3(deviceBean: UpgradeDeviceBean?) {
        if (deviceBean == null || deviceBean.peripheral !is WT2BlePeripheral) {
            logD("不是W系列的设备 / 设备为空，禁止升级")
            return
        }
        logD("进行升级 $deviceBean")

        mUpgradeDevices.firstOrNull { it.peripheral.id == deviceBean.peripheral.id }?.run {
            upgradeState = UpgradeState.Upgrading
        }
        mAdapter.setList(mUpgradeDevices)
        (deviceBean.peripheral as WT2BlePeripheral).startDfu(otaFilePath, w3DfuListener)
    }

    private fun startStUpdate(device: WT2BlePeripheral) {
        // Called from onComplete before the bean is marked Success; it logs and returns when the
        // device reports no ST upgrade need.
        if (!device.needUpgradeST) {
            logD("设备 ${device.mac} 不需要升级ST")
            return
        }
    }
}
