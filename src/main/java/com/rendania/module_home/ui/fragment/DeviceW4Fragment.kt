/*
 * Drives the home screen for W4-family products that are not connected yet, switching among three
 * view groups: an intro with a pairing animation, a guide to the system Bluetooth settings, and a
 * connecting state with a looping animation. initView fills in texts chosen by the product from
 * HomeServiceImplWrap, and the buttons move the user between the intro and the settings guide,
 * logging each step through SensorsUtil. Bluetooth status arrives as a BtConnectEvent on the main
 * thread. A true status shows the connecting group, while false returns to whichever of intro or
 * settings the isShowSettingView flag remembers. W4ProConnectUtils gets the BLE receiver
 * registration and a scan job that restarts on every resume.
 */
package com.rendania.module_home.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.rendania.module_home.databinding.FragmentDeviceW4Binding
import com.rendania.module_home.tool.DeviceManager
import com.rendania.module_home.tool.W4ProConnectUtils
import com.rendania.module_home.ui.activity.BleConnectTipsActivity
import com.rendania.module_home.ui.uitools.StringUtils
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.invisible
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.printPageLog
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.model.BtConnectEvent
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.SensorsUtil
import com.rendania.upup.comm.utils.W4PlusColorUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile

private const val TAG = "DeviceW4Fragment"

@KeepAtRuntime
class DeviceW4Fragment : Hilt_DeviceW4Fragment<FragmentDeviceW4Binding, EmptyViewModel>() {

