/*
 * Lets the user make a connected left or right W4ProBleDevice earbud beep so it can be found.
 * Tapping a side's card finds the connected device with that role and sends findEarbuds on or off.
 * It stores the new state in playingLeft or playingRight, then redraws both cards and the status
 * text from those two flags. The flags are the only shared state: onDestroy reads them to switch
 * off any beep still on, and a disconnect event shows a toast and closes the screen.
 */
package com.rendania.module_home.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import co.rendania.blemanager.TmkBleManager
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.gyf.immersionbar.ImmersionBar
import com.rendania.module_home.R
import com.rendania.module_home.databinding.ActivityIxleFenFindEarbudsBinding
import com.rendania.module_home.ui.bean.IxleFenDeviceDisconnectEvent
import com.rendania.upup.base.ktx.clickDelay
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.logE
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R as CommR
import com.rendania.upup.comm.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGFile

/**
 * 描述: 寻找耳机页面
 *
 */
@KeepAtRuntime
@AndroidEntryPoint
class IxleFenFindEarbudsActivity :
    Hilt_IxleFenFindEarbudsActivity<ActivityIxleFenFindEarbudsBinding, EmptyViewModel>() {

    /**
     * Records what this screen last requested, not what the device reports. Only toggle changes
     * it, and only after a command was sent.
     */
    private var playingLeft = false
    private var playingRight = false

    override val mViewModel: EmptyViewModel by viewModels()

    private val findAnimAsset = "home_ani_find_earbuds.pag"

    override fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(false)
            .init()
    }

    override fun ActivityIxleFenFindEarbudsBinding.initView() {
        ivBack.clickDelay { finish() }
        setupAnimation()
        updateCardUI()
        llPlayLeft.clickDelay { toggle(isLeft = true) }
        llPlayRight.clickDelay { toggle(isLeft = false) }
    }

    override fun initObserve() = Unit

    override fun initRequestData() = Unit

    /**
     * Only sides this screen switched on get an off command. A device that is no longer in the
     * connected list is skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Stop all active beeps before leaving
        TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().forEach {
            if ((it.role == TmkBleDevice.Role.Left && playingLeft) ||
                (it.role == TmkBleDevice.Role.Right && playingRight)
            ) {
                it.findEarbuds(false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceDisconnect(event: IxleFenDeviceDisconnectEvent) {
        // The device name from the event replaces the "XXX" placeholder in the localized message.
        showToast(getString(CommR.string.device_already_disconnected).replace("XXX", event.deviceName))
        finish()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        applySystemBarInsets()
    }

    private fun applySystemBarInsets() {
        val root = mBinding.root
        // The padding is captured once, before the listener is set. Each later inset dispatch then
        // adds to the original padding instead of stacking on padding added earlier.
        val paddingLeft = root.paddingLeft
        val paddingTop = root.paddingTop
        val paddingRight = root.paddingRight
        val paddingBottom = root.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(
            root
        ) { v: View, insets: WindowInsetsCompat ->
            // Keep the initial padding and add the system bar insets on top and bottom
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                paddingLeft, paddingTop + systemBars.top,
                paddingRight, paddingBottom + systemBars.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
        // Forces a dispatch, so the padding is applied even if insets were delivered before the
        // listener existed.
        ViewCompat.requestApplyInsets(root)
    }

    private fun setupAnimation() {
        try {
            // Load may return null or throw. In both cases the screen keeps working without the
            // animation.
            val pagFile = PAGFile.Load(assets, findAnimAsset)
            if (pagFile != null) {
                mBinding.pagAnimation.setComposition(pagFile)
                // PAGView treats a repeat count of 0 as endless looping.
                mBinding.pagAnimation.repeatCount = 0
                mBinding.pagAnimation.play()
            }
        } catch (e: Exception) {
            logE(e, "find earbuds pag not ready")
        }
    }

    private fun toggle(isLeft: Boolean) {
        val role = if (isLeft) TmkBleDevice.Role.Left else TmkBleDevice.Role.Right
        // Picks the first connected W4ProBleDevice with the wanted role. If none is connected, the
        // tap does nothing and the UI stays unchanged.
        val device = TmkBleManager.getConnectedDevices().filterIsInstance<W4ProBleDevice>().firstOrNull {
            it.role == role
        } ?: return
        // The command flips the stored state. For example, with playingLeft false, isOpen is true,
        // findEarbuds(true) is sent and playingLeft becomes true, so the next tap sends false.
        val isOpen = if (isLeft) !playingLeft else !playingRight
        device.findEarbuds(isOpen)
        if (isLeft) playingLeft = isOpen else playingRight = isOpen
        updateCardUI()
    }

    private fun updateCardUI() {
        applyCardStyle(mBinding.llPlayLeft, mBinding.ivIconLeft, mBinding.tvPlayLeft, playingLeft)
        applyCardStyle(mBinding.llPlayRight, mBinding.ivIconRight, mBinding.tvPlayRight, playingRight)
        // Specific text appears only when exactly one side is playing. When both or neither are
        // playing, the general tip is shown.
        mBinding.tvStatus.text = when {
            playingLeft && !playingRight -> getString(CommR.string.m4_find_earbuds_playing_left)
            playingRight && !playingLeft -> getString(CommR.string.m4_find_earbuds_playing_right)
            else -> getString(CommR.string.m4_find_earbuds_tip)
        }
    }

    /**
     * Playing cards get the active background, the stop icon and white text. Idle cards get the
     * white rounded background, the play icon and near-black text.
     */
    private fun applyCardStyle(card: android.view.View, icon: ImageView, label: TextView, isPlaying: Boolean) {
        if (isPlaying) {
            card.setBackgroundResource(R.drawable.bg_find_earbuds_card_active)
            icon.setImageResource(CommR.mipmap.bg_find_earbuds_stop)
            label.setTextColor(Color.WHITE)
        } else {
            card.setBackgroundResource(CommR.drawable.comm_rect_white_12_corner)
            icon.setImageResource(CommR.mipmap.bg_mode_play)
            label.setTextColor(Color.parseColor("#FF1A1A1A"))
        }
    }
}
