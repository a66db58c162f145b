/*
 * Shows the details screen for a pair of connected earbuds. It reads the currently connected BLE
 * devices, hides the left or right earbud group when that side is missing, and picks earbud images
 * by product. It then fills a list with MAC addresses, firmware version, phone model and OS, and
 * serial numbers. When a saved debug flag is set, it also adds raw device footers and test
 * buttons. Each step asks TmkBleManager for connected devices again instead of keeping them in a
 * field. The unpair dialog clears saved devices for the current product, disconnects every device
 * and closes the screen.
 */
package com.rendania.module_home.ui.activity

import android.app.Dialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityHomeW4DetailBinding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.ui.adapter.W4InfoAdapter
import com.rendania.module_home.ui.bean.W4InfoDetail
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.SpUtils
import com.rendania.upup.base.utils.logD
import com.rendania.upup.base.utils.setStatusBarOffset
import com.rendania.upup.base.utils.showDebugToast
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R.mipmap
import com.rendania.upup.comm.R.string
import com.rendania.upup.comm.R.style
import com.rendania.upup.comm.base.BaseActivity
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.databinding.CommDialogConfirmCancelBinding
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import com.rendania.upup.comm.utils.DeviceTool
import com.rendania.upup.comm.utils.IxleFenColorUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.DeviceUtils

@AndroidEntryPoint
class HomeW4DetailActivity : Hilt_HomeW4DetailActivity<ActivityHomeW4DetailBinding, EmptyViewModel>() {


    /**
     * Holds the four base rows built in initRequestData, which hands it to the adapter with
     * setList before the serial-number rows are appended.
     */
    private val list: MutableList<W4InfoDetail> = ArrayList()
    /**
     * Resolved through DeviceManager on first access, which in this class is the unpair confirm
     * click. The images and the dialog text instead ask HomeServiceImplWrap on each call.
     */
    private val currentProduct by lazy {
        DeviceManager.getUserProduct()
    }

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Created empty; initRequestData gives it its rows, and initTestInfo may add footers.
     */
    private val adapter: W4InfoAdapter by lazy {
        W4InfoAdapter(arrayListOf())
    }

    override fun ActivityHomeW4DetailBinding.initView() {
        // Pads the top container because setStatusBar lets content draw under a transparent status
        // bar.
        setStatusBarOffset(mBinding.clTopContainer)
        rvW4Info.adapter = adapter

        // Every connected device is cast to W4ProBleDevice before conversion, and the `?.` on role
        // means asW4Series may yield null, which then never matches a role.
        val peripherals = TmkBleManager.getConnectedDevices().map {
            DeviceTool.asW4Series(it as W4ProBleDevice)
        }
        // Despite the variable's name, this first lookup is for the Left earbud. The same variable
        // is then reused for the Right lookup, so with only the right earbud connected, groupLeft
        // is hidden and groupRight stays.
        var rightPeripherals = peripherals.find {
            it?.role == TmkBleDevice.Role.Left
        }
        rightPeripherals
            ?: mBinding.groupLeft.gone()
        rightPeripherals = TmkBleManager.getConnectedDevices().map {
            DeviceTool.asW4Series(it as W4ProBleDevice)
        }.find {
            it?.role == TmkBleDevice.Role.Right
        }
        rightPeripherals
            ?: mBinding.groupRight.gone()

        // 耳机图片根据产品不同做差异化处理
        when {
            // Products other than W4, W4Plus and IxleFen match no branch and keep the layout's
            // images.
            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 -> {
                ivW4Left.setImageResource(mipmap.home_w4_img_full_l)
                ivW4Right.setImageResource(mipmap.home_w4_img_full_r)
            }

            HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus -> {
                ivW4Left.setImageResource(W4PlusColorUtil.fullImageLeft())
                ivW4Right.setImageResource(W4PlusColorUtil.fullImageRight())
            }

            HomeServiceImplWrap.getUserProduct() == TmkProductType.IxleFen -> {
                ivW4Left.setImageResource(IxleFenColorUtil.fullImageLeft())
                ivW4Right.setImageResource(IxleFenColorUtil.fullImageRight())
            }
        }
    }

    /**
     * Keeps the dialog currently shown so a repeated call can dismiss the old one before building
     * a new one.
     */
    var mshowCancelPairDialog: Dialog? = null