    companion object {
        /**
         * Attaches an empty Bundle, so the fragment reads no arguments.
         */
        @JvmStatic
        fun newInstance(): DeviceW4Fragment {
            val args = Bundle()
            val fragment = DeviceW4Fragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Set true only by showSettingView and reset by showInitialConnectView, so a disconnect event
     * can return the user to the step they last saw.
     */
    var isShowSettingView = false

    /**
     * The intro group and its animation are set up before any text changes. Only W4, W4Plus and
     * IxleFen get product-specific texts; W4Pro and any other product keep the layout's own text.
     */
    override fun FragmentDeviceW4Binding.initView() {
        showInitialConnectView()
        if (HomeServiceImplWrap.userProduct == TmkProductType.W4) {
            tvBleConnectIntro.text =
                getString(AppResources.string.device_connect_w4_lite_to_system_bluetooth_tip)
            vShowConnectNewDevice.text =
                getString(AppResources.string.device_w4_lite_reconnect)
            tvImageText.text = "Acme W4"
        } else if (HomeServiceImplWrap.userProduct == TmkProductType.W4Plus) {
            tvBleConnectIntro.text =
                getString(AppResources.string.device_connect_w4_plus_to_system_bluetooth_tip)
            vShowConnectNewDevice.text =
                getString(AppResources.string.device_w4_plus_reconnect)
            tvImageText.text = "Acme W4 Plus"
        } else if (HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
            tvBleConnectIntro.text =
                getString(AppResources.string.device_connect_w4_plus_to_system_bluetooth_tip)
            vShowConnectNewDevice.text =
                getString(AppResources.string.device_w4_plus_reconnect)
            tvImageText.text = "Acme IxleFen"
        }
        // Styled once the product-specific intro text above is in place.
        changeFontStyle()

        // Fills the "XXX" placeholder in the connecting template with the current product's
        // productName.
        mBinding.tvBleConnecting.text =
            getString(AppResources.string.home_is_connecting_xxx).replace(
                "XXX",
                HomeServiceImplWrap.userProduct.productName
            )
    }

    // Highlights the connection tip phrases in the intro text in bold black
    private fun changeFontStyle() {
        // The tip phrases depend on TransServiceImplWrap.w4SelfCode, so which words get
        // highlighted can differ by device code as well as by language.
        val bleConnectionTips: MutableList<String> =
            StringUtils.getBleConnectionTips(TransServiceImplWrap.w4SelfCode)
        val text = mBinding.tvBleConnectIntro.text
        val style = SpannableString(text)
        for (bleConnectionTip in bleConnectionTips) {
            // Only the first occurrence of each tip is styled, because indexOf finds just the
            // first match; a phrase that appears twice is highlighted once.
            if (text.contains(bleConnectionTip)) {
                val startIndex = text.indexOf(bleConnectionTip)
                style.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    startIndex,
                    startIndex + bleConnectionTip.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                style.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + bleConnectionTip.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Each pass reassigns the same SpannableString, so the spans from earlier tips add
                // up. If no tip matches, the plain text is left untouched.
                mBinding.tvBleConnectIntro.text = style
            }
        }
    }

    /**
     * Cleared by showNewDeviceUi(true) so a later connecting event does not start the connecting
     * animation while the reconnect button is showing; set again by showNewDeviceUi(false).
     */
    var deviceConnectingNeedPlay = true


    override fun initListener() {
        // Moves from the intro to the settings guide; showSettingView also records that step in
        // isShowSettingView.
        mBinding.continueBtn.setOnClickListener {
            showSettingView()
            SensorsUtil.trackEvent(
                "W4ProHomeUnconnectedBTStatusNextButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
            )
        }

        // Returns to the intro, which clears isShowSettingView and replays the pairing animation
        // if it has stopped.
        mBinding.cbPreviousStep.setOnClickListener {
            showInitialConnectView()
            SensorsUtil.trackEvent(
                "W4ProHomeUnconnectedBTStatusPreviousButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
            )
        }

        // Opens the system Bluetooth settings screen through the activity; nothing happens if the
        // fragment is detached.
        mBinding.cbBleSetting.setOnClickListener {
            activity?.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            SensorsUtil.trackEvent(
                "W4ProHomeUnconnectedBTStatusGotoSettingsButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
            )
        }

        // The connecting state opens the tips page with "ble_connect", while the two question
        // links below use "bt_connect".
        mBinding.tvConnectingQuestion.clickDelay {
            context?.let { BleConnectTipsActivity.start(it, "ble_connect") }
            SensorsUtil.trackEvent(
                "W4ProHomeBLEConnectionInProgressEncounteredaProblemButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
            )
        }
        mBinding.vHaveQuestion.clickDelay {
            context?.let { BleConnectTipsActivity.start(it, "bt_connect") }
            SensorsUtil.trackEvent(
                "W4ProHomeUnconnectedBTStatusEncounteredaProblemButton",
                hashMapOf("ProductModel" to HomeServiceImplWrap.userProduct.productName)
            )
        }
        // Unlike the other buttons, this one logs no event.
        mBinding.tvBleQuestion.clickDelay {
            context?.let { BleConnectTipsActivity.start(it, "bt_connect") }
        }

        // Switches back to the connecting look, forgets the saved devices of the chosen product,
        // and registers the BLE receiver again so a fresh device can be found. Products with no
        // matching branch clear nothing.
        mBinding.vShowConnectNewDevice.setOnClickListener {
            showNewDeviceUi(false)
            // This uses DeviceManager.getUserProduct() rather than the HomeServiceImplWrap value used
            // elsewhere in this class.
            DeviceManager.run {
                when (getUserProduct()) {
                    TmkProductType.W4 -> this.clearW4SavedDevices()
                    TmkProductType.W4Pro -> this.clearW4ProSavedDevices()
                    TmkProductType.W4Plus -> this.clearW4PlusSavedDevices()
                    TmkProductType.IxleFen -> this.clearIxleFenSavedDevices()
                    else -> {}
                }
            }
            W4ProConnectUtils.registerBleReceiver()
        }
    }

    override fun initObserve() {
        // Registers the BLE receiver for the first time; the reconnect button calls this again.
        W4ProConnectUtils.registerBleReceiver()
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    /**
     * Runs on the main thread because of ThreadMode.MAIN; connectBt true means connecting, and
     * false means not connected.
     */
    fun onBtStatusChaneEvent(event: BtConnectEvent) {
        changeUi(event.connectBt)
    }

    private fun changeUi(result: Boolean) {
        // The change runs in lifecycleScope, so it is cancelled once the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch {
            if (result) {
                showConnectingView()
            } else {
                // Not connected: for example, a user who tapped continue (isShowSettingView true)
                // stays on the settings guide instead of jumping back to the intro.
                if (isShowSettingView) {
                    showSettingView()
                } else {
                    showInitialConnectView()
                }
            }
        }
    }

    private fun showConnectingView() {
        mBinding.clIntroGroup.gone()
        mBinding.clSettingIntroGroup.gone()
        mBinding.clConnectingGroup.visible()
        // The animation loads only when no reconnect button is pending and it is not already
        // playing, so repeated true events do not restart it.
        if (deviceConnectingNeedPlay && !mBinding.pagConnecting.isPlaying) {
            // W4Pro, W4 and IxleFen use fixed assets; any other product, such as W4Plus, gets its
            // asset from W4PlusColorUtil.
            val aesspath = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
                "home_ani_w4_linking.pag"
            } else if (HomeServiceImplWrap.userProduct == TmkProductType.W4) {
                "home_ani_w4_linking_bmp2.pag"
            } else if (HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
                "home_ani_w4plus_black_linking.pag"
            } else W4PlusColorUtil.linkingPagAsset()
            val pagFile = PAGFile.Load(
                BaseApp.context().assets, aesspath
            ) // Pass in a .pag file path.
            mBinding.pagConnecting.composition = pagFile
            // Int.MAX_VALUE repeats make the connecting animation loop for as long as the view
            // stays up.
            mBinding.pagConnecting.repeatCount = Int.MAX_VALUE
            mBinding.pagConnecting.play()
        }
    }

    private fun showInitialConnectView() {
        // The pairing animation is reloaded only when it is not playing, so going back to the
        // intro does not reset an animation that is still running.
        if (!mBinding.ivW4Intro.isPlaying) {
            val aesspath = if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro) {
                "home_ani_w4_openning2.pag"
            } else if (HomeServiceImplWrap.userProduct == TmkProductType.W4) {
                "home_ani_w4_pairing.pag"
            } else if (HomeServiceImplWrap.userProduct == TmkProductType.IxleFen) {
                "home_ani_w4plus_black_pairing.pag"
            } else W4PlusColorUtil.pairingPagAsset()
            val pagFile = PAGFile.Load(
                BaseApp.context().assets, aesspath
            ) // Pass in a .pag file path.
            mBinding.ivW4Intro.composition = pagFile
            mBinding.ivW4Intro.repeatCount = 0
            mBinding.ivW4Intro.play()
        }

        mBinding.clSettingIntroGroup.gone()
        mBinding.clConnectingGroup.gone()
        mBinding.clIntroGroup.visible()
        // Clears the flag so that a later disconnect returns the user to the intro.
        isShowSettingView = false
    }

