/*
 * Activity extension for network changes. It logs the new state; on a lost connection it shows a
 * toast and, while playing, calls updatePlayingStatus.
 */
package co.rendania.w4.ui.activity

import androidx.room.g_2
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R

internal fun CallTransModeLCActivity.onNetworkConnectChange(networkState:Boolean){
    g_2.y("网络状态 = ", null, networkState, 2, null)

    if (!networkState) {
        showToast(getString(R.string.common_network_anomaly))
        if (isPlaying) {
            updatePlayingStatus()
        }
    }
}
