/*
 * Reacts to an earbud work mode. CALL shows the mode-change dialog once the activity is resumed,
 * with a callback that finishes it, and stops recording if it is active. SIMUAL on W4Pro resends
 * dataStart until one succeeds. A null mode and any other mode do nothing.
 */
package co.rendania.app.ui.activity

import androidx.lifecycle.lifecycleScope
import co.rendania.blemanager.device.w_series.W4ProBleDevice
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap

internal fun SimulModeActivity.dealWorMode(workMode: W4ProBleDevice.WorkMode? = null) {
    if (workMode == W4ProBleDevice.WorkMode.CALL) {
        lifecycleScope.launchWhenResumed {
            showModeChangeDialog { finish() }
        }
        if (isPlaying)
            updatePlayingStatus()
    }
    when (workMode) {

        W4ProBleDevice.WorkMode.SIMUAL -> {
            if (HomeServiceImplWrap.userProduct == TmkProductType.W4Pro && needResendStartCmd) {
                mViewModel.sendDataStartCmd { needResendStartCmd = false }

            }
        }

        else -> {}
    }
}
