/*
 * Applies a chosen TTS playback speed. Outside an open LingCast room, or when offline, it just
 * saves the speed locally; otherwise it first sends the speed to the speech manager by one of
 * three calls, chosen by the activity's channel and locale TTS flags. A failed reply shows a retry
 * toast and returns the circle to the stored speed; success saves the speed, moves the circle to
 * index and tracks the choice.
 */
package co.rendania.w4.ui.activity

import android.widget.TextView
import co.rendania.agora.SpeechManager
import co.rendania.module_translate.bean.SettingEnum
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.AppResources
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.SensorsUtil

/**
 * Encapsulates the TTS speed selection logic for IxleFenSettingActivity.
 */
internal class SpeedSelectAction(
    private val activity: IxleFenSettingActivity,
    private val newSpeed: SettingEnum.TtsSpeed,
    private val optionViews: List<TextView>,
    private val speedValues: Array<SettingEnum.TtsSpeed>,
    private val index: Int
) {
    suspend fun run() {
        val speechManager = SpeechManager
        if (speechManager.room_no.isEmpty() ||
            TransServiceImplWrap.isOfflineMode() ||
            !LingCastUtil.isUseLingCastMode(activity.mTranslateMode)
        ) {
            applySuccess()
            return
        }

        // Channel TTS takes precedence; without it, locale TTS sends the speed with both language
        // codes, and otherwise a plain speed call is made.
        val response = when {
            !activity.useChannelTts -> {
                if (activity.useLocaleTts) {
                    speechManager.updateTtsSpeed(newSpeed.value, activity.selfCode, activity.otherCode)
                } else {
                    speechManager.setTtsSpeed(newSpeed.value)
                }
            }
            else -> speechManager.updateTtsSpeedByChannel(newSpeed.value)
        }

        if (!response.isSuccess()) {
            showToast(activity.getString(AppResources.string.common_network_error_need_retry))
            activity.refreshCircleOptions(optionViews, speedValues.indexOf(activity.setting.ttsSpeed))
            return
        }

        applySuccess()
    }

    private fun applySuccess() {
        activity.transSettingViewModel.updateTransTtsItem(
            activity.setting.isOpenTts,
            newSpeed
        )
        activity.refreshCircleOptions(optionViews, index)
        // SetValue is index minus 2, so index 2 reports 0 and index 4 reports 2.
        SensorsUtil.trackEvent(
            "PlaybackSpeedSettingOptionsV2",
            hashMapOf(
                "SetValue" to index - 2,
                "ProductModel" to activity.mTranslateMode.getTranslateModeForTrackEvent()
            )
        )
    }
}