    /**
     * Builds and shows the unpair dialog inside lifecycleScope. The body text is device_unpair_tip
     * only for W4Pro and device_w4_lite_unpair_tip for every other product.
     */
    private fun showCancelPairDialog() {
        lifecycleScope.launch {
            mshowCancelPairDialog?.dismiss()
            mshowCancelPairDialog = null
            val title = getString(string.device_unpair)
            val content = getString(
                if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro) {
                    string.device_unpair_tip
                } else {
                    string.device_w4_lite_unpair_tip
                }
            )
            val confirmText = BaseApp.context().getString(string.common_ok)
            val cancelText = BaseApp.context().getString(string.common_cancel)
            val dialogResult = Dialog(
                this@HomeW4DetailActivity,
                style.comm_transparent_dialog
            )

            // With both outside touches and back presses disabled, only the buttons wired below
            // can close the dialog.
            dialogResult.setCanceledOnTouchOutside(false)
            dialogResult.setCancelable(false)
            // 创建确认/取消弹窗的视图绑定
            val bindingResult: CommDialogConfirmCancelBinding =
                CommDialogConfirmCancelBinding.inflate(dialogResult.layoutInflater)
                    .apply {
                        vTitleTv.text = title
                        // A blank title hides the title view so no empty gap is left above the
                        // content.
                        if (title.isEmpty()) {
                            vTitleTv.gone()
                        }
                        vContentTv.text = content
                        vCancelTv.text = cancelText

                        // The close icon is hidden, so its listener set further down cannot be
                        // reached by the user.
                        vCloseIv.visibility = View.GONE
                        vConfirmTv.text = confirmText
                        vConfirmTv.setOnClickListener {
                            // Saved devices are cleared only for W4Pro, W4, W4Plus and IxleFen.
                            // Any other product clears nothing but is still disconnected and the
                            // screen closes.
                            if (currentProduct == TmkProductType.W4Pro) {
                                DeviceManager.clearW4ProSavedDevices()
                            } else if (currentProduct == TmkProductType.W4) {
                                DeviceManager.clearW4SavedDevices();
                            } else if (currentProduct == TmkProductType.W4Plus) {
                                DeviceManager.clearW4PlusSavedDevices();
                            } else if (currentProduct == TmkProductType.IxleFen) {
                                DeviceManager.clearIxleFenSavedDevices();
                            }
                            logD("showCancelPairDialog currentProduct = " + currentProduct.toString());
                            // Disconnects every device, not only the two earbuds shown here, then
                            // closes the screen. The dialog is dismissed afterwards so its window
                            // does not outlive the activity.
                            TmkBleManager.disconnectAllDevices()
                            finish()

                            dialogResult.dismiss()
                        }
                        vCancelTv.setOnClickListener {
                            dialogResult.dismiss()
                        }
                        vCloseIv.setOnClickListener {
                            dialogResult.dismiss()
                        }
                    }
            dialogResult.setContentView(bindingResult.root)
            mshowCancelPairDialog = dialogResult
            mshowCancelPairDialog?.show()
        }

    }

    /**
     * Debug info is on only when the saved "IS_DEBUG_STATUS" flag is true (default false);
     * otherwise the three test buttons are hidden.
     */
    private fun initTestInfo(
        leftPeripherals: W4ProBleDevice?,
        rightPeripherals: W4ProBleDevice?,
    ) {
        if (SpUtils.getBoolean("IS_DEBUG_STATUS", false)) {
            //耳机固件测试信息部分，完全展示，不做任何字段替代
            val footerViewLeft =
                LayoutInflater.from(this).inflate(
                    R.layout.item_w4_info_test,
                    mBinding.rvW4Info,
                    false
                )
            val tvLeftData = footerViewLeft.findViewById<TextView>(R.id.tv_data)
            // Shows the whole toString of the device; a side that is not connected prints "null".
            tvLeftData.text = "左耳机属性：${leftPeripherals?.toString()}"

            val footerViewRight =
                LayoutInflater.from(this).inflate(
                    R.layout.item_w4_info_test,
                    mBinding.rvW4Info,
                    false
                )
            val tvRightData = footerViewRight.findViewById<TextView>(R.id.tv_data)
            tvRightData.text = "右耳机属性：${rightPeripherals?.toString()}"

            // Footers go after all data rows, left first, then right.
            this.adapter.addFooterView(footerViewLeft)
            this.adapter.addFooterView(footerViewRight)

            mBinding.btnLeftTest.visible()
            mBinding.btnRightTest.visible()
            mBinding.btnClearTest.visible()

        } else { //非调试状态，测试工具不可见
            mBinding.btnLeftTest.gone()
            mBinding.btnRightTest.gone()
            mBinding.btnClearTest.gone()
        }

    }

    override fun initListener() {

        mBinding.ivBack.setOnClickListener { finish() }
        // Looks up the left earbud again at click time and sends an algorithm query with byte
        // 0x02, ignoring both callbacks. If the left earbud is gone, its group is hidden and a
        // "left earbud not connected" toast is shown.
        mBinding.btnLeftTest.setOnClickListener {
            val leftPeripheral = TmkBleManager.getConnectedDevices().map {
                DeviceTool.asW4Series(it as W4ProBleDevice)
            }.find {
                it?.role == TmkBleDevice.Role.Left
            }
            leftPeripheral?.sendAlgorithmQuery(byteArrayOf(0x02), {}, {})
            leftPeripheral ?: kotlin.run {
                mBinding.groupLeft.gone()
                showToast("左耳机未连接")
            }
        }
        // Same as the left test but for the Right role, with query byte 0x00.
        mBinding.btnRightTest.setOnClickListener {
            val rightPeripheral = TmkBleManager.getConnectedDevices().map {
                DeviceTool.asW4Series(it as W4ProBleDevice)
            }.find {
                it?.role == TmkBleDevice.Role.Right
            }
            rightPeripheral?.sendAlgorithmQuery(byteArrayOf(0x00), {}, {})
            rightPeripheral ?: kotlin.run {
                mBinding.groupRight.gone()
                showToast("右耳机未连接")
            }
        }
        // Clears the W4Pro saved devices whatever the current product is.
        mBinding.btnClearTest.clickDelay {
            DeviceManager.clearW4ProSavedDevices()
            showDebugToast("清除成功")
        }

        mBinding.tvCancelPair.setOnClickListener {
            showCancelPairDialog()
        }

    }

    /**
     * Empty because EmptyViewModel exposes nothing to observe.
     */
    override fun initObserve() {

    }

    /**
     * Splits the connected devices by role. If two devices share a role, the later one in the list
     * wins.
     */
    override fun initRequestData() {
        val peripherals = TmkBleManager.getConnectedDevices().map {
            DeviceTool.asW4Series(it as W4ProBleDevice)
        }
        var leftPeripherals: W4ProBleDevice? = null
        var rightPeripherals: W4ProBleDevice? = null
        peripherals.forEach {
            it?.let {
                if (it.role == TmkBleDevice.Role.Left) {
                    leftPeripherals = it
                }
                if (it.role == TmkBleDevice.Role.Right) {
                    rightPeripherals = it
                }
            }
        }
        // Example: model "Pixel 7" on release "14" gives "Pixel 7/Android 14".
        val initialPhoneName =
            "${DeviceUtils.getModel()}/Android ${Build.VERSION.RELEASE}"

        // 打印手机型号与系统版本
        logD("initial phoneName = " + initialPhoneName)

        // Only rightVersion is displayed. It falls back to the left firmware when the right earbud
        // is missing, and is "" when both are missing. Example: right missing, left at 1.2 →
        // "1.2".
        var leftVersion = leftPeripherals?.let {
            "${it.firmwareVersion}"
        } ?: ""
        var rightVersion = rightPeripherals?.let {
            "${it.firmwareVersion}"
        } ?: leftVersion

        logD("leftPeripherals:${leftPeripherals},rightPeripherals:${rightPeripherals}")
        // MAC values are null for a side that is not connected; the adapter receives them as-is.
        list.add(W4InfoDetail("MAC（L）", leftPeripherals?.mac))
        list.add(W4InfoDetail("MAC（R）", rightPeripherals?.mac))
        list.add(W4InfoDetail(getString(string.device_firmware_version), rightVersion))
        list.add(W4InfoDetail(getString(string.device_phone_system_version), initialPhoneName))

        // Final row order: MAC L, MAC R, firmware, phone, SN L, SN R. The serial rows are appended
        // after setList so they follow the base rows.
        this@HomeW4DetailActivity.adapter.setList(this@HomeW4DetailActivity.list)

        this@HomeW4DetailActivity.adapter.addData(
            W4InfoDetail(
                getString(string.sn_code) + "（L）",
                ConnectedDeviceUtil.resolveSn(leftPeripherals?.snCode)
            )
        )
        this@HomeW4DetailActivity.adapter.addData(
            W4InfoDetail(
                getString(string.sn_code) + "（R）",
                ConnectedDeviceUtil.resolveSn(rightPeripherals?.snCode)
            )
        )
        // Runs after the rows are set, so the debug footers land below the serial numbers.
        initTestInfo(leftPeripherals, rightPeripherals);

    }

    /**
     * Status bar color 0 with 0.2 alpha and dark icons, a light gray navigation bar, and
     * fitsSystemWindows off so the layout extends under the status bar.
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

}
