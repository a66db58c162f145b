/*
 * Reacts to a device work-mode change in SimulLCModeActivity. CALL shows a dialog once the
 * activity is resumed, with a callback that finishes the activity, and refreshes the playing
 * status if playback is running. SIMUAL may resend the data-start command. Any other mode returns
 * early.
 */
package co.rendania.app.ui.activity

import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

internal fun handleWorkModeChanged(activity: SimulLCModeActivity, mode: W4ProBleDevice.WorkMode) {
    when (mode) {
        W4ProBleDevice.WorkMode.CALL -> {
            activity.lifecycleScope.launchWhenResumed {
                activity.showModeChangeDialog { activity.finish() }
            }
            if (activity.isPlaying) activity.updatePlayingStatus()
        }

        W4ProBleDevice.WorkMode.SIMUAL -> {
            // fall through to SIMUAL handling
        }

        else -> return
    }

    // Resends only for SIMUAL on a W4Pro user product while needResendStartCmd is set, and the
    // flag is cleared only inside the callback given to sendDataStartCmd.
    if (mode == W4ProBleDevice.WorkMode.SIMUAL &&
        HomeServiceImplWrap.userProduct == TmkProductType.W4Pro &&
        activity.needResendStartCmd
    ) {
        activity.mViewModel.sendDataStartCmd { activity.needResendStartCmd = false }
    }
}
