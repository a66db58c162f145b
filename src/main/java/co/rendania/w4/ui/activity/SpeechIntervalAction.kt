/*
 * Applies a chosen speech interval, first sending it to the speech manager when a room number is
 * set, the service is online and the mode uses LingCast. A failed reply shows a retry toast and
 * returns the circle to the stored interval; otherwise the view model saves the new interval and
 * the circle moves to it.
 */
package co.rendania.w4.ui.activity

import android.widget.TextView
import co.rendania.agora.SpeechManager
import co.rendania.module_translate.bean.SettingEnum
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LingCastUtil

/**
 * Encapsulates the speech-interval selection logic for IxleFenSettingActivity.
 */
internal class SpeechIntervalAction(
    private val activity: IxleFenSettingActivity,
    private val interval: SettingEnum.SpeechInterval,
    private val options: List<Pair<TextView, SettingEnum.SpeechInterval>>
) {
    suspend fun run() {
        val speechManager = SpeechManager
        if (speechManager.room_no.isNotEmpty() &&
            !TransServiceImplWrap.isOfflineMode() &&
            LingCastUtil.isUseLingCastMode(activity.mTranslateMode)
        ) {
            // Converted to milliseconds, so 2 seconds is sent as 2000.
            val response = speechManager.updateConsecutive((interval.seconds * 1000).toInt())
            if (!response.isSuccess()) {
                showToast(activity.getString(AppResources.string.common_network_error_need_retry))
                refreshCircle(activity.setting.speechInterval)
                return
            }
        }
        activity.transSettingViewModel.updateSpeechIntervalItem(interval)
        refreshCircle(interval)
    }

    private fun refreshCircle(start: SettingEnum.SpeechInterval) {
        // An unmatched interval yields index -1.
        activity.refreshCircleOptions(
            options.map { it.first },
            options.indexOfFirst { it.second == start }
        )
    }
}
