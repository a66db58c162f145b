/*
 * Reacts to connectivity changes on MusicModeLCActivity: a regained connection is ignored, while a
 * lost one shows a toast and, during playback, refreshes the playing status.
 */
package co.rendania.app.ui.activity

import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.AppResources

fun MusicModeLCActivity.handleNetworkConnectChange(isConnected: Boolean) {
    if (!isConnected) {
        getString(AppResources.string.common_network_anomaly).showToast()
        if (isPlaying) { // 播放中，则更新播放状态
            updatePlayingStatus()
        }
    }
}
