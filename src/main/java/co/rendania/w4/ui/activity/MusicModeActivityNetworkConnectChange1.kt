/*
 * Reacts only to losing connectivity; when isConnected is true, the function returns with no
 * effect.
 */
package co.rendania.w4.ui.activity

import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R_2

/**
 * 网络连接状态变化处理：断网时提示并更新播放状态
 */
internal fun co.rendania.app.ui.activity.MusicModeActivity.runNetworkConnectChange(isConnected: Boolean) {
    if (!isConnected) {
        val message: String = getString(R_2.string.common_network_anomaly)
        showToast(message)
        // Only active playback is passed to updatePlayingStatus; an idle player just gets the
        // toast.
        if(isPlaying){
            updatePlayingStatus();
        }
    }
}
