/*
 * A bottom-sheet dialog that lets the user swipe through the Bluetooth devices it was given, pick
 * one and pass it to a callback. The devices go into the fragment arguments in newInstance and are
 * read back in onCreate. initView then builds the carousel adapter, the dot indicator and the hint
 * text, and every page change keeps the adapter's selected position, the dots and the hint in
 * step. Connection state from an activity-scoped view model switches the button between its
 * default, loading and retry looks. Destroying the view clears the callback and resets that shared
 * state.
 */
package com.rendania.module_home.ui.dialog

import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.module_home.R
import com.rendania.module_home.databinding.DialogDeviceSelectionBinding
import com.rendania.module_home.ui.adapter.FoundDeviceCarouselAdapter
import com.rendania.module_home.ui.bean.ConnectionState
import com.rendania.module_home.ui.vm.EarbudsConnectGuideViewModel
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R as CommR
import kotlinx.coroutines.launch

/**
 * 设备选择弹窗
 * 让用户选择一个设备进行连接
 * 默认显示在底部
 */
class DeviceSelectionDialog : BaseBottomDialogFragment<DialogDeviceSelectionBinding>() {

    companion object {
        const val TAG = "DeviceSelectionDialog"

        private const val ARG_DEVICES = "arg_devices"

        /**
         * The fragment must be built here so that onCreate can read the list back, including after
         * the system recreates it. The list is copied into an ArrayList because the Bundle stores
         * Parcelable lists in that form.
         */
        fun newInstance(devices: List<BluetoothDevice>): DeviceSelectionDialog {
            return DeviceSelectionDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_DEVICES, ArrayList(devices))
                }
            }
        }
    }

    // 使用 Activity 作用域的 ViewModel
    internal val viewModel: EarbudsConnectGuideViewModel by activityViewModels()

    /**
     * Stays empty when no arguments were given. The adapter then has zero items and the dot row is
     * hidden.
     */
    private var devices: List<BluetoothDevice> = emptyList()

    // 设备轮播适配器
    private var carouselAdapter: FoundDeviceCarouselAdapter? = null

    // 页面指示器点
    private val dots = mutableListOf<ImageView>()

    // 设置按钮点击回调，参数为当前选中的设备
    var onSetUpClick: ((BluetoothDevice) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 使用预定义的 BottomSheetDialog 样式
        setStyle(STYLE_NORMAL, CommR.style.BottomSheetDialog)
        // This runs before initView, so the adapter is always built from the list read back here.
        devices = arguments?.getParcelableArrayList(ARG_DEVICES) ?: emptyList()
    }

    /**
     * The dialog owns the adapter, dots and callback only while its view exists. onDestroyView
     * releases the callback.
     */
    override fun DialogDeviceSelectionBinding.initView() {
        ivClose.setOnClickListener { dismissAllowingStateLoss() }

        // 初始化设备轮播适配器
        val adapter = FoundDeviceCarouselAdapter(devices)
        carouselAdapter = adapter
        vpDeviceCarousel.adapter = adapter

        // 初始化页面指示器
        setupDotsIndicator(adapter.itemCount)

        // 初始化底部提示文字（显示第一个设备的名称）
        updatePairHint(0)

        // 页面切换监听器
        vpDeviceCarousel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The Set Up button reads the adapter's selected position, so it must be updated
                // here on every swipe.
                carouselAdapter?.currentSelectedPosition = position
                updateDotsIndicator(position)
                updatePairHint(position)
            }
        })

        btnSetUp.setOnClickListener {
            // Falls back to position 0 if no adapter is set. If getDevice gives null, no callback
            // fires.
            val currentPosition = carouselAdapter?.currentSelectedPosition ?: 0
            val selectedDevice = carouselAdapter?.getDevice(currentPosition)
            selectedDevice?.let { device ->
                onSetUpClick?.invoke(device)
            }
        }

        observeViewModel()
    }

    /**
     * 观察连接状态
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below that, so the view is not touched while the dialog is stopped. It is tied to
            // the view lifecycle, so it also ends with the view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.connectionState.collect { state ->
                        logD("DeviceSelectionDialog connectionState: $state")
                        when (state) {
                            // These three states all count as a connection in progress and share
                            // the same loading look.
                            ConnectionState.CONNECTING,
                            ConnectionState.BT_CONNECTED,
                            ConnectionState.BLE_CONNECTING -> {
                                showLoadingState()
                            }

                            ConnectionState.FAILED -> {
                                // 连接失败，恢复按钮并显示错误信息
                                showFailedState()
                            }

                            // A full connection and the idle state both return the button to its
                            // default label and enabled state.
                            ConnectionState.ALL_CONNECTED -> {
                                resetButtonState()
                            }

                            ConnectionState.IDLE -> {
                                resetButtonState()
                            }
                        }
                    }
                }
            }
        }
    }

    /** 显示加载状态：按钮变 loading + 加载动画 */
    private fun showLoadingState() {
        // The text is cleared so that only the spinner shows. Disabling the button blocks repeat
        // taps while a connection is running.
        mBinding.btnSetUp.setText("")
        mBinding.btnSetUp.isEnabled = false
        mBinding.progressLoading.visibility = View.VISIBLE
        mBinding.tvConnectionError.visibility = View.GONE
    }

    /** 显示失败状态：按钮变为重试 + 显示错误信息 */
    private fun showFailedState() {
        // The button is enabled again, so tapping the retry label goes back through onSetUpClick
        // with the selected device.
        mBinding.btnSetUp.setText(getString(CommR.string.common_retry))
        mBinding.btnSetUp.isEnabled = true
        mBinding.progressLoading.visibility = View.GONE
        mBinding.tvConnectionError.visibility = View.VISIBLE
    }

    /** 恢复按钮默认状态 */
    private fun resetButtonState() {
        mBinding.btnSetUp.setText(getString(CommR.string.pair_guide_setup_btn))
        mBinding.btnSetUp.isEnabled = true
        mBinding.progressLoading.visibility = View.GONE
        mBinding.tvConnectionError.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        // Looks up the Material bottom sheet container by its library id. With the sheet expanded
        // and skipCollapsed set, it opens at full height and a drag down hides it instead of
        // stopping at a half-height state. This is done in onStart because the dialog's views
        // exist by then.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onDestroyView() {
        onSetUpClick = null
        // The view model is activity-scoped, so its connection state outlives this dialog. It is
        // reset here before the view goes away.
        viewModel.resetConnectionState()
        super.onDestroyView()
    }

    /**
     * 设置页面指示器点
     */
    private fun setupDotsIndicator(count: Int) {
        mBinding.llDotsIndicator.removeAllViews()
        dots.clear()

        // With zero or one device, dots would add nothing, so the row is hidden and the dots list
        // stays empty. That makes updateDotsIndicator a no-op.
        if (count <= 1) {
            mBinding.llDotsIndicator.visibility = View.GONE
            return
        } else {
            mBinding.llDotsIndicator.visibility = View.VISIBLE
        }

        // Sizes are in dp, converted to pixels: each dot is 6 high, 6 wide when unselected and 18
        // wide when selected, with a 4 gap between dots.
        val dotHeightDp = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthUnselectedDp = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthSelectedDp = com.blankj.utilcode.util.SizeUtils.dp2px(18f)
        val dotMarginDp = com.blankj.utilcode.util.SizeUtils.dp2px(4f)

        for (i in 0 until count) {
            val isSelected = i == 0
            val dotId = if (isSelected) R.drawable.shape_dot_selected else R.drawable.shape_dot_unselected
            val dotView = ImageView(requireContext())
            val params = android.widget.LinearLayout.LayoutParams(
                if (isSelected) dotWidthSelectedDp else dotWidthUnselectedDp,
                dotHeightDp
            ).apply {
                // Only dots after the first get a start margin. For three dots the row is
                // 18+4+6+4+6 = 38 dp wide.
                marginStart = if (i == 0) 0 else dotMarginDp
            }
            dotView.layoutParams = params
            dotView.setImageDrawable(ContextCompat.getDrawable(requireContext(), dotId))
            dots.add(dotView)
            mBinding.llDotsIndicator.addView(dotView)
        }
    }

    /**
     * 更新页面指示器状态
     *
     * @param selectedPosition 选中的页面位置
     */
    private fun updateDotsIndicator(selectedPosition: Int) {
        // These must match the sizes in setupDotsIndicator, or the dots would change size after
        // the first swipe.
        val dotHeightDp = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthUnselectedDp = com.blankj.utilcode.util.SizeUtils.dp2px(6f)
        val dotWidthSelectedDp = com.blankj.utilcode.util.SizeUtils.dp2px(18f)
        val dotMarginDp = com.blankj.utilcode.util.SizeUtils.dp2px(4f)

        for (i in dots.indices) {
            val isSelected = i == selectedPosition
            val dotId = if (isSelected) R.drawable.shape_dot_selected else R.drawable.shape_dot_unselected
            val dotView = dots[i]
            // New LayoutParams are set on each dot so its width changes. For example, selecting
            // page 1 of 3 gives widths 6, 18 and 6.
            val params = android.widget.LinearLayout.LayoutParams(
                if (isSelected) dotWidthSelectedDp else dotWidthUnselectedDp,
                dotHeightDp
            ).apply {
                marginStart = if (i == 0) 0 else dotMarginDp
            }
            dotView.layoutParams = params
            dotView.setImageDrawable(ContextCompat.getDrawable(requireContext(), dotId))
        }
    }

    /**
     * 更新底部提示文字
     *
     * @param position 设备位置
     */
    private fun updatePairHint(position: Int) {
        val device = carouselAdapter?.getDevice(position)
        // 设备或设备名为空时使用空字符串
        var deviceName = device?.name ?: ""
        // 如果设备名以 "Rendania " 开头，去掉这个前缀
        if (deviceName.startsWith("Rendania ")) {
            // For example, "Rendania Buds" becomes "Buds". A name without the exact prefix,
            // including its trailing space, is kept whole.
            deviceName = deviceName.substring("Rendania ".length)
        }
        // The localized template holds a literal XXX that is replaced by the name. An empty name
        // simply removes the XXX.
        mBinding.tvPairHint.text = getString(CommR.string.pair_guide_setup_pair_msg).replace("XXX", deviceName)
    }
}