    private fun showSettingView() {
        mBinding.clIntroGroup.gone()
        mBinding.clConnectingGroup.gone()
        mBinding.clSettingIntroGroup.visible()
        isShowSettingView = true
    }

    /**
     * With true, it stops the connecting animation from starting and shows the reconnect button in
     * place of the connecting text and vLottie; with false, it restores them and resumes
     * pagConnecting.
     */
    fun showNewDeviceUi(isShow: Boolean) {
        if (isShow) {
            deviceConnectingNeedPlay = false
            mBinding.vShowConnectNewDevice.visible()
            mBinding.tvBleConnecting.invisible()
            mBinding.vLottie.invisible()
        } else {
            deviceConnectingNeedPlay = true
            // Resumes whatever composition pagConnecting already holds; when none was loaded,
            // showConnectingView loads one on the next connecting event.
            mBinding.pagConnecting.play()
            mBinding.vShowConnectNewDevice.gone()
            mBinding.tvBleConnecting.visible()
            mBinding.vLottie.visible()
        }
    }

    override fun initRequestData() {}

    override fun onDestroy() {
        super.onDestroy()
        printPageLog(
            HomeServiceImplWrap.userProduct.productName, "DeviceW4Fragment onDestroy", "DeviceW4Fragment"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        printPageLog(
            HomeServiceImplWrap.userProduct.productName, "DeviceW4Fragment onCreate", "DeviceW4Fragment"
        )
    }

    override fun onResume() {
        super.onResume()
        // Starts the scan on each resume, using DeviceManager's product rather than
        // HomeServiceImplWrap's.
        W4ProConnectUtils.startScanJob(DeviceManager.getUserProduct())
    }
}
