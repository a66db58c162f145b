/*
 * Flips the text-to-speech playback setting when its switch is tapped, and may first confirm the
 * change with the speech room. A shared BooleanRef blocks overlapping requests and is set only
 * while the remote call runs. The remote call happens only when a room number exists, the app is
 * not offline and the translate mode uses LingCast mode. If that call fails, an error event is
 * tracked, a retry toast is shown, and the switch and saved setting stay as they were. Otherwise
 * the switch, icon, saved product setting and dependent UI are updated in that order, and then
 * playback analytics events are sent.
 */
package co.rendania.w4.ui.activity

import co.rendania.agora.SpeechManager
import co.rendania.module_translate.databinding.ActivitySettingBinding
import co.rendania.module_translate.tools.TransManager
import com.rendania.upup.base.utils.showToast
import com.rendania.upup.comm.R_2
import com.rendania.upup.comm.constant.TmkProductType
import com.rendania.upup.comm.service.home.HomeServiceImplWrap
import com.rendania.upup.comm.service.trans.TransServiceImplWrap
import com.rendania.upup.comm.utils.LingCastUtil
import com.rendania.upup.comm.utils.SensorsUtil
import kotlin.jvm.internal.Ref

class TtsSwitchUpdater(
    private val isTtsEnableNetworking: Ref.BooleanRef,
    private val binding: ActivitySettingBinding,
    private val activity: SettingActivity
) {
    public suspend fun run() {
        // Ignore taps while a previous TTS switch request is still in flight
        if (isTtsEnableNetworking.element) {
            return
        }
        // The target state is the inverse of what the switch shows now, but the switch itself is
        // changed only once the request has succeeded.
        val newStatus = !binding.ivOpenTts.isChecked
        val setting = TransManager.getProductSetting(HomeServiceImplWrap.getUserProduct())
        // If any of these conditions is false, for example the room number is empty, the change is
        // applied locally with no remote call.
        if (SpeechManager.room_no.isNotEmpty() && !TransServiceImplWrap.isOfflineMode() && LingCastUtil.isUseLingCastMode(
                activity.mTranslateMode
            )) {
            isTtsEnableNetworking.element = true
            val resp = SpeechManager.setTtsEnable(newStatus)
            // The flag is cleared before the success check, so a failed request still lets the
            // user tap again to retry.
            isTtsEnableNetworking.element = false
            if (!resp.isSuccess) {
                val trackInfo = hashMapOf<String, Any>(
                    "ModelType" to activity.mTranslateMode.modeName
                )
                trackInfo["ErrorCode"] = resp.code
                trackInfo["ErrorMsg"] = resp.message
                SensorsUtil.trackEvent("LingCastRequestError", trackInfo)
                showToast(activity.getString(R_2.string.common_network_error_need_retry))
                return
            }
        }
        // The setting was read before the remote call but is saved only here, so a failed request
        // persists nothing.
        binding.ivOpenTts.isChecked = newStatus
        activity.updateSwitchIcon(newStatus)
        setting.openTts = newStatus
        TransManager.saveProductSetting(setting)
        activity.updateUiBySetting(setting)
        val status = if (newStatus) "播放" else "不播放"
        // W4, W4Pro and W4Plus get this extra event, while the generic PlaybackVoiceSwitch event
        // below is sent for every product.
        if (HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Pro || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4 || HomeServiceImplWrap.getUserProduct() == TmkProductType.W4Plus) {
            SensorsUtil.trackEvent(
                "W4ProPlaybackVoiceSwitch",
                hashMapOf(
                    "PlaybackSwitch" to status,
                    "ModelType" to activity.modeType
                )
            )
        }
        SensorsUtil.trackEvent(
            "PlaybackVoiceSwitch",
            hashMapOf(
                "PlaybackSwitch" to status,
                "ModelType" to activity.modeType
            )
        )
    }
}
