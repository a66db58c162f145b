/*
 * Displays details of a left and right pair of connected W4ProBleDevice units as a list. For each
 * value it prefers the live connection, then a stored copy, then "--". initView wires up the list
 * and calls loadDeviceInfo, which merges live and saved data, writes the merged result back to
 * storage and fills the adapter. onPostCreate installs an insets listener that pads the root by
 * the system bar sizes on top of its original padding. A disconnect event, handled on the main
 * thread, shows a toast and closes the screen.
 */
package com.rendania.module_home.ui.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityIxleFenDeviceInfoBinding
import com.rendania.module_home.tool.IxleFenDeviceInfoData
import com.rendania.module_home.tool.IxleFenDeviceInfoSpManager
import com.rendania.module_home.ui.adapter.W4InfoAdapter
import com.rendania.module_home.ui.bean.IxleFenDeviceDisconnectEvent
import com.rendania.module_home.ui.bean.W4InfoDetail
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.utils.ConnectedDeviceUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.blankj.utilcode.util.DeviceUtils

@KeepAtRuntime
class IxleFenDeviceInfoActivity :
    Hilt_IxleFenDeviceInfoActivity<ActivityIxleFenDeviceInfoBinding, EmptyViewModel>() {

    override val mViewModel: EmptyViewModel by viewModels()
    /**
     * The adapter is lazy, so it is created on first use in initView; it starts empty and
     * loadDeviceInfo fills it.
     */
    private val adapter by lazy { W4InfoAdapter(arrayListOf()) }

    override fun setStatusBar() {
        val immersionBar = ImmersionBar.with(this)
        // Bar colour: white
        immersionBar.statusBarColorInt(ContextCompat.getColor(this, R.color.white))
        // Dark status-bar icons stay visible against the white bar. fitsSystemWindows is off
        // because applySystemBarInsets pads the root itself.
        immersionBar.statusBarDarkFont(true)
        immersionBar.fitsSystemWindows(false)
        immersionBar.init()
    }

    override fun ActivityIxleFenDeviceInfoBinding.initView() {
        ivBack.clickDelay { finish() }
        rvDeviceInfo.layoutManager = LinearLayoutManager(this@IxleFenDeviceInfoActivity)
        rvDeviceInfo.adapter = adapter
        // This runs once during view setup, so the list shows the connection state at that moment
        // and nothing here refreshes it later.
        loadDeviceInfo()
    }

    private fun applySystemBarInsets() {
        val root = mBinding.root
        // The layout's own padding is captured once, before any insets apply. Repeated inset
        // passes then add bar sizes to the original values instead of stacking on padding that was
        // already increased. Example: top padding 16 with a 24 px status bar gives 40 on every
        // pass, not 40 and then 64.
        val initialPadding = Insets.of(
            root.paddingLeft,
            root.paddingTop,
            root.paddingRight,
            root.paddingBottom
        )

        ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
            applyWindowInsets(
                initialPadding.left,
                initialPadding.top,
                initialPadding.right,
                initialPadding.bottom,
                view,
                insets
            )
        }
        // This asks for insets to be dispatched now, so the listener runs even if insets were
        // delivered before it was attached.
        ViewCompat.requestApplyInsets(root)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // This runs in onPostCreate, after view setup, when mBinding.root carries its layout
        // padding.
        applySystemBarInsets()
    }

    override fun initRequestData() {
    }

    override fun initObserve() {
    }

    private fun loadDeviceInfo() {
        // Only W4ProBleDevice connections count; other connected device types are ignored.
        val liveConnectedDevice = TmkBleManager.getConnectedDevices()
            .filterIsInstance<W4ProBleDevice>()

        // If several devices share a role, find keeps the first one in list order.
        val leftDeviceConnected = liveConnectedDevice.find { it.role == TmkBleDevice.Role.Left }
        val rightDeviceConnected = liveConnectedDevice.find { it.role == TmkBleDevice.Role.Right }
        val savedDeviceInfo = IxleFenDeviceInfoSpManager.getDeviceInfo()

        // Each field resolves in order: live device, saved record, then "--". Example: if the
        // right side is disconnected but has a saved MAC, that saved MAC is shown.
        val leftMac = leftDeviceConnected?.address ?: savedDeviceInfo?.leftMac ?: "--"
        val rightMac = rightDeviceConnected?.address ?: savedDeviceInfo?.rightMac ?: "--"
        // Firmware is one shared value, taken from the left device first, then the right, then the
        // saved record.
        val currentFirmwareVersion =
            leftDeviceConnected?.firmwareVersion ?: rightDeviceConnected?.firmwareVersion
            ?: savedDeviceInfo?.firmwareVersion
            ?: "--"

        // The saved serial is used only when resolveSn returns null, not merely when the raw
        // snCode is null.
        val leftSn = ConnectedDeviceUtil.resolveSn(leftDeviceConnected?.snCode)
            ?: savedDeviceInfo?.leftSn
            ?: "--"
        val rightSn = ConnectedDeviceUtil.resolveSn(rightDeviceConnected?.snCode)
            ?: savedDeviceInfo?.rightSn
            ?: "--"

        // The same merged values are stored without the "--" placeholder, so unknown fields stay
        // null in storage. A value learned once is kept while its device is absent.
        IxleFenDeviceInfoSpManager.saveDeviceInfo(
            IxleFenDeviceInfoData(
                leftMac = leftDeviceConnected?.address ?: savedDeviceInfo?.leftMac,
                rightMac = rightDeviceConnected?.address ?: savedDeviceInfo?.rightMac,
                firmwareVersion = leftDeviceConnected?.firmwareVersion
                    ?: rightDeviceConnected?.firmwareVersion
                    ?: savedDeviceInfo?.firmwareVersion,
                leftSn = ConnectedDeviceUtil.resolveSn(leftDeviceConnected?.snCode)
                    ?: savedDeviceInfo?.leftSn,
                rightSn = ConnectedDeviceUtil.resolveSn(rightDeviceConnected?.snCode)
                    ?: savedDeviceInfo?.rightSn
            )
        )

        // The list order here is the display order. The phone model comes from the handset itself,
        // not from the saved record.
        adapter.setList(
            arrayListOf(
                W4InfoDetail(getString(CommR.string.m4_device_info_mac_left), leftMac),
                W4InfoDetail(getString(CommR.string.m4_device_info_mac_right), rightMac),
                W4InfoDetail(
                    getString(CommR.string.device_firmware_version),
                    currentFirmwareVersion
                ),
                W4InfoDetail(
                    getString(CommR.string.m4_device_info_phone_model),
                    DeviceUtils.getModel()
                ),
                W4InfoDetail(getString(CommR.string.m4_device_info_sn_left), leftSn),
                W4InfoDetail(getString(CommR.string.m4_device_info_sn_right), rightSn)
            )
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDisconnect(event: IxleFenDeviceDisconnectEvent) {
        // The "XXX" token in the localized message is replaced by the event's device name.
        showToast(
            getString(CommR.string.device_already_disconnected)
                .replace(
                    "XXX", event.deviceName
                )
        )
        finish()
    }

    companion object {
        @JvmStatic
        private fun applyWindowInsets(
            initialLeft: Int,
            initialTop: Int,
            initialRight: Int,
            initialBottom: Int,
            view: View,
            insets: WindowInsetsCompat
        ): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top and bottom get system bar insets added; left and right keep their
            // original padding.
            view.setPadding(
                initialLeft,
                initialTop + systemBars.top,
                initialRight,
                initialBottom + systemBars.bottom
            )
            // The insets are returned unchanged, so they are passed on rather than consumed.
            return insets
        }
    }
}
