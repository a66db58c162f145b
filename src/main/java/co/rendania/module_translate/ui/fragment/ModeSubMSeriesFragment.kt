/*
 * Masks the mode panel of this tab until at least one device is counted, and checks that count
 * every 500 ms from a Timer and again on each BLE connection-list update. Both triggers end in
 * refreshAllMode, which moves to the main thread and shows or hides the vMaskTeacher overlay.
 * Tapping the overlay while it is shown only raises the device_connect_two_to_use toast. initView
 * starts the timer, and onDestroyView cancels it and its task, so ticks that arrive after that
 * find a null binding and do nothing.
 */
package co.rendania.module_translate.ui.fragment

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.device.TmkBleDevice
import co.rendania.module_translate.databinding.IncludeModeSubMSeriesBinding
import com.rendania.upup.base.BaseApp
import com.rendania.upup.base.ktx.gone
import com.rendania.upup.base.ktx.visible
import com.rendania.upup.base.mvvm.vm.EmptyViewModel
import com.rendania.upup.base.utils.KeepAtRuntime
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Timer
import java.util.TimerTask

/**
 * MSeries 模式遮罩方案
 */
@KeepAtRuntime
class ModeSubMSeriesFragment :
    Hilt_ModeSubMSeriesFragment<IncludeModeSubMSeriesBinding, EmptyViewModel>() {

    private val mProductType = HomeServiceImplWrap.getUserProduct()
    override val mViewModel: EmptyViewModel by viewModels()

    /**
     * Kept so onDestroyView can stop the polling; both stay null until initView runs.
     */
    var mTimer: Timer? = null
    var mTimerTask: TimerTask? = null

    override fun IncludeModeSubMSeriesBinding.initView() {
        mTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                refreshAllMode()
            }
        }
        mTimerTask = task
        // Zero delay, then a period of 500 ms. TimerTask.run executes on the Timer's own
        // background thread, which is why refreshAllMode switches to the main thread before it
        // touches any view.
        mTimer?.schedule(task, 0L, 500L)
    }

    private fun makeAllModeAvailable() {
        // The binding is cleared once the view is destroyed, so late callers fall through without
        // touching views.
        if (_binding != null) {
            mBinding.vMaskTeacher.root.gone()
        }
    }

    private fun makeAllModeUnavailable() {
        if (_binding != null) {
            mBinding.vMaskTeacher.root.visible()
        }
    }

    /**
     * 刷新 模式状态
     */
    private fun refreshAllMode() {
        // lifecycleScope drops the coroutine once the fragment is destroyed. The _binding check
        // covers the gap between the view's destruction and the fragment's destruction.
        lifecycleScope.launch(Dispatchers.Main) {
            _binding ?: return@launch
            when (HomeServiceImplWrap.getUserProduct()) {
                // The M3's classic Bluetooth link is out of the build, so an M3 counts no device
                // and the mask stays.
                TmkProductType.M3 -> {
                    makeAllModeUnavailable()
                }
                else -> {
                    // mConnBleList is inherited and filled outside this class. Only 0 keeps the
                    // mask; for example, 1 or 3 entries both hide it.
                    when(mConnBleList.size) {
                        0 -> {
                            makeAllModeUnavailable()
                        }
                        1 -> {
                            makeAllModeAvailable()
                        }
                        else -> {
                            makeAllModeAvailable()
                        }
                    }
                }
            }
        }
    }

    private fun showConnToast() {
        showToast(BaseApp.context().getString(R.string.device_connect_two_to_use))
    }

    override fun initListener() {
        mBinding.vMaskTeacher.root.setOnClickListener {
            showConnToast()
        }
    }

    override fun onBleConnListUpdated(mConnList: MutableList<TmkBleDevice>) {
        refreshAllMode()
    }

    override fun initObserve() {

    }

    override fun initRequestData() {

    }

    override fun onDestroyView() {
        // Cancelling the Timer stops future ticks, but a coroutine that is already posted can
        // still run; the _binding check in refreshAllMode stops it.
        mTimer?.cancel()
        mTimerTask?.cancel()
        super.onDestroyView()
    }
}
