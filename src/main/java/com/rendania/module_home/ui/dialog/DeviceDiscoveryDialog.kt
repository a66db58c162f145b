/*
 * Runs a bottom-sheet dialog that guides the user from a Bluetooth device search to a paired
 * connection, driven by two flows in a view model shared with the host activity. While discovery
 * runs it plays a search animation. Found devices appear in a swipeable carousel with a dot
 * indicator and a hint for the current page, and a timeout shows a no-device message. Connection
 * state separately drives the set-up button's text, spinner and error line, and full connection
 * swaps in a success view that cannot be cancelled. The host gets the chosen device and the
 * continue and dismiss events through nullable callback properties, and destroying the view stops
 * discovery and resets connection state.
 */
package com.rendania.module_home.ui.dialog

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.module_home.R
import com.rendania.module_home.databinding.DialogDeviceDiscoveryBinding
import com.rendania.module_home.ui.adapter.FoundDeviceCarouselAdapter
import com.rendania.module_home.ui.bean.ConnectionState
import com.rendania.module_home.ui.bean.DiscoveryState
import com.rendania.module_home.ui.vm.EarbudsConnectGuideViewModel
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import kotlinx.coroutines.launch
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * 设备发现弹窗
 *
 * 显示搜索动画和已发现的设备列表 (支持左右轮播切换)，引导用户完成配对
 */
class DeviceDiscoveryDialog : BaseBottomDialogFragment<DialogDeviceDiscoveryBinding>() {

    /** 设置连接按钮点击回调 */
    var onSetUpClick: ((BluetoothDevice) -> Unit)? = null

    /** 连接成功后用户点击 Continue */
    var onContinueClick: (() -> Unit)? = null

    /** 弹窗视图销毁时回调 */
    var onDismissed: (() -> Unit)? = null

    /**
     * Scoped to the activity, so discovery and connection state outlive this dialog and are shared
     * with the host; onDestroyView therefore resets them.
     */
    private val viewModel: EarbudsConnectGuideViewModel by activityViewModels()

    /** 轮播圆点指示器引用 */
    private val dots = mutableListOf<ImageView>()

    /**
     * Clicks are wired before observation starts, so any state the collectors render already has
     * working buttons.
     */
    override fun DialogDeviceDiscoveryBinding.initView() {
        ivClose.setOnClickListener(this@DeviceDiscoveryDialog::handleCloseClick)
        btnSetUp.setOnClickListener(this@DeviceDiscoveryDialog::handleSetUpClick)
        btnContinue.setOnClickListener(this@DeviceDiscoveryDialog::handleContinueClick)

        observeViewModel()
    }

    // ========================= ViewModel 观察 =========================

