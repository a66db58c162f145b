/*
 * Shows a bottom-sheet dialog with a three-ring radar animation while the activity-scoped view
 * model searches for Bluetooth devices. initView starts the rings and begins collecting
 * discoveryState. DISCOVERING shows the searching hint and restarts the rings, FOUND passes the
 * current foundDevices list to onDevicesFound, and TIMEOUT stops the rings and shows the no-device
 * text. onDestroyView tears this down by cancelling the animation, stopping discovery and dropping
 * the callback.
 */
package com.rendania.module_home.ui.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.bluetooth.BluetoothDevice
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.rendania.module_home.databinding.DialogDiscoveringDeviceBinding
import com.rendania.module_home.ui.bean.DiscoveryState
import com.rendania.module_home.ui.vm.EarbudsConnectGuideViewModel
import com.rendania.upup.base.mvvm.v.BaseBottomDialogFragment
import com.rendania.upup.base.utils.logD
import com.rendania.upup.comm.R
import kotlinx.coroutines.launch

class DiscoveringDeviceDialog : BaseBottomDialogFragment<DialogDiscoveringDeviceBinding>() {

    companion object {
        const val TAG = "DiscoveringDeviceDialog"
        
        fun newInstance(): DiscoveringDeviceDialog {
            return DiscoveringDeviceDialog()
        }
    }

    /**
     * Scoped to the host activity, so the dialog and its host share discovery state.
     */
    val viewModel: EarbudsConnectGuideViewModel by activityViewModels()

    /**
     * 发现设备回调
     */
    var onDevicesFound: ((List<BluetoothDevice>) -> Unit)? = null

    /**
     * Holds the combined set so it can be cancelled later; null means no set is running.
     */
    private var rippleAnimatorSet: AnimatorSet? = null

    override fun DialogDiscoveringDeviceBinding.initView() {
        ivClose.setOnClickListener { dismissAllowingStateLoss() }
        // 启动雷达动画
        startRippleAnimation()
        // 观察搜索结果
        observeViewModel()
    }

    /**
     * Each ring grows from 0.6 to 1.0 scale while fading from 0.8 to 0 alpha over 2000 ms, then
     * restarts forever. The delay applies only once, so with 0, 400 and 800 ms the rings stay 400
     * ms apart on every cycle.
     */
    private fun createRippleAnimator(view: android.view.View, delay: Long): AnimatorSet {
        val scaleX = ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(android.view.View.SCALE_X, 0.6f, 1.0f),
            PropertyValuesHolder.ofFloat(android.view.View.SCALE_Y, 0.6f, 1.0f),
            PropertyValuesHolder.ofFloat(android.view.View.ALPHA, 0.8f, 0f)
        )
        scaleX.duration = 2000
        scaleX.startDelay = delay
        scaleX.repeatCount = ValueAnimator.INFINITE
        scaleX.repeatMode = ValueAnimator.RESTART
        scaleX.interpolator = AccelerateDecelerateInterpolator()
        
        return AnimatorSet().apply {
            play(scaleX)
        }
    }

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again on
            // return, so the latest state is re-applied.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.discoveryState.collect { state ->
                        logD("DiscoveringDeviceDialog discoveryState: $state")
                        when (state) {
                            DiscoveryState.DISCOVERING -> {
                                mBinding.tvSearchStatus.text = getString(R.string.pair_guide_searching_hint)
                                startRippleAnimation()
                            }
                            DiscoveryState.FOUND -> {
                                // The list is read when FOUND arrives; if it is empty, no callback
                                // fires.
                                val devices = viewModel.foundDevices.value
                                if (devices.isNotEmpty()) {
                                    onDevicesFound?.invoke(devices)
                                }
                            }
                            DiscoveryState.TIMEOUT -> {
                                stopRippleAnimation()
                                mBinding.tvSearchStatus.text = getString(R.string.pair_guide_no_device_found)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    /**
     * 开始雷达波纹动画
     */
    fun startRippleAnimation() {
        // initView and each DISCOVERING emission both call this, so a running set is left alone
        // rather than stacked.
        if (rippleAnimatorSet?.isRunning == true) return

        val animator1 = createRippleAnimator(mBinding.viewRipple1, 0)
        val animator2 = createRippleAnimator(mBinding.viewRipple2, 400)
        val animator3 = createRippleAnimator(mBinding.viewRipple3, 800)

        rippleAnimatorSet = AnimatorSet().apply {
            playTogether(animator1, animator2, animator3)
            start()
        }
    }

    /**
     * 停止雷达波纹动画
     */
    fun stopRippleAnimation() {
        rippleAnimatorSet?.cancel()
        // Clearing the field lets the next start build a fresh set.
        rippleAnimatorSet = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onDestroyView() {
        stopRippleAnimation()
        // The activity-scoped view model outlives this dialog, so discovery is stopped here.
        viewModel.stopDiscovery()
        // Dropping the callback releases whatever the caller captured in it.
        onDevicesFound = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Opens the sheet fully expanded, and skipCollapsed makes it skip the collapsed state when
        // dragged down.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }
}
