/*
 * Reacts to a connectivity change for CallTransModeActivity. When the network is disconnected, it
 * shows the network-anomaly toast and calls updatePlayingStatus only if playback is active. A
 * connected state changes nothing in the UI.
 */
package co.rendania.w4.ui.activity

import androidx.room.g_2
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R

internal class NetworkConnectChangeAction(
    private val isConnected: Boolean,
    private val activity: CallTransModeActivity
) {
    fun execute() {
        g_2.y("网络状态 = ", null, isConnected, 2, null)
        if (!isConnected) {
            val string = activity.getString(R.string.common_network_anomaly)
            showToast(string)
            if (activity.isPlaying) {
                activity.updatePlayingStatus()
            }
        }
    }
}