    private fun observeViewModel() {
        // Collection is bound to the view's lifecycle, so it ends when the view is destroyed even
        // though the fragment may live on.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Both collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so updates are never applied to a stopped view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.discoveryState.collect { state ->
                        logD("DeviceDiscoveryDialog discoveryState: $state")

                        // 终态保护: 已全部连接成功, 不接受后续发现状态更新
                        val currentConnection = viewModel.connectionState.value
                        if (currentConnection == ConnectionState.ALL_CONNECTED) {
                            return@collect
                        }

                        when (state) {
                            DiscoveryState.DISCOVERING -> showSearchingState()
                            // Reads the device list as it is at the moment FOUND arrives; this
                            // collector does not watch foundDevices, so later list changes are not
                            // shown unless discovery state emits again.
                            DiscoveryState.FOUND -> showDevicesState(viewModel.foundDevices.value)
                            DiscoveryState.TIMEOUT -> showTimeoutState()
                            else -> {}
                        }
                    }
                }

                launch {
                    viewModel.connectionState.collect { state ->
                        when (state) {
                            // These three states all show the same spinner on a disabled button.
                            ConnectionState.CONNECTING, ConnectionState.BT_CONNECTED, ConnectionState.BLE_CONNECTING -> showConnectingState()
                            ConnectionState.FAILED -> showConnectionFailedState()
                            ConnectionState.ALL_CONNECTED -> showConnectedState()
                            // IDLE only restores the button; it does not undo the success layout.
                            ConnectionState.IDLE -> resetButtonState()
                        }
                    }
                }
            }
        }
    }

    // ========================= UI 状态切换 =========================

    private fun resetButtonState() {
        mBinding.btnSetUp.text = getString(CommR.string.pair_guide_setup_btn)
        mBinding.btnSetUp.isEnabled = true
        mBinding.progressLoading.visibility = View.GONE
        mBinding.tvConnectionError.visibility = View.GONE
    }

    /**
     * 恢复到非终态视图，清理全部终态特有配置。
     * 在 showDevicesState / showSearchingState 等显示发现界面之前调用，
     * 确保 UI 不残留终态样式。
     */
    private fun resetConnectedViews() {
        mBinding.ivConnectedIcon.visibility = View.GONE
        mBinding.tvConnectedHint.visibility = View.GONE
        mBinding.btnContinue.visibility = View.GONE
        mBinding.progressLoading.visibility = View.GONE
        mBinding.ivClose.visibility = View.VISIBLE
        mBinding.tvTitle.gravity = Gravity.NO_GRAVITY
        mBinding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Restores the 48dp end margin used while the close icon is visible;
            // showConnectedState sets 24dp with the icon hidden.
            marginEnd = com.blankj.utilcode.util.SizeUtils.dp2px(48f)
        }
    }

    private fun setupDotsIndicator(count: Int) {
        mBinding.llDotsIndicator.removeAllViews()
        dots.clear()
        // With zero or one device there is nothing to page between, so the indicator is hidden and
        // dots stays empty.
        if (count <= 1) {
            mBinding.llDotsIndicator.visibility = View.GONE
            return
        }
        mBinding.llDotsIndicator.visibility = View.VISIBLE
        val dotHeight = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthUnselected = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthSelected = com.blankj.utilcode.util.SizeUtils.dp2px(18f)
        val dotMarginStart = com.blankj.utilcode.util.SizeUtils.dp2px(4f)
        for (i in 0 until count) {
            // The first dot starts selected because a new carousel opens on page 0. For count 3
            // the widths are 18, 6 and 6dp, with start margins 0, 4 and 4dp.
            val isSelected = i == 0
            val dot = ImageView(requireContext()).apply {
                layoutParams = LinearLayout.LayoutParams(
                    if (isSelected) dotWidthSelected else dotWidthUnselected, dotHeight
                ).apply { marginStart = if (i == 0) 0 else dotMarginStart }
                setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        if (isSelected) R.drawable.shape_dot_selected else R.drawable.shape_dot_unselected
                    )
                )
            }
            dots.add(dot)
            mBinding.llDotsIndicator.addView(dot)
        }
    }

    private fun showConnectedState() {
        mBinding.lottieBluetoothSearch.pauseAnimation()
        mBinding.tvTitle.text = getString(CommR.string.pair_guide_success_title)
        mBinding.tvPairHint.visibility = View.GONE
        mBinding.flAnimationContainer.visibility = View.GONE
        mBinding.tvSearchStatus.visibility = View.GONE
        mBinding.vpDeviceCarousel.visibility = View.GONE
        mBinding.llDotsIndicator.visibility = View.GONE
        mBinding.flSetUpContainer.visibility = View.GONE
        mBinding.tvConnectionError.visibility = View.GONE
        mBinding.ivConnectedIcon.visibility = View.VISIBLE
        mBinding.tvConnectedHint.visibility = View.VISIBLE
        mBinding.btnContinue.visibility = View.VISIBLE
        mBinding.ivClose.visibility = View.GONE
        mBinding.tvTitle.gravity = Gravity.CENTER
        mBinding.tvTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            marginEnd = com.blankj.utilcode.util.SizeUtils.dp2px(24f)
        }
        // Blocks back-press and outside-touch cancel; with the close icon hidden, the success view
        // can only be left through Continue.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun showConnectingState() {
        // Clearing the text and disabling the button while progressLoading shows keeps repeated
        // taps from starting set-up again.
        mBinding.btnSetUp.text = ""
        mBinding.btnSetUp.isEnabled = false
        mBinding.progressLoading.visibility = View.VISIBLE
        mBinding.tvConnectionError.visibility = View.GONE
    }

    private fun showConnectionFailedState() {
        mBinding.btnSetUp.text = getString(CommR.string.common_retry)
        mBinding.btnSetUp.isEnabled = true
        mBinding.progressLoading.visibility = View.GONE
        mBinding.tvConnectionError.visibility = View.VISIBLE
    }

    private fun showDevicesState(newDevices: List<BluetoothDevice>) {
        val adapter = FoundDeviceCarouselAdapter(newDevices)
        val deviceCount = adapter.itemCount
        // An empty list is treated like a timeout: only the status text and animation change, and
        // the current layout stays.
        if (deviceCount == 0) {
            showTimeoutState()
            return
        }

        // Clears any leftover success styling before the device layout is shown.
        resetConnectedViews()
        mBinding.lottieBluetoothSearch.pauseAnimation()
        mBinding.tvTitle.text = getString(CommR.string.pair_guide_setup_title)
        mBinding.tvPairHint.visibility = View.VISIBLE
        mBinding.flAnimationContainer.visibility = View.GONE
        mBinding.tvSearchStatus.visibility = View.GONE
        mBinding.vpDeviceCarousel.visibility = View.VISIBLE
        mBinding.flSetUpContainer.visibility = View.VISIBLE
        mBinding.tvConnectionError.visibility = View.GONE

        // Stored before updatePairHint(0) because that method and the click handler read the
        // device through this field.
        carouselAdapter = adapter
        mBinding.vpDeviceCarousel.adapter = adapter
        setupDotsIndicator(deviceCount)
        updatePairHint(0)

        // Each FOUND builds a new adapter, so the previous callback is removed to keep callbacks
        // from piling up on the same pager.
        pageChangeCallback?.let { mBinding.vpDeviceCarousel.unregisterOnPageChangeCallback(it) }
        mBinding.vpDeviceCarousel.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Records the page so handleSetUpClick sends the device currently on screen.
                carouselAdapter?.currentSelectedPosition = position
                updateDotsIndicator(position)
                updatePairHint(position)
            }
        }.also { pageChangeCallback = it })
    }

    private fun showSearchingState() {
        resetConnectedViews()
        mBinding.tvTitle.text = getString(CommR.string.pair_guide_discovering_title)
        mBinding.tvPairHint.visibility = View.GONE
        mBinding.flAnimationContainer.visibility = View.VISIBLE
        // Restarted here because the devices, timeout and success states pause it.
        mBinding.lottieBluetoothSearch.playAnimation()
        mBinding.tvSearchStatus.visibility = View.VISIBLE
        mBinding.tvSearchStatus.text = getString(CommR.string.pair_guide_searching_hint)
        mBinding.vpDeviceCarousel.visibility = View.GONE
        mBinding.llDotsIndicator.visibility = View.GONE
        mBinding.flSetUpContainer.visibility = View.GONE
        mBinding.tvConnectionError.visibility = View.GONE
    }

    private fun showTimeoutState() {
        mBinding.lottieBluetoothSearch.pauseAnimation()
        // Visibility is left as the searching state set it, so the status line stays shown with
        // the new message.
        mBinding.tvSearchStatus.text = getString(CommR.string.pair_guide_no_device_found)
    }

    /**
     * Latest carousel adapter; null until devices have been shown once.
     */
    private var carouselAdapter: FoundDeviceCarouselAdapter? = null

    /**
     * Kept only so it can be unregistered before a new one is registered.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private fun updateDotsIndicator(pos: Int) {
        val dotHeight = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthUnselected = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthSelected = com.blankj.utilcode.util.SizeUtils.dp2px(18f)
        val dotMarginStart = com.blankj.utilcode.util.SizeUtils.dp2px(4f)
        dots.forEachIndexed { i, dot ->
            val isSelected = i == pos
            // Every dot gets new layout params, not just the old and new selection. For page 1 of
            // 3 the widths become 6, 18 and 6dp.
            dot.layoutParams = LinearLayout.LayoutParams(
                if (isSelected) dotWidthSelected else dotWidthUnselected, dotHeight
            ).apply { marginStart = if (i == 0) 0 else dotMarginStart }
            dot.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (isSelected) R.drawable.shape_dot_selected else R.drawable.shape_dot_unselected
                )
            )
        }
    }

    private fun updatePairHint(position: Int) {
        // A position with no device leaves the previous hint text unchanged.
        val device = carouselAdapter?.getDevice(position) ?: return
        val rawName = device.name ?: ""
        // Strips the 11-character brand prefix, including its trailing space, so "Rendania ABC"
        // shows as "ABC". A null name becomes an empty string and a name without the prefix is
        // kept as is.
        val displayName = if (rawName.startsWith("Rendania ")) {
            rawName.substring(11)
        } else rawName
        // A device whose address the view model already lists gets the BLE-connect hint; any other
        // device gets the pairing message.
        val isPreConnected = viewModel.preConnectedAddresses.value.contains(device.address)
        mBinding.tvPairHint.text = if (isPreConnected) {
            // "XXX" in the string resource is the placeholder swapped for the display name.
            getString(CommR.string.pair_guide_connect_ble_hint).replace("XXX", displayName)
        } else {
            getString(CommR.string.pair_guide_setup_pair_msg).replace("XXX", displayName)
        }
    }

    // ========================= 生命周期 =========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the bottom-sheet style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, CommR.style.BottomSheetDialog)
    }

    override fun onDestroyView() {
        // Stops the search animation together with the view that hosts it.
        mBinding.lottieBluetoothSearch.cancelAnimation()
        // Stops discovery and resets connection state in the shared view model, so a later dialog
        // does not start out ALL_CONNECTED and ignore discovery updates.
        viewModel.stopDiscovery()
        viewModel.resetConnectionState()
        // Host callbacks are dropped so the dialog no longer refers to them; onDismissed is
        // invoked once and then cleared.
        onSetUpClick = null
        onContinueClick = null
        onDismissed?.invoke()
        onDismissed = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Looks up the bottom sheet container of the material dialog; it is only reachable once
        // the dialog exists, which is why this runs in onStart.
        val bs = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        if (bs != null) {
            val behavior = BottomSheetBehavior.from(bs)
            // Opens fully expanded, and skipCollapsed makes a drag down hide the sheet instead of
            // stopping at the peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
    }

    // ========================= 点击事件 =========================

    private fun handleCloseClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // The state-loss variant dismisses without throwing even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun handleSetUpClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // With no adapter yet, getDevice is never called and the tap does nothing.
        val currentPos = carouselAdapter?.currentSelectedPosition ?: 0
        carouselAdapter?.getDevice(currentPos)?.let { onSetUpClick?.invoke(it) }
    }

    private fun handleContinueClick(view: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
        // Notifies the host before dismissing; onDismissed follows later from onDestroyView.
        onContinueClick?.invoke()
        dismissAllowingStateLoss()
    }

    // ========================= 静态工具 =========================

    companion object {
        const val TAG = "DeviceDiscoveryDialog"

        /**
         * Takes no arguments; the host assigns the callback properties after creating the
         * instance.
         */
        fun newInstance(): DeviceDiscoveryDialog {
            return DeviceDiscoveryDialog()
        }
    }
}
